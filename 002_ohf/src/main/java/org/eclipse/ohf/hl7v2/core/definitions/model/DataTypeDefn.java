package org.eclipse.ohf.hl7v2.core.definitions.model;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * A data type. One without components is primitive: its value is text.
 */
public class DataTypeDefn {

	private String code;
	private Pattern pattern;
	private List<ComponentDefn> components = new ArrayList<ComponentDefn>();

	public DataTypeDefn(String code, Pattern pattern) {
		this.code = code;
		this.pattern = pattern;
	}

	public String getCode() {
		return code;
	}

	/**
	 * @return the form a value of this primitive type must have, or null if any text will do
	 */
	public Pattern getPattern() {
		return pattern;
	}

	public List<ComponentDefn> getComponents() {
		return components;
	}

	public boolean isPrimitive() {
		return components.isEmpty();
	}

	/**
	 * @return the component at the 1-based index, or null if the type has none there
	 */
	public ComponentDefn getComponent(int index) {
		return index >= 1 && index <= components.size() ? components.get(index - 1) : null;
	}
}
