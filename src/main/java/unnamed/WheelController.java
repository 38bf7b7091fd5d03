package unnamed;

/**
 * Abstract adapter for four listener interfaces; every callback ignores its argument and only
 * calls Dispatcher.dispatch(), so subclasses override just the events needing specific handling.
 */
public abstract class WheelController
        implements BufferHolderListener, FortuneWheelListener, WidgetListener, FieldTableListener {

    /**
     * Overloads differ by parameter type, so the static argument type chooses the method.
     */
    public void spin(BufferHolder holder) {
        Dispatcher.dispatch();
    }

    public void update(BufferHolder holder) {
        Dispatcher.dispatch();
    }

    public void spin(FortuneWheel wheel) {
        Dispatcher.dispatch();
    }

    public void spin(Widget widget) {
        Dispatcher.dispatch();
    }

    public void spin(FieldTable table) {
        Dispatcher.dispatch();
    }

    public void update(FieldTable holder) {
        Dispatcher.dispatch();
    }

    public void reset(FieldTable table) {
        Dispatcher.dispatch();
    }

    public void clear(FieldTable table) {
        Dispatcher.dispatch();
    }
}
