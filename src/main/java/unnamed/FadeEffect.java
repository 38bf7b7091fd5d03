/*
 * Holds a count and an int array alongside an alpha value that starts at 150, shrinks on each
 * decay call and sets the byte getTransparency returns.
 */
package unnamed;

import java.text.NumberFormat;

public class FadeEffect
{
	private final long count;
	private final int[] values;

	private int alpha = INITIAL_ALPHA;

	final static public int MIN_ALPHA = 41;
	final static public int INITIAL_ALPHA = 150;
	final static public int MAX_ALPHA = 164;
	private final static int SCALE = 1;

	public FadeEffect(long count, int... values)
	{
		this.count = count;
		this.values = values;
	}

	public void decay()
	{
		// The step is ceil(50 / fps), with fps raised to at least 1: at 50 fps alpha drops by 1
		// per call, and at 0 fps by 50.
		alpha = alpha - (int) Math.ceil(50.0 / Math.max(ClientRuntime.client.getFPS(), 1));
		if (alpha < MIN_ALPHA)
		{
			// A value of -1 marks the fade as finished once alpha falls below 41.
			alpha = -1;
		}
	}

	public void adjustAlpha(int amount)
	{
		alpha += amount;
	}

	public byte getTransparency()
	{
		if (alpha > 75)
			return 100;

		int scale = 1;
		if (scale < 0)
		{
			return 0;
		}

		return (byte) Math.abs(scale * alpha);
	}

	public final long getCount()
	{
		return this.count;
	}

	public final int[] getValues()
	{
		return this.values;
	}

	public final int getAlpha()
	{
		return this.alpha;
	}

	@Override
	public String toString()
	{
		// Uses the default locale's digit grouping.
		return NumberFormat.getInstance().format(count);
	}
}
