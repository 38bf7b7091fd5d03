package unnamed;

/**
 * The value a {@link WheelController} callback is told about.
 */
public class BufferHolder
{
}
