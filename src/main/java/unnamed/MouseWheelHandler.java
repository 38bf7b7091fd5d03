/*
 * Turns wheel events from an AWT component into client scrolling and camera zoom, with all state
 * kept in static fields of ClientRuntime, PointerHandler and Widget.widgets. After the callback
 * hook may consume an event, handleWheel records the rotation and then tries, in order: ignore it
 * over an open menu, the current tab and open interface via dispatchScroll, the chat box, and
 * finally viewport zoom. applyZoom changes zoom from a multiplicative factor instead of wheel
 * steps. attach must run before any event arrives, and detach stops delivery.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import net.runelite.rs.api.RSMouseWheelHandler;

public class MouseWheelHandler implements MouseWheelListener, RSMouseWheelHandler
{
	
	/**
	 * Written by handleWheel on each event and cleared when takeWheelRotation reads it.
	 */
	static int wheelRotation;

	public static boolean wheelEnabled = false;

	public static int storedX = 0;
	public static int storedY = 0;

	/**
	 * Returns the rotation stored since the previous call and resets it to 0, so each step is read
	 * once; with no new event it returns 0.
	 */
	public synchronized static int takeWheelRotation()
	{
		int r = wheelRotation;
		wheelRotation = 0;
		return r;
	}

	public  void attach(Component component)
	{
		component.addMouseWheelListener(this);
	}

	public  void detach(Component component)
	{
		component.removeMouseWheelListener(this);
	}

	public boolean active = true;

	@Override
	public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
		
		// The callbacks may return a different event object, and that returned object is the one
		// checked and used.
		mouseWheelEvent = ClientRuntime.client.getCallbacks().mouseWheelMoved(mouseWheelEvent);
		if(mouseWheelEvent.isConsumed()) return;
		handleWheel(mouseWheelEvent.getWheelRotation());

	}

	private void handleWheel(int wheelRotation) {
		// Stored before the menu checks, so takeWheelRotation and lastWheelRotation see the step
		// even when scrolling is suppressed.
		MouseWheelHandler.wheelRotation = wheelRotation;		
		ClientRuntime.lastWheelRotation = wheelRotation;

		// don't scroll while the mouse is over an open menu or submenu
		if (ClientRuntime.client.isMenuOpen())
		{
			int mouseX = ClientRuntime.client.getMouseX();
			int mouseY = ClientRuntime.client.getMouseY();

			// Each bound is padded by 10 px; a menu at x 100 with width 80 blocks x from 90 to
			// 190.
			boolean validXMenu = mouseX  >= ClientRuntime.client.getMenuX()-10 &&
					mouseX  <= ClientRuntime.client.getMenuX() + ClientRuntime.client.getMenuWidth() + 10;
			boolean validYMenu  = mouseY  >= ClientRuntime.client.getMenuY() - 10 &&
					mouseY  <= ClientRuntime.client.getMenuY() + ClientRuntime.client.getMenuHeight() + 10;

			boolean validXSubMenu = mouseX  >= ClientRuntime.client.getSubmenuX()-10 &&
					mouseX  <= ClientRuntime.client.getSubmenuX() + ClientRuntime.client.getSubmenuWidth() + 10;
			boolean validYSubenu  = mouseY  >= ClientRuntime.client.getSubmenuY() - 10 &&
					mouseY  <= ClientRuntime.client.getSubmenuY() + ClientRuntime.client.getSubmenuHeight() + 10;

			if (validXMenu && validYMenu) {
				return;
			}

			if (validXSubMenu && validYSubenu) {
				return;
			}
		}

		// A true result means a tab or interface consumed the step, so chat scroll and zoom are
		// skipped.
		if (dispatchScroll(wheelRotation)) {
			return;
		}

		// Scroll the chat box when the mouse is over it.
		if (ClientRuntime.client.scaleMouseX(PointerHandler.lastX) > 0 && ClientRuntime.client.scaleMouseX(PointerHandler.lastX) < 512
				&& ClientRuntime.client.scaleMouseY(PointerHandler.lastY) > ClientRuntime.canvasHeight - 165 && ClientRuntime.client.scaleMouseY(PointerHandler.lastY) < ClientRuntime.canvasHeight - 25)
		{
			// Each step moves the chat by 30 and the result is clamped at 0; from 60, a rotation
			// of 3 gives -30, which becomes 0.
			int position = ClientRuntime.chatScrollPosition - (wheelRotation * 30);
			if(position < 0)
				position = 0;
			if(ClientRuntime.chatScrollPosition != position)
				ClientRuntime.chatScrollPosition = position;
			return;
		}
		// Adjust main view zoom based on current mouse position.
		if(!ClientRuntime.client.isMouseOverViewport(PointerHandler.lastX, PointerHandler.lastY))
			return;

		if (ClientRuntime.cameraZoomEnabled)
		{
			// In fixed mode zoom applies only left of x 512; when resized, only left of
			// canvasWidth minus 200.
			boolean shouldZoom = !ClientRuntime.client.isResized() ?
					(PointerHandler.lastX < 512) : (PointerHandler.lastX < ClientRuntime.canvasWidth - 200);
			if (shouldZoom && ClientRuntime.openInterfaceId == -1)
			{
				// 1 for zoom out, -1 for zoom in
				int minZoom = !ClientRuntime.client.isResized() ? 195 : 240;
				int maxZoom = !ClientRuntime.client.isResized() ? 1105 : 1220;
				// Any rotation other than -1 subtracts 45 and -1 adds 45, and each bound is
				// checked before the step is applied.
				if (wheelRotation != -1) {
					// Zoom out
					if (ClientRuntime.cameraZoom > minZoom)
						ClientRuntime.cameraZoom -= 45;
				} else
					// Zoom in
					if (ClientRuntime.cameraZoom < maxZoom)
						ClientRuntime.cameraZoom += 45;
			}

			// Set whenever the pointer is over the viewport with zoom enabled, even if cameraZoom
			// did not change.
			ClientRuntime.zoomChanged = true;

			if (ClientRuntime.openInterfaceId == -1 && shouldZoom) {
				// Keeps the slider widget in step with the new cameraZoom value.
				Widget.widgets.get(44151).active = true;
				Widget.widgets.get(42525).slider.setValue(ClientRuntime.cameraZoom);
			}
		}
	}
	
	public static void applyZoom(float factor)
	{
		// Math.log needs a finite positive argument, so NaN, infinite, zero and negative factors
		// do nothing.
		if (!Float.isNaN(factor) && !Float.isInfinite(factor) && factor > 0 && ClientRuntime.cameraZoomEnabled && ClientRuntime.openInterfaceId == -1)
			if ((!ClientRuntime.client.isResized()) ?
				(PointerHandler.lastX < 512) : (PointerHandler.lastX < ClientRuntime.canvasWidth - 200)) {
				// target zoom based on previous zoom level
				int minZoom = !ClientRuntime.client.isResized() ? 195 : 240;
				int maxZoom = !ClientRuntime.client.isResized() ? 1105 : 1220;
				// A factor above 1 lowers the value and below 1 raises it; from 600 with factor 2,
				// ln 2 times 180 rounds to 125, giving 475 before clamping.
				int logScale = ClientRuntime.cameraZoom - (Math.round((float)Math.log(factor) * 180));
				int targetZ = Math.max(minZoom, Math.min(maxZoom, logScale));
				// zoomChanged is raised only when the clamped target differs from the current
				// zoom.
				if (targetZ != ClientRuntime.cameraZoom) {
					ClientRuntime.cameraZoom = targetZ;
					ClientRuntime.zoomChanged = true;
				}

			}

	}

	/**
	 * Moves the point into coordinates relative to the circle's bounding square, using fixed
	 * offsets or hh when flag is set; in fixed mode x 648, y 84 gives h and k of 76, the centre.
	 */
	public Boolean inMap(int x, int y, boolean flag, int hh)
	{

		int h = x - 25 - 547;
		int k = y - 5 - 3;

		if(flag){
			h = x-(hh - 182 + 24);
			k = y - 8;
		}

		return inCircle(0, 0, h, k, 76);
	}

	/**
	 * The point (x, y) is the top-left corner of the bounding square, so the centre lies at x plus
	 * radius and y plus radius; points exactly on the edge count as outside.
	 */
	public boolean inCircle(final int x, final int y, final int cursorX, final int cursorY, final int radius)
	{
		final double a = Math.pow(x + radius - cursorX, 2.0);
		final double b = Math.pow(y + radius - cursorY, 2.0);
		return a + b < Math.pow(radius, 2.0);
	}

	public boolean dispatchScroll(int rotation) {
		// An entry of -1 means the current tab shows no interface.
		int tabInterfaceId = ClientRuntime.tabInterfaceIds[ClientRuntime.currentTab];
		if (tabInterfaceId != -1) {
			int collapsedY = !ClientRuntime.client.isResized() ? 205 : (ClientRuntime.canvasHeight - (ClientRuntime.canvasWidth >= 960 ? 37 : 74) - 33 - 234);
			int collapsedX = !ClientRuntime.client.isResized() ? 547 : ClientRuntime.canvasWidth - 197;
			if (Widget.widgets.get(tabInterfaceId) == null)
				return false;
			if (ClientRuntime.client.isResized()) {
				collapsedX = ClientRuntime.canvasWidth - 197 - (ClientRuntime.client.isCompactLayout() ? 16 : 1);
				// For a resized 1000 by 700 canvas that is not compact, this gives x 802 and y
				// 397.
				collapsedY = ClientRuntime.canvasHeight - 275 + (ClientRuntime.client.isCompactLayout() ? 42 : -1) - (ClientRuntime.client.isCompactLayout() ? 73 : 37) + 10;
			}
			scrollAt(Widget.widgets.get(tabInterfaceId), rotation, collapsedX, collapsedY);
			// After scrolling the tab, a pointer outside the viewport ends dispatch. Over the
			// viewport the open interface is also tried.
			if (!ClientRuntime.client.isMouseOverViewport(PointerHandler.lastX, PointerHandler.lastY))
				return true;
		}
		if (ClientRuntime.openInterfaceId != -1) {
			// Fixed mode puts the interface at (4, 4); resized mode offsets it from the canvas
			// centre.
			int parentX = !ClientRuntime.client.isResized() ? 4 : ClientRuntime.canvasWidth / 2 - 356;
			int parentY = !ClientRuntime.client.isResized() ? 4 : ClientRuntime.canvasHeight / 2 - 230;
			if (ClientRuntime.openInterfaceId == TalentAtlas.ROOT_ID) {
				// The layout is applied first so that parent width and height are current for
				// centring; a 700 px wide parent on a 1000 px canvas starts at x 150.
				TalentAtlas.applyLayout(ClientRuntime.client.isResized());
				Widget parent = Widget.widgets.get(ClientRuntime.openInterfaceId);
				parentX = Math.max(0, (((ClientRuntime.client.isResized() ? ClientRuntime.canvasWidth : 516) - parent.width) / 2));
				parentY = Math.max(0, (((ClientRuntime.client.isResized() ? ClientRuntime.canvasHeight : 338) - parent.height) / 2));
			}
			return scrollWidget(ClientRuntime.openInterfaceId, parentX, parentY, rotation);
		}
		return false;
	}

	/**
	 * Recurses into every child before testing this level, so nested scrollables are handled as
	 * well. With no scrollable child, subWidth and subHeight stay 0 and the hit test fails.
	 * Resized mode scales the pointer first.
	 */
	private void scrollAt(Widget parent, int rotation, int parentX, int parentY) {
		int scrollableIndex = 0;
		int subX = 0;
		int subY = 0;
		int subWidth = 0;
		int subHeight = 0;
		if (parent.children != null) {
			for (int i = 0; i < parent.children.length; i++) {
				Widget sub = Widget.widgets.get(parent.children[i]);
				scrollAt(sub, rotation, parentX + parent.childX[i], parentY + parent.childY[i]);
				// Only the first child with scrollHeight above 0 is used. Its hit box is 16 px wider
				// than the child.
				if (sub.scrollHeight > 0) {
					scrollableIndex = i;
					subX = parent.childX[i];
					subY = parent.childY[i];
					subWidth = sub.width + 16;
					subHeight = sub.height;
					break;
				}
			}
		}

		int mouseX = ClientRuntime.client.isResized() ? ClientRuntime.client.scaleMouseX(PointerHandler.lastX) : PointerHandler.lastX;
		int mouseY = ClientRuntime.client.isResized() ? ClientRuntime.client.scaleMouseY(PointerHandler.lastY) : PointerHandler.lastY;

		if (!(mouseX > parentX + subX && mouseY > parentY + subY && mouseX < parentX + subX + subWidth && mouseY < parentY + subY + subHeight)) {
			return;
		}
		Widget sub = Widget.widgets.get(parent.children[scrollableIndex]);
		// The position is clamped to the range from 0 to scrollHeight minus height.
		int yOffset = sub.scrollPosition + rotation * 30;
		if (yOffset < 0) {
			sub.scrollPosition = 0;
		} else if (yOffset > sub.scrollHeight - sub.height) {
			sub.scrollPosition = sub.scrollHeight - sub.height;
		} else {
			sub.scrollPosition += rotation * 30;
		}
		// Both flags are raised whenever the pointer lies inside the hit box, even if the position
		// was already at a bound.
		ClientRuntime.dirty = true;
		ClientRuntime.scrollChanged = true;
	}

	/**
	 * Uses raw pointer coordinates and returns true at the first direct child under the pointer.
	 * Results of the recursive calls are discarded, so nested children can scroll while this call
	 * still returns false.
	 */
	private boolean scrollWidget(int interfaceId, int parentX, int parentY, int rotation) {
		Widget parent = Widget.widgets.get(interfaceId);
		if (parent.children != null) {
			for (int i = 0; i < parent.children.length; i++) {
				scrollWidget(parent.children[i], parentX + parent.childX[i], parentY + parent.childY[i], rotation);

				Widget sub = Widget.widgets.get(parent.children[i]);
				if (sub.scrollHeight > 0 && PointerHandler.lastX > parentX + parent.childX[i] &&
						PointerHandler.lastY > parentY + parent.childY[i] &&
						PointerHandler.lastX < parentX + parent.childX[i] + sub.width +16 &&
						PointerHandler.lastY <   parentY + parent.childY[i] + sub.height) {
					sub = Widget.widgets.get(parent.children[i]);
					int yOffset = sub.scrollPosition + rotation * 30;
					if (yOffset < 0) {
						sub.scrollPosition = 0;
					} else if (yOffset > sub.scrollHeight - sub.height) {
						sub.scrollPosition = sub.scrollHeight - sub.height;
					} else {
						sub.scrollPosition += rotation * 30;
					}
					return true;
				}
			}
		}
		return false;
	}

}
