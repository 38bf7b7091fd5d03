package unnamed;

/**
 * Adds dispatch and accept, each taking one Event, to EventHandler.
 */
public interface Dispatcher extends EventHandler {
    // dispatch Event e
    void dispatch(Event e);
    // accept Event e
    void accept(Event e);
}
