package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;

public abstract class KeyResolverBase
  extends KeyLookupBase {
  protected KeyResolverBase() {
    this(new DefaultBufferConfig());
  }
  
  /**
   * The holder must also be a NameCoder; otherwise construction throws ClassCastException.
   */
  protected KeyResolverBase(ConfigHolder configHolder) {
    this((NameCoder) configHolder);
  }

  
  protected KeyResolverBase(NameCoder config) {
    super(config);
  }










  
  public String resolveKey(String key) {
    return lookup(key);
  }






  
  protected String findKey(String key) {
    return find(key);
  }
}
