/*
 * Keeps a fixed set of pooled objects, all created up front; take blocks until one is queued, and
 * put hands it back, with the factory's onTake and onReturn hooks run at each hand-off.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import dorkbox.objectPool.ObjectPool;
import dorkbox.objectPool.PoolableObject;

class BoundedObjectPool<T> extends ObjectPool<T> {
	
	private final BlockingQueue<T> queue;

	private final PoolableObject<T> factory;
	
	BoundedObjectPool(PoolableObject<T> factory, int capacity) {
		this(factory, new ArrayBlockingQueue<T>(capacity), capacity);
	}
	
	BoundedObjectPool(PoolableObject<T> factory, BlockingQueue<T> queue, int capacity) {
		this.factory = factory;
		this.queue = queue;
		// Each prefilled item goes through onReturn first, so it matches items given back by put.
		for (int j = 0; j < capacity; j++) {
			T item = factory.create();
			factory.onReturn(item);
			queue.add(item);
		}
	}

	@Override
	public T take() {
		try {
			return takeInterruptibly();
		}catch (InterruptedException e) {
			// An interrupt while waiting yields null instead of an exception.
			return null;
		}
	}

	@Override
	public T takeInterruptibly() throws InterruptedException {
		T item = queue.take();
		factory.onTake(item);
		return item;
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
