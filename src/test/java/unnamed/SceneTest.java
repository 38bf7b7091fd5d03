package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSNPC;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import server.GameServer;

class SceneTest
{
	static GameServer server;
	static ClientRuntime client;

	@BeforeAll
	static void logIn() throws Exception
	{
		File cache = Files.createTempDirectory("cache").toFile();
		UpdateServer.writeCache(cache, CacheContent.build());
		// The client's cache is a fresh temp directory written from CacheContent. It is opened
		// before the client is built and loads its definitions.
		CacheSetup.prepare(cache);
		ArchiveStore.open();
		server = GameServer.start(0);
		System.setProperty("client.port", String.valueOf(server.getPort()));
		// The music stream that the client's start makes, whose music a logout stops.
		SoundUtil.soundChannel = new SoundChannel();
		client = new ClientRuntime();
		client.loadDefinitions();
		KeyboardHandler.onText("alice\npw\n");
		client.cycle();
		assertEquals(30, client.gameState);
	}

	@AfterAll
	static void logOut()
	{
		client.logout("Logged out.");
	}

	static void cycleUntil(BooleanSupplier done) throws Exception
	{
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			client.cycle();
		}
		assertTrue(done.getAsBoolean());
	}

	static void cycles(int count)
	{
		for (int i = 0; i < count; i++)
		{
			client.cycle();
		}
	}

	@Test
	void anNpcAppearsAnimatesTakesAHitWithItsHealthBarAndPlaysASpotAnimation() throws Exception
	{
		server.command("npc 1 0 2 1");
		cycleUntil(() -> client.npcs[1] != null);
		NpcActor goblin = client.npcs[1];
		// Its stand animation leans it one way and the other, eight cycles a frame.
		int[] standing = goblin.getModel().verticesX.clone();
		cycles(8);
		assertFalse(Arrays.equals(standing, goblin.getModel().verticesX));

		server.command("hit 1 3 7 10");
		server.command("gfx 1 1");
		cycleUntil(() -> client.healthBar != null && goblin.hasSpotAnim(1));
		// The spot animation's pyramid (5 vertices) joins the goblin's box.
		assertEquals(8 + 5, goblin.getModel().vertexCount);
		client.draw();
		int[] pixels = client.rasterProvider.pixels;
		// The target health bar: 7 of 10 is green from x 9 (87 px), the rest red, in the row at y 50.
		int green = pixels[9 + 40 + 50 * ClientRuntime.WIDTH];
		int red = pixels[9 + 110 + 50 * ClientRuntime.WIDTH];
		// In the green sample the green byte beats the red one, and the other way round in the red
		// sample.
		assertTrue((green >> 8 & 0xff) > (green >> 16 & 0xff) && (red >> 16 & 0xff) > (red >> 8 & 0xff));
		// The hit splat's red disc is drawn around the middle of the goblin.
		float[] middle = SpriteRenderer.project(goblin.x, -goblin.modelHeight / 2, goblin.y);
		int x = Math.round(middle[0]), y = Math.round(middle[1]);
		// Sampled 8 px left of that middle, inside the disc.
		assertEquals(0xC01010, pixels[x - 8 + y * ClientRuntime.WIDTH]);

		// A maximum health of 0 gives an empty bar, all red.
		server.command("hit 1 0 0 0");
		cycleUntil(() -> goblin.maxHealth == 0);
		client.draw();
		green = pixels[9 + 40 + 50 * ClientRuntime.WIDTH];
		assertTrue((green >> 16 & 0xff) > (green >> 8 & 0xff));
	}

	@Test
	void theBrazierIsAnimatedAndGivesOffEmbers() throws Exception
	{
		server.command("object 0 -2 1 1");
		cycleUntil(() -> !Scene.objects.isEmpty());
		TerrainSection brazier = Scene.objects.get(0);
		int[] still = brazier.getModel().verticesX.clone();
		cycles(8);
		assertFalse(Arrays.equals(still, brazier.getModel().verticesX));

		// Drawing finds the particles on the brazier's model; the cycles spawn and move them.
		for (int i = 0; i < 10; i++)
		{
			client.draw();
			client.cycle();
		}
		ColorPreset ember = ColorPreset.PRESETS[100];
		// Looks for at least one particle of preset 100 whose y acceleration is above 40.
		assertTrue(Scene.particles.stream().anyMatch(p -> p.getPreset() == ember && p.getAcceleration().y > 40));
	}

	@Test
	void enteringARegionLoadsTheModelsOfItsObjectsUnderTheLoadingBox() throws Exception
	{
		server.command("region 0 0");
		cycleUntil(() -> client.regionLoader != null);
		NearbyModelLoader loader = client.regionLoader;
		assertEquals("checking model index", loader.getStatus());
		client.draw();
		// During loading, pixel (162, 158) is white.
		assertEquals(0xFFFFFF, client.rasterProvider.pixels[162 + 158 * ClientRuntime.WIDTH]);
		cycleUntil(() -> client.regionLoader == null);
		// Map square (0, 0) places the braziers (model 3) and the marker (model 1).
		assertEquals("loading nearby models 2/2", loader.getStatus());
		assertTrue(ArchiveStore.models.isLoadedBlock(3));
	}

	@Test
	void theLoadingBoxGoesWhileABrazierIsDrawn() throws Exception
	{
		server.command("object 0 -2 1 1");
		server.command("region 0 0");
		cycleUntil(() -> client.regionLoader != null);
		NearbyModelLoader loader = client.regionLoader;
		// Each frame draws the brazier, which reads its models group, and the archive drops the group's packed bytes.
		for (int i = 0; i < 100 && client.regionLoader != null; i++)
		{
			client.draw();
			client.cycle();
		}
		assertEquals("loading nearby models 2/2", loader.getStatus());
	}

	@Test
	void turningTheCameraMovesAnNpcAcrossTheView() throws Exception
	{
		// No interface over the game view (an earlier test class may have left one open).
		ClientRuntime.openInterfaceId = -1;
		server.command("npc 5 0 3 3");
		cycleUntil(() -> client.npcs[5] != null);
		NpcActor npc = client.npcs[5];
		client.draw();
		float[] before = SpriteRenderer.project(npc.x, -npc.modelHeight / 2, npc.y);
		// Drags 512 px and draws, then drags back without drawing. The pixels and after therefore
		// keep the turned view, and the camera ends where it started.
		client.onDrag(512, 0);
		client.draw();
		client.onDrag(-512, 0);
		float[] after = SpriteRenderer.project(npc.x, -npc.modelHeight / 2, npc.y);
		int[] pixels = client.rasterProvider.pixels;
		// North-east of the player it is right of the middle (260) looking north, left of it looking east.
		assertTrue(before[0] > 280 && after[0] < 240);
		// The NPC covers its new spot, and its old spot shows only ground.
		assertTrue(pixels[Math.round(after[0]) + Math.round(after[1]) * ClientRuntime.WIDTH] != Scene.GROUND);
		assertEquals(Scene.GROUND, pixels[Math.round(before[0]) + Math.round(before[1]) * ClientRuntime.WIDTH]);
	}

	@Test
	void theHostReadsAnNpcAndTheMapIconsThroughItsApi() throws Exception
	{
		// The client is used here only through the RSClient interface.
		RSClient host = client;
		server.command("npc 2 0 -1 2");
		cycleUntil(() -> host.getCachedNPCs()[2] != null);
		RSNPC npc = host.getCachedNPCs()[2];
		assertEquals("Goblin", npc.getName());
		assertEquals(0, npc.getId());
		assertEquals("alice", npc.getInteracting().getName());
		assertEquals(51, npc.getWorldLocation().getX());
		npc.createSpotAnim(0, 1, 150, 0);
		assertTrue(npc.hasSpotAnim(1));
		assertEquals(1, npc.getGraphic());

		client.draw();
		Rectangle tile = npc.getCanvasTilePoly().getBounds();
		Rectangle outline = npc.getConvexHull().getBounds();
		assertTrue(outline.contains(tile.getCenterX(), tile.getCenterY()));
		// The icon is 15 px wide, so index 7 * 15 + 7 is its centre pixel.
		assertEquals(0xE8C030, host.getMapElementConfigs()[0].getMapIcon(false).getPixels()[7 * 15 + 7]);
	}
}
