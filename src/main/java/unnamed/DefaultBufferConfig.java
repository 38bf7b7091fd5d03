package unnamed;

import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;

/**
 * XStream's XML-friendly name coder ('$' and '_' escaped).
 */
public class DefaultBufferConfig extends XmlFriendlyNameCoder {
}
