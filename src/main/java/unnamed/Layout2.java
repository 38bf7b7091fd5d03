package unnamed;

/**
 * An element's geometry attributes: its transform, clip path, mask and filter, as written.
 */
public final class Layout2 {

    /**
     * Values are kept as written; nothing is parsed here.
     */
    final String transform;
    final String clipPath;
    final String mask;
    final String filter;

    Layout2(String transform, String clipPath, String mask, String filter) {
        this.transform = transform;
        this.clipPath = clipPath;
        this.mask = mask;
        this.filter = filter;
    }

    /**
     * A node that hands out its geometry attributes.
     */
    public interface Provider {
        Layout2 getLayout();
    }
}
