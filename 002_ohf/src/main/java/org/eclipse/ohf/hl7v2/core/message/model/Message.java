package org.eclipse.ohf.hl7v2.core.message.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.hl7v2.core.definitions.model.Definitions;

/**
 * A message: its structure id (e.g. ADT_A01) and its segments in order. Groups are not kept
 * here; they follow from the structure the definitions give for the id.
 */
public class Message extends Item {

	private Definitions definitions;
	private String structId;
	private List<Segment> segments = new ArrayList<Segment>();

	public Message(Definitions definitions) {
		super(null);
		this.definitions = definitions;
	}

	public Definitions getDefinitions() {
		return definitions;
	}

	public String getStructId() {
		return structId;
	}

	public void setStructId(String structId) {
		this.structId = structId;
	}

	public List<Segment> getSegments() {
		return segments;
	}
}
