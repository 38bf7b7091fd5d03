/*
 * Object pool that holds returned instances behind soft references, so the garbage collector may
 * reclaim idle ones under memory pressure. take polls the queue until it finds a live instance and
 * creates one only when none is left; put runs the factory's return hook, then enqueues a fresh
 * soft reference.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import dorkbox.objectPool.ObjectPool;
import dorkbox.objectPool.PoolableObject;

class SoftReferencePool2<T> extends ObjectPool<T> {
    
    private final Queue<SoftReference<T>> queue;
    private final PoolableObject<T> factory;
    
    
    SoftReferencePool2(PoolableObject<T> factory) { this(factory, new ConcurrentLinkedQueue<>()); }
    
    SoftReferencePool2(PoolableObject<T> factory, Queue<SoftReference<T>> queue) {
        this.factory = factory;
        this.queue = queue;
    }
    
    
    @Override
    public T take() {
        SoftReference<T> reference;
        // Reuse a pooled instance unless the GC has already cleared it.
        while((reference = queue.poll()) != null) {
            T instance;
            if((instance = reference.get()) != null ) {
                factory.onTake(instance);
                return instance;
            }
        }
        // Reached when the queue is empty or every polled reference was cleared; cleared
        // references are dropped, not re-queued.
        T instance = factory.create();
        factory.onTake(instance);
        return instance;
    }
    
    @Override
    public T takeInterruptibly() throws InterruptedException { return take(); }
    
    @Override
    public void put(T instance) {
        factory.onReturn(instance);
        queue.offer(new SoftReference<>(instance));
    }
    
    @Override
    public T newInstance() {return factory.create();}
}
