package org.eclipse.ohf.hl7v2.core.definitions.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A segment and its fields in sequence order.
 */
public class SegmentDefn {

	private String code;
	private List<FieldDefn> fields = new ArrayList<FieldDefn>();

	public SegmentDefn(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public List<FieldDefn> getFields() {
		return fields;
	}

	/**
	 * @return the field with the 1-based sequence number, or null if the segment has none there
	 */
	public FieldDefn getField(int index) {
		return index >= 1 && index <= fields.size() ? fields.get(index - 1) : null;
	}
}
