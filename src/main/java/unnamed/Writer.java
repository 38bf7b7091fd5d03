/*
 * Filter accepting only a Codec equal, by equals, to the constructor's codec.
 */
package unnamed;

/**
 * Matches exactly one version.
 */
class Writer implements Filter {

    private final Codec codec;

    Writer(Codec codec) {
        this.codec = codec;
    }

    @Override
    public boolean matches(Codec input) {
        return input.equals(codec);
    }
}
