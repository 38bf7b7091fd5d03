package unnamed;

/**
 * Groups of the defaults archive.
 */
public enum ArchiveKeys
{
	/**
	 * The only constant: graphics is the group id of the graphics defaults.
	 */
	DEFAULTS(3);

	/**
	 * The group holding the graphics defaults.
	 */
	public final int graphics;

	ArchiveKeys(int graphics)
	{
		this.graphics = graphics;
	}
}
