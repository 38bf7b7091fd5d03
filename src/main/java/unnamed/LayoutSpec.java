package unnamed;

/**
 * Marks a class as a fixed-layout view of a native struct.
 */
interface LayoutSpec
{
}
