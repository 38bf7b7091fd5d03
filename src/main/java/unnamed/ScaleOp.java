/*
 * Holds a two-element width/height scale factor and a frame time on top of BaseOp. setScale
 * reports whether the factor actually changed. The copy methods hand the factor out by writing
 * into arrays the caller supplies. The two int methods apply the factor, or its inverse, to a size
 * array in place through JogAmp's SurfaceScaleUtils. reset restores unit scale and zero time.
 */
package unnamed;

import com.jogamp.nativewindow.AbstractGraphicsConfiguration;

import jogamp.nativewindow.SurfaceScaleUtils;

public class ScaleOp extends BaseOp implements ValueHolder4
{
    /**
     * Holds the horizontal factor at [0] and the vertical at [1]. It starts at {1f, 1f}, which
     * leaves sizes unchanged.
     */
    private final float[] scale;
    private long frameTime;

    public ScaleOp(AbstractGraphicsConfiguration parent,
		   long time,
		   Renderer renderer,
		   boolean immutable)
    {
	super(parent, renderer, immutable);
	this.scale=new float[]{1f, 1f};
	frameTime=time;
    }

    public ScaleOp(AbstractGraphicsConfiguration parent, long time, int width, int height, boolean immutable)
    {
	// Wraps the given width and height in a Pixel, which is passed to BaseOp as the renderer.
	super(parent, new Pixel(width, height), immutable);
	this.scale=new float[]{1f, 1f};
	frameTime=time;
    }

    @Override protected void reset() { frameTime=0; scale[0]=1f; scale[1]=1f; }

    @Override public final long getFrameTime() { return frameTime; }
    @Override public final void setFrameTime(long frameTime) { this.frameTime=frameTime; }

    @Override protected final int getFormat() { return 3; }
    @Override protected final void onDetach() { }

    @Override public final int[] copyScaleInts(int[] scaled)
    {
	// The source and destination are the same array, so the caller's array is overwritten with the
	// inverse-scaled values and also returned.
	return SurfaceScaleUtils.scaleInv(scaled, scaled, scale);
    }

    @Override public final int[] copyScaleIntsTo(int[] scaled)
    {
	// This works in place, like copyScaleInts but in the forward direction. For example, with
	// scale {2,2}, {400,300} becomes {800,600}.
	return SurfaceScaleUtils.scale(scaled, scaled, scale);
    }

    @Override
    public final boolean setScale(float[] scale)
    {
	// The change is detected before copying, using exact float comparison. Passing {1.5f,1.5f}
	// when the factor is already {1.5f,1.5f} returns false. Only the first two elements are read.
	boolean changed=(this.scale[0]!=scale[0])
	    || (this.scale[1]!=scale[1]);

	System.arraycopy(scale, 0, this.scale, 0, 2);
	return changed;
    }

    @Override
    public final float[] getScale(float[] scale)
    {
	// Each getter copies both factors into the caller's array, which needs at least two slots, so
	// the internal array is never exposed.
	System.arraycopy(this.scale, 0, scale, 0, 2);
	return scale;
    }

    @Override
    public final float[] copyScale(float[] scale)
    {
	System.arraycopy(this.scale, 0, scale, 0, 2);
	return scale;
    }

    @Override
    public float[] copyScaleTo(float[] scale)
    {
	System.arraycopy(this.scale, 0, scale, 0, 2);
	return scale;
    }

    @Override
    public final float[] copyScaleInto(float[] scale)
    {
	System.arraycopy(this.scale, 0, scale, 0, 2);
	return scale;
    }

}
