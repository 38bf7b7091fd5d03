package unnamed;

import com.thoughtworks.xstream.converters.Converter;

/**
 * XStream's converter for a whole object.
 */
public interface MemberAccessor extends Converter {
}
