/*
 * Passes mouse-up coordinates from a CloseBanner to the control it holds.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseForwarder extends MouseAdapter
{
	@Override
	public void mouseReleased(final MouseEvent e)
	{
		// Any other event source would throw ClassCastException here.
		final CloseBanner banner = (CloseBanner) e.getSource();
		banner.control.release(e.getX(), e.getY());
	}
}
