/*
 * Turns AWT mouse and focus events and touch pointer events into shared static pointer state: last
 * position, press position and time, idle counter and button fields, plus the mouseState,
 * pressKind and buttonKind fields of the single instance. Each AWT handler first passes its event
 * to the client's callbacks hook, which may replace or consume it, and only updates state when the
 * result is not consumed. A middle-button press, or a button-3 touch inside the viewport, starts a
 * drag that is reported through onDrag using DragState coordinates. A touch release that ended a
 * press leaves buttonKind set until flushPendingRelease is called.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.SwingUtilities;

import net.runelite.rs.api.RSMouseHandler;

public

class PointerHandler

				implements FocusListener, MouseListener, MouseMotionListener, RSMouseHandler {

	/**
	 * The mode constants are instance fields, so static code reads them through an instance, as in
	 * mouse.modeLeft.
	 */
	public final int modeDrag = 2;

	public final int modeLeft = 0;

	public final int modeMove = 4;

	public final int modeRelease = 3;

	public final int modeRight = 1;

	/**
	 * Static methods such as reset and onPointerEvent write the instance fields of this object.
	 */
	public static PointerHandler instance = new PointerHandler();

	public static volatile int idleCycles = 0;

	public static volatile int buttonState = 0;

	public static volatile long lastEventTime = -1L;

	public static int lastX = -1;

	public static int lastY = -1;

	public static volatile int clickCount = 0;

	public static volatile int pressX = 0;

	public static volatile int pressY = 0;

	public static volatile long pressTime = 0L;

	public static int buttonMode = 0;

	/**
	 * 1 for left, 2 for right, 0 for none; touch input stores other button numbers unchanged.
	 */
	public int buttonKind;

	public int mouseState;

	public int pressKind;

	private static boolean dragging = false;

	/**
	 * Set by a touch release that ended a press, so the press stays visible until
	 * flushPendingRelease clears buttonKind.
	 */
	private static boolean pendingRelease = false;

	/**
	 * The callbacks hook is only called at depth 0, so mouseMoved called from mouseEntered does
	 * not send the same event to the hook a second time.
	 */
	private int reentryDepth = 0;

	public PointerHandler() {

		super();

	}

	@Override

	public void focusGained(FocusEvent event) {

	}

	@Override

	public void focusLost(FocusEvent event) {

		if (instance != null) {
			// Only buttonState is cleared here; drag state, buttonKind and mouseState keep their
			// values.
			buttonState = 0;
		}

	}

	/**
	 * Returns every drag and button field to idle, with mouseState set to release.
	 */
	public static void reset() {

		dragging = false;
		pendingRelease = false;
		DragState.dragging = false;
		buttonState = 0;
		instance.pressKind = 0;
		instance.buttonKind = 0;
		clickCount = 0;
		instance.mouseState = instance.modeRelease;

	}

	@Override

	public void mouseClicked(MouseEvent e) {

		// The hook may return a different event, so later checks use the returned one.
		MouseEvent e2 = ClientRuntime.client.getCallbacks().mouseClicked(e);

		if (!e2.isConsumed() && e2.isPopupTrigger()) {
			e2.consume();
		}

	}

	@Override

	public void mouseEntered(MouseEvent event) {

		MouseEvent e2 = event;
		if (reentryDepth == 0) {
			e2 = ClientRuntime.client.getCallbacks().mouseEntered(e2);
		}
		if (!e2.isConsumed()) {
			reentryDepth++;
			try {
				mouseMoved(e2);
			} finally {
				reentryDepth--;
			}
		}

	}

	@Override

	public void mouseExited(MouseEvent event) {

		if (instance != null) {
			MouseEvent e2 = event;
			if (reentryDepth == 0) {
				e2 = ClientRuntime.client.getCallbacks().mouseExited(e2);
			}
			if (!e2.isConsumed()) {
				reentryDepth++;
				try {
					idleCycles = 0;
					// A position of -1, -1 marks the pointer as outside the component.
					lastX = -1;
					lastY = -1;
					lastEventTime = e2.getWhen();
				} finally {
					reentryDepth--;
				}
			}
		}

	}

	@Override

	public void mouseMoved(MouseEvent event) {

		MouseEvent e2 = event;
		if (reentryDepth == 0) {
			e2 = ClientRuntime.client.getCallbacks().mouseMoved(e2);
		}
		if (!e2.isConsumed()) {
			reentryDepth++;
			try {
				lastX = e2.getX();
				lastY = e2.getY();
				mouseState = modeMove;
			} finally {
				reentryDepth--;
			}
		}

	}

	@Override

	public void mouseDragged(MouseEvent event) {

		MouseEvent e2 = event;
		if (reentryDepth == 0) {
			e2 = ClientRuntime.client.getCallbacks().mouseDragged(e2);
		}
		if (!e2.isConsumed()) {
			reentryDepth++;
			try {
				if (DragState.dragging) {
					// Inverted direction
					int dx = DragState.startX - e2.getX();
					int dy = DragState.startY - e2.getY();
					// dy is negated, so moving from (100, 50) to (90, 60) calls onDrag(10, 10),
					// the same signs as the touch drag path.
					ClientRuntime.client.onDrag(dx, -dy);
					DragState.startX = e2.getX();
					DragState.startY = e2.getY();
				} else {
					lastX = e2.getX();
					lastY = e2.getY();
					mouseState = modeDrag;
					// The position is stored before handlePointer is called, which receives the
					// stored values.
					PointerInput.handlePointer(lastX, lastY);
				}
			} finally {
				reentryDepth--;
			}
		}

	}

	@Override

	public void mousePressed(MouseEvent event) {

		MouseEvent pointerEvent = event;
		if (instance != null) {
			if (reentryDepth == 0) {
				pointerEvent = ClientRuntime.client.getCallbacks().mousePressed(pointerEvent);
			}
			if (!pointerEvent.isConsumed()) {
				reentryDepth++;
				try {
					idleCycles = 0;
					pressX = pointerEvent.getX();
					pressY = pointerEvent.getY();
					pressTime = System.currentTimeMillis();
					// The button is tested on the original event, while coordinates come from the
					// event the hook returned.
					if (SwingUtilities.isMiddleMouseButton(event)) {
						// The middle button starts a drag instead of a press.
						DragState.dragging = true;
						DragState.startX = pointerEvent.getX();
						DragState.startY = pointerEvent.getY();
					} else {
						if (SwingUtilities.isRightMouseButton(event)) {
							mouseState = modeRight;
							pressKind = 2;
							buttonKind = 2;
						} else if (SwingUtilities.isLeftMouseButton(event)) {
							mouseState = modeLeft;
							pressKind = 1;
							buttonKind = 1;
						}
						// Uses the last move position, not the press coordinates; a button that is
						// neither left nor right keeps the previous mouseState and kinds.
						PointerInput.handlePointer(lastX, lastY);
						if (pointerEvent.isPopupTrigger()) {
							pointerEvent.consume();
						}
					}
				} finally {
					reentryDepth--;
				}
			}
		}

	}

	@Override

	public void mouseReleased(MouseEvent event) {

		MouseEvent e2 = event;
		if (instance != null) {
			// Cleared before the hook runs, so even a release the hook consumes resets these.
			idleCycles = 0;
			buttonState = 0;
			if (reentryDepth == 0) {
				e2 = ClientRuntime.client.getCallbacks().mouseReleased(e2);
			}
			if (!e2.isConsumed()) {
				reentryDepth++;
				try {
					DragState.dragging = false;
					buttonKind = 0;
					mouseState = modeRelease;
					if (e2.isPopupTrigger()) {
						e2.consume();
					}
				} finally {
					reentryDepth--;
				}
			}
		}

	}

	// Handles a touch pointer event at the given position. Button 3 inside the game area starts a drag.

	public static void onPointerEvent(MobileInput.PointerAction type, int x, int y, int button) {

		PointerHandler mouse = instance;

		// Update the mouse position.

		lastX = x;

		lastY = y;

		idleCycles = 0;

		lastEventTime = System.currentTimeMillis();

		switch (type) {

			case POINTER_DOWN:

				// A new press drops any release still waiting for flushPendingRelease.
				pendingRelease = false;

				pressX = x;

				pressY = y;

				pressTime = System.currentTimeMillis();

				// Any mobile press inside the active viewport is dragged.

				if (button == 3) {

					// Inside the viewport the press becomes a drag only: buttons are cleared and
					// handlePointer is not called.
					if (isInsideArea(x, y)) {

						dragging = true;

						DragState.dragging = true;

						DragState.startX = x;

						DragState.startY = y;

						buttonState = 0;

						buttonMode = 0;

						mouse.mouseState = mouse.modeLeft;

						mouse.pressKind = 0;

						mouse.buttonKind = 0;

						break;

					}

				}

				// Button 3 outside the viewport acts as a left press.
				if (button == 3) {

					dragging = false;

					buttonState = 1;

					buttonMode = 1;

					mouse.mouseState = mouse.modeLeft;

					mouse.pressKind = 1;

					mouse.buttonKind = 1;

					PointerInput.handlePointer(x, y);

				} else {

					dragging = false;

					buttonState = button;

					buttonMode = button;

					// Only button 2 maps to right; any other number uses left mode but keeps its
					// raw value in pressKind and buttonKind.
					mouse.mouseState = button == 2 ? mouse.modeRight : mouse.modeLeft;

					mouse.pressKind = button;

					mouse.buttonKind = button;

					PointerInput.handlePointer(x, y);

				}

				break;

			case POINTER_MOVE:

				if (dragging && DragState.dragging) {

					// Moving from (100, 50) to (90, 60) calls onDrag(10, 10).
					ClientRuntime.client.onDrag(DragState.startX - x, y - DragState.startY);

					DragState.startX = x;

					DragState.startY = y;

					break;

				}

				// Without a drag, a move while a button is held counts as a drag and is passed to
				// handlePointer.
				mouse.mouseState = mouse.buttonKind == 0 ? mouse.modeMove : mouse.modeDrag;

				if (mouse.buttonKind != 0) {

					PointerInput.handlePointer(x, y);

				}

				break;

			case POINTER_UP:

				boolean wasDragging = dragging;

				if (wasDragging) {

					dragging = false;

					DragState.dragging = false;

				}

				buttonState = 0;

				// After a drag, or with no button held, buttonKind is cleared at once; otherwise
				// clearing waits for flushPendingRelease.
				if (wasDragging || mouse.buttonKind == 0) {

					mouse.buttonKind = 0;

				} else {

					pendingRelease = true;

				}

				mouse.mouseState = mouse.modeRelease;

				break;

			case POINTER_CANCEL:

				dragging = false;

				pendingRelease = false;

				DragState.dragging = false;

				buttonState = 0;

				mouse.pressKind = 0;

				mouse.buttonKind = 0;

				clickCount = 0;

				mouse.mouseState = mouse.modeRelease;

				break;

			default:

				// Reached only for an action not covered by the cases above.
				throw new IllegalArgumentException("Not a pointer event: " + type);

		}

	}

	public static void flushPendingRelease() {

		if (!pendingRelease) return;

		pendingRelease = false;

		instance.buttonKind = 0;

	}

	// Returns true when the client is on mobile and the given coordinates are inside the game viewport.
	// The viewport size follows the canvas size in resized mode.

	public static boolean isInsideArea(int x, int y) {

		ClientRuntime client = ClientRuntime.client;

		// Outside mobile, while the viewport is hidden, an interface is open, or a widget is
		// dragged or selected, no point counts as inside.
		if (client == null || !client.isOnMobile() ||

				!ClientRuntime.viewportVisible || ClientRuntime.openInterfaceId != -1 ||

				client.draggedWidgetId != -1 ||

				client.selectedWidgetId != -1) {

			return false;

		}

		// A resized 765 by 503 canvas gives a 565 by 338 area; the fixed layout uses 516 by 338.
		int width = client.isResized() ? Math.max(1, ClientRuntime.canvasWidth - 200) : 516;

		int height = client.isResized() ? Math.max(1, ClientRuntime.canvasHeight - 165) : 338;

		return x >= 0 && x < width &&

				y >= 0 && y < height;

	}

}
