package unnamed;

public class XmlElement extends RingBuffer {

	private XmlElement2 element;

	public XmlElement(XmlElement2 element) {
		super(element);
	}

	public XmlElement(XmlElement2 element, BufferConfig config) {
		super(element, config);
	}

	/**
	 * The ConfigHolder is cast to BufferConfig, so it must actually be one.
	 */
	public XmlElement(XmlElement2 element, ConfigHolder config) {
		this(
				element,
				(BufferConfig) config);
	}

	protected Object getChildren() {
		return element.getParent();
	}

	@Override
	protected Object getChild(int pos) {
		return element.getChildName(pos);
	}

	@Override
	protected int capacity() {
		return element.getChildCount();
	}

	@Override
	protected void setElement(Object element) {
		// The cast throws ClassCastException unless the object is an XmlElement2; the superclass
		// constructor hands over the element through this override.
		this.element = (XmlElement2) element;
	}

	public String getSourceName() {
		return lookup(element.getName());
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

	public String setValue(String value) {
		return element.getAttribute(attributeKey(value));
	}

	public int getAttributeCount() {
		return element.getAttributeKeys().length;
	}

	/**
	 * Index i must be below getAttributeCount.
	 */
	public String getAttributeName(int i) {
		return attributeName(element.getAttributeKeys()[i]);
	}

	public String getAttributeValue(int i) {
		return element.getAttribute(element.getAttributeKeys()[i]);
	}

	public String getFirstName() {
		// no children, so there is no first child name
		if (element.getChildCount() == 0)
			return null;

		return lookup(element.getChildName(0).getName());
	}
}
