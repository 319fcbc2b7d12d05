/*
 * Maps the four derivation relationship kinds to and from their lowercase attribute words.
 * fromString and valueFromAttributeContent accept the same four exact, case-sensitive words and
 * differ only on unknown text. The first maps it to RESTRICTION; the second rejects it with an
 * XmlPullParserException. isValid reports whether text is one of those words, and
 * asAttributeContent is the inverse for every constant.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFDerivationRelationshipKind {

  RESTRICTION,
  EXTENSION,
  ANNOTATED,
  DEFINITION;

  public static MIFDerivationRelationshipKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFDerivationRelationshipKind fromString(String content, MIFDerivationRelationshipKind defaultValue) {
    // Example: "definition" gives DEFINITION, while " definition" with a leading space matches
    // nothing and gives RESTRICTION.
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("restriction"))
      return RESTRICTION;
    if (content.equals("extension"))
      return EXTENSION;
    if (content.equals("annotated"))
      return ANNOTATED;
    if (content.equals("definition"))
      return DEFINITION;
    return RESTRICTION;
  }

  public static boolean isValid(String content) {
    // Null and empty give false here, though both parsers return the default for them.
    if (content == null || content.equals(""))
      return false;
    if (content.equals("restriction"))
      return true;
    if (content.equals("extension"))
      return true;
    if (content.equals("annotated"))
      return true;
    if (content.equals("definition"))
      return true;
    return false;
  }

  /**
   * Null or empty content gives null, so callers must handle a missing attribute.
   */
  public static MIFDerivationRelationshipKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFDerivationRelationshipKind valueFromAttributeContent(String content, MIFDerivationRelationshipKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("restriction"))
      return RESTRICTION;
    if (content.equals("extension"))
      return EXTENSION;
    if (content.equals("annotated"))
      return ANNOTATED;
    if (content.equals("definition"))
      return DEFINITION;
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFDerivationRelationshipKind, valid values restriction,extension,annotated,definition");
  }

  public String asAttributeContent() {
    switch (this) {
      case RESTRICTION: return "restriction";
      case EXTENSION: return "extension";
      case ANNOTATED: return "annotated";
      case DEFINITION: return "definition";
    }
    // Reached only by a constant without a case above; the compiler needs a statement here because
    // an enum switch without default is not exhaustive.
    throw new Error("internal error in the domain MIFDerivationRelationshipKind");
  }
}
