/*
 * Adds a window rectangle, an origin plus a size, to the inherited pixel position. Setting the
 * size also moves the pixel values to the new width and height. Setting the origin leaves them
 * unchanged.
 */
package unnamed;

public class Window2 extends Pixel {

	int windowX;
	int windowY;
	int windowWidth;
	int windowHeight;

	public Window2(int windowX, int windowY, int windowWidth, int windowHeight, int pixelX, int pixelY) {
		super(pixelX, pixelY);
		this.windowX = windowX;
		this.windowY = windowY;
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
	}

	/**
	 * Only the origin changes here; pixelX and pixelY keep their earlier values.
	 */
	public final void setWindowPosition(int windowX, int windowY) {
		this.windowX = windowX;
		this.windowY = windowY;
	}

	public final void setWindowSize(int windowWidth, int windowHeight) {
		this.windowWidth = windowWidth;
		this.windowHeight = windowHeight;
		// the pixel values follow the new window size
		moveTo(windowWidth, windowHeight);
	}

	public final int getWindowX() { return windowX; }
	public final int getWindowY() { return windowY; }
	public final int getWindowWidth() { return windowWidth; }
	public final int getWindowHeight() { return windowHeight; }

	@Override public String toString() {
		// Example: a window at 10/20 sized 300x200 with pixel 5x6 prints Window2[window 10/20
		// 300x200, pixel 5x6].
		return getClass().getSimpleName() + "[window " + windowX + '/' + windowY + ' ' + windowWidth + 'x' + windowHeight + ", pixel " + pixelX + 'x' + pixelY + ']';
	}

}
