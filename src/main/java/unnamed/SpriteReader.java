package unnamed;

/**
 * A source of textures for the 3D renderer.
 */
public interface SpriteReader {
    /**
     * Pixel data for the given texture id.
     */
    int[] texturePixels(int textureId);
    /**
     * The texture's average colour (RGB), for faces drawn without texture pixels.
     */
    int averageColor(int textureId);
    boolean isTransparent(int textureId);
    /**
     * Whether the texture can be drawn at the low-detail size.
     */
    boolean isLowDetail(int textureId);
}
