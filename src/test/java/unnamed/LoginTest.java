package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.concurrent.TimeUnit;

import net.runelite.client.RuneLite;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import server.GameServer;

class LoginTest
{
	static GameServer server;

	@BeforeAll
	static void startServer() throws Exception
	{
		CacheSetup.prepare(RuneLite.CACHE_DIR);
		server = GameServer.start(0);
		// The music stream that the client's start makes, whose music a logout stops.
		SoundUtil.soundChannel = new SoundChannel();
		System.setProperty("client.port", String.valueOf(server.getPort()));
	}

	static void type(ClientRuntime client, String keys)
	{
		KeyboardHandler.onText(keys);
		client.cycle();
	}

	static void awaitCycles(ClientRuntime client, java.util.function.BooleanSupplier done) throws Exception
	{
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++)
		{
			Thread.sleep(10);
			client.cycle();
		}
	}

	@Test
	void loginsAreRememberedAndForgotten() throws Exception
	{
		ClientRuntime client = new ClientRuntime();
		AccountStore.clearAccounts();
		type(client, "\n\n");
		assertEquals("Both the username and the password are needed.", client.loginScreen.message);
		assertEquals(10, client.gameState);

		type(client, "\talice\nsecret\n");
		assertEquals(30, client.gameState);
		assertEquals("login alice accepted", server.received.poll(5, TimeUnit.SECONDS));
		client.logout("Logged out.");
		client.loginScreen.username = "bob";
		client.loginScreen.password = "pw";
		type(client, "\n");
		assertEquals(30, client.gameState);
		client.logout("Logged out.");
		assertEquals(2, AccountStore.accounts.size());
		// The saved passwords are for the user alone.
		assertEquals(PosixFilePermissions.fromString("rw-------"),
				Files.getPosixFilePermissions(Paths.get(DataPaths.getDirectory(), "accounts.dat")));

		// The x of the first remembered login forgets alice; after a restart she stays gone.
		client.loginScreen.click(LoginScreen.BOX_X + 345, LoginScreen.SAVED_Y + 5);
		AccountStore.accounts.clear();
		AccountStore.loadAccounts();
		assertEquals(1, AccountStore.accounts.size());
		assertEquals("bob", AccountStore.getAccount(0).username);
		client.loginScreen.click(LoginScreen.BOX_X + 345, LoginScreen.SAVED_Y + 5);
		AccountStore.loadAccounts();
		assertTrue(AccountStore.accounts.isEmpty());
	}

	@Test
	void consoleCommandsReachTheServerAndPacketsAreLogged() throws Exception
	{
		ClientRuntime client = new ClientRuntime();
		type(client, "carol\npw\n");
		server.received.clear();
		type(client, "`hello\n");
		assertEquals("packet 103 (6 bytes): command \"hello\"", server.received.poll(5, TimeUnit.SECONDS));

		assertTrue(server.command("msg welcome"));
		awaitCycles(client, () -> client.console.lines[0] != null && client.console.lines[0].endsWith("welcome"));
		assertTrue(client.console.lines[0].endsWith(": welcome"));
		// the stand-in's side-tab packet at login (77), then the message
		assertEquals("77/5, 1/8", PacketQueue.describe());

		type(client, "cls\n");
		assertEquals(null, client.console.lines[0]);
		assertEquals("packet 103 (4 bytes): command \"cls\"", server.received.poll(5, TimeUnit.SECONDS));

		// A packet the client does not know ends the session and is reported with the log.
		server.send(250, new PacketWriter(1));
		awaitCycles(client, () -> client.gameState == 10);
		assertEquals("Connection lost.", client.loginScreen.message);
		assertEquals("77/5, 1/8, 250/0", PacketQueue.describe());
	}

	@Test
	void aPacketThatFailsEndsTheSessionWithThePacketLog() throws Exception
	{
		ClientRuntime client = new ClientRuntime();
		type(client, "dave\npw\n");
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try
		{
			// Timer ids go up to 24.
			server.command("timer 30 10");
			// A command handed over (as the voice client does) in the cycle that reads the failing packet.
			Thread.sleep(200);
			assertTrue(ClientRuntime.sendCommand("members"));
			awaitCycles(client, () -> client.gameState == 10);
		}
		finally
		{
			System.setErr(err);
		}
		assertEquals("Connection lost.", client.loginScreen.message);
		assertTrue(log.toString().contains("opcode=2, length=5"), log.toString());
	}
}
