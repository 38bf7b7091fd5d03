/*
 * Captures a Graphics2D context's composite, paint, stroke and transform when constructed, and
 * reset writes those four back, so drawing code can change them and then return the context to its
 * earlier settings.
 */
package unnamed;

import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

public class GraphicsState {
	private final Graphics2D graphics;
	private final Composite composite;
	private final Paint paint;
	private final Stroke stroke;
	private final AffineTransform transform;

	public GraphicsState(Graphics2D graphics) {
		this.graphics = graphics;
		this.composite = graphics.getComposite();
		this.paint = graphics.getPaint();
		this.stroke = graphics.getStroke();
		this.transform = graphics.getTransform();
	}
	
	public Graphics2D getGraphics() {
		return graphics;
	}

	/**
	 * Only these four attributes are restored; font, clip and rendering hints keep whatever later
	 * code set.
	 */
	public void reset() {
		graphics.setComposite(composite);
		graphics.setPaint(paint);
		graphics.setStroke(stroke);
		graphics.setTransform(transform);
	}
}
