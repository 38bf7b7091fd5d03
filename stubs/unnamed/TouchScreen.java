// Stand-in for the touch front end of the client's mobile build (not part of this project): with the
// setting client.touch=true the host stand-in puts it on the canvas in place of the mouse. A left
// press, drag and release become a one-finger touch (button 3), a right press a long press (button
// 2), the wheel a pinch zoom; each is posted to MobileInput for the client loop.
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import javax.swing.SwingUtilities;

public class TouchScreen extends MouseAdapter
{
	public static void attach(ClientRuntime client)
	{
		client.canvas.removeMouseListener(PointerHandler.instance);
		client.canvas.removeMouseMotionListener(PointerHandler.instance);
		client.wheel.detach(client.canvas);
		TouchScreen touch = new TouchScreen();
		client.canvas.addMouseListener(touch);
		client.canvas.addMouseMotionListener(touch);
		client.canvas.addMouseWheelListener(touch);
		client.onMobile = true;
	}

	static void post(MobileInput.Type type, MouseEvent e, int button, float scale)
	{
		MobileInput.events().add(new MobileInput.MobileInputEvent(type, e.getX(), e.getY(), button, scale, null, 0));
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		post(MobileInput.Type.POINTER_DOWN, e, SwingUtilities.isRightMouseButton(e) ? 2 : 3, 0);
	}

	@Override
	public void mouseDragged(MouseEvent e)
	{
		post(MobileInput.Type.POINTER_MOVE, e, 3, 0);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		post(MobileInput.Type.POINTER_UP, e, 0, 0);
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		post(MobileInput.Type.ZOOM, e, 0, e.getWheelRotation() < 0 ? 1.25f : 0.8f);
	}
}
