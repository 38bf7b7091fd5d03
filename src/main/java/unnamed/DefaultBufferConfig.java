package unnamed;

import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;

/**
 * XStream's XML-friendly name coder ('$' and '_' escaped), as a BufferConfig.
 */
public class DefaultBufferConfig extends XmlFriendlyNameCoder implements BufferConfig {
}
