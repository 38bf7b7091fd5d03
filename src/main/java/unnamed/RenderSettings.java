package unnamed;

/**
 * The per-pixel gate and sampler that every 2D pixel of {@link Canvas2} passes through.
 */
public final class RenderSettings
{
	/**
	 * While set, each drawn pixel bumps {@link #tick} and is marked.
	 */
	public static boolean enabled;
	public static int tick;
	/**
	 * -1 until set; drawn offsets are never below 0.
	 */
	public static int sampleOffset = -1;
	public static int sampleColour;
	public static int markedOffset = -1;
	/**
	 * The brightness the scene's colours are drawn with, set by the settings slider.
	 */
	public static double brightness = 0.8;

	/**
	 * A pixel is drawn only when its offset lies inside the target buffer.
	 */
	public static boolean isVisible(int[] pixels, int offset, int thickness)
	{
		// A null buffer, or an offset outside 0 to length - 1, draws nothing.
		return pixels != null && offset >= 0 && offset < pixels.length;
	}

	public static void prepareSample(int offset, int colour)
	{
		sampleOffset = offset;
		sampleColour = colour;
	}

	public static void markPixel(int offset)
	{
		markedOffset = offset;
	}

	/**
	 * Sets the brightness of the 3D renderer's colours: each channel is raised to this power (0.5
	 * bright, 1.0 dark).
	 */
	public static void setBrightness(double value)
	{
		brightness = value;
		// Set brightness here so that the stored value and the renderer's stay the same.
		SpriteRenderer.setBrightness(value, 0, 512);
	}
}
