package unnamed;

/**
 * Visits annotation member values, one method per kind of value.
 */
public interface ValueVisitor {

    /**
     * A new kind of value needs a method here and in every visitor.
     */
    void visitShort(ShortValue value);

    void visitString(StringValue value);
}
