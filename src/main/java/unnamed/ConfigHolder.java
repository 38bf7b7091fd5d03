package unnamed;

import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;

/**
 * XStream's older name replacer, which is a name coder too.
 */
@SuppressWarnings("deprecation")
public class ConfigHolder extends XmlFriendlyReplacer {
}
