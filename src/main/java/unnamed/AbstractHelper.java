package unnamed;

import com.thoughtworks.xstream.converters.ConverterLookup;
import com.thoughtworks.xstream.converters.SingleValueConverter;
import com.thoughtworks.xstream.converters.reflection.ReflectionProvider;

/**
 * Base of the mapper helpers that decide which types are written as attributes, with the
 * single-value converter to use for a field or an attribute.
 */
public abstract class AbstractHelper {

    /**
     * The resolver this helper wraps.
     */
    protected final TypeResolver wrapped;
    protected final ConverterLookup converterLookup;
    protected final ReflectionProvider reflectionProvider;

    protected AbstractHelper(TypeResolver wrapped, ConverterLookup converterLookup,
            ReflectionProvider reflectionProvider) {
        this.wrapped = wrapped;
        this.converterLookup = converterLookup;
        this.reflectionProvider = reflectionProvider;
    }

    /**
     * Answers from the field's name, type and declaring class.
     */
    public abstract boolean checkEnumSupertype(String fieldName, Class type, Class definedIn);

    /**
     * Keyed by field name, type and declaring class.
     */
    public abstract SingleValueConverter resolveMember(String fieldName, Class type, Class definedIn);

    /**
     * Keyed by attribute name instead of field name; the arguments come in a different order from
     * the field overload.
     */
    public abstract SingleValueConverter resolveMember(Class definedIn, String attribute, Class type);
}
