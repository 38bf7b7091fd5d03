// Stand-in for the machine's microphone and speaker where it has none (as under Xvfb or CI): when
// javax.sound offers no line for the format, the microphone line produces a quiet 440 Hz test tone
// and the speaker line takes the samples (it counts them and keeps the loudest); both run at the
// format's real-time pace, as a sound card does. Where the machine has the device, its line is used.
package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.TargetDataLine;

public final class AudioDevices
{
	/**
	 * What the stand-in speaker has taken: samples, samples that were not silent, the loudest.
	 */
	public static volatile long samplesPlayed;
	public static volatile long soundSamplesPlayed;
	public static volatile int peak;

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
			return new Microphone(format);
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
			return new Speaker(format);
		}
	}

	/**
	 * A 16-bit line that moves its bytes at the format's rate.
	 */
	private abstract static class Line implements DataLine
	{
		AudioFormat format;
		private final Class<?> type;
		private volatile boolean open;
		private volatile boolean running;
		private long bytes;
		private long startNanos;

		Line(AudioFormat format, Class<?> type)
		{
			this.format = format;
			this.type = type;
		}

		/**
		 * Waits until the bytes moved so far would have been played or captured; a line that
		 * fell more than a fifth of a second behind starts counting again from now.
		 */
		void pace(int length)
		{
			long now = System.nanoTime();
			long due = startNanos + (long) (bytes * 1e9 / (format.getFrameRate() * format.getFrameSize()));
			if (bytes == 0 || now - due > 200_000_000L)
			{
				startNanos = now;
				bytes = 0;
				due = now;
			}
			bytes += length;
			if (due > now)
			{
				ThreadSleeper.sleep((due - now) / 1_000_000L);
			}
		}

		public void open(AudioFormat format, int bufferSize)
		{
			this.format = format;
			open = true;
		}

		public void open(AudioFormat format)
		{
			open(format, getBufferSize());
		}

		@Override
		public void open()
		{
			open(format);
		}

		@Override
		public void close()
		{
			open = false;
			running = false;
		}

		@Override
		public boolean isOpen()
		{
			return open;
		}

		@Override
		public void start()
		{
			running = true;
		}

		@Override
		public void stop()
		{
			running = false;
		}

		@Override
		public boolean isRunning()
		{
			return running;
		}

		@Override
		public boolean isActive()
		{
			return running;
		}

		@Override
		public void drain()
		{
		}

		@Override
		public void flush()
		{
		}

		@Override
		public AudioFormat getFormat()
		{
			return format;
		}

		@Override
		public int getBufferSize()
		{
			return (int) format.getFrameRate() * format.getFrameSize() / 10;
		}

		@Override
		public int available()
		{
			return getBufferSize();
		}

		@Override
		public int getFramePosition()
		{
			return (int) getLongFramePosition();
		}

		@Override
		public long getLongFramePosition()
		{
			return bytes / format.getFrameSize();
		}

		@Override
		public long getMicrosecondPosition()
		{
			return (long) (getLongFramePosition() * 1e6 / format.getFrameRate());
		}

		@Override
		public float getLevel()
		{
			return AudioSystem.NOT_SPECIFIED;
		}

		@Override
		public javax.sound.sampled.Line.Info getLineInfo()
		{
			return new DataLine.Info(type, format);
		}

		@Override
		public Control[] getControls()
		{
			return new Control[0];
		}

		@Override
		public boolean isControlSupported(Control.Type control)
		{
			return false;
		}

		@Override
		public Control getControl(Control.Type control)
		{
			throw new IllegalArgumentException("The stand-in line has no controls");
		}

		@Override
		public void addLineListener(LineListener listener)
		{
		}

		@Override
		public void removeLineListener(LineListener listener)
		{
		}
	}

	private static final class Microphone extends Line implements TargetDataLine
	{
		private long sample;

		Microphone(AudioFormat format)
		{
			super(format, TargetDataLine.class);
		}

		@Override
		public int read(byte[] data, int offset, int length)
		{
			length -= length % format.getFrameSize();
			pace(length);
			for (int i = offset; i < offset + length; i += 2)
			{
				int value = (int) (2000 * Math.sin(2 * Math.PI * 440 * sample++ / format.getSampleRate()));
				data[i + (format.isBigEndian() ? 1 : 0)] = (byte) value;
				data[i + (format.isBigEndian() ? 0 : 1)] = (byte) (value >> 8);
			}
			return length;
		}
	}

	private static final class Speaker extends Line implements SourceDataLine
	{
		Speaker(AudioFormat format)
		{
			super(format, SourceDataLine.class);
		}

		@Override
		public int write(byte[] data, int offset, int length)
		{
			length -= length % format.getFrameSize();
			int loudest = 0;
			long sound = 0;
			for (int i = offset; i < offset + length; i += 2)
			{
				int high = data[i + (format.isBigEndian() ? 0 : 1)];
				int value = Math.abs((short) (high << 8 | data[i + (format.isBigEndian() ? 1 : 0)] & 0xff));
				loudest = Math.max(loudest, value);
				sound += value != 0 ? 1 : 0;
			}
			samplesPlayed += length / 2;
			soundSamplesPlayed += sound;
			peak = Math.max(peak, loudest);
			pace(length);
			return length;
		}
	}
}
