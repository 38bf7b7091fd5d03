/*
 * Drains the shared mobile input queue and hands each event, in arrival order, to the pointer,
 * wheel-zoom or keyboard handler that matches its type.
 */
package unnamed;

public final class MobileInputPump {
    private MobileInputPump() {
    }

    public static void drain() {
        MobileInput.MobileInputEvent event;
        // Loops until poll returns null, so one call empties everything queued up to that point.
        while ((event = MobileInput.events().poll()) != null) {
            switch (event.type) {
                case POINTER_DOWN:
                    PointerHandler.onPointerEvent(MobileInput.PointerAction.POINTER_DOWN, event.x, event.y, event.button);
                    break;
                case POINTER_MOVE:
                    PointerHandler.onPointerEvent(MobileInput.PointerAction.POINTER_MOVE, event.x, event.y, event.button);
                    break;
                case POINTER_UP:
                    PointerHandler.onPointerEvent(MobileInput.PointerAction.POINTER_UP, event.x, event.y, event.button);
                    break;
                case POINTER_CANCEL:
                    PointerHandler.onPointerEvent(MobileInput.PointerAction.POINTER_CANCEL, event.x, event.y, event.button);
                    break;
                case ZOOM:
                    // A zoom first moves the pointer to the gesture's x and y with button 0, then
                    // applies the scale, so the handlers see the position before the zoom.
                    PointerHandler.onPointerEvent(MobileInput.PointerAction.POINTER_MOVE, event.x, event.y, 0);
                    MouseWheelHandler.applyZoom(event.scale);
                    break;
                case TEXT:
                    KeyboardHandler.onText(event.text);
                    break;
                case KEY_DOWN:
                    KeyboardHandler.onKey(event.keyCode, true);
                    break;
                case KEY_UP:
                    KeyboardHandler.onKey(event.keyCode, false);
                    break;
                case RESET:
                    // Pointer state is cleared before keyboard state.
                    PointerHandler.reset();
                    KeyboardHandler.reset();
                    break;
                default:
                    // An event type without a case ends draining with an exception, and events
                    // still queued stay in the queue.
                    throw new IllegalStateException(
                            "Unhandled mobile input: " + event.type
                    );
            }
        }
    }
}
