/*
 * Declares a generic queue contract with a capacity and size queries, non-blocking get, peek and
 * put, blocking take, takeLast, putBlocking and waits that may throw InterruptedException, plus
 * bulk load, drain and resize operations.
 */
package unnamed;

import java.io.PrintStream;

public interface BoundedBlockingQueue<T> {

	@Override
	String toString();

	/**
	 * Returns nothing, so output goes only to the given stream, with the delimiter passed by the
	 * caller.
	 */
	void toString(PrintStream out, String delim);

	void clear();

	void drainTo(T[] array)
			throws IllegalArgumentException;

	int capacity();
	int size();
	int remainingCapacity();

	boolean isEmpty();
	boolean isFull();

	T get();
	T take() throws InterruptedException;
	T peek();
	T takeLast() throws InterruptedException;
	boolean put(T item);

	void putBlocking(T item)
			throws InterruptedException;

	boolean awaitNotEmpty(boolean wait)
			throws InterruptedException;

	void awaitSize(int targetSize)
			throws InterruptedException;

	void load(T[] shuttle)
			throws IllegalStateException, IllegalArgumentException;
	void resize(int size)
			throws IllegalStateException, IllegalArgumentException;

}
