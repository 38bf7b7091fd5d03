/*
 * Holds one serializable enabled flag, false until set, which callers change via setEnabled and
 * subclasses may read directly.
 */
package unnamed;

import java.io.Serializable;

public abstract class AbstractToggle implements Toggleable, Serializable {
  
  private static final long serialVersionUID = -4940583368468432370L;
  
  protected boolean enabled;
  
  
  protected AbstractToggle() {
    
  }
  
  
  @Override
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
  
  
  @Override
  public boolean isEnabled() {
    return enabled;
  }
}
