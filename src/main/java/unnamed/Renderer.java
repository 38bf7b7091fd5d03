/*
 * Contract for objects that give a canvas-relative pixel position, draw, update and expose a
 * controller; Movable adds repositioning.
 */
package unnamed;

public interface Renderer {

	interface Movable extends Renderer { void moveTo(int pixelX, int pixelY); }

	Controller getController();
	int getPixelX(Canvas3 canvas);
	int getPixelY(Canvas3 canvas);

	void draw(Canvas3 canvas);
	void update(Canvas3 canvas);

}
