package unnamed;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * XStream's converter between an object and a single string.
 */
public interface ResolvedMember extends SingleValueConverter {
}
