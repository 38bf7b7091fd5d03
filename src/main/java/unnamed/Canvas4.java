package unnamed;

/**
 * The render-state profile that a {@link PixelRenderer} extends besides {@link RenderTarget}.
 */
public interface Canvas4
{
}
