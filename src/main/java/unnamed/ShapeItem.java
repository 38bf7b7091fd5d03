package unnamed;

/**
 * An item that a ShapeFilter passes on; ItemSetSource holds a set of them.
 */
public interface ShapeItem {
}
