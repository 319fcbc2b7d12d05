package org.eclipse.ohf.hl7v2.core.conformance.model;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;

/**
 * An element of a conformance profile (a segment, field or component as a profile constrains it)
 * and its properties, each a text under one of the ids below. USAGE holds the position of the
 * usage code in USAGES, as digits.
 */
public class CPElement {

	public static final int NAME = 1;
	public static final int USAGE = 2;
	public static final int MIN = 3;
	public static final int MAX = 4;
	public static final int DATATYPE = 5;
	public static final int LENGTH = 6;
	public static final int TABLE = 7;

	public static final String[] USAGES = { "R", "RE", "O", "C", "CE", "X" };

	private Map<Integer, String> properties = new HashMap<Integer, String>();

	/**
	 * @return the property's value, null if it has none
	 * @throws HL7V2Exception if there is no property with that id
	 */
	public String getProperty(int id) throws HL7V2Exception {
		check(id);
		return properties.get(id);
	}

	public void setProperty(int id, String value) throws HL7V2Exception {
		check(id);
		properties.put(id, value);
	}

	private void check(int id) throws HL7V2Exception {
		if (id < NAME || id > TABLE)
			throw new HL7V2Exception("Unknown conformance profile property " + id);
	}
}
