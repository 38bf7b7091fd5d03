package unnamed;

import java.util.List;

/**
 * The client's archives: the definition loaders read from these.
 */
public final class ArchiveStore
{
	/**
	 * The config archive: one group per kind of definition ({@link ConfigGroup}).
	 */
	public static Archive archive;
	/**
	 * All of these stay null until open runs.
	 */
	public static Archive frames;
	public static Archive skeletons;
	public static Archive models;
	public static Archive sprites;
	public static Archive textures;
	public static Archive defaults;
	public static Archive soundEffects;
	/**
	 * The map squares' files, by name: "l" + x + "_" + y holds the objects placed on square (x, y).
	 */
	public static Archive maps;
	public static Archive music;

	private ArchiveStore()
	{
	}

	/**
	 * Creates the archives over the open cache files (see {@link CacheSetup}); the list is what the
	 * loading screen preloads.
	 */
	public static List<Archive> open()
	{
		// Each archive is created with its own flags, so they must not be copied from one line to
		// another.
		frames = CacheIndexFactory.create(IndexId.FRAMES, false, true, true, false);
		skeletons = CacheIndexFactory.create(IndexId.SKELETONS, true, true, true, false);
		archive = CacheIndexFactory.create(IndexId.CONFIGS, true, false, true, false);
		soundEffects = CacheIndexFactory.create(IndexId.SOUND_EFFECTS, false, true, true, false);
		music = CacheIndexFactory.create(IndexId.MUSIC, false, true, true, false);
		maps = CacheIndexFactory.create(IndexId.MAPS, false, true, true, false);
		models = CacheIndexFactory.create(IndexId.MODELS, false, true, true, false);
		sprites = CacheIndexFactory.create(IndexId.SPRITES, false, true, true, false);
		textures = CacheIndexFactory.create(IndexId.TEXTURES, true, false, true, false);
		defaults = CacheIndexFactory.create(IndexId.DEFAULTS, true, false, true, false);
		// List.of gives an unmodifiable list and throws if any archive is null.
		return List.of(frames, skeletons, archive, soundEffects, music, maps, models, sprites, textures, defaults);
	}
}
