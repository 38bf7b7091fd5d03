package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;

public abstract class ScopeWrapperBase
  extends ScopeBase {
  public ScopeWrapperBase() {
    this(new DefaultBufferConfig());
  }
  public ScopeWrapperBase(NameCoder config) {
    super(config);
  }
  /**
   * The holder must also be a NameCoder, or this cast throws ClassCastException.
   */
  public ScopeWrapperBase(ConfigHolder configHolder) {
    this((NameCoder) configHolder);
  }

  
  /**
   * Returns null when the buffer config is not a ConfigHolder, instead of failing on the cast.
   */
  protected ConfigHolder asHolder() {
    NameCoder config = getBufferConfig();
    return (config instanceof ConfigHolder) ? (ConfigHolder)config : null;
  }
}
