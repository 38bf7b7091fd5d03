/*
 * Gives read and write access to one value of type V.
 */
package unnamed;

public interface GenericHolder<V> {
	void setValue(V value);

	V getValue();
}
