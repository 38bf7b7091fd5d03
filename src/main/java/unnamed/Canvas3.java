package unnamed;

/**
 * A surface made by a {@link Renderer} hook rather than by a window of its own.
 */
public interface Canvas3 extends TimestampedListener
{
}
