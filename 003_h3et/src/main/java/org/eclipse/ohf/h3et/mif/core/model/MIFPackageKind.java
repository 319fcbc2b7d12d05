/*
 * Enumerates the package kinds and converts them to and from their attribute text, which is lower
 * case except for the camel-case subSection. fromString parses leniently, while
 * valueFromAttributeContent parses strictly and throws XmlPullParserException on unknown text.
 * isValid tests text against the same seven strings, and asAttributeContent writes a constant back
 * out, so its output parses back to the same constant either way.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFPackageKind {

  ARTIFACT,
  DOMAIN,
  SECTION,
  SUBSECTION,
  REALM,
  ROOT,
  VERSION;

  public static MIFPackageKind fromString(String content) {
    return fromString(content, null);
  }

  /**
   * Null or empty content gives defaultValue, unknown content the first value.
   */
  public static MIFPackageKind fromString(String content, MIFPackageKind defaultValue) {
    if (content == null || content.equals(""))
      return defaultValue;
    // Matching is exact and case-sensitive: "subsection" falls through to ARTIFACT.
    if (content.equals("artifact"))
      return ARTIFACT;
    if (content.equals("domain"))
      return DOMAIN;
    if (content.equals("section"))
      return SECTION;
    if (content.equals("subSection"))
      return SUBSECTION;
    if (content.equals("realm"))
      return REALM;
    if (content.equals("root"))
      return ROOT;
    if (content.equals("version"))
      return VERSION;
    return ARTIFACT;
  }

  public static boolean isValid(String content) {
    // Null and empty are invalid here, though both parse methods accept them by returning the
    // default.
    if (content == null || content.equals(""))
      return false;
    if (content.equals("artifact"))
      return true;
    if (content.equals("domain"))
      return true;
    if (content.equals("section"))
      return true;
    if (content.equals("subSection"))
      return true;
    if (content.equals("realm"))
      return true;
    if (content.equals("root"))
      return true;
    if (content.equals("version"))
      return true;
    return false;
  }

  public static MIFPackageKind valueFromAttributeContent(String content) throws XmlPullParserException {
    // With a null default, null or empty text returns null rather than throwing.
    return valueFromAttributeContent(content, null);
  }

  /**
   * Strict parse: content that is none of the values throws.
   */
  public static MIFPackageKind valueFromAttributeContent(String content, MIFPackageKind defaultValue) throws XmlPullParserException {
    if (content == null || content.equals(""))
      return defaultValue;
    if (content.equals("artifact"))
      return ARTIFACT;
    if (content.equals("domain"))
      return DOMAIN;
    if (content.equals("section"))
      return SECTION;
    if (content.equals("subSection"))
      return SUBSECTION;
    if (content.equals("realm"))
      return REALM;
    if (content.equals("root"))
      return ROOT;
    if (content.equals("version"))
      return VERSION;
    // The message quotes the offending text and lists the seven accepted strings.
    throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFPackageKind, valid values artifact,domain,section,subSection,realm,root,version");
  }

  public String asAttributeContent() {
    switch (this) {
      case ARTIFACT: return "artifact";
      case DOMAIN: return "domain";
      case SECTION: return "section";
      case SUBSECTION: return "subSection";
      case REALM: return "realm";
      case ROOT: return "root";
      case VERSION: return "version";
    }
    // Reached only if a constant is added without a case above; Java needs a return or throw after
    // the switch.
    throw new Error("internal error in the domain MIFPackageKind");
  }
}
