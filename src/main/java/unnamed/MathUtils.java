package unnamed;

/**
 * Handy utility class for various math operations
 */
public class MathUtils {
    /**
     * <p>Returns true if the passed string value is numeric and of correct length for an integer value,
     * false otherwise</p>
     * <p>This function imposes a strict length constraint upon passed
     * string arguments: at most 10 digits are accepted. Only the length is checked, so values
     * outside the int range with 10 digits still pass.</p>
     * <p>The check is done from left to right, meaning the complexity of this check is O(n)</p>
     * <p>Negative numbers can be passed with a leading '-'</p>
     * @param str string value to check for <code>int</code> representation
     * @return true if passed string is numeric with at most 10 digits, false otherwise
     */
    public static boolean isInt(String str) {
        // Ten digits cover the full magnitude of Integer.MAX_VALUE, so no valid int is rejected;
        // it may still overflow when parsed.
        return isNumericWithMaxLength(str, 10);
    }

    /**
     * <p>Returns true if the passed string value is numeric and of correct length for an long value,
     * false otherwise</p>
     * <p>This function imposes a strict length constraint upon passed
     * string arguments: at most 19 digits are accepted. Only the length is checked, so values
     * outside the long range with 19 digits still pass.</p>
     * <p>The check is done from left to right, meaning the complexity of this check is O(n)</p>
     * @param str string value to check for <code>long</code> representation
     * @return true if passed string is numeric with at most 19 digits, false otherwise
     */
    public static boolean isLong(String str) {
        // Nineteen digits cover the full magnitude of Long.MAX_VALUE.
        return isNumericWithMaxLength(str, 19);
    }

