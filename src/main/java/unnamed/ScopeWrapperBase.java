package unnamed;

import com.thoughtworks.xstream.io.AbstractDriver;
import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyNameCoder;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;

public abstract class ScopeWrapperBase
  extends AbstractDriver {
  public ScopeWrapperBase() {
    this(new XmlFriendlyNameCoder());
  }
  public ScopeWrapperBase(NameCoder config) {
    super(config);
  }
  /**
   * The replacer is also a NameCoder; the cast picks that constructor instead of this one.
   */
  public ScopeWrapperBase(XmlFriendlyReplacer replacer) {
    this((NameCoder) replacer);
  }

  
  /**
   * Returns null when the name coder is not an XmlFriendlyReplacer, instead of failing on the cast.
   */
  protected XmlFriendlyReplacer asHolder() {
    NameCoder config = getNameCoder();
    return (config instanceof XmlFriendlyReplacer) ? (XmlFriendlyReplacer)config : null;
  }
}
