package unnamed;

import com.thoughtworks.xstream.io.xml.xppdom.XppDom;

/**
 * XStream's simple DOM node, with the accessor names that XmlElement calls.
 */
public class XmlElement2 extends XppDom {

    public XmlElement2(String name) {
        super(name);
    }

    public XppDom getChildName(int index) {
        return getChild(index);
    }

    public String[] getAttributeKeys() {
        return getAttributeNames();
    }
}
