/*
 * Filter that matches an input by calling its chainWith on the codec fixed at construction.
 */
package unnamed;

class ChainFilter implements Filter {

    private final Codec codec;

    ChainFilter(final Codec codec) {
        this.codec = codec;
    }

    @Override
    public boolean matches(final Codec input) {
        return input.chainWith(codec);
    }

}
