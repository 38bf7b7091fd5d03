package unnamed;

/**
 * The archives of the cache by id.
 */
public enum IndexId
{
	/**
	 * The ids have gaps, so use id(), not ordinal(), for the archive number.
	 */
	FRAMES(0),
	SKELETONS(1),
	CONFIGS(2),
	SOUND_EFFECTS(4),
	MAPS(5),
	MUSIC(6),
	MODELS(7),
	SPRITES(8),
	TEXTURES(9),
	DEFAULTS(17);

	private final int id;

	IndexId(int id)
	{
		this.id = id;
	}

	public int id()
	{
		return id;
	}
}
