package unnamed;

/**
 * The verifier's type nodes, as TypeConstants declares them.
 */
final class Types {

    /**
     * Only holds the nested type; it is never instantiated.
     */
    private Types() {
    }

    /**
     * A basic type: its name, its verification tag and its one-letter descriptor.
     */
    static final class TypeNode {
        /**
         * All three fields are final, so a node never changes after construction.
         */
        final String name;
        final int tag;
        final char code;

        TypeNode(String name, int tag, char code) {
            this.name = name;
            this.tag = tag;
            this.code = code;
        }
    }
}
