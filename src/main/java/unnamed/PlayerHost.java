/*
 * Contract for a runnable player: write samples or bytes, run, pause, seek in milliseconds, close.
 */
package unnamed;

public interface PlayerHost extends Runnable {

	public void write(int[] samples, int stepInMillis);
	
	public void setRunning(boolean running);
	public void setPaused(boolean paused);
	public void close();
	
	public int seek(int millis);
	public void write(byte value);
}
