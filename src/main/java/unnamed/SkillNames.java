package unnamed;

/**
 * The names of the skills, in the order the skill lists show them.
 */
public final class SkillNames
{
	/**
	 * A name's index here is its slot's index and icon number, so reordering the names changes
	 * both.
	 */
	public static final String[] NAMES = {
		"Attack", "Strength", "Defence", "Hitpoints", "Ranged", "Prayer", "Magic", "Woodcutting", "Mining",
		"Fishing", "Thieving", "Hunter", "Cooking", "Crafting", "Herblore", "Runecrafting", "Smithing",
		"Fletching", "Firemaking", "Agility", "Farming", "Slayer", "Demon Hunter", "Fortune"
	};

	private SkillNames()
	{
	}
}
