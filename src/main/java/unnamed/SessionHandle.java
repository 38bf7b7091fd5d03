/*
 * Holds four lengths and two cache keys read from a Context at construction, and copies values
 * from the input key to the result key. refresh reads the entry under the input key from the
 * settings and stores it in the settings' cache, while measure and apply do the same for
 * Rectangle2D entries in a ViewGeometry map. Both write paths go through putResult, so LastResult
 * always holds the latest stored value.
 */
package unnamed;

import java.awt.geom.Rectangle2D;

import org.jetbrains.annotations.NotNull;

public final class SessionHandle {
    @NotNull
    final Point2 xValue;
    @NotNull
    final Point2 yValue;

    @NotNull
    final Point2 widthValue;

    @NotNull
    final Point2 heightValue;

    @NotNull
    private final CacheKey inKey;

    @NotNull
    private final CacheKey resultKey;

    /**
     * Defaults cover the whole area, with the origin at 0% and the size at 100%. Both keys fall
     * back to LastResult, so when neither is declared the value is read from LastResult and
     * written back to it.
     */
    public SessionHandle(@NotNull Context context) {
        this.xValue = context.readLength("x",
                SizeUnit.PERCENTAGE.of(0.0f));
        this.yValue = context.readLength("y",
                SizeUnit.PERCENTAGE.of(0.0f));
        this.widthValue = context.readLength("width",
                SizeUnit.PERCENTAGE.of(100.0f));
        this.heightValue = context.readLength("height",
                SizeUnit.PERCENTAGE.of(100.0f));
        this.inKey = context.declareKey("in",
                KeyTarget.LastResult);
        this.resultKey = context.declareKey("result",
                KeyTarget.LastResult);
    }

    @NotNull
    public CachedValue lookup(@NotNull CacheKey key, @NotNull RenderSettings2 settings) {
        return settings.get(key);
    }

    @NotNull
    public CachedValue lookup(@NotNull RenderSettings2 settings) {
        return lookup(inKey, settings);
    }

    @NotNull
    public Rectangle2D measure(@NotNull ViewGeometry geometry) {
        // The cast assumes the entry under the input key is a Rectangle2D; any other type throws
        // ClassCastException.
        return (Rectangle2D) geometry.getMap()
                .get(inKey);
    }

    /**
     * With both keys left at LastResult, this rewrites the same entry.
     */
    public void refresh(@NotNull RenderSettings2 settings) {
        store(lookup(settings), settings);
    }

    /**
     * Writes into the geometry's map, not the settings cache, so the two stores stay separate.
     */
    public void apply(@NotNull Rectangle2D measure, @NotNull ViewGeometry geometry) {
        putResult(measure, geometry.getMap());
    }

    public void store(@NotNull CachedValue value, @NotNull RenderSettings2 settings) {
        putResult(value, settings.getCache());
    }

    // Puts the value under the result key, and also under LastResult when the result key is another one.
    private <T> void putResult(@NotNull T value, @NotNull ReferenceMap<T> map) {
        map.put(resultKey, value);
        if (resultKey != KeyTarget.LastResult) {
            map.put(KeyTarget.LastResult,
                    value);
        }

    }
}
