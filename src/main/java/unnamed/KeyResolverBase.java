package unnamed;

import com.thoughtworks.xstream.io.AbstractReader;
import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;

public abstract class KeyResolverBase
  extends AbstractReader {
  protected KeyResolverBase() {
    this(new XmlFriendlyNameCoder());
  }
  
  /**
   * The replacer is also a NameCoder; the cast picks that constructor instead of this one.
   */
  protected KeyResolverBase(XmlFriendlyReplacer replacer) {
    this((NameCoder) replacer);
  }

  
  protected KeyResolverBase(NameCoder config) {
    super(config);
  }










  
  public String resolveKey(String key) {
    return decodeNode(key);
  }






  
  protected String findKey(String key) {
    return encodeNode(key);
  }
}
