/*
 * Builds a tree of objects as an XML writer: pushKey pushes the object that the subclass's resolve
 * returns for each name, and releaseLast pops it, adding any object that leaves the stack empty to
 * the top-level list.
 */
package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.AbstractXmlWriter;
import com.thoughtworks.xstream.io.xml.DocumentWriter;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import java.util.ArrayList;
import java.util.List;

public abstract class PendingStack
  extends AbstractXmlWriter
  implements DocumentWriter
{
  private final List items = new ArrayList();
  private final ObjectStack stack = new ObjectStack(16);
  
  public PendingStack(Object item, NameCoder config) {
    super(config); if (item != null) {
      this.stack.push(item);
      this.items.add(item);
    } 
  }

  
  public PendingStack(Object item, XmlFriendlyReplacer replacer) {
    this(item, (NameCoder) replacer);
  }
  
  public final void pushKey(String key) {
    Object value = resolve(key);
    this.stack.push(value);
  }





  
  protected abstract Object resolve(String paramString);





  
  public final void releaseLast() {
    // The hook runs before the pop, so an override still reaches the closing object through
    // peekTop.
    prepareRelease();
    Object top = this.stack.pop();
    // An empty stack means the popped object had no parent, so it counts as top-level.
    if (this.stack.size() == 0) {
      this.items.add(top);
    }
  }

  public void prepareRelease() {}

  protected final Object peekTop() {
    return this.stack.peek();
  }
  
  public List getTopLevelNodes() {
    return this.items;
  }





  
  public void flush() {}





  
  public void close() {}
}
