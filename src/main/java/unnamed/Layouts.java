/*
 * Builds a Layout2 from the context's transform, clip-path, mask and filter values, in that order.
 */
package unnamed;

final class Layouts {

    private Layouts() {
    }

    static Layout2 forContext(Context context) {
        return new Layout2(context.getValue("transform"), context.getValue("clip-path"),
                context.getValue("mask"), context.getValue("filter"));
    }
}
