package unnamed;

import com.jogamp.nativewindow.AbstractGraphicsConfiguration;

/**
 * Base of a surface that has no window of its own: its configuration, the {@link Renderer} hook
 * that makes and sizes it, and whether that hook may be changed.
 */
public abstract class BaseOp
{
	/**
	 * Fixed at construction; subclasses read these fields directly.
	 */
	protected final AbstractGraphicsConfiguration config;
	protected final Renderer renderer;
	/**
	 * Whether the renderer hook may be changed; this class only stores the flag.
	 */
	protected final boolean immutable;

	protected BaseOp(AbstractGraphicsConfiguration config, Renderer renderer, boolean immutable)
	{
		this.config = config;
		this.renderer = renderer;
		this.immutable = immutable;
	}

	/** Drops the surface's handle and state. */
	protected abstract void reset();

	public abstract long getFrameTime();

	public abstract void setFrameTime(long frameTime);

	protected abstract int getFormat();

	protected abstract void onDetach();

	/** Converts pixels to window units in place. */
	public abstract int[] copyScaleInts(int[] values);

	/** Converts window units to pixels in place. */
	public abstract int[] copyScaleIntsTo(int[] values);
}
