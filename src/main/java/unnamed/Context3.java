package unnamed;

/**
 * A rendering context made for a {@link Display}.
 */
public interface Context3
{
}
