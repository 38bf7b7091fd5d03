/*
 * Pools objects behind soft references so the garbage collector may reclaim idle ones when memory
 * runs low; take discards cleared references and falls back to the factory.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SoftReferencePool<T> extends ObjectPool2<T> {

    /**
     * Defaults to an unbounded, thread-safe queue.
     */
    SoftReferencePool(final ObjectFactory2<T> factory) {
        this(factory, new ConcurrentLinkedQueue<SoftReference<T>>());
    }

    public SoftReferencePool(final ObjectFactory2<T> factory, final Queue<SoftReference<T>> queue) {
        super(factory, queue);
    }

    @Override
    public T take() {
        SoftReference<T> ref;

        // Skip references whose objects have already been collected
        while ((ref = (SoftReference<T>) super.queue.poll()) != null) {
            T obj;
            if ((obj = ref.get()) != null) {
                return obj;
            }
        }

        return this.factory.create();
    }

    @Override
    public void put(final T obj) {
        this.factory.recycle(obj);
        // Wrapping lets the JVM clear the object; take skips cleared entries.
        super.queue.offer(new SoftReference<T>(obj));
    }
}
