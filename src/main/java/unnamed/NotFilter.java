/*
 * Filter that matches an input by calling its notWith on the codec fixed at construction.
 */
package unnamed;

class NotFilter implements Filter {

    private final Codec codec;

    NotFilter(final Codec codec) {
        this.codec = codec;
    }

    @Override
    public boolean matches(final Codec input) {
        return input.notWith(codec);
    }

}
