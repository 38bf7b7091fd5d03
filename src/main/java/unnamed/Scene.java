package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The 3D scene around the local player, drawn with the renderer stand-in: the scene objects, the
 * players and NPCs, the particles of the models that carry them, and over them the NPCs' hit
 * splats. Each client cycle steps the NPCs' animations and spot animations and the particles; the
 * objects step their own animations as they are drawn.
 */
final class Scene
{
	/**
	 * The camera's distance from the local player's feet at the default zoom (600); the zoom
	 * scales it, the client's yaw turns the camera around the player and its pitch tilts it down.
	 */
	static final int CAMERA_DISTANCE = 736;
	static final int GROUND = 0x4A4A46;
	/**
	 * The screen offsets of the four hit-splat slots, indexed like hitExpire: the middle, 20 up,
	 * then 15 left and 15 right, 10 up.
	 */
	private static final int[][] HIT_OFFSETS = {{0, 0}, {0, -20}, {-15, -10}, {15, -10}};

	static final List<TerrainSection> objects = new ArrayList<>();
	static final List<Particle> particles = new ArrayList<>();
	/**
	 * The attached vertices of the models drawn last: x, height (up is positive, as for the
	 * particles), y and the effect.
	 */
	private static final List<float[]> emitters = new ArrayList<>();

	private Scene()
	{
	}

	static void clear()
	{
		objects.clear();
		particles.clear();
		emitters.clear();
	}

	static void cycle(ClientRuntime client)
	{
		for (NpcActor npc : client.npcs)
		{
			if (npc != null)
			{
				step(npc);
				npc.updateSpotAnims();
			}
		}
		// Emitters come from the last draw; each one spawns getMode() particles a cycle at its
		// vertex.
		for (float[] emitter : emitters)
		{
			ColorPreset preset = ColorPreset.PRESETS[(int) emitter[3]];
			for (int i = 0; i < preset.getMode(); i++)
			{
				particles.add(new Particle(preset, new Vector(emitter[0], emitter[1], emitter[2]), 0));
			}
		}
		particles.removeIf(particle ->
		{
			particle.tick();
			return particle.isDead();
		});
	}

	/**
	 * Steps the actor's stand pose (it loops) and its animation: after its delay the frames follow
	 * their lengths, and past the last one it steps back by its loop length or ends. The first
	 * cycle of each frame of the animation queues that frame's sounds.
	 */
	static void step(Actor2 actor)
	{
		AnimationTable stand = actor.standId < 0 ? null : AnimationTable.getAnimation(actor.standId);
		// The frame count check comes first, so an empty stand never reads a frame length.
		if (stand != null && stand.getFrameCount() > 0 && ++actor.standFrameCycle > stand.getFrameLength(actor.standFrame))
		{
			actor.standFrameCycle = 1;
			actor.standFrame = (actor.standFrame + 1) % stand.getFrameCount();
		}
		if (actor.animation < 0)
		{
			return;
		}
		if (actor.animationDelay > 0)
		{
			actor.animationDelay--;
			return;
		}
		AnimationTable animation = AnimationTable.getAnimation(actor.animation);
		if (animation == null || animation.getFrameCount() == 0)
		{
			actor.animation = -1;
		}
		else if (++actor.animationFrameCycle > animation.getFrameLength(actor.animationFrame))
		{
			actor.animationFrameCycle = 1;
			if (++actor.animationFrame >= animation.getFrameCount())
			{
				// With 10 frames and loop length 4, frame 10 steps back to 6. A loop length of 0,
				// or over 10, leaves the frame out of range and ends the animation.
				actor.animationFrame -= animation.loopLength();
				if (actor.animationFrame < 0 || actor.animationFrame >= animation.getFrameCount())
				{
					actor.animation = -1;
					actor.animationFrame = 0;
				}
			}
		}
		// The animation >= 0 test also keeps a null animation out, since a null one has set it to
		// -1.
		if (actor.animation >= 0 && actor.animationFrameCycle == 1)
		{
			SoundUtil.queueAnimationEffect(animation, actor.animationFrame, actor.x, actor.y, actor);
			SoundUtil.queueAnimationSound(animation, actor.animationFrame, actor.x, actor.y, actor);
		}
	}

