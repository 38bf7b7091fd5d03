package unnamed;

import java.io.IOException;
import java.lang.reflect.Method;

import javassist.ClassPool;

/**
 * An annotation member value: a type tag and an index into the shared ValueContext.
 */
public abstract class TypedValue {

    /**
     * Protected and not final, so a subclass may point a value at another context.
     */
    protected ValueContext context;
    /**
     * The tag is fixed at construction; only the context can change.
     */
    final char tag;

    TypedValue(char tag, ValueContext context) {
        this.tag = tag;
        this.context = context;
    }

    abstract Object accept(ClassLoader loader, ClassPool resolveContext, Method method);

    abstract Class<?> getType(ClassLoader loader);

    public abstract void accept(TypedOutput output) throws IOException;

    public abstract void accept(ValueVisitor visitor);
}
