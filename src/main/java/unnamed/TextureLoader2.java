/*
 * Builds a table of texture definitions indexed by texture ID from up to two archives, then
 * decodes texture pixels on demand into a cache limited to a fixed number of slots. The
 * constructor sizes the table from the largest file ID in either archive, then fills it, and
 * rejects any ID found twice. getTexturePixels puts each returned entry at the front of a deque;
 * when no free slots remain, it resets the entry at the back. Changing brightness or texture size
 * calls clear, which drops all decoded pixels and restores the free-slot count. A static helper
 * also rewrites an 8x8 block of the shared tile height grid.
 */
package unnamed;

import net.runelite.rs.api.RSTexture;
import net.runelite.rs.api.RSTextureProvider;

public class TextureLoader2 implements SpriteReader, RSTextureProvider{

    /**
     * Indexed directly by texture ID; slots for IDs that neither archive holds stay null.
     */
    private final TextureEntry[] textures;

    private final int textureCount;

    /**
     * Recently returned entries sit at the front, and the entry at the back is the one reset when
     * the cache is full.
     */
    private DualNodeDeque texelBuffer = new DualNodeDeque();
    private int capacity;

    /**
     * Free cache slots left; it drops by one for each newly decoded texture until zero, and clear
     * sets it back to capacity.
     */
    private int remaining;

    private double brightness;

    private int textureSize;
    private final Archive archive;

    public TextureLoader2(Archive originalArchive, Archive archive, int capacity, double brightness, int textureSize) {
        this(originalArchive, null, archive, capacity, brightness, textureSize);
    }

    public TextureLoader2(Archive originalArchive, Archive customArchive, Archive archive, int capacity, double brightness, int textureSize) {
        this.archive = archive;
        this.capacity = capacity;
        this.remaining = this.capacity;
        this.brightness = brightness;
        this.textureSize = textureSize;
        // The length is the largest file ID plus one, so IDs 0, 5 and 12 give a length of 13 with
        // gaps left null.
        this.textures = new TextureEntry[maxTextureId(originalArchive, customArchive)];
        // The original archive is read first, so a custom file that reuses one of its IDs makes
        // loadDefinitions throw.
        int loaded = loadDefinitions(originalArchive, "original") + loadDefinitions(customArchive, "custom");
        this.textureCount = loaded;
        this.setMaxSize(capacity);
        this.setSize(capacity);
        Log.info("Loaded [" + loaded + "] textures from original and custom JS5 indexes");
    }

    private static int maxTextureId(Archive... archives) {
        int max = 0;
        for (Archive a : archives) {
            if (a == null) continue;
            int[] ids = a.getFileIds(0);
            if (ids == null) continue;
            // The + 1 lets the highest ID fit as an index; archives with no files leave max at 0.
            for (int id : ids) max = Math.max(max, id + 1);
        }
        return max;
    }

    private int loadDefinitions(Archive source, String label) {
        if (source == null) return 0;
        int[] ids = source.getFileIds(0);
        if (ids == null) return 0;

        int loaded = 0;
        for (int id : ids) {
            byte[] data = source.readFile(0, id);
            // Files that read back null are skipped and not counted.
            if (data == null) continue;
            if (id < 0 || id >= this.textures.length) {
                throw new IllegalStateException("Texture ID " + id + " is outside the merged texture table");
            }
            if (this.textures[id] != null) {
                throw new IllegalStateException("Texture ID " + id + " exists in more than one JS5 texture index");
            }
            this.textures[id] = new TextureEntry(new TextureDefinition(data));
            loaded++;
        }
        Log.info("Loaded [" + loaded + "] " + label + " texture definitions");
        return loaded;
    }

    public int getLoadedPercent() {
        int loadable = 0;
        int loaded = 0;

        for (TextureEntry entry : this.textures) {
            if (entry == null || entry.ids == null) {
                continue;
            }

            // Counts every ID an entry refers to, then how many the archive reports as in memory;
            // 3 of 4 gives 75, and integer division truncates.
            loadable += entry.ids.length;
            for (int id : entry.ids) {
                if (this.archive.loadMemory(id)) {
                    loaded++;
                }
            }
        }

        return loadable == 0 ? 0 : loaded * 100 / loadable;
    }

    @Override
    public double getBrightness() {
        return this.brightness;
    }

    public static final void setGlobalBrightness(int brightness) {
        // The value is clamped to 0..100 and then mapped linearly: 0 gives 1.0, 50 gives 0.75 and
        // 100 gives 0.5.
        brightness = Math.max(Math.min(brightness, 100), 0);
        RenderSettings.setBrightness(0.5f + (100 - brightness) / 200f);
    }

    @Override
    public void setBrightness(double brightness) {
        this.brightness = brightness;
        // Cached pixels were decoded with the old brightness, so they are dropped and decoded
        // again when next requested.
        this.clear();
    }

    public void setTextureSize(int textureSize) {
        this.textureSize = textureSize;
        this.clear();
    }

    @Override
    public void setMaxSize(int maxSize) {
        this.capacity = maxSize;
    }

    @Override
    public void setSize(int size) {
        this.remaining = size;
    }

    @Override
    public RSTexture[] getTextures() {
        return textures;
    }

    @Override
    public int[] load(int textureId) {
        return getTexturePixels(textureId);
    }

