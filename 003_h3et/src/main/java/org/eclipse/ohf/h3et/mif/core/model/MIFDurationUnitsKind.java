/*
 * Converts between the lowercase UCUM duration unit codes used as attribute text and the uppercase
 * enum constants, following the same reader and writer pattern as MIFDomainKind. For unmatched
 * text, fromString falls back to MS, valueFromAttributeContent throws, isValid answers false and
 * readStart returns null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

/**
  DurationUnits
 *
 * UCUM Duration units
 *

 */
public enum MIFDurationUnitsKind {
	MS,
	S,
	MIN,
	H,
	D;
	
	/**
	 * No unit is deprecated, so this is always false.
	 */
	public boolean isDeprecated() {
   	return false;
	}

  public static MIFDurationUnitsKind fromString(String content) {
    return fromString(content, null);
  }

  // unknown non-empty content maps to MS
  public static MIFDurationUnitsKind fromString(String content, MIFDurationUnitsKind defaultValue) {
    // Matching is case-sensitive, so "S" or "MIN" are not recognised and, being non-empty, fall
    // back to MS; for example fromString("MIN", H) returns MS, not MIN or H.
    if (content == null || content.equals("")) 
      return defaultValue;
    if (content.equals("ms")) {
      return MS;
    } 
    if (content.equals("s")) {
      return S;
    } 
    if (content.equals("min")) {
      return MIN;
    } 
    if (content.equals("h")) {
      return H;
    } 
    if (content.equals("d")) {
      return D;
    } 
    return MS;
  }


	// read one of the elements,in order
	public static MIFDurationUnitsKind readStart(String content) {
    // Prefix match: "sec" gives S, "hours" gives H and "msec" gives MS, while "m" or "mo" gives
    // null because neither "ms" nor "min" is a prefix of them.
    if (content == null || content.equals("")) 
      return null;
    if (content.startsWith("ms")) {
      return MS;
    } 
    if (content.startsWith("s")) {
      return S;
    } 
    if (content.startsWith("min")) {
      return MIN;
    } 
    if (content.startsWith("h")) {
      return H;
    } 
    if (content.startsWith("d")) {
      return D;
    } 
    return null;
 	}
  
  public static boolean isValid(String content) {
    if (content == null || content.equals("")) 
      return false;
    if (content.equals("ms")) {
      return true;
    } 
    if (content.equals("s")) {
      return true;
    } 
    if (content.equals("min")) {
      return true;
    } 
    if (content.equals("h")) {
      return true;
    } 
    if (content.equals("d")) {
      return true;
    } 
    return false;
  }
  
  public static MIFDurationUnitsKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }
  
  public static MIFDurationUnitsKind valueFromAttributeContent(String content, MIFDurationUnitsKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals("")) 
      return defaultValue;
    if (content.equals("ms")) {
      return MS;
    } 
    if (content.equals("s")) {
      return S;
    } 
    if (content.equals("min")) {
      return MIN;
    } 
    if (content.equals("h")) {
      return H;
    } 
    if (content.equals("d")) {
      return D;
    } 
    // The message lists the five lowercase codes, which are the only text besides null or empty
    // that this method accepts.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFDurationUnitsKind, valid values ms,s,min,h,d");
  }
  
  /**
   * Writes the lowercase code, so the constant's name() is not valid attribute text for these
   * readers.
   */
  public String asAttributeContent() {
    switch (this) {
    case MS: return "ms";
    case S: return "s";
    case MIN: return "min";
    case H: return "h";
    case D: return "d";
    default:
      throw new Error("internal error in the domain MIFDurationUnitsKind");
    }
  }
  
  public String getDocumentation() {
    switch (this) {
    case MS: return "millisecond";
    case S: return "second";
    case MIN: return "minute";
    case H: return "hour";
    case D: return "day";
    default:
      throw new Error("internal error in the domain MIFDurationUnitsKind");
    }
  }
  

}
