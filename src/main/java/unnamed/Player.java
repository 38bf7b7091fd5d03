package unnamed;

import net.runelite.api.Actor;

/**
 * A player in the scene; the local player is one ({@link ClientRuntime#localPlayer}). Its model is
 * the body models of the identity kits.
 */
public class Player extends Actor2 implements Actor
{
	public String displayName;
	/**
	 * The player's stats by id, as the server sets them.
	 */
	public final int[] stats = new int[5000];
	/**
	 * The overhead prayer icon the server set ({@link PrayerInterface#getPrayerSprite(int)}); -1 for none.
	 */
	public int headIcon = -1;
	/**
	 * The base levels of the stats (the levels that boosts and drains move the stats from).
	 */
	public final int[] baseStats = new int[5000];

	/**
	 * The body models of the identity kits joined into one; null while one is not loaded.
	 */
	public Model createModel()
	{
		Model[] models = new Model[IdentityKit.length];
		for (int i = 0; i < models.length; i++)
		{
			IdentityKit kit = IdentityKit.get(i);
			// One kit not ready gives null rather than a partly built model.
			if (!kit.modelsReady())
			{
				return null;
			}
			models[i] = kit.buildModel();
		}
		// A new Model is built on every call.
		return new Model(models.length, models);
	}

	/**
	 * The model lit by the scene's light.
	 */
	public Model getModelData()
	{
		Model model = createModel();
		if (model != null)
		{
			// Bounds are calculated after lighting, on the finished model.
			model.light(64, 850, -30, -50, -30, true);
			model.calculateBoundsCylinder();
		}
		return model;
	}

	@Override
	public String getName()
	{
		return displayName;
	}

	@Override
	public Model getModel()
	{
		// Rebuilt and relit on every call; null while any kit is still loading.
		return getModelData();
	}
}
