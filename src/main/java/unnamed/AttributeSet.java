/*
 * Keeps a stack of element records, each holding a name, an optional value, a selected flag and an
 * ordered list of name/value attributes. init pushes a fresh element and pop returns to its
 * parent; every other method reads or changes only the top element, so init must run before them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class AttributeSet
{
	private static final String EMPTY = "";

	static class Element {
		String name;
		String value;
		List attributes;
		boolean selected;
		Element parent;
	}

	static class Attribute {
		String name;
		String value;
	}

	private Element element;

	// Pushes a new element; elements form a stack linked through parent.
	public void init()	{
		Element child = new Element();
		child.parent = this.element;
		this.element = child;
	}

	/**
	 * Popping the bottom element leaves the stack empty, so later accessors fail until init runs
	 * again.
	 */
	public void pop() {
		this.element = this.element.parent;
	}

	public String getName() {
		return this.element.name;
	}

	public void setName(String name) {
		this.element.name = name;
	}

	public String getValue() {
		// An unset or null value reads as the empty string.
		return this.element.value == null? EMPTY : this.element.value;
	}

	public void setValue(String value) {
		this.element.value = value;
	}

	public boolean isSelected() {
		return this.element.selected;
	}

	public void setSelected(boolean selected) {
		this.element.selected = selected;
	}

	public void addAttribute(String name, String value) {
		Attribute attribute = new Attribute();
		attribute.name = name;
		attribute.value = value;
		// The list is created on the first attribute added; duplicate names are kept, in call
		// order.
		if (this.element.attributes == null)
			this.element.attributes = new ArrayList();
		this.element.attributes.add(attribute);
	}

	public String getAttributeValue(String name) {
		if (this.element.attributes == null)
			return null;
		// Linear scan, so with duplicate names the earliest added wins; no match gives null.
		for (Iterator i = this.element.attributes.iterator(); i.hasNext();) {
			Attribute attribute = (Attribute) i.next();
			if (attribute.name.equals(name))
				return attribute.value;
		}
		return null;
	}

	/**
	 * Valid indexes run from 0 to getAttributeCount() minus one.
	 */
	public String getAttributeValue(int i) {
		if (this.element.attributes == null)
			return null;
		return ((Attribute)this.element.attributes.get(i)).value;
	}

	public String getAttributeName(int i) {
		if (this.element.attributes == null)
			return null;
		return ((Attribute)this.element.attributes.get(i)).name;
	}

	public int getAttributeCount() {
		return this.element.attributes == null ? 0 : this.element.attributes.size();
	}

	public Iterator attributeIterator() {
		if (this.element.attributes == null)
			return Collections.EMPTY_SET.iterator();

		final Iterator iterator = this.element.attributes.iterator();

		// Yields attribute names only, in insertion order, and refuses removal.
		return new Iterator() {
			public boolean hasNext() {
				return iterator.hasNext();
			}

			public Object next() {
				Attribute attribute = (Attribute) iterator.next();
				return attribute.name;
			}

			public void remove()
			{ throw new UnsupportedOperationException(); }
		};
	}
}
