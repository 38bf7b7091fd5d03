/*
 * Stores a pixel position that moveTo overwrites and both getters return, ignoring the canvas
 * argument. Drawing and updating do nothing.
 */
package unnamed;

public class Pixel implements Renderer.Movable {

	int pixelX;
	int pixelY;

	public Pixel(int pixelX, int pixelY) {
		this.pixelX = pixelX;
		this.pixelY = pixelY;
	}

	@Override public final void moveTo(int pixelX, int pixelY) {
		this.pixelX = pixelX;
		this.pixelY = pixelY;
	}

	@Override public final int getPixelX(Canvas3 canvas) { return pixelX; }

	@Override public final int getPixelY(Canvas3 canvas) { return pixelY; }

	@Override public void draw(Canvas3 canvas) {}

	@Override public void update(Canvas3 canvas) {}

	@Override public String toString() { return getClass().getSimpleName() + "[pixel " + pixelX + 'x' + pixelY + ']'; }

	/**
	 * Always returns null, so callers must handle a renderer with no controller.
	 */
	@Override public final Controller getController() { return null; }

}
