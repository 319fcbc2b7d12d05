package org.eclipse.ohf.hl7v2.core.message.model;

import org.eclipse.ohf.hl7v2.core.definitions.model.FieldDefn;

/**
 * One occurrence of a field in a segment. The definition is null when the segment or the field
 * number is not defined.
 */
public class Field extends DataItem {

	private FieldDefn definition;

	public Field(Segment segment, int index, FieldDefn definition) {
		super(segment, index);
		this.definition = definition;
	}

	public Segment getSegment() {
		return (Segment) getOwner();
	}

	public FieldDefn getDefinition() {
		return definition;
	}

	@Override
	public String getDataTypeCode() {
		return definition == null ? null : definition.getDataElement().getStructureCode();
	}
}
