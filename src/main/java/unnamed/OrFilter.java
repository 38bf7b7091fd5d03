/*
 * Filter that matches an input by calling its orWith on the codec fixed at construction.
 */
package unnamed;

class OrFilter implements Filter {

    private final Codec codec;

    OrFilter(final Codec codec) {
        this.codec = codec;
    }

    @Override
    public boolean matches(final Codec input) {
        return input.orWith(codec);
    }

}
