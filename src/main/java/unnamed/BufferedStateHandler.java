/*
 * Subclass whose constructor and both handle overloads pass straight to BaseStateHandler, so it
 * adds no behavior of its own.
 */
package unnamed;

public class BufferedStateHandler extends BaseStateHandler {

    /**
     * Constructs a new state handler.
     */
    public BufferedStateHandler(Indexed2 parent, Measurable leaf, Measurable peripheral) {
        super(parent, leaf, peripheral);
    }

    @Override
    public void handle(Measurable wrapper) {
        super.handle(wrapper);
    }

    @Override
    public void handle(Indexed2 node) {
        super.handle(node);
    }

}
