package org.eclipse.ohf.hl7v2.core.definitions.model;

/**
 * The data element a field carries: its name and the code of its data structure (data type).
 */
public class DataElementDefn {

	private String name;
	private String structureCode;

	public DataElementDefn(String name, String structureCode) {
		this.name = name;
		this.structureCode = structureCode;
	}

	public String getName() {
		return name;
	}

	public String getStructureCode() {
		return structureCode;
	}
}
