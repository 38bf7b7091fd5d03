/*
 * Hands out objects from a queue and falls back to the factory when the queue is empty; put passes
 * each object to recycle before queueing it.
 */
package unnamed;

import java.util.Queue;

public class ObjectPool2<T> {

    protected final Queue queue;
    protected final ObjectFactory2<T> factory;

    public ObjectPool2(final ObjectFactory2<T> factory, final Queue queue) {
        this.factory = factory;
        this.queue = queue;
    }

    public T take() {
        T obj = (T) queue.poll();
        // An empty queue gives null from poll, so a fresh object is built.
        if (obj == null) {
            obj = factory.create();
        }

        return obj;
    }

    public void put(final T obj) {
        factory.recycle(obj);
        queue.offer(obj);
    }
}
