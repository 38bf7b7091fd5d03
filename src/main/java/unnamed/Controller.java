package unnamed;

public interface Controller extends Observer {

    /**
     * Plain int constants, inherited by every implementing controller and listener.
     */
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;

    Logger2 getLogger();

    /**
     * May throw CloneFailure, so callers must handle that checked case.
     */
    int getIndex() throws CloneFailure, RuntimeException;

    void reset();

    boolean isActive();

    Thread getThread();

    boolean isReady();

    void register(Observer observer);

    /**
     * Inserts at a given position; an index outside the allowed range throws
     * IndexOutOfBoundsException.
     */
    void register(int index, Observer observer) throws IndexOutOfBoundsException;

    void unregister(Observer observer);

    long getTimestamp();

    int getWidth();

    int getHeight();

    int[] resolve(final int[] indices);

    int[] transform(final int[] coords);

    Parent getParent();

    long getOffset();

    int getDepth();

}
