package org.eclipse.ohf.hl7v2.core.definitions.model;

/**
 * A field of a segment: its 1-based sequence number, optionality (R required, O optional, C
 * conditional, B kept for backward compatibility, X not used), how often it may repeat and the
 * data element it carries.
 */
public class FieldDefn {

	private int index;
	private String optionality;
	private boolean repeating;
	private DataElementDefn dataElement;

	public FieldDefn(int index, String optionality, boolean repeating, DataElementDefn dataElement) {
		this.index = index;
		this.optionality = optionality;
		this.repeating = repeating;
		this.dataElement = dataElement;
	}

	public int getIndex() {
		return index;
	}

	public boolean isRequired() {
		return "R".equals(optionality);
	}

	public boolean isRepeating() {
		return repeating;
	}

	public DataElementDefn getDataElement() {
		return dataElement;
	}
}
