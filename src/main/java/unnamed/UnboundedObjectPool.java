/*
 * Pools objects in a queue that starts empty and has no size limit: take reuses a queued object or
 * creates one when none is waiting, so it never blocks, and put runs onReturn and queues the
 * object.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import dorkbox.objectPool.ObjectPool;
import dorkbox.objectPool.PoolableObject;

class UnboundedObjectPool<T> extends ObjectPool<T> {
	
	private final Queue<T> queue;

	private final PoolableObject<T> factory;
	
	UnboundedObjectPool(PoolableObject<T> factory) {
		this(factory, new ConcurrentLinkedQueue<T>());
	}
	
	UnboundedObjectPool(PoolableObject<T> factory, Queue<T> queue) {
		this.factory = factory;
		this.queue = queue;
	}

	@Override
	public T take() {
		T item = queue.poll();
		// A freshly created object still gets onTake, like a reused one.
		if(item == null)  item = factory.create();
		factory.onTake(item);
		return item;
	}

	@Override
	public T takeInterruptibly() throws InterruptedException {
		return take();
	}

	@Override
	public void put(T item) 	{
		factory.onReturn(item);
		queue.offer(item);
	}

	@Override
	public T newInstance() {
		return factory.create();
	}

}
