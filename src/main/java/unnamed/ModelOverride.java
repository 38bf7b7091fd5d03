package unnamed;

/**
 * How one NPC's model differs from its definition's: with {@code useLocalPlayerModel} it shows the
 * local player's model.
 */
public class ModelOverride
{
	/**
	 * When false, the NPC keeps its definition's own model.
	 */
	public boolean useLocalPlayerModel;
}
