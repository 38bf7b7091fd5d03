package unnamed;

import com.thoughtworks.xstream.io.naming.NameCoder;
import com.thoughtworks.xstream.io.xml.AbstractDocumentReader;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.xppdom.XppDom;

public class XmlElement extends AbstractDocumentReader {

	private XppDom element;

	public XmlElement(XppDom element) {
		super(element);
	}

	public XmlElement(XppDom element, NameCoder config) {
		super(element, config);
	}

	/**
	 * The XmlFriendlyReplacer is cast to NameCoder, which it is, to pick that constructor.
	 */
	public XmlElement(XppDom element, XmlFriendlyReplacer config) {
		this(
				element,
				(NameCoder) config);
	}

	protected Object getParent() {
		return element.getParent();
	}

	@Override
	protected Object getChild(int pos) {
		return element.getChild(pos);
	}

	@Override
	protected int getChildCount() {
		return element.getChildCount();
	}

	@Override
	protected void reassignCurrentElement(Object element) {
		// The cast throws ClassCastException unless the object is an XppDom; the superclass
		// constructor hands over the element through this override.
		this.element = (XppDom) element;
	}

	public String getNodeName() {
		return decodeNode(element.getName());
	}

	public String getValue() {

		String value = null;

		try {
			value = element.getValue();

		} catch (Exception e) {
		}

		// A null value or any exception from the element's getValue yields an empty string, so
		// callers never receive null.
		return value == null ? "" : value;

	}

	public String getAttribute(String name) {
		return element.getAttribute(encodeAttribute(name));
	}

	public int getAttributeCount() {
		return element.getAttributeNames().length;
	}

	/**
	 * Index i must be below getAttributeCount.
	 */
	public String getAttributeName(int i) {
		return decodeAttribute(element.getAttributeNames()[i]);
	}

	public String getAttribute(int i) {
		return element.getAttribute(element.getAttributeNames()[i]);
	}

	public String peekNextChild() {
		// no children, so there is no first child name
		if (element.getChildCount() == 0)
			return null;

		return decodeNode(element.getChild(0).getName());
	}
}
