/*
 * Lazily caches Sprite objects by id in an array sized from the number of files in the sprite
 * directory. initSprites must run first; until then getSprite returns null.
 */
package unnamed;

import java.io.File;

public class SpriteCache {

    private Sprite[] sprites = null;
    private static final File SPRITE_DIR = new File(DataPaths.getDirectory() + "sprites/osrs/");

    public Sprite getSprite(int spriteId) {
        if (sprites == null) return null;
        // Loads on the first request and stores the result, so later calls return the same
        // instance; ids at or beyond the file count throw.
        if (sprites[spriteId] == null) sprites[spriteId] = loadSprite(spriteId);
        return sprites[spriteId];
    }

    public void initSprites() {
        File[] files = SPRITE_DIR.listFiles();
        if (files == null) {
            System.err.println("Error: Unable to list files in the directory: " + SPRITE_DIR);
            return;
        }
        sprites = new Sprite[files.length];
    }

    public Sprite loadSprite(int spriteId) {
        if(sprites[spriteId] != null) {
            return sprites[spriteId];
        }
        // Creates a new Sprite without storing it; only getSprite caches the result.
        return new Sprite(spriteId, true);
    }

    public int getSpriteCount() {
        return sprites.length;
    }

    public Sprite[] getSprites() {
        return sprites;
    }

    public void setSprites(Sprite[] sprites) {
        this.sprites = sprites;
    }

    public static File getSpriteDir() {
        return SPRITE_DIR;
    }
}