    /**
     * Tests whether a primitive char is a numeric digit (0-9)
     * @param c given char to test
     * @return {@code true} if given char is within the range 0-9, {@code false} otherwise
     */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /**
     * <p>Returns true if the passed string value is numeric and its digit count is not greater than
     * the designated length, false otherwise. A leading '-' is allowed and not counted.</p>
     * @param str string value to check
     * @param maxLen - The max number of digits the string may contain
     * @return true if the string is numeric and has at most the specified number of digits, false otherwise
     */
    public static boolean isNumericWithMaxLength(String str, long maxLen) {
        if(str == null) {
            return false;
        }
        // A limit of zero or less accepts no string, since even a single digit would exceed it.
        if(maxLen <= 0) {
            return false;
        }
        final int len = str.length();
        if(len == 0){
            return false;
        }

        // A leading '+' is not treated as a sign and fails the digit loop.
        final boolean unsigned = str.charAt(0) != '-';
        if(!unsigned){
            if(len == 1){
                return false; // only a minus sign
            }
        }
        int i = unsigned ? 0 : 1;
        // Counts digits only, so the minus sign does not use up the limit: "-1234567890" passes a
        // limit of 10.
        if(len - i > maxLen){
            return false;
        }
        // process digits, any non-digit character fails the whole check
        for (; i < len; i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the number of digits of the passed long, Because a sign is calculated into the
     * value, the result cannot exceed 19, ranging from 1 to 19 inclusive.
     * @param n given value to compute number of digits for
     * @return Number of digits in <code>n</code>
     */
    public static int countDigits(long n) {
        // Long.MIN_VALUE stays negative after negation, so every comparison below is true and it
        // returns 1 instead of 19.
        if(n < 0) n = -n; // if negative, make it positive to simplify computation
        // Binary search over the powers of ten: at most five comparisons for any value, no loop or
        // division. Example: 12345 is not below 10000, is below 1 trillion, 100 million and 1
        // million, and is not below 100000, so it returns 5.
        return (n < 10000L) ? // if less than 10 thousand
                (n < 100L) ? // if less than 100
                        (n < 10L) ? 1
                                : 2
                        : (n < 1000L) ? 3
                        : 4
                : (n < 1000000000000L) ? // if less than 1 trillion
                (n < 100000000L) ? // if less than 100 million
                        (n < 1000000L) ? // if less than 1 million
                                (n < 100000L) ? 5
                                        : 6
                                : (n < 10000000L) ? 7
                                : 8
                        : (n < 10000000000L) ? // if less than 10 billion
                        (n < 1000000000L) ? 9
                                : 10
                        : (n < 100000000000L) ? 11
                        : 12
                : (n < 10000000000000000L) ?
                        (n < 100000000000000L) ? // < 100 trillion
                                (n < 10000000000000L) ? // if less than 10 trillion
                                        13
                                        : 14
                                : (n < 1000000000000000L) ? // < 1 quadrillion
                                15
                                : 16
                        : (n < 1000000000000000000L) ? // if less than 1 quintillion
                        (n < 100000000000000000L) ? // <100 quadrillion
                                17
                                : 18
                        : 19; // >= 1 quintillion
    }

    /**
     * Parses the given string argument and returns the leading integer value within the string.
     * A string with a leading integer value in the form of <code>123abc</code> would return 123.
     * Strings with no leading digits will return 0
     * @param str string value to parse for leading integer value
     * @return Leading integer value within the string
     */
    public static int parseLeadingInt(String str) {
        if(str == null || str.isEmpty()) {
            return 0;
        }
        // get first instance of a non-digit character
        int i = 0, length = str.length();
        // Character.isDigit also accepts non-ASCII digits, which Integer.parseInt can parse. A
        // leading '-' stops the scan at index 0, so negative values yield 0.
        for(; i < length && Character.isDigit(str.charAt(i)); ++i) { } // loop until false
        str = str.substring(0, i);

        int res;
        try {
            // Fails on an empty prefix or on more digits than fit in an int; both cases fall
            // through to 0, the same as having no leading digits.
            res = Integer.parseInt(str);
        } catch(Exception ex) {
            res = 0;
        }
        return res;
    }

    /**
     * Returns true if the passed integer is even
     * @param n number to evaluate
     * @return True if even number, false if odd
     */
    public static boolean isEven(int n) {
        // Also holds for negative values in two's complement: -3 has its low bit set, -4 does not.
        return (n & 1) == 0; // perform bitwise and (all even numbers end in 0)
    }

    /**
     * Calculates and returns the next power of two. For example, if the given value is 3, this function will return 4
     * @param n value to get the next power of two for
     * @return next power of two of the passed value
     */
    public static int nextPowerOfTwo(int n) {
        // Subtracting one first keeps exact powers of two unchanged: 8 gives 32 - 29 = 3, so 1 <<
        // 3 = 8, and 3 gives 1 << 2 = 4. For 0 and 1 the result is 1. Above 2^30 the shift count
        // is 32, which Java masks to 0, so the result is 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(n - 1));
    }

    /**
     * Tests whether the given positive integer is a power of two or not
     * @param n integer value greater than zero
     * @return {@code true} if given value is a power of two, {@code false} otherwise
     */
    public static boolean isPowerOfTwo(int n) {
        // a power of two has a single bit set, so n & (n - 1) clears it and leaves zero;
        // zero itself is rejected explicitly
        return n != 0 && (n & (n - 1)) == 0;
    }

    /**
     * Returns true if the two axis-aligned rectangles overlap, touching edges included
     * @param left1     Left coordinate of first rectangle
     * @param bottom1   Bottom coordinate of first rectangle
     * @param width1    Width of first rectangle
     * @param height1   Height of first rectangle
     * @param left2     Left coordinate of second rectangle
     * @param bottom2   Bottom coordinate of second rectangle
     * @param width2    Width of second rectangle
     * @param height2   height of second rectangle
     * @return          True if both the horizontal and the vertical intervals of the rectangles overlap
     */
    public static boolean rectanglesOverlap(double left1, double bottom1, double width1, double height1, double left2, double bottom2, double width2, double height2) {
        // Widths and heights are added to the left and bottom edges, so negative sizes give
        // reversed intervals that never overlap.
        return intervalsOverlap(left1, left1 + width1, left2, left2 + width2)
                && intervalsOverlap(bottom1, bottom1 + height1, bottom2, bottom2 + height2);
    }

    /**
     * Returns true if two one dimensional intervals intersect.
     * @param left1  Left coordinate of first range
     * @param right1 Right coordinate of first range
     * @param left2  Left coordinate of second range
     * @param right2 Right coordinate of second range
     * @return True if two ranges intersect, false if no intersection
     */
    public static boolean intervalsOverlap(double left1, double right1, double left2, double right2) {
        // The intervals share a point exactly when the larger start is not past the smaller end,
        // so touching ends count. This assumes each left is not greater than its right.
        return Math.max(left1, left2) <= Math.min(right1, right2);
    }

    /**
     * Math.min is applied before Math.max, so if min is greater than max the result is always min.
     */
    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A NaN value passes through unchanged, because Math.min and Math.max return NaN.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float mapRange(float value, float inMin, float inMax, float outMin, float outMax) {
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }

    public static float smoothStep(float edge0, float edge1, float x) {
        float t = clamp((x - edge0) / (edge1 - edge0), 0, 1);
        return t * t * (3 - 2 * t);
    }

    public static float distance(int x1, int y1, int x2, int y2) {
        return (float) Math.sqrt((double) (x2 - x1) * (x2 - x1) + (double) (y2 - y1) * (y2 - y1));
    }

}
