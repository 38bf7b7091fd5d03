package unnamed;

/**
 * Size rules for presized hash maps.
 */
final class SizeUtil {

    private SizeUtil() {
    }

    static final class Capacity {

        private Capacity() {
        }

        /**
         * A java.util.HashMap rounds its table up to a power of two, so any other capacity leaves
         * part of the table it allocates unused.
         */
        static boolean isUnsuitable(int capacity) {
            // A power of two has exactly one bit set. For example, 16 passes and 12 and 0 are
            // unsuitable.
            return Integer.bitCount(capacity) != 1;
        }
    }
}
