package unnamed;

import com.jogamp.opengl.GLDrawableFactory;

/**
 * Base of a drawable on a surface: keeps the factory that made it, the surface it draws on and
 * whether it is realized; subclasses make the contexts for it.
 */
public abstract class AbstractContext
{
	/**
	 * The factory that made this drawable.
	 */
	protected final GLDrawableFactory options;
	protected final Controller controller;
	/**
	 * Volatile, so a change made on one thread is seen by the others without a lock.
	 */
	protected volatile boolean realized;

	protected AbstractContext(GLDrawableFactory options, Controller controller, boolean realized)
	{
		this.options = options;
		this.controller = controller;
		this.realized = realized;
	}

	/** Makes a new context for this drawable, sharing with the given one (may be null). */
	public abstract Context3 wrap(Context3 shared);
}
