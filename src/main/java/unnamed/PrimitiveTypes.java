package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * A helper class for working with primitive Java types.
 * 
 * 
 */
public final class PrimitiveTypes {

    private static final Map primitiveToWrapper = new HashMap();
    

    private static final Map wrapperToPrimitive = new HashMap();
    

    private static final Map nameToClass = new HashMap();
    

    private static final Map primitiveToTypeCode = new HashMap();
    
    // Wrapper classes, loaded by name on first use
    static Class byteWrapper;
    static Class charWrapper;
    static Class shortWrapper;
    static Class intWrapper;
    static Class longWrapper;
    static Class floatWrapper;
    static Class doubleWrapper;
    static Class booleanWrapper;
    static Class voidWrapperClass;
    
    static {
        final Class[][] map = new Class[][] {
                { Byte.TYPE, byteWrapper == null ? (byteWrapper = loadClass("java.lang.Byte")) : byteWrapper, },
                { Character.TYPE, charWrapper == null ? (charWrapper = loadClass("java.lang.Character")) : charWrapper, },
                { Short.TYPE, shortWrapper == null ? (shortWrapper = loadClass("java.lang.Short")) : shortWrapper, },
                { Integer.TYPE, intWrapper == null ? (intWrapper = loadClass("java.lang.Integer")) : intWrapper, },
                { Long.TYPE, longWrapper == null ? (longWrapper = loadClass("java.lang.Long")) : longWrapper, },
                { Float.TYPE, floatWrapper == null ? (floatWrapper = loadClass("java.lang.Float")) : floatWrapper, },
                { Double.TYPE, doubleWrapper == null ? (doubleWrapper = loadClass("java.lang.Double")) : doubleWrapper, },
                { Boolean.TYPE, booleanWrapper == null ? (booleanWrapper = loadClass("java.lang.Boolean")) : booleanWrapper, },
                { Void.TYPE, voidWrapperClass == null ? (voidWrapperClass = loadClass("java.lang.Void")) : voidWrapperClass, }
         };

        // Kept in the same order as the rows of map, since both arrays are read by the same index;
        // void has no type code, so its entry is null.
        final Character[] typeCodes = new Character[] { new Character('B'), new Character('C'), new Character('S'), new Character('I'), new Character('J'), new Character('F'), new Character('D'), new Character('Z'), null
         };

        // Each row adds the pair in both directions, so Void.class also counts as a wrapper and
        // maps back to void.
        for (int i = 0; i < map.length; i++) {
            Class primitive = map[i][0];
            Class wrapper = map[i][1];
            primitiveToWrapper.put(primitive, wrapper);
            wrapperToPrimitive.put(wrapper, primitive);
            // Only primitive names such as "int" or "void" are keys, so a wrapper name like
            // "java.lang.Integer" gives null.
            nameToClass.put(primitive.getName(), primitive);
            primitiveToTypeCode.put(primitive, typeCodes[i]);
        }
    }

    /**
     * Returns the wrapper class for the given primitive class.
     * 
     * @param clazz
     *            a primitive class
     * 
     * @return its wrapper class.
     * 
     */
    public static Class toWrapper(Class clazz) {
        // Gives null for any class that is not primitive, wrappers included.
        return (Class) primitiveToWrapper.get(clazz);
    }

    /**
     * Returns the primitive class for given wrapper class.
     * 
     * @param clazz
     *            a wrapper class
     * 
     * @return its primitive class
     * 
     */
    public static Class toPrimitive(Class clazz) {
        return (Class) wrapperToPrimitive.get(clazz);
    }

    /**
     * Returns true if the given clazz is a wrapper class of a primitive type.
     * 
     * @param clazz
     *            a class
     * 
     * @return true if the given clazz is a wrapper class of a primitive type.
     * 
     */
    public static boolean isWrapper(Class clazz) {
        return wrapperToPrimitive.containsKey(clazz);
    }

    /**
     * Returns the primitive Class associated with the given name.
     * 
     * @param name
     *            a name
     * 
     * @return the primitive Class associated with the given name.
     * 
     */
    public static Class fromName(String name) {
        return (Class) nameToClass.get(name);
    }

    /**
     * Returns the character code of the given primitive class.
     * 
     * @param primitive
     *            the primitive class
     * 
     * @return the character code of the given primitive class.
     * 
     */
    public static char typeCode(Class primitive) {
        Character c = (Character) primitiveToTypeCode.get(primitive);
        // Returns the char 0 both for void and for any class that is not primitive, including
        // wrapper classes.
        return c == null ? 0 : c.charValue();
    }

    static Class loadClass(String name) {
        try {
                return Class.forName(name);
        } 
        catch (ClassNotFoundException e) {
            // Rethrown as an unchecked error so the static initializer can call this; the
            // ClassNotFoundException is kept as the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
