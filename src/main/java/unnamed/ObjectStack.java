/*
 * Array-backed last-in-first-out stack whose pointer counts the filled slots, so slot pointer - 1
 * is the top; push doubles the array as needed, and pop and discard clear the slots they vacate.
 */
package unnamed;

/**
 * Object stack.
 */
public final class ObjectStack {

    private Object[] stack;
    private int pointer;

    public ObjectStack(final int capacity) {
        stack = new Object[capacity];
    }

    /**
     * Pushes object onto stack.
     */
    public Object push(final Object item) {
        // Resize if needed
        if (pointer + 1 >= stack.length) {
            // Growth happens while one slot is still spare: a capacity of 4 doubles to 8 once
            // three items are held, and a capacity of 0 becomes 1.
            resize(Math.max(stack.length * 2, 1));
        }
        stack[pointer++] = item;
        return item;
    }

    /**
     * Pops object from stack and discards it.
     */
    public void discard() {
        // Like pop, this requires a non-empty stack and nulls the slot so the array keeps no
        // reference to the removed item.
        stack[--pointer] = null;
    }

    /**
     * Pops object from stack.
     */
    public Object pop() {
        final Object item = stack[--pointer];
        stack[pointer] = null;
        return item;
    }

    /**
     * Returns top of stack.
     */
    public Object peek() {
        // A null result means either an empty stack or a pushed null.
        return pointer == 0 ? null : stack[pointer - 1];
    }

    /**
     * Replaces top of stack and returns the previous top.
     */
    public Object exchangeTop(final Object item) {
        // Requires a non-empty stack, as replaceTop does.
        final Object previous = stack[pointer - 1];
        stack[pointer - 1] = item;
        return previous;
    }

    public void replaceTop(final Object item) {
        stack[pointer - 1] = item;
    }

    /**
     * Returns size of stack.
     */
    public int size() {
        return pointer;
    }

    public boolean isNotEmpty() {
        return pointer > 0;
    }

    /**
     * Reads the array directly, with index 0 at the bottom of the stack.
     */
    public Object get(final int index) {
        return stack[index];
    }

    private void resize(final int newCapacity) {
        final Object[] newStack = new Object[newCapacity];
        System.arraycopy(stack, 0, newStack, 0, Math.min(pointer, newCapacity));
        stack = newStack;
    }

    public String toString() {
        final StringBuffer buffer = new StringBuffer("[");
        for (int i = 0; i < pointer; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(stack[i]);
        }
        buffer.append(']');
        return buffer.toString();
    }
}
