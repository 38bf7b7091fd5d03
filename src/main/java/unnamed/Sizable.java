package unnamed;

/**
 * A container whose children have shapes.
 */
public interface Sizable<E> extends Container2<E> {
}
