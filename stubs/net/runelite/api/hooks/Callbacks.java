// Stand-in for the host program's callbacks (the host is not part of this project): the client hands
// each input event to the host first and posts its events here. The host's plugins could replace or
// consume an input event; with no plugins each event passes unchanged. A posted event goes to the
// host's event log, printed on the output.
package net.runelite.api.hooks;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

public class Callbacks
{
	public void post(Object event)
	{
		System.out.println("host event: " + event);
	}

	public MouseEvent mouseClicked(MouseEvent e)
	{
		return e;
	}

	public MouseEvent mouseEntered(MouseEvent e)
	{
		return e;
	}

	public MouseEvent mouseExited(MouseEvent e)
	{
		return e;
	}

	public MouseEvent mouseMoved(MouseEvent e)
	{
		return e;
	}

	public MouseEvent mouseDragged(MouseEvent e)
	{
		return e;
	}

	public MouseEvent mousePressed(MouseEvent e)
	{
		return e;
	}

	public MouseEvent mouseReleased(MouseEvent e)
	{
		return e;
	}

	public MouseWheelEvent mouseWheelMoved(MouseWheelEvent e)
	{
		return e;
	}
}
