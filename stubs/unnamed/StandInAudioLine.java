// Stand-in for the sound device's line, for machines with no sound device (the sound code's line
// and the voice chat's speaker): it takes the client's samples (16-bit signed, little-endian) and
// plays nothing, draining its buffer at the format's frame rate as a device would (a write waits
// for room); it counts the samples that were not silent and keeps the loudest, so that one can see
// that sound was produced.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Control;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.SourceDataLine;

public class StandInAudioLine implements SourceDataLine
{
	/**
	 * Every stand-in line opened so far.
	 */
	public static final List<StandInAudioLine> lines = new CopyOnWriteArrayList<>();

	public volatile long loudSamples;
	public volatile int peak;
	AudioFormat format;
	private int bufferSize;
	private long framesWritten;
	private double playhead;
	private long lastNanos = -1;

	/**
	 * The frames played so far: the play position moves on in real time while the line runs, and
	 * waits at the last frame written.
	 */
	private long framesPlayed()
	{
		if (lastNanos >= 0)
		{
			long now = System.nanoTime();
			playhead = Math.min(framesWritten, playhead + (now - lastNanos) / 1e9 * format.getFrameRate());
			lastNanos = now;
		}
		return (long) playhead;
	}

	@Override
	public synchronized void open(AudioFormat format, int bufferSize)
	{
		this.format = format;
		this.bufferSize = bufferSize;
		framesWritten = 0;
		playhead = 0;
		lastNanos = -1;
		lines.add(this);
	}

	@Override
	public void open(AudioFormat format)
	{
		open(format, (int) format.getFrameRate() * format.getFrameSize() / 2);
	}

	@Override
	public void open()
	{
		// The library's open() uses a default format; this stub throws instead.
		throw new IllegalStateException("open(AudioFormat) is needed");
	}

	@Override
	public synchronized int write(byte[] b, int off, int len)
	{
		while (isRunning() && available() < len)
		{
			ThreadSleeper.sleep(1);
		}
		for (int i = off; i + 1 < off + len; i += 2)
		{
			int sample = Math.abs((short) (b[i] & 0xff | b[i + 1] << 8));
			if (sample > 0)
			{
				loudSamples++;
				peak = Math.max(peak, sample);
			}
		}
		framesPlayed();
		framesWritten += len / format.getFrameSize();
		return len;
	}

	@Override
	public synchronized int available()
	{
		return bufferSize - (int) (framesWritten - framesPlayed()) * format.getFrameSize();
	}

	@Override
	public synchronized void start()
	{
		if (lastNanos < 0)
		{
			lastNanos = System.nanoTime();
		}
	}

	@Override
	public synchronized void stop()
	{
		framesPlayed();
		lastNanos = -1;
	}

	@Override
	public synchronized void flush()
	{
		framesWritten = framesPlayed();
	}

	@Override
	public synchronized void drain()
	{
		// Drops unplayed frames at once, unlike the library's drain, which blocks until they play.
		framesWritten = framesPlayed();
	}

	@Override
	public synchronized void close()
	{
		lines.remove(this);
	}

	@Override
	public boolean isOpen()
	{
		return lines.contains(this);
	}

	@Override
	public boolean isRunning()
	{
		return lastNanos >= 0;
	}

	@Override
	public boolean isActive()
	{
		return isRunning();
	}

	@Override
	public AudioFormat getFormat()
	{
		return format;
	}

	@Override
	public int getBufferSize()
	{
		return bufferSize;
	}

	@Override
	public synchronized int getFramePosition()
	{
		return (int) framesPlayed();
	}

	@Override
	public synchronized long getLongFramePosition()
	{
		return framesPlayed();
	}

	@Override
	public synchronized long getMicrosecondPosition()
	{
		return (long) (framesPlayed() * 1e6 / format.getFrameRate());
	}

	@Override
	public float getLevel()
	{
		return peak / 32768f;
	}

	@Override
	public Line.Info getLineInfo()
	{
		return new Line.Info(SourceDataLine.class);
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
		throw new IllegalArgumentException("No controls");
	}

	/**
	 * Listeners get no OPEN, START, STOP or CLOSE events, unlike the library.
	 */
	@Override
	public void addLineListener(LineListener listener)
	{
	}

	@Override
	public void removeLineListener(LineListener listener)
	{
	}
}
