/*
 * Fills Pixel's draw and update hooks by forwarding each call to the renderer.
 */
package unnamed;

/** A Pixel 2d canvas that renders using a {@link Renderer}.*/
public class PaintedPanel extends Pixel {
	final Renderer renderer;
	public PaintedPanel(final Renderer renderer, final int w, final int h) {
		super(w, h);
		this.renderer = renderer;
	}

	public @Override
	final void draw(final Canvas3 platform) {
		// A null renderer makes draw and update do nothing instead of throwing.
		if (null != renderer)
			renderer.draw(platform);
	}
	
	public @Override
	final void update(final Canvas3 platform) {
		if (null != renderer)
			renderer.update(platform);
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName()+"[ "+pixelX+"x"+pixelY+", "+
				renderer
			+"]";
	}
}
