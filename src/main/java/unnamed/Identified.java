package unnamed;

/**
 * A value that can give a mutable copy of itself.
 */
public interface Identified
{
	/**
	 * Returns Object, so callers cast the copy to the type they need.
	 */
	Object copy();
}
