/*
 * Checks two sound rules without a running client. First, MusicPatch turns the cached song into
 * bytes that MidiSystem can parse, and its note-on keys match the 128-entry table that render()
 * fills. Second, a RawSoundStream with a loop range mixes the whole sample once and then the loop
 * range the set number of times.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.jupiter.api.Test;

/**
 * The rules the sound jobs rest on: the song's conversion to a MIDI file and its table of keys, and
 * the loops of a sound effect.
 */
class SoundRulesTest
{
	@Test
	void theSongBecomesAMidiFileAndItsKeysAreFound() throws Exception
	{
		MusicPatch song = new MusicPatch(new Buffer(CacheContent.song()));
		List<Integer> keys = new ArrayList<>();
		for (Track track : MidiSystem.getSequence(new ByteArrayInputStream(song.data)).getTracks())
		{
			for (int i = 0; i < track.size(); i++)
			{
				MidiEvent event = track.get(i);
				// Only note-ons with a velocity above zero count, because in MIDI a note-on of
				// velocity 0 acts as a note-off and would add its key a second time.
				if (event.getMessage() instanceof ShortMessage note && note.getCommand() == ShortMessage.NOTE_ON && note.getData2() > 0)
				{
					keys.add(note.getData1());
				}
			}
		}
		assertEquals(List.of(60, 64, 67, 72), keys);

		// render() leaves in cache slot 0 a BinaryBlob with one byte per key, non-zero for each
		// key the song uses. Scanning keys 0 to 127 gives them ascending and once each, so the
		// note-on keys must also arrive ascending without repeats.
		song.render();
		byte[] used = ((BinaryBlob) song.cache.get(0)).data;
		List<Integer> usedKeys = new ArrayList<>();
		for (int key = 0; key < 128; key++)
		{
			if (used[key] != 0)
			{
				usedKeys.add(key);
			}
		}
		assertEquals(keys, usedKeys);
	}

	@Test
	void aLoopingEffectRepeatsItsLoopRangeAndEnds()
	{
		byte[] samples = new byte[100];
		java.util.Arrays.fill(samples, (byte) 1);
		RawSoundStream stream = RawSoundStream.create(new RawSound(22050, samples, 20, 40), 100, 127);
		stream.setNumLoops(2);
		// The test reads frame i at index i * channels, so the buffer holds twice as many ints
		// when SoundUtil.stereo is set.
		int channels = SoundUtil.stereo ? 2 : 1;
		int[] mixed = new int[300 * channels];
		stream.mixBlock(mixed, 0, 300);
		int played = 0;
		// Every sample is 1, so the mix stays non-zero until the stream ends. The leading non-zero
		// frames are 100 samples plus 2 loops of the 20-sample range 20..40, which makes 140.
		while (played < 300 && mixed[played * channels] != 0)
		{
			played++;
		}
		assertEquals(100 + 2 * 20, played);
	}
}
