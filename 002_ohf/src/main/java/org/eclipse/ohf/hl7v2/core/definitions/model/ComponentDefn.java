package org.eclipse.ohf.hl7v2.core.definitions.model;

/**
 * A component of a composite data type: its 1-based position, name and own data type.
 */
public class ComponentDefn {

	private int index;
	private String name;
	private String dataTypeCode;

	public ComponentDefn(int index, String name, String dataTypeCode) {
		this.index = index;
		this.name = name;
		this.dataTypeCode = dataTypeCode;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getDataTypeCode() {
		return dataTypeCode;
	}
}
