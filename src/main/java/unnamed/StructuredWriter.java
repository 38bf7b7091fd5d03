package unnamed;

/**
 * A hierarchical stream writer: nodes are opened with writeString or writeTyped and closed with
 * writeNull; writeTagged adds an attribute and setValue the text.
 */
public interface StructuredWriter {

    void writeString(String name);

    void writeTyped(String name, Class type);

    void writeTagged(String name, String value);

    void setValue(String text);

    /**
     * Closes the node opened most recently, so opens and closes must pair up.
     */
    void writeNull();

    void flush();

    void close();

    StructuredWriter asValueContext();
}
