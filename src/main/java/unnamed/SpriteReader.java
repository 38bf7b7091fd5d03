package unnamed;

public interface SpriteReader {
    /**
     * Pixel data for the given sprite id.
     */
    int[] readPixels(int spriteId);
    int getWidth(int spriteId);
    boolean isTransparent(int id);
    boolean hasAlpha(int fileId);
}
