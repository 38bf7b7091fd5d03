package unnamed;

/**
 * Reads single pixels as ARGB.
 */
public interface RasterSource {

    /**
     * Coordinates are doubles; any rounding or blending between pixels is up to the
     * implementation.
     */
    int getPixel(double x, double y);
}