    @Override
    public int[] getTexturePixels(int textureId) {
        // There is no bounds check here, so an ID outside the table throws
        // ArrayIndexOutOfBoundsException.
        TextureEntry e = textures[textureId];
        if (e != null) {
            if (e.pixels != null) {
                // On a cache hit the entry is put at the front again and marked as used for the
                // next advance call.
                this.texelBuffer.addFirst(e);
                e.loaded = true;
                return e.pixels;
            }

            // If decode fails, nothing is cached, no slot is used and null is returned.
            if (e.decode(this.brightness, this.textureSize, this.archive)) {
                // evict the least recently used texture once the cache is full
                if (this.remaining == 0) {
                    ((TextureEntry) this.texelBuffer.removeLast()).reset();
                } else {
                    this.remaining--;
                }

                this.texelBuffer.addFirst(e);
                e.loaded = true;
                return e.pixels;
            }
        }
        return null;
    }

    @Override
    public int[] texturePixels(int textureId) {
        return getTexturePixels(textureId);
    }

    @Override
    public int averageColor(int textureId) {
        // Returns 0 for an ID with no definition.
        return textures[textureId] == null ? 0 : textures[textureId].averageRgb;
    }

    @Override
    public boolean isTransparent(int textureId) {
        return textures[textureId] != null && textures[textureId].transparent;
    }

    @Override
    public boolean isLowDetail(int textureId) {
        // With a texture size of 64, isCompatible is true for every ID, so every texture counts as
        // low detail.
        return isCompatible(textureId);
    }

    public int getTextureCount() {
        return textureCount;
    }

    public int getLoadedCount() {
        int count = 0;
        for (TextureEntry texture : this.textures) {
            if (texture != null && texture.pixels != null) {
                count++;
            }
        }
        return count;
    }

    public boolean isLoadedAt(int id) {
        // This is true whenever a definition exists, whether or not its pixels are decoded.
        return id >= 0 && id < this.textures.length && this.textures[id] != null;
    }

    public boolean hasPixelsAt(int id) {
        return isLoadedAt(id) && this.textures[id].pixels != null;
    }

    @Override
    public int getTextureSizeAt(int id) {
        return this.textures[id] != null ? this.textures[id].size : 0;
    }

    @Override
    public boolean isAnimated(int textureId) {
        return textures[textureId].animated;
    }

    @Override
    public boolean isCompatible(int textureId) {
        // Because && binds tighter than ||, a size of 64 returns true even for an ID with no
        // entry.
        return this.textureSize == 64 || textures[textureId] != null && textures[textureId].noOp;
    }

    public void clear() {
        for (TextureEntry e : this.textures) {
            if (e != null) {
                e.reset();
            }
        }
        // The deque is replaced instead of emptied, because every entry was already reset in the
        // loop above.
        this.texelBuffer = new DualNodeDeque();
        this.remaining = this.capacity;
    }

    public void advance(int loopCount) {
        for (TextureEntry texture : textures) {
            // Only referenced entries that were returned since the last call are animated;
            // clearing the flag means unused textures are skipped next time.
            if (texture != null && texture.refs != 0 && texture.loaded) {
                texture.advance(loopCount);
                texture.loaded = false;
            }
        }
    }

    /**
     * Clears an 8x8 block of the grid and copies the edges of the adjacent blocks into it.
     */
    public static final void copyEdges(int plane, int topPadding, int leftPadding) {
        // first clear the 8x8 block
        for (int highestY = 0; highestY < 8; ++highestY) {
            for (int highestX = 0; highestX < 8; ++highestX) {
                // This zeroes rows topPadding to topPadding + 7 and columns leftPadding to
                // leftPadding + 7.
                ClientRuntime.tileHeights[plane][highestY + topPadding][highestX + leftPadding] = 0;
            }
        }

        // copy the edges from the adjacent blocks
        if (topPadding > 0) {
            for (int x = 1; x < 8; ++x) {
                // The first row of the block takes the heights of the row above it; the loop
                // starts at x = 1 so the corner is handled separately below.
                ClientRuntime.tileHeights[plane][topPadding][x + leftPadding] = ClientRuntime.tileHeights[plane][topPadding - 1][x + leftPadding];
            }
        }
        if (leftPadding > 0) {
            for (int y = 1; y < 8; ++y) {
                // The first column takes the heights of the column to its left, again skipping the
                // corner.
                ClientRuntime.tileHeights[plane][y + topPadding][leftPadding] = ClientRuntime.tileHeights[plane][y + topPadding][leftPadding - 1];
            }
        }

        // take the corner from the first non-empty neighbour
        if (topPadding > 0 && ClientRuntime.tileHeights[plane][topPadding - 1][leftPadding] != 0) {
            // The corner takes the first non-zero height from above, then left, then the diagonal;
            // if all three are zero it stays 0.
            ClientRuntime.tileHeights[plane][topPadding][leftPadding] = ClientRuntime.tileHeights[plane][topPadding - 1][leftPadding];
        } else if (leftPadding > 0 && ClientRuntime.tileHeights[plane][topPadding][leftPadding - 1] != 0) {
            ClientRuntime.tileHeights[plane][topPadding][leftPadding] = ClientRuntime.tileHeights[plane][topPadding][leftPadding - 1];
        } else if (topPadding > 0 && leftPadding > 0 && ClientRuntime.tileHeights[plane][topPadding - 1][leftPadding - 1] != 0) {
            ClientRuntime.tileHeights[plane][topPadding][leftPadding] = ClientRuntime.tileHeights[plane][topPadding - 1][leftPadding - 1];
        }
    }
}
