/*
 * Counts the values an iterable yields by walking its iterator once and unboxing each value.
 */
package unnamed;

import java.util.Iterator;

public final class ElementCounter {
    private ElementCounter() {}

    public static long countElements(ValueIterable iterable) {
        long count = 0;
        Iterator<Long> iterator = iterable.valueIterator();
        while (iterator.hasNext()) {
            iterator.next().longValue();
            count++;
        }
        return count;
    }
}
