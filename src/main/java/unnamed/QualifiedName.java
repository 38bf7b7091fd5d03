/*
 * Immutable pair of a name and an optional class name, compared and hashed on both parts and
 * printed in dotted form.
 */
package unnamed;

/**
 * Name qualified by an optional class name.
 */
public final class QualifiedName {
    private final String name;
    private final String className;

    public QualifiedName(final String className, final String name) {
        this.name = name;
        this.className = className;
    }

    public QualifiedName(final Class clazz, final String name) {
        this(clazz == null ? null : clazz.getName(), name);
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (obj instanceof QualifiedName) {
            final QualifiedName other = (QualifiedName) obj;
            // A null class name matches only another null class name.
            if (className == null && other.className != null || className != null && other.className == null) {
                return false;
            } else {
                // The name must be non-null, since it is dereferenced here and in hashCode.
                return name.equals(other.getName()) && (className == null || className.equals(other.getClassName()));
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // A null class name contributes 0, so the hash is that of the name alone.
        return name.hashCode() ^ (className == null ? 0 : className.hashCode());
    }

    public String toString() {
        // Class name "a.B" with name "x" gives "a.B.x"; without a class name the result is just
        // "x".
        return (className == null ? "" : className + ".") + name;
    }
}
