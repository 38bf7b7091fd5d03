package unnamed;

import java.util.HashMap;

/**
 * Represents a widget that contains a bitmap image.
 * The widget can have multiple bitmaps associated with different keys,
 * allowing for switching between images by setting the current key.
 */
public class BitmapWidget extends Widget {

    /**
     * Values of zero or below select the default bitmap; only positive keys look up the map.
     */
    public int currentKey = 0;

    // Sprite image
    private Sprite bitmap;

    // Map to store additional bitmaps associated with keys (for multi-image support)
    private HashMap<Integer, Sprite> bitmaps;

    /**
     * Constructor to create a BitmapWidget with the given interface ID and bitmap.
     *
     * @param interfaceId The interface ID for this bitmap widget.
     * @param bitmap      The bitmap to be displayed.
     */
    public BitmapWidget(int interfaceId, Sprite bitmap) {
        // Interface and widget id are the same value, and the widget is registered under it on
        // construction, replacing any widget already stored with that id.
        this.interfaceId = interfaceId;
        this.id = interfaceId;
        this.type = 101;
        this.bitmap = bitmap;
        // Size is taken from the constructor bitmap only; bitmaps added later never change width
        // or height, and a null bitmap throws here.
        this.width = bitmap.width;
        this.height = bitmap.height;
        this.hoverType = -1;
        widgets.put(this.id, this);
    }

    /**
     * Returns the bitmap stored under the current key, or the default bitmap if no key is set.
     *
     * @return The bitmap stored under the current key (null if none is stored there),
     *         or the default bitmap if the key is not positive or no bitmaps were added.
     */
    public Sprite getBitmap() {
        // A positive key with no stored entry returns null rather than falling back to the default
        // bitmap.
        if (currentKey > 0 && bitmaps != null) {
            return bitmaps.get(currentKey);
        }

        return bitmap;
    }

    /**
     * Adds a new bitmap to the widget, associated with the specified key.
     *
     * @param key    The key to associate with the bitmap.
     * @param bitmap The bitmap to associate with the key.
     * @return The current instance of BitmapWidget for method chaining.
     */
    public BitmapWidget addBitmap(int key, Sprite bitmap) {
        // The map is created lazily, so widgets with a single image never allocate one.
        if (bitmaps == null) {
            this.bitmaps = new HashMap<>();
        }
        // Adding under an existing key replaces the earlier bitmap.
        this.bitmaps.put(key, bitmap);
        return this;
    }

    // Transparency flag
    private boolean transparent = true;

    /**
     * Checks if this widget has transparency.
     *
     * @return True if the widget is transparent; otherwise, false.
     */
    public boolean isTransparent() {
        return this.transparent;
    }

    /**
     * Sets whether this widget should be transparent or not.
     *
     * @param transparent A boolean value indicating whether the widget should be transparent.
     * @return The current instance of BitmapWidget for method chaining.
     */
    public BitmapWidget setTransparent(boolean transparent) {
        this.transparent = transparent;
        return this;
    }
}
