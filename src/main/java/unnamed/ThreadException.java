/*
 * Unchecked exception for failures on the calling thread; wrap names both the cause and the
 * current thread.
 */
package unnamed;

public class ThreadException extends RuntimeException {

	public ThreadException() {
		super();
	}
	
	public ThreadException(String msg) {
		super(msg);
	}
	
	public ThreadException(String msg, Throwable t) {
		super(msg, t);
	}
	
	public ThreadException(Throwable t) {
		super(t);
	}
	
	public static ThreadException wrap(Throwable t) {
		// For example, an IOException "boom" thrown on thread main gives "Caught IOException: boom
		// on thread main".
		return new ThreadException("Caught " +t.getClass().getSimpleName()+": "+t.getMessage()+" on thread "+Thread.currentThread().getName(), t);
	}
}
