package unnamed;

public abstract class KeyResolverBase
  extends KeyLookupBase {
  protected KeyResolverBase() {
    this(new DefaultBufferConfig());
  }
  
  /**
   * The holder must also be a BufferConfig; otherwise construction throws ClassCastException.
   */
  protected KeyResolverBase(ConfigHolder configHolder) {
    this((BufferConfig) configHolder);
  }

  
  protected KeyResolverBase(BufferConfig config) {
    super(config);
  }










  
  public String resolveKey(String key) {
    return lookup(key);
  }






  
  protected String findKey(String key) {
    return find(key);
  }
}
