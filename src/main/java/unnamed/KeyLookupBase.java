package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;

/**
 * Base of the stream readers: decodes and encodes node and attribute names with its NameCoder.
 */
public abstract class KeyLookupBase {

    private final NameCoder config;

    protected KeyLookupBase(NameCoder config) {
        this.config = config;
    }

    public String lookup(String name) {
        return config.decodeNode(name);
    }

    protected String find(String name) {
        return config.encodeNode(name);
    }

    protected String attributeKey(String name) {
        return config.encodeAttribute(name);
    }

    protected String attributeName(String name) {
        return config.decodeAttribute(name);
    }
}
