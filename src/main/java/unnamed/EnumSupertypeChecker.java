/*
 * Walks a class's superclass chain to detect java.lang.Enum and offers that check as a helper
 * whose member-resolution overrides return null. A static factory builds a resolver reflectively
 * around a new checker that wraps the given resolver's parent. Three static fields lazily cache
 * class lookups.
 */
package unnamed;

import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.core.util.DependencyInjectionFactory;

class EnumSupertypeChecker extends AbstractHelper {
    static Class cachedObjectClass = null;
    static Class cachedTypeResolverClass = null;
    static Class cachedSpecialClass;

    public EnumSupertypeChecker(TypeResolver b) {
        super(b, null, null);
    }

    public static boolean isEnumClass(Class c) {
        while (c != null) {
            // Reaching Object ends the walk with false; for an enum constant with a body, the
            // chain goes body class, enum class, Enum, so it returns true.
            if (c == (null == EnumSupertypeChecker.cachedObjectClass ? (EnumSupertypeChecker.cachedObjectClass = loadClass("java.lang.Object")) : EnumSupertypeChecker.cachedObjectClass)) {
                return false;
            }
            // Matching by name accepts Enum from any class loader.
            if (c.getName().equals("java.lang.Enum")) {
                return true;
            }
            c = c.getSuperclass();
        }
        return false;
    }

    @Override
    public boolean checkEnumSupertype(final String s, final Class c, final Class clazz) {
        // Only the class argument matters; the name and second class are ignored.
        return isEnumClass(c);
    }

    @Override
    public SingleValueConverter resolveMember(final String s, final Class clazz, final Class clazz2) {
        return null;
    }

    @Override
    public SingleValueConverter resolveMember(final Class clazz, final String s, final Class clazz2) {
        return null;
    }

    // Reflectively instantiates "zv" around a checker built from the given resolver; null on any failure.
    static TypeResolver createResolver(final TypeResolver b) {
        try {
            // Any exception, such as a missing class or an unmatched constructor, yields null.
            return (TypeResolver) DependencyInjectionFactory.newInstance(Class.forName("zv", true, (EnumSupertypeChecker.cachedTypeResolverClass == null ? (EnumSupertypeChecker.cachedTypeResolverClass = loadClass("zB")) : EnumSupertypeChecker.cachedTypeResolverClass).getClassLoader()),
                    new Object[]{new EnumSupertypeChecker(b.getParentResolver(null == EnumSupertypeChecker.cachedSpecialClass ? (EnumSupertypeChecker.cachedSpecialClass = loadClass("zs")) : EnumSupertypeChecker.cachedSpecialClass))});
        } catch (Exception ex) {
            return null;
        }
    }

    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException thrown) {
            // Because this is an Error, createResolver's catch does not absorb it.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(thrown);
        }
    }
}
