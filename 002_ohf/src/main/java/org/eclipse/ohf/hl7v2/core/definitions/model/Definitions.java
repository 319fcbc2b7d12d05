package org.eclipse.ohf.hl7v2.core.definitions.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The definitions of one HL7 v2 version: data types, segments, message structures and which
 * structure each message type and trigger event uses.
 */
public class Definitions {

	private Map<String, DataTypeDefn> dataTypes = new HashMap<String, DataTypeDefn>();
	private Map<String, SegmentDefn> segments = new HashMap<String, SegmentDefn>();
	private Map<String, SegmentGroupDefn> structures = new HashMap<String, SegmentGroupDefn>();
	private Map<String, String> events = new HashMap<String, String>();

	public Map<String, DataTypeDefn> getDataTypes() {
		return dataTypes;
	}

	public Map<String, SegmentDefn> getSegments() {
		return segments;
	}

	public Map<String, SegmentGroupDefn> getStructures() {
		return structures;
	}

	/**
	 * @return message type and trigger event ("ADT^A01") to structure id ("ADT_A01")
	 */
	public Map<String, String> getEvents() {
		return events;
	}

	public DataTypeDefn getDataType(String code) {
		return code == null ? null : dataTypes.get(code);
	}

	public SegmentDefn getSegment(String code) {
		return segments.get(code);
	}

	public SegmentGroupDefn getStructure(String id) {
		return structures.get(id);
	}
}
