/*
 * Enumerates the two coding strength values, CNE and CWE, and converts them to and from text.
 * fromString and valueFromAttributeContent both return a default for null or empty input but
 * differ on text they do not recognise: fromString falls back to CNE, while
 * valueFromAttributeContent throws XmlPullParserException. readStart matches only a prefix, and
 * getDocumentation returns a fixed description for each constant.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFCodingStrengthKind {

  CNE,
  CWE
  ;

  /**
   * Returns false for both constants.
   */
  public boolean isDeprecated() {
    return false;
  }
  public static MIFCodingStrengthKind fromString(String content)
  {
    return fromString(content, null);
  }

  public static MIFCodingStrengthKind fromString(String content, MIFCodingStrengthKind defaultValue)
  {
    // Null or empty input returns defaultValue, which is null when the one-argument overload is
    // used.
    if (content == null || content.equals(""))
      return defaultValue;
    
    if (content.equals("CNE"))
      return CNE;
    if (content.equals("CWE"))
      return CWE;
    // Matching is exact and case-sensitive, so any other non-empty text, such as "cwe" or "XYZ",
    // yields CNE.
    return CNE;
  }

  public static MIFCodingStrengthKind readStart(String content)
  {
    if (content == null || content.equals(""))
      return null;
    
    // Prefix match: "CWE:local" gives CWE, while "XCNE" gives null.
    if (content.startsWith("CNE"))
       return CNE;
    if (content.startsWith("CWE"))
       return CWE;
    return null;
  }

  public static boolean isValid(String content) {

    if (content == null || content.equals(""))
      return false;
    
    if (content.equals("CNE"))
      return true;
    if (content.equals("CWE"))
      return true;
    return false;
  }

  public static MIFCodingStrengthKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }
  public static MIFCodingStrengthKind valueFromAttributeContent(String content, MIFCodingStrengthKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
           
    if (content.equals("CNE"))
      return CNE;
    if (content.equals("CWE"))
      return CWE;
                    
    // Unlike fromString, unmatched text is rejected with an exception that names the bad value and
    // lists the valid ones.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFCodingStrengthKind, valid values CNE,CWE");
  }

  public String asAttributeContent() { 
    switch (this) {
        case CNE: return "CNE";
        case CWE: return "CWE";
    }    
    // Cannot be reached while every constant has a case, but Java still requires a return or a
    // throw after the switch.
    throw new Error("internal error in the domain MIFCodingStrengthKind");
  };
  
  public String getDocumentation() {
    switch (this) {
      case CNE: return "If not null, the element must be coded and must be drawn from the value set specified in the binding.";
      case CWE: return "If not null, the element must be coded if there is an appropriate value in the value set specified in the binding.  If no appropriate code is available, a local code may be used, or the value may be populated with only original text.";
    }    
    throw new Error("internal error in the domain MIFCodingStrengthKind");
  };
  
}
