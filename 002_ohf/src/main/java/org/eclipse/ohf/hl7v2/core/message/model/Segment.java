package org.eclipse.ohf.hl7v2.core.message.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentDefn;

/**
 * A segment and its fields; a repeated field is one Field per repetition, all with the same
 * index. Empty fields are left out. The definition is null for a segment the definitions do not
 * know.
 */
public class Segment extends Item {

	private String code;
	private SegmentDefn definition;
	private List<Field> fields = new ArrayList<Field>();

	public Segment(Message message, String code, SegmentDefn definition) {
		super(message);
		this.code = code;
		this.definition = definition;
	}

	public String getCode() {
		return code;
	}

	public SegmentDefn getDefinition() {
		return definition;
	}

	public List<Field> getFields() {
		return fields;
	}
}
