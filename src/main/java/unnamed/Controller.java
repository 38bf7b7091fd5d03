/*
 * Interface that extends SurfaceObserver with observer registration and removal, readiness and
 * thread queries, width, height, depth, offset and timestamp getters, and mapping of int arrays,
 * for implementations to supply.
 */
package unnamed;

import com.jogamp.common.util.locks.RecursiveLock;
import com.jogamp.nativewindow.AbstractGraphicsConfiguration;
import com.jogamp.nativewindow.NativeWindowException;

public interface Controller extends SurfaceObserver {

    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_3 = 3;

    RecursiveLock getLogger();

    /**
     * May throw NativeWindowException, so callers must handle that checked case.
     */
    int getIndex() throws NativeWindowException, RuntimeException;

    void reset();

    boolean isActive();

    Thread getThread();

    boolean isReady();

    void register(SurfaceObserver observer);

    /**
     * Positional overload of register; an index outside the allowed range may raise
     * IndexOutOfBoundsException.
     */
    void register(int index, SurfaceObserver observer) throws IndexOutOfBoundsException;

    void unregister(SurfaceObserver observer);

    long getTimestamp();

    int getWidth();

    int getHeight();

    int[] resolve(final int[] indices);

    int[] transform(final int[] coords);

    AbstractGraphicsConfiguration getParent();

    long getOffset();

    int getDepth();

}
