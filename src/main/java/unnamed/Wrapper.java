/*
 * Wraps a Filter so that filters can be made by factory methods and then combined fluently, with
 * every match call passed on to the wrapped filter. The pair and iterate methods replace the
 * wrapped filter with a Holder2 or Iterator2 that holds the previous filter and the new one, so
 * chained calls nest from the left. Text input is turned into a Codec with Codec.fromString before
 * matching.
 */
package unnamed;

public class Wrapper implements Filter {
    public static class Factory {
        public static Wrapper reader(Filter filter) {
            return new Wrapper(new Reader(filter));
        }

        public static Wrapper writer(Codec defaultCodec) {
            return new Wrapper(new Writer(defaultCodec));
        }

        /**
         * Each String overload parses its argument with Codec.fromString, then hands off to the
         * Codec overload.
         */
        public static Wrapper writer(String defaultCodec) {
            return Wrapper.Factory.writer(Codec.fromString(defaultCodec));
        }

        public static Wrapper cursor(Codec defaultCodec) {
            return new Wrapper(new Cursor(defaultCodec));
        }

        public static Wrapper cursor(String defaultCodec) {
            return Wrapper.Factory.cursor(Codec.fromString(defaultCodec));
        }

        public static Wrapper orFilter(Codec defaultCodec) {
            return new Wrapper(new OrFilter(defaultCodec));
        }

        public static Wrapper orFilter(String defaultCodec) {
            return Wrapper.Factory.orFilter(Codec.fromString(defaultCodec));
        }

        public static Wrapper notFilter(Codec defaultCodec) {
            return new Wrapper(new NotFilter(defaultCodec));
        }

        public static Wrapper notFilter(String defaultCodec) {
            return Wrapper.Factory.notFilter(Codec.fromString(defaultCodec));
        }

        public static Wrapper chainFilter(Codec defaultCodec) {
            return new Wrapper(new ChainFilter(defaultCodec));
        }

        public static Wrapper chainFilter(String defaultCodec) {
            return Wrapper.Factory.chainFilter(Codec.fromString(defaultCodec));
        }

        public static Wrapper andFilter(Codec defaultCodec) {
            return new Wrapper(new AndFilter(defaultCodec));
        }

        public static Wrapper andFilter(String defaultCodec) {
            return Wrapper.Factory.andFilter(Codec.fromString(defaultCodec));
        }
    }

    /**
     * Reassigned by pair and iterate, so the filter used by matches depends on which of those
     * calls came before.
     */
    private Filter f;

    public Wrapper(Filter filter) {
        f = filter;
    }

    /**
     * Changes this wrapper in place and returns it, so a.pair(b).pair(c) holds Holder2(Holder2(a,
     * b), c).
     */
    public Wrapper pair(Filter other) {
        f = new Holder2(f, other);
        return this;
    }

    public Wrapper iterate(Filter other) {
        f = new Iterator2(f, other);
        return this;
    }

    /**
     * Parses the text with Codec.fromString on every call.
     */
    public boolean matches(String json) {
        return matches(Codec.fromString(json));
    }

    @Override
    public boolean matches(final Codec json) {
        return f.matches(json);
    }
}
