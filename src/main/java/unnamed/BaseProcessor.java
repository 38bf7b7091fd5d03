package unnamed;

import com.jogamp.common.util.locks.RecursiveLock;
import com.jogamp.opengl.GLCapabilitiesImmutable;
import com.jogamp.opengl.GLDrawableFactory;
import com.jogamp.opengl.GLProfile;

/**
 * A drawable made from a given drawable and its context: every {@link Display} call goes to the
 * delegate; resizing and repainting run under the given lock.
 */
public class BaseProcessor implements Display
{
	/**
	 * Every Display method below forwards here unchanged; only resizing and repainting add
	 * locking.
	 */
	protected final Display delegate;
	protected final Context3 context;
	protected final Object upstream;
	protected final boolean ownsDevice;
	/**
	 * Guards resizing and swapping. As a RecursiveLock, it can be taken again by a thread that
	 * already holds it.
	 */
	protected final RecursiveLock lock;

	public BaseProcessor(Display delegate, Context3 context, Object upstream, boolean ownsDevice, RecursiveLock lock)
	{
		this.delegate = delegate;
		this.context = context;
		this.upstream = upstream;
		this.ownsDevice = ownsDevice;
		this.lock = lock;
	}

	/** Gives a resizable delegate the new size, then repaints; nothing happens when the size is unchanged. */
	protected void applyRange(int width, int height)
	{
		// The size is compared before the lock is taken, so an unchanged size neither locks nor
		// repaints.
		if (width == delegate.getWidth() && height == delegate.getHeight())
		{
			return;
		}
		lock.lock();
		try
		{
			// Only a delegate of this type is resized. Any other delegate is still repainted once
			// the size differs.
			if (delegate instanceof ManagedComponent.ExtendedComponent)
			{
				((ManagedComponent.ExtendedComponent) delegate).initialize(context, width, height);
			}
		}
		finally
		{
			lock.unlock();
		}
		// Runs after the unlock; finish takes the lock again itself.
		finish();
	}

	/** Repaints: shows the delegate's frame when it is realized. */
	protected void finish()
	{
		lock.lock();
		try
		{
			// A delegate that is not visible gets no swap.
			if (delegate.isVisible())
			{
				delegate.swapBuffers();
			}
		}
		finally
		{
			lock.unlock();
		}
	}

	@Override public void setEnabled(boolean enabled) { delegate.setEnabled(enabled); }
	@Override public GLProfile getParent() { return delegate.getParent(); }
	@Override public Context3 wrapContext(Context3 shared) { return delegate.wrapContext(shared); }
	@Override public boolean isFullscreen() { return delegate.isFullscreen(); }
	@Override public int getWidth() { return delegate.getWidth(); }
	@Override public int getHeight() { return delegate.getHeight(); }
	@Override public boolean isVisible() { return delegate.isVisible(); }
	@Override public void swapBuffers() throws ThreadException { delegate.swapBuffers(); }
	@Override public GLCapabilitiesImmutable getMeasure() { return delegate.getMeasure(); }
	@Override public GLCapabilitiesImmutable getCriteria() { return delegate.getCriteria(); }
	@Override public Controller getController() { return delegate.getController(); }
	@Override public long getFrameTime() { return delegate.getFrameTime(); }
	@Override public GLDrawableFactory getOptions() { return delegate.getOptions(); }
	@Override public String toString() { return getClass().getSimpleName() + "[" + delegate + "]"; }
}
