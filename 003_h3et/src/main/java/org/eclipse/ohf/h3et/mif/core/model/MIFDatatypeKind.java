/*
 * Enumeration of datatype kinds, with conversions between the constants and the text labels
 * Definition, Binding and Flavor. fromString maps an unknown non-empty label to DEFINITION.
 * readStart matches by prefix and returns null when nothing matches. isValid tests for the exact
 * labels. valueFromAttributeContent throws XmlPullParserException on unknown content.
 * asAttributeContent writes the same labels back, so its output round-trips through
 * valueFromAttributeContent.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFDatatypeKind { 
  DEFINITION,
  BINDING,
  FLAVOR;


  public boolean isDeprecated() {
    return false;
  }

  public static MIFDatatypeKind fromString(String label) {
   // A null or empty label returns null through the two-argument form.
   return fromString(label, null);
  }
   
  public static MIFDatatypeKind fromString(String label, MIFDatatypeKind defLabel) {
   if (label == null || label.equals("")) {
     return defLabel;
   }
   if (label.equals("Definition"))
     return DEFINITION;
   if (label.equals("Binding"))
     return BINDING;
   if (label.equals("Flavor"))
     return FLAVOR;
   // Matching is exact and case-sensitive, so a label such as "binding" in lower case falls back
   // to DEFINITION instead of the supplied default.
   return DEFINITION;
  }

  public static MIFDatatypeKind readStart(String label) {
   if (label == null || label.equals("")) {
     return null;
   }
   // Matches by prefix, so "BindingX" yields BINDING. The prefixes are tested in declaration
   // order.
   if (label.startsWith("Definition"))
     return DEFINITION;
   if (label.startsWith("Binding"))
     return BINDING;
   if (label.startsWith("Flavor"))
     return FLAVOR;
   return null;
  }
  public static boolean isValid(String label) {
   if (label == null || label.equals("")) {
     return false;
   }
   if (label.equals("Definition"))
     return true;
   if (label.equals("Binding"))
     return true;
   if (label.equals("Flavor"))
     return true;
   return false;
  }
   
  public static MIFDatatypeKind valueFromAttributeContent(String content) throws XmlPullParserException {
    return valueFromAttributeContent(content, null);
  }
      
  /**
   * Strict counterpart of fromString. Empty input is handled the same way and matching is exact,
   * but an unknown label throws instead of defaulting.
   */
  public static MIFDatatypeKind valueFromAttributeContent(String content, MIFDatatypeKind defContent) throws XmlPullParserException {
   if (content == null || content.equals("")) {
     return defContent;
   }
   if (content.equals("Definition"))
     return DEFINITION;
   if (content.equals("Binding"))
     return BINDING;
   if (content.equals("Flavor"))
     return FLAVOR;

   throw new XmlPullParserException("no value matching '"+content+"' in the domain MIFDatatypeKind, valid values Definition,Binding,Flavor");
  }

  public String asAttributeContent() {
   switch (this) {
    case DEFINITION: return "Definition";
    case BINDING: return "Binding";
    case FLAVOR: return "Flavor";
    // Unreachable while the switch covers all three constants. A new constant would reach this
    // branch until it gets its own case.
    default:
     throw new Error("internal error in the domain MIFDatatypeKind");
   }
  }
   
  public String getDocumentation() {
   switch (this) {
    case DEFINITION: return "A universal datatype definition that defines new properties or semantics";
    case BINDING: return "A universal datatype definition that asserts additional characterstics against at templated datatype when it has a particular binding";
    case FLAVOR: return "A constraint on a datatype definition";
    default:
     throw new Error("internal error in the domain MIFDatatypeKind");
   }
  }
   
}
