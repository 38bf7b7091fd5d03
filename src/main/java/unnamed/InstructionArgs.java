/*
 * Keeps two last-in-first-out argument stacks, one of integers and one of strings, each backed by
 * an array and a position that points one past its top. Values are pushed and popped in that
 * order, and the array grows by one slot whenever a push finds it full. Booleans are stored on the
 * integer stack as 1 or 0, and a widget is popped as an integer index into Widget.widgets.
 */
package unnamed;

import java.util.Arrays;

public class InstructionArgs {
    private Integer[] intStack;
    private String[] stringStack;

    private int intStackPos;
    private int stringStackPos;

    public static InstructionArgs empty() {
        return new InstructionArgs(new Integer[0], new String[0]);
    }

    public static InstructionArgs of(Integer[] ints, String[] strings) {
        return new InstructionArgs(ints, strings);
    }

    /**
     * Only the arrays are copied, so the new object's positions start again at the full array
     * lengths.
     */
    public static InstructionArgs copy(InstructionArgs other) {
        return InstructionArgs.of(
                Arrays.copyOf(other.intStack, other.intStack.length),
                Arrays.copyOf(other.stringStack, other.stringStack.length)
        );
    }

    /**
     * Both positions start at the array lengths, so every supplied element counts as already
     * pushed and the last one pops first.
     */
    private InstructionArgs(Integer[] intStack, String[] stringStack) {
        this.intStack = intStack;
        this.stringStack = stringStack;
        this.intStackPos = this.intStack.length;
        this.stringStackPos = this.stringStack.length;
    }

    public int popInt() {
        // Popping an empty stack throws ArrayIndexOutOfBoundsException.
        return intStack[--intStackPos];
    }

    public Widget popWidget() {
        int widgetIndex = popInt();
        // A negative index stands for no widget.
        if (widgetIndex < 0) {
            return null;
        }
        return Widget.widgets.get(widgetIndex);
    }

    public void pushBoolean(boolean arg) {
        pushInt(arg ? 1 : 0);
    }

    public boolean popBoolean() {
        // Only 1 reads as true, so 2 or -1 give false.
        return popInt() == 1;
    }

    public InstructionArgs pushInt(int arg) {
        // Grows by one slot when full: at length 3 and position 3, the array becomes length 4.
        if (intStackPos >= intStack.length) {
            int len = intStack.length;
            Integer[] newArray = new Integer[len + 1];
            System.arraycopy(intStack, 0, newArray, 0, len);
            intStack = null;
            intStack = newArray;
        }
        intStack[intStackPos++] = arg;
        return this;
    }

    public String popString() {
        return stringStack[--stringStackPos];
    }

    public InstructionArgs pushString(String arg) {
        if (stringStackPos >= stringStack.length) {
            int len = stringStack.length;
            String[] newArray = new String[len + 1];
            System.arraycopy(stringStack, 0, newArray, 0, len);
            stringStack = null;
            stringStack = newArray;
        }

        stringStack[stringStackPos++] = arg;
        return this;
    }

    public int intAt(int arg) {
        // Indexes from the bottom of the array and ignores the position, so popped or dropped
        // entries can still be read.
        return intStack[arg];
    }

    public String stringAt(int arg) {
        return stringStack[arg];
    }

    public InstructionArgs dropInt(int arg) {
        // Only the position moves, and dropped slots keep their values until a push overwrites
        // them.
        intStackPos -= arg;
        return this;
    }

    public InstructionArgs dropString(int arg) {
        stringStackPos -= arg;
        return this;
    }

    @Override
    public String toString() {
        return "InstructionArgs(intStack=" + Arrays.deepToString(this.intStack)
                + ", stringStack=" + Arrays.deepToString(this.stringStack)
                + ", intStackPos=" + this.intStackPos + ", stringStackPos=" + this.stringStackPos + ")";
    }
}
