package unnamed;

/**
 * A player in the scene; the local player is {@link ClientRuntime#localPlayer}.
 */
public class Npc
{
	/**
	 * The player's stats by id, as the server sets them.
	 */
	public final int[] stats = new int[5000];
}
