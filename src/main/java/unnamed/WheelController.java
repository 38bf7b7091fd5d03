package unnamed;

/**
 * Abstract adapter for four listener interfaces; every callback ignores its argument and only
 * calls Utils.noOp(), so subclasses override just the events needing specific handling.
 */
public abstract class WheelController
        implements BufferHolderListener, FortuneWheelListener, WidgetListener, FieldTableListener {

    /**
     * Overloads differ by parameter type, so the static argument type chooses the method.
     */
    public void spin(BufferHolder holder) {
        Utils.noOp();
    }

    public void update(BufferHolder holder) {
        Utils.noOp();
    }

    public void spin(FortuneWheel wheel) {
        Utils.noOp();
    }

    public void spin(Widget widget) {
        Utils.noOp();
    }

    public void spin(FieldTable table) {
        Utils.noOp();
    }

    public void update(FieldTable holder) {
        Utils.noOp();
    }

    public void reset(FieldTable table) {
        Utils.noOp();
    }

    public void clear(FieldTable table) {
        Utils.noOp();
    }
}
