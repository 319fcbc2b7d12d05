/*
 * Maps the attribute text "add" and "subtract" to constants, with INVALID marking unmatched text.
 * Each parser treats other input differently: fromString falls back to ADD, readStart returns
 * null, valueFromAttributeContent returns INVALID or throws. Only ADD and SUBTRACT convert back to
 * text or documentation.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum ExampleModification
{
	INVALID,
		ADD,
	SUBTRACT;
	
	/**
	 * @return true if deprecated
	 */
	public boolean isDeprecated() {
		return false;
	}


	public static ExampleModification fromString(String content_) {
		return fromString(content_, null);
	}
	
	/**
	 * Null or empty gives _default, while any other unknown text becomes ADD, so "remove" yields
	 * ADD rather than an error.
	 */
	public static ExampleModification fromString(String content_, ExampleModification _default) {
		
		if (content_ == null || content_.equals(""))
			return _default;
		else if (content_.equals("add"))
			return ExampleModification.ADD;
		else if (content_.equals("subtract"))
			return ExampleModification.SUBTRACT;
		else
			return ExampleModification.ADD;
	}
	
	/**
	 * Matches by prefix, so "subtract5" gives SUBTRACT and "address" gives ADD; empty or other
	 * text gives null.
	 */
	public static ExampleModification readStart(String content_) {
		if (content_ == null || content_.equals(""))
			return null;
		else if (content_.startsWith("add"))
			return ExampleModification.ADD;
		else if (content_.startsWith("subtract"))
			return ExampleModification.SUBTRACT;
		else
			return null;
	}
	
	/**
	 * returns true if the attribute contains one of the literal values of the enumeration.
	 */
	public static boolean isValid(String content_) {
		if (content_ == null || content_.equals(""))
			return false;
		else if (content_.equals("add"))
			return true;
		else if (content_.equals("subtract"))
			return true;
		else
			return false;
	}

	/**
	 * Null gives null, but an empty string falls through to INVALID, unlike the two-argument
	 * overload.
	 */
	public static ExampleModification valueFromAttributeContent(String content_) throws XmlPullParserException {
		if (content_ == null)
			return null;
		else if (content_.equals("add"))
			return ADD;
		else if (content_.equals("subtract"))
			return SUBTRACT;
		else
			return INVALID;
	}
	
	/**
	 * Unknown text throws a parse exception listing the valid values instead of returning INVALID.
	 */
	public static ExampleModification valueFromAttributeContent(String content_, ExampleModification _default) throws XmlPullParserException {
		if (content_ == null || content_.equals(""))
			return (_default);
		else if (content_.equals("add"))
			return ADD;
		else if (content_.equals("subtract"))
			return SUBTRACT;
		else
			throw new XmlPullParserException("no value matching '"+content_+"' in the domain ExampleModification, valid values add,subtract");
	}
	
	public String asAttributeContent() {
		switch (this) {
		case ADD: return "add";
		case SUBTRACT: return "subtract";
		case INVALID:
			break;
		}
		
		// Reached only for INVALID, which has no attribute text.
		throw new Error("internal error in the domain ExampleModification");
	}

	public String getDocumentation() {
		switch (this) {
		case ADD: return "";
		case SUBTRACT: return "";
		case INVALID:
			break;
		}
			
		throw new Error("internal error in the domain ExampleModification");
	}

	public boolean isValid() {
		if (this == ExampleModification.INVALID)
			return false;
		return true;
	}


}
