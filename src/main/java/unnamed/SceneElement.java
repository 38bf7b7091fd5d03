package unnamed;

/**
 * Something the scene draws: an actor or an animated scene object.
 */
public abstract class SceneElement
{
	/**
	 * The model to draw now; null when there is nothing to draw.
	 */
	public abstract Model getModel();
}