	/**
	 * Draws the scene seen from the camera behind the local player, and the player's head icon.
	 */
	static void draw(ClientRuntime client)
	{
		Player player = ClientRuntime.localPlayer;
		// Angles run 0 to 2047; the mask wraps negative and large values into the tables.
		int yaw = client.cameraYaw & 2047, pitch = client.cameraPitch & 2047;
		// Zoom 600 gives 736; the slider's 195 to 1105 gives 239 to 1355.
		int distance = ClientRuntime.cameraZoom * CAMERA_DISTANCE / 600;
		// The sine and cosine tables are scaled by 65536, hence the shift.
		int back = distance * SpriteRenderer.COSINE[pitch] >> 16;
		SpriteRenderer.cameraX = player.x - (back * SpriteRenderer.SINE[yaw] >> 16);
		// Negated because the renderer's y grows downward, so up is negative.
		SpriteRenderer.cameraY = -(distance * SpriteRenderer.SINE[pitch] >> 16);
		SpriteRenderer.cameraZ = player.y - (back * SpriteRenderer.COSINE[yaw] >> 16);
		SpriteRenderer.cameraPitch = pitch;
		SpriteRenderer.cameraYaw = yaw;
		Canvas2.fillRect(0, 0, ClientRuntime.WIDTH, ClientRuntime.HEIGHT, GROUND);
		SpriteRenderer.prepare();
		// Rebuilt on each draw from the models drawn now; cycle reads them.
		emitters.clear();
		for (TerrainSection object : objects)
		{
			draw(object.getModel(), 0, 0, 0, 0);
		}
		Model body = player.getModel();
		draw(body, player.orientation, player.x, 0, player.y);
		for (NpcActor npc : client.npcs)
		{
			if (npc != null && npc.isVisible())
			{
				draw(npc.getModel(), npc.getOrientation(), npc.x, 0, npc.y);
			}
		}
		for (Particle particle : particles)
		{
			Vector at = particle.getAcceleration();
			float[] point = SpriteRenderer.project(Math.round(at.x), Math.round(-at.y), Math.round(at.z));
			if (point == null)
			{
				continue;
			}
			int x = Math.round(point[0]), y = Math.round(point[1]), radius = Math.max(1, Math.round(particle.getSpeed() * 2));
			// Only the particles whose disc lies inside the game view (the clip) are drawn.
			if (x - radius >= Canvas2.clipMinX && x + radius < Canvas2.clipMaxX && y - radius >= Canvas2.clipMinY && y + radius < Canvas2.clipMaxY)
			{
				Canvas2.fillCircle(x, y, radius, particle.getColor() & 0xFFFFFF, Math.round(particle.getAlpha() * 256));
			}
		}
		// 10 units above the top of the body model, and only with a model and a head icon.
		float[] top = body == null || player.headIcon < 0 ? null : SpriteRenderer.project(player.x, -body.height - 10, player.y);
		if (top != null)
		{
			Sprite icon = PrayerInterface.getPrayerSprite(player.headIcon);
			icon.draw(Math.round(top[0]) - icon.width / 2, Math.round(top[1]) - icon.height);
		}
		for (NpcActor npc : client.npcs)
		{
			if (npc != null && npc.isVisible())
			{
				drawHits(npc);
			}
		}
	}

	private static void draw(Model model, int yaw, int x, int y, int z)
	{
		if (model == null)
		{
			return;
		}
		SpriteRenderer.drawSceneModel(model, yaw, x, y, z);
		if (model.particles != null)
		{
			int sin = SpriteRenderer.SINE[yaw & 2047], cos = SpriteRenderer.COSINE[yaw & 2047];
			for (int[] attachment : model.particles)
			{
				int v = attachment[0];
				// Vertices are turned by the model's yaw around its origin; the height is stored
				// up-positive, as the particles use it.
				emitters.add(new float[]{x + (model.verticesX[v] * cos + model.verticesZ[v] * sin >> 16), -(y + model.verticesY[v]),
					z + (model.verticesZ[v] * cos - model.verticesX[v] * sin >> 16), attachment[1]});
			}
		}
	}

	/**
	 * The actor's live hit splats around the middle of its model: each splat's middle sprite with
	 * its text.
	 */
	private static void drawHits(Actor2 actor)
	{
		float[] point = SpriteRenderer.project(actor.x, -actor.modelHeight / 2, actor.y);
		if (point == null)
		{
			return;
		}
		for (int i = 0; i < 4; i++)
		{
			// A slot shows only while its expiry tick is still ahead.
			HitsplatDefinition definition = actor.hitExpire[i] > ClientRuntime.tick ? HitsplatDefinition.getDefinition(actor.hitTypes[i]) : null;
			if (definition == null)
			{
				continue;
			}
			int x = Math.round(point[0]) + HIT_OFFSETS[i][0];
			int y = Math.round(point[1]) + HIT_OFFSETS[i][1];
			Sprite sprite = definition.getMiddleSprite();
			if (sprite != null)
			{
				sprite.draw(x - sprite.width / 2, y - sprite.height / 2);
			}
			ClientRuntime.font.drawCentered(definition.getString(actor.hitAmounts[i]), x, y + 5, definition.textColor, 0);
		}
	}
}
