package unnamed;

/**
 * The groups of the config archive, one per kind of definition.
 */
public enum ConfigGroup
{
	UNDERLAY(1),
	IDENTKIT(3),
	OBJECT(6),
	NPC(9),
	ITEM(10),
	PARAMS(11),
	SPOTANIM(13),
	VARBIT(14),
	VARPLAYER(16),
	HITSPLAT(32),
	MAPELEMENT(35);

	/**
	 * The group's number in the archive; the numbers skip, so ordinal() cannot stand in for it.
	 */
	private final int id;

	ConfigGroup(int id)
	{
		this.id = id;
	}

	public int id()
	{
		return id;
	}
}
