/*
 * Runs a whole client against an in-process GameServer, reading a cache written to a temporary
 * directory. Each test checks that a sound, song, area-sound or animation command reaches the
 * audio line as loud samples. start() builds and opens the cache and starts SoundUtil before the
 * client loads its definitions and logs in, since playMusic takes the opened archives. Every test
 * goes through loudSamples, shares the one logged-in client and puts back any volume it lowered.
 * All tests are skipped when the line is a real device.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import server.GameServer;

/**
 * The game-server stand-in's sound, area sound, song and animation commands, played from the update-server stand-in's
 * cache into the audio line (the stand-in line where the machine has no sound device).
 */
class SoundTest
{
	static GameServer server;
	static ClientRuntime client;

	@BeforeAll
	static void start() throws Exception
	{
		File dir = Files.createTempDirectory("cache").toFile();
		UpdateServer.writeCache(dir, CacheContent.build());
		CacheSetup.prepare(dir);
		ArchiveStore.open();
		SoundUtil.init();
		SoundUtil.playMusic(true, ArchiveStore.soundEffects, ArchiveStore.music, ArchiveStore.music, ArchiveStore.soundEffects, ArchiveStore.music);
		server = GameServer.start(0);
		// The server's actual port reaches the client through the client.port property, which is
		// set before the ClientRuntime is built.
		System.setProperty("client.port", String.valueOf(server.getPort()));
		client = new ClientRuntime();
		client.loadDefinitions();
		// Queues the name and password, each ended by a newline, as typed text; the cycle that
		// follows takes them.
		KeyboardHandler.onText("dave\npw\n");
		client.cycle();
	}

	@AfterAll
	static void stop()
	{
		client.stop();
	}

	/**
	 * Runs the client for up to {@code cycles} cycles after the command, until the player's line
	 * takes samples that are not silent; returns how many it took.
	 */
	static long loudSamples(SoundTask task, String command, int cycles) throws Exception
	{
		Object line = ((DefaultSoundPlayer.LineTask) task).line;
		// On a real device the loud-sample count can't be read, so the test is skipped rather than
		// failed.
		assumeTrue(line instanceof StandInAudioLine, "the machine has a sound device");
		StandInAudioLine standIn = (StandInAudioLine) line;
		long before = standIn.loudSamples;
		// An empty command sends nothing, which lets a caller watch sound that is already playing.
		assertTrue(command.isEmpty() || server.command(command));
		// Stops at the first cycle that raises the count. The result is only the samples added, so
		// it is 0 when the cap is reached in silence.
		for (int i = 0; i < cycles && standIn.loudSamples == before; i++)
		{
			Thread.sleep(20);
			client.cycle();
		}
		return standIn.loudSamples - before;
	}

	@Test
	void aSoundEffectIsSynthesizedAndMixedUnlessItsVolumeIsZero() throws Exception
	{
		assertTrue(loudSamples(SoundUtil.soundTaskAlt, "sound 0", 500) > 0);
		// The pause lets the first effect finish, so its tail is not counted by the zero-volume
		// check.
		Thread.sleep(1000);
		SoundUtil.setEffectVolume(0);
		assertEquals(0, loudSamples(SoundUtil.soundTaskAlt, "sound 0", 50));
		SoundUtil.setEffectVolume(127);
	}

	@Test
	void aSongIsPlayedThroughTheMidiSynthesizerUntilItsVolumeIsZero() throws Exception
	{
		assertTrue(loudSamples(SoundUtil.soundTask, "song 0", 500) > 0);
		SoundUtil.setMusicVolume(0);
		// The pause lets samples mixed before the volume change drain before the count is taken.
		Thread.sleep(100);
		assertEquals(0, loudSamples(SoundUtil.soundTask, "", 50));
		SoundUtil.setMusicVolume(255);
	}

	@Test
	void anAreaSoundIsPlayedUnlessTheAreaSoundSliderIsAtZero() throws Exception
	{
		assertTrue(loudSamples(SoundUtil.soundTaskAlt, "areasound 0 1 1", 500) > 0);
		Thread.sleep(1000);
		// Widget 42529 has its slider only once the settings interface is loaded; applySetting
		// pushes the slider's value to the area-sound volume.
		SettingsInterface.load();
		SettingSlider area = Widget.widgets.get(42529).slider;
		area.setValue(0);
		area.applySetting(SettingSlider.AREA_SOUND_VOLUME);
		assertEquals(0, loudSamples(SoundUtil.soundTaskAlt, "areasound 0 1 1", 50));
		area.setValue(127);
		area.applySetting(SettingSlider.AREA_SOUND_VOLUME);
	}

	@Test
	void anNpcsAnimationPlaysTheSoundOfItsFrame() throws Exception
	{
		assertTrue(server.command("npc 1 0 2 1"));
		// Cycles up to 100 times until NPC index 1 exists, so that the anim command has an NPC to
		// animate.
		for (int i = 0; i < 100 && client.npcs[1] == null; i++)
		{
			Thread.sleep(10);
			client.cycle();
		}
		assertTrue(loudSamples(SoundUtil.soundTaskAlt, "anim 1 2", 500) > 0);
		Thread.sleep(1000);
	}
}
