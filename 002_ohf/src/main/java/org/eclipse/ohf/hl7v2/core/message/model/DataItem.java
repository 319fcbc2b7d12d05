package org.eclipse.ohf.hl7v2.core.message.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A field or component: a value of some data type. A primitive value is held as contents (text
 * and escapes), a composite one as components; empty components are left out.
 */
public abstract class DataItem extends Item {

	private int index;
	private List<Component> components = new ArrayList<Component>();
	private List<Content> contents = new ArrayList<Content>();

	protected DataItem(Item owner, int index) {
		super(owner);
		this.index = index;
	}

	/**
	 * @return the 1-based position: field sequence number or component number
	 */
	public int getIndex() {
		return index;
	}

	public List<Component> getComponents() {
		return components;
	}

	public List<Content> getContents() {
		return contents;
	}

	/**
	 * @return the code of the data type the definitions give this value, or null if unknown
	 */
	public abstract String getDataTypeCode();
}
