// Stand-in for the machine's microphone and speaker where it has none (as under Xvfb or CI): when
// javax.sound offers no line for the format, the microphone line produces a quiet 440 Hz test tone
// and the speaker is a StandInAudioLine, which takes the samples (it counts them and keeps the
// loudest); both run at the format's real-time pace, as a sound card does. Where the machine has
// the device, its line is used.
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

public final class AudioDevices
{
	/**
	 * The stand-in speaker line made last.
	 */
	public static volatile StandInAudioLine standInSpeaker;

	private AudioDevices()
	{
	}

	public static TargetDataLine microphone(AudioFormat format) throws LineUnavailableException
	{
		try
		{
			return AudioSystem.getTargetDataLine(format);
		}
		catch (IllegalArgumentException noDevice)
		{
			return new Microphone();
		}
	}

	public static SourceDataLine speaker(AudioFormat format) throws LineUnavailableException
	{
		try
		{
			return AudioSystem.getSourceDataLine(format);
		}
		catch (IllegalArgumentException noDevice)
		{
			return standInSpeaker = new StandInAudioLine();
		}
	}

	/**
	 * The stand-in line, read from instead of written to: a read waits, as a capture does, until
	 * its frames are due, which is when the stand-in line would have played them.
	 */
	private static final class Microphone extends StandInAudioLine implements TargetDataLine
	{
		private long sample;

		@Override
		public int read(byte[] data, int offset, int length)
		{
			// A length of part frames is cut down to whole frames, so 5 bytes of 2-byte frames
			// reads 4; TargetDataLine.read throws instead.
			length -= length % format.getFrameSize();
			write(new byte[length], 0, length);
			for (int i = offset; i < offset + length; i += 2)
			{
				int value = (int) (2000 * Math.sin(2 * Math.PI * 440 * sample++ / format.getSampleRate()));
				data[i + (format.isBigEndian() ? 1 : 0)] = (byte) value;
				data[i + (format.isBigEndian() ? 0 : 1)] = (byte) (value >> 8);
			}
			return length;
		}
	}
}
