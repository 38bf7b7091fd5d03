package unnamed;

public abstract class ScopeWrapperBase
  extends ScopeBase {
  public ScopeWrapperBase() {
    this(new DefaultBufferConfig());
  }
  public ScopeWrapperBase(BufferConfig config) {
    super(config);
  }
  /**
   * The holder must also be a BufferConfig, or this cast throws ClassCastException.
   */
  public ScopeWrapperBase(ConfigHolder configHolder) {
    this((BufferConfig) configHolder);
  }

  
  /**
   * Returns null when the buffer config is not a ConfigHolder, instead of failing on the cast.
   */
  protected ConfigHolder asHolder() {
    BufferConfig config = getBufferConfig();
    return (config instanceof ConfigHolder) ? (ConfigHolder)config : null;
  }
}
