/*
 * Creates pooled objects and handles each object put back into a pool.
 */
package unnamed;

public interface ObjectFactory2<T> {

    void recycle(T obj);

    T create();
}
