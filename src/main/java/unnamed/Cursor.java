/*
 * Matches any version not equal to the one stored.
 */
package unnamed;

/**
 * Matches every version except one.
 */
class Cursor implements Filter {

    private final Codec codec;

    Cursor(Codec codec) {
        this.codec = codec;
    }

    @Override
    public boolean matches(Codec input) {
        // Equality comes from Codec.equals, not from the ordering comparisons.
        return !input.equals(codec);
    }
}
