package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Fixed pool: all capacity items are created up front, and take blocks while every item is out.
 */
class BoundedObjectPool<T> extends ObjectPool<T> {
	
	private final BlockingQueue<T> queue;

	private final ObjectFactory<T> factory;
	
	BoundedObjectPool(ObjectFactory<T> factory, int capacity) {
		this(factory, new ArrayBlockingQueue<T>(capacity), capacity);
	}
	
	BoundedObjectPool(ObjectFactory<T> factory, BlockingQueue<T> queue, int capacity) {
		this.factory = factory;
		this.queue = queue;
		// Each item is reset before queuing, so it starts in the state put leaves items in.
		for (int j = 0; j < capacity; j++) {
			T item = factory.newInstance();
			factory.reset(item);
			queue.add(item);
		}
	}

	@Override
	public T take() {
		try {
			return acquire();
		}catch (InterruptedException e) {
			return null;
		}
	}

	@Override
	public T acquire() throws InterruptedException {
		T item = queue.take();
		factory.activate(item);
		return item;
	}

	@Override
	public void put(T item) 	{
		factory.reset(item);
		// offer drops the item without error when the queue is already full.
		queue.offer(item);
	}

	@Override
	public T newInstance() {
		return factory.newInstance();
	}

}
