/*
 * Lists the fourteen artifact kinds and converts between each constant and its attribute text,
 * which is the constant's own name. fromString is the lenient reader and valueFromAttributeContent
 * the strict one that throws XmlPullParserException. isValid tells beforehand whether a text names
 * a kind, and asAttributeContent writes a constant back out. Text is matched exactly, case
 * included, so "ar" does not match AR.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFArtifactKind {

  AR,
  DIM,
  DAM,
  HD,
  IN,
  MT,
  RM,
  ST,
  TE,
  DT,
  VO,
  CO,
  EX,
  RIM;

  public static MIFArtifactKind fromString(String content) {
    // Null or empty content yields null here, since the default passed on is null.
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFArtifactKind fromString(String content, MIFArtifactKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("AR"))
      return AR;
    if (content.equals("DIM"))
      return DIM;
    if (content.equals("DAM"))
      return DAM;
    if (content.equals("HD"))
      return HD;
    if (content.equals("IN"))
      return IN;
    if (content.equals("MT"))
      return MT;
    if (content.equals("RM"))
      return RM;
    if (content.equals("ST"))
      return ST;
    if (content.equals("TE"))
      return TE;
    if (content.equals("DT"))
      return DT;
    if (content.equals("VO"))
      return VO;
    if (content.equals("CO"))
      return CO;
    if (content.equals("EX"))
      return EX;
    if (content.equals("RIM"))
      return RIM;
    return AR;
  }

  /**
   * Agrees with the strict parser: it returns true exactly for the texts that
   * valueFromAttributeContent maps to a constant. It returns false for null and empty content,
   * even though both parsers accept those.
   */
  public static boolean isValid(String content) {
    if (content == null || content.equals(""))
      return false;
    if (content.equals("AR"))
      return true;
    if (content.equals("DIM"))
      return true;
    if (content.equals("DAM"))
      return true;
    if (content.equals("HD"))
      return true;
    if (content.equals("IN"))
      return true;
    if (content.equals("MT"))
      return true;
    if (content.equals("RM"))
      return true;
    if (content.equals("ST"))
      return true;
    if (content.equals("TE"))
      return true;
    if (content.equals("DT"))
      return true;
    if (content.equals("VO"))
      return true;
    if (content.equals("CO"))
      return true;
    if (content.equals("EX"))
      return true;
    if (content.equals("RIM"))
      return true;
    return false;
  }

  public static MIFArtifactKind valueFromAttributeContent(String content) throws XmlPullParserException {
    // With a null default, absent content gives null rather than throwing.
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFArtifactKind valueFromAttributeContent(String content, MIFArtifactKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("AR"))
      return AR;
    if (content.equals("DIM"))
      return DIM;
    if (content.equals("DAM"))
      return DAM;
    if (content.equals("HD"))
      return HD;
    if (content.equals("IN"))
      return IN;
    if (content.equals("MT"))
      return MT;
    if (content.equals("RM"))
      return RM;
    if (content.equals("ST"))
      return ST;
    if (content.equals("TE"))
      return TE;
    if (content.equals("DT"))
      return DT;
    if (content.equals("VO"))
      return VO;
    if (content.equals("CO"))
      return CO;
    if (content.equals("EX"))
      return EX;
    if (content.equals("RIM"))
      return RIM;
    // Only unknown, non-empty text reaches this point; the message lists every accepted value.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFArtifactKind, valid values AR,DIM,DAM,HD,IN,MT,RM,ST,TE,DT,VO,CO,EX,RIM");
  }

  /**
   * The output round-trips: valueFromAttributeContent(k.asAttributeContent()) returns k for every
   * constant.
   */
  public String asAttributeContent() {
    switch (this) {
      case AR: return "AR";
      case DIM: return "DIM";
      case DAM: return "DAM";
      case HD: return "HD";
      case IN: return "IN";
      case MT: return "MT";
      case RM: return "RM";
      case ST: return "ST";
      case TE: return "TE";
      case DT: return "DT";
      case VO: return "VO";
      case CO: return "CO";
      case EX: return "EX";
      case RIM: return "RIM";
    }
    // Java does not treat a switch over an enum without a default as complete, so a statement is
    // required after it; it runs only for a constant that has no case above.
    throw new Error("internal error in the domain MIFArtifactKind");
  }
}
