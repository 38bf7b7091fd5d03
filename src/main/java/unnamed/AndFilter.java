/*
 * Filter that matches an input by calling its andWith on the codec fixed at construction.
 */
package unnamed;

class AndFilter implements Filter {

    private final Codec codec;

    AndFilter(final Codec codec) {
        this.codec = codec;
    }

    @Override
    public boolean matches(final Codec input) {
        return input.andWith(codec);
    }

}
