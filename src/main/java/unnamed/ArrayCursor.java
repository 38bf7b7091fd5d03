/*
 * Wraps a private copy of an array with a forward-only cursor, for code that reads elements one at
 * a time. Callers consume elements with next or nextMatching, look ahead with peek and the matcher
 * tests without moving, and undo one step with stepBack. The offset is the only mutable state, and
 * every lookahead, the iterator and toArray all read relative to it.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayCursor<E> implements Iterable<E> {
    private final E[] elements;
    private int offset;

    public ArrayCursor(E[] items) {
        offset = 0;
        // Cloning keeps later writes to the caller's array from changing what the cursor reads;
        // the copy is shallow.
        elements = items.clone();
    }

    public E next() {
        // Once exhausted, next returns null instead of throwing, so an exhausted cursor and a
        // stored null look the same to callers.
        if (offset >= elements.length) return null;
        return elements[offset++];
    }

    public <T extends ElementMatcher<E>> E nextMatching(T... matchers) {
        Object o = peek(1);
        for (ElementMatcher<E> matcher :
                matchers) {
            // Each matcher gets peek(1), which is null at the end; if none match, the throw leaves
            // offset unchanged.
            if (matcher.matches(peek(1))) {
                return next();
            }
        }
        throw new Lexer(o, offset, matchers);
    }

    public void stepBack() {
        if (offset > 0) offset--;
    }

    // position is 1-based: peek(1) is the element next() would return
    public E peek(int position) {
        // With offset 3, peek(2) reads index 4; with offset 0, peek(0) gives -1, which passes this
        // check and fails on the array access.
        int offs = this.offset + position - 1;
        if (offs < elements.length) {
            return elements[offs];
        }
        return null;
    }

    public int position() {
        return offset;
    }

    public <T extends ElementMatcher<E>> boolean matchesNext(T... matchers) {
        for (ElementMatcher<E> matcher :
                matchers) {
            if (matcher.matches(peek(1))) {
                return true;
            }
        }
        return false;
    }

    // looks ahead for any of the matchers, stopping at the first element matched by before
    public <T extends ElementMatcher<E>> boolean containsBefore(ElementMatcher<E> before, T... matchers) {
        // The loop runs over the full array length rather than the remaining count, so matchers
        // near the end receive null; before is tested first and wins when both match.
        for (int i = 1; i <= elements.length; i++) {
            E element = peek(i);
            if (before.matches(element)) {
                return false;
            }
            for (ElementMatcher<E> matcher :
                    matchers) {
                if (matcher.matches(element)) {
                    return true;
                }
            }
        }
        return false;
    }

    public <T extends ElementMatcher<E>> boolean matchesWithin(int count, T... matchers) {
        // A count of 0 or less returns false without consulting any matcher.
        for (int i = 1; i <= count; i++) {
            for (ElementMatcher<E> matcher :
                    matchers) {
                if (matcher.matches(peek(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Iterator<E> iterator() {
        return new Iterator<E>() {
            // The start is captured once, so iterating never moves the cursor and later cursor
            // moves do not affect this iterator.
            private int index = offset;

            @Override
            public boolean hasNext() {
                return index < elements.length;
            }

            @Override
            public E next() {
                if (index >= elements.length) throw new NoSuchElementException();
                return elements[index++];
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    public interface ElementMatcher<E> {
        boolean matches(E element);
    }

    public E[] toArray() {
        // Only the unread elements are returned; once everything is consumed, the result is an
        // empty array.
        return Arrays.copyOfRange(elements, offset, elements.length);
    }
}
