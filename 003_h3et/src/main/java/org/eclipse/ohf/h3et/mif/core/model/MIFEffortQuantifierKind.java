package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * The effort quantity is expressed here as an amount people are expected to
 * spend on the task (plus duration) or purely as a duration of resource consumption.
 */
public enum MIFEffortQuantifierKind {

	/**
	* The quantity is expressed in number of hours worked times number of
	* people expending those hours
	*/
	PERSONHOUR,

	/**
	* The quantity is expressed in number of regular days worked times
	* number of people expending those hours
	*/
	PERSONDAY,

	/**
	* The quantity is expressed in number of years worked times number of
	* people expending those hours
	*/
	PERSONYEAR,

	/**
	* The quantity is expressed in total length of calendar time in hours
	* to be expended, independent of number of people
	*/
	HOURDURATION,

	/**
	* The quantity is expressed in total length of calendar time in days
	* to be expended, independent of number of people
	*/
	DAYDURATION,

	/**
	* The quantity is expressed in total length of calendar time in months
	* to be expended, independent of number of people
	*/
	MONTHDURATION;

	/**
	 * test if an enumerated item has been deprecated
	 * 
	 * @return boolean true if this item has been deprecated.
	 */
	public boolean isDeprecated() {
		// No constant is deprecated, so this always returns false.
		return false;
	}

	/**
	 * convert a String to an enumerated item
	 * 
	 * @param content
	 *           String the string containing the enumerated literal
	 * @return MIFEffortQuantifierKind
	 */
	public static MIFEffortQuantifierKind fromString(String content) {
		// The one-argument form passes null as the default, so null or empty input returns null.
		return fromString(content, null);
	}

	/**
	 * convert a String to an enumerated item
	 * 
	 * @param content
	 *           String the string containing the enumerated literal
	 * @param dflt
	 *           MIFEffortQuantifierKind the value to use if the string is
	 *           null or empty
	 * @return MIFEffortQuantifierKind
	 */
	public static MIFEffortQuantifierKind fromString(String content, MIFEffortQuantifierKind dflt) {
		if ((content == null) || (content.equals(""))) {
			return dflt;
		}
		// Matching is exact and case-sensitive. Any unknown non-empty string, such as
		// "personhour", falls through to PERSONHOUR below, so a PERSONHOUR result does not prove
		// the input named it. Call isValid first to tell them apart.
		if (content.equals("PersonHour")) {
			return PERSONHOUR;
		}
		if (content.equals("PersonDay")) {
			return PERSONDAY;
		}
		if (content.equals("PersonYear")) {
			return PERSONYEAR;
		}
		if (content.equals("HourDuration")) {
			return HOURDURATION;
		}
		if (content.equals("DayDuration")) {
			return DAYDURATION;
		}
		if (content.equals("MonthDuration")) {
			return MONTHDURATION;
		}

		// fail....
		return PERSONHOUR;
	}

	/**
	 * convert the contents of a string to an enumerated item. We only look
	 * at the start of the string looking for the enumerated value.
	 */

	public static MIFEffortQuantifierKind readStart(String content) {
		// Unlike fromString, a failed match here returns null rather than a default.
		if ((content == null) || (content.equals(""))) {
			return null;
		}
		// This is a prefix match, so "PersonDay:3" yields PERSONDAY. No literal is a prefix of
		// another, so the order of these checks does not change the result.
		if (content.startsWith("PersonHour")) {
			return PERSONHOUR;
		}
		if (content.startsWith("PersonDay")) {
			return PERSONDAY;
		}
		if (content.startsWith("PersonYear")) {
			return PERSONYEAR;
		}
		if (content.startsWith("HourDuration")) {
			return HOURDURATION;
		}
		if (content.startsWith("DayDuration")) {
			return DAYDURATION;
		}
		if (content.startsWith("MonthDuration")) {
			return MONTHDURATION;
		}

		// fail....
		return null;
	}

	/**
	 * see if a string represents a valid enumerated item
	 * 
	 * @param content
	 *           String
	 * @return boolean
	 */
	public static boolean isValid(String content) {
		// Accepts exactly the six literals that asAttributeContent writes. Case and surrounding
		// whitespace count.
		if ((content == null) || (content.equals(""))) {
			return false;
		}
		if (content.equals("PersonHour")) {
			return true;
		}
		if (content.equals("PersonDay")) {
			return true;
		}
		if (content.equals("PersonYear")) {
			return true;
		}
		if (content.equals("HourDuration")) {
			return true;
		}
		if (content.equals("DayDuration")) {
			return true;
		}
		if (content.equals("MonthDuration")) {
			return true;
		}

		// fail....
		return false;
	}

	/**
	 * With no default, null or empty content returns null instead of throwing.
	 */
	public static MIFEffortQuantifierKind valueFromAttributeContent(String content) throws XmlPullParserException {
	    return valueFromAttributeContent(content, null);
		}
	
	/**
	 * Strict parse for attribute values. Null or empty content yields defaultValue, and any other
	 * string outside the six literals throws XmlPullParserException listing the valid values.
	 */
	public static MIFEffortQuantifierKind valueFromAttributeContent(String content, MIFEffortQuantifierKind defaultValue) throws XmlPullParserException {
		if ((content == null) || (content.equals(""))) {
			return defaultValue;
		}
		if (content.equals("PersonHour")) {
			return PERSONHOUR;
		}
		if (content.equals("PersonDay")) {
			return PERSONDAY;
		}
		if (content.equals("PersonYear")) {
			return PERSONYEAR;
		}
		if (content.equals("HourDuration")) {
			return HOURDURATION;
		}
		if (content.equals("DayDuration")) {
			return DAYDURATION;
		}
		if (content.equals("MonthDuration")) {
			return MONTHDURATION;
		}

		// fail....
		throw new XmlPullParserException("no value matching '"+content+"' in the domain "+
				"MIFEffortQuantifierKind, valid values PersonHour,PersonDay,PersonYear,HourDuration,DayDuration,MonthDuration");
	}
	
	/**
	 * convert the value to a String
	 */
	public String asAttributeContent() {
		// These literals must stay identical to those matched by the parsing methods so a value
		// survives a write and read. A constant added without a case here reaches default and
		// throws Error.
		switch (this) {
		case PERSONHOUR:
			return "PersonHour";
		case PERSONDAY:
			return "PersonDay";
		case PERSONYEAR:
			return "PersonYear";
		case HOURDURATION:
			return "HourDuration";
		case DAYDURATION:
			return "DayDuration";
		case MONTHDURATION:
			return "MonthDuration";
		default:
			throw new Error("internal error in the domain MIFEffortQuantifierKind");
		}
	}

	/**
	 * get the documentation for this item
	 * 
	 * @return String documentation for the item
	 */
	public String getDocumentation() {
		// The text matches the Javadoc on each constant. A constant added without a case here
		// throws Error.
		switch (this) {
		case PERSONHOUR:
			return "The quantity is expressed in number of hours worked times number of people expending those hours";
		case PERSONDAY:
			return "The quantity is expressed in number of regular days worked times number of people expending those hours";
		case PERSONYEAR:
			return "The quantity is expressed in number of years worked times number of people expending those hours";
		case HOURDURATION:
			return "The quantity is expressed in total length of calendar time in hours to be expended, independent of number of people";
		case DAYDURATION:
			return "The quantity is expressed in total length of calendar time in days to be expended, independent of number of people";
		case MONTHDURATION:
			return "The quantity is expressed in total length of calendar time in months to be expended, independent of number of people";
		default:
			throw new Error("internal error in the domain MIFEffortQuantifierKind");
		}
	}
};
