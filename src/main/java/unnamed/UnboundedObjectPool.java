package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Grows on demand: it never blocks and never rejects a returned item.
 */
class UnboundedObjectPool<T> extends ObjectPool<T> {
	
	private final Queue<T> queue;

	private final ObjectFactory<T> factory;
	
	UnboundedObjectPool(ObjectFactory<T> factory) {
		this(factory, new ConcurrentLinkedQueue<T>());
	}
	
	UnboundedObjectPool(ObjectFactory<T> factory, Queue<T> queue) {
		this.factory = factory;
		this.queue = queue;
	}

	@Override
	public T take() {
		T item = queue.poll();
		// An empty queue means a fresh item, so take never returns null.
		if(item == null)  item = factory.newInstance();
		factory.activate(item);
		return item;
	}

	@Override
	public T acquire() throws InterruptedException {
		return take();
	}

	@Override
	public void put(T item) 	{
		factory.reset(item);
		// Returned items are kept without limit, so the queue can exceed peak concurrent use.
		queue.offer(item);
	}

	@Override
	public T newInstance() {
		return factory.newInstance();
	}

}
