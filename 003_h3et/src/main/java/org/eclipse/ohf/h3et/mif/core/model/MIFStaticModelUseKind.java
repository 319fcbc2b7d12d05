/*
 * Lists the seven uses a static model can serve, from wrappers and payloads to reusable components
 * and templates, and converts each one to and from its mixed-case attribute text. It uses the same
 * three parsing strengths as the representation kind: fromString is lenient and falls back to
 * COMMUNICATIONWRAPPER, readStart matches a prefix and returns null if nothing matches, and
 * valueFromAttributeContent throws an XmlPullParserException on unknown text. asAttributeContent
 * is the reverse of the exact parsers, and getDocumentation returns the same text as each
 * constant's Javadoc.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.xmlpull.v1.XmlPullParserException;

public enum MIFStaticModelUseKind {
  /** 
   * Defines a communication structure for other content.
   */
  COMMUNICATIONWRAPPER,
  /** 
   * Defines common information regarding Acts upon a particular payload.
   */
  CONTROLACTWRAPPER,
  /** 
   * A set of content that is the 'focus' of a message or document.
   */
  SEMANTICPAYLOAD,
  /** 
   * Defines the organization and appearance of an underlying model.
   */
  PRESENTATIONSTRUCTURE,
  /** 
   * Defines a set of data being solicited.
   */
  QUERYDEFINITION,
  /** 
   * A re-usable static structure component.
   */
  CMET,
  /** 
   * A pattern that can be applied to other models.
   */
  TEMPLATE;
 
  public boolean isDeprecated() {
    return false;
  }
 
  public static MIFStaticModelUseKind fromString(String value) {
    return fromString(value, null);
  }
  
  /**
   * Comparison is exact and case-sensitive. "cmet" does not match "CMET", so it falls through to
   * COMMUNICATIONWRAPPER, and any other unknown non-empty text does the same. Null or "" returns
   * defaultValue.
   */
  public static MIFStaticModelUseKind fromString(String value, MIFStaticModelUseKind defaultValue) {
    if ((value == null) || (value.equals("")))
        return defaultValue;
  
    if (value.equals("CommunicationWrapper")) {
      return COMMUNICATIONWRAPPER;
    } 
    if (value.equals("ControlActWrapper")) {
      return CONTROLACTWRAPPER;
    } 
    if (value.equals("SemanticPayload")) {
      return SEMANTICPAYLOAD;
    } 
    if (value.equals("PresentationStructure")) {
      return PRESENTATIONSTRUCTURE;
    } 
    if (value.equals("QueryDefinition")) {
      return QUERYDEFINITION;
    } 
    if (value.equals("CMET")) {
      return CMET;
    } 
    if (value.equals("Template")) {
      return TEMPLATE;
    }
    return COMMUNICATIONWRAPPER;
  }
  
  /**
   * Each check is startsWith, so "TemplateX" gives TEMPLATE. No accepted name is a prefix of
   * another, so the order of the checks does not change the result. Text with no known prefix
   * gives null.
   */
  public static MIFStaticModelUseKind readStart(String value) { 
    if ((value == null) || (value.equals("")))
        return null;
  
    if (value.startsWith("CommunicationWrapper")) {
      return COMMUNICATIONWRAPPER;
    } 
    if (value.startsWith("ControlActWrapper")) {
      return CONTROLACTWRAPPER;
    } 
    if (value.startsWith("SemanticPayload")) {
      return SEMANTICPAYLOAD;
    } 
    if (value.startsWith("PresentationStructure")) {
      return PRESENTATIONSTRUCTURE;
    } 
    if (value.startsWith("QueryDefinition")) {
      return QUERYDEFINITION;
    } 
    if (value.startsWith("CMET")) {
      return CMET;
    } 
    if (value.startsWith("Template")) {
      return TEMPLATE;
    }
    return null;
  }
  
  /**
   * Accepts exactly the seven strings that asAttributeContent produces, matched case-sensitively.
   * Null or "" is invalid.
   */
  public static boolean isValid(String value) { 
    if ((value == null) || (value.equals("")))
        return false;
  
    if (value.equals("CommunicationWrapper")) {
      return true;
    } 
    if (value.equals("ControlActWrapper")) {
      return true;
    } 
    if (value.equals("SemanticPayload")) {
      return true;
    } 
    if (value.equals("PresentationStructure")) {
      return true;
    } 
    if (value.equals("QueryDefinition")) {
      return true;
    } 
    if (value.equals("CMET")) {
      return true;
    } 
    if (value.equals("Template")) {
      return true;
    }
    return false;
  }
  
  public static MIFStaticModelUseKind valueFromAttributeContent(String value) throws XmlPullParserException {
    return valueFromAttributeContent(value, null);
  }

  /**
   * Unlike fromString, unknown text is never mapped to a constant: it raises an
   * XmlPullParserException whose message lists the valid values. Null or "" gives defaultValue,
   * which is null in the one-argument form.
   */
  public static MIFStaticModelUseKind valueFromAttributeContent(String value, MIFStaticModelUseKind defaultValue) throws XmlPullParserException {
    if ((value == null) || (value.equals("")))
      return defaultValue;

    if (value.equals("CommunicationWrapper")) {
      return COMMUNICATIONWRAPPER;
    }
    if (value.equals("ControlActWrapper")) {
      return CONTROLACTWRAPPER;
    }
    if (value.equals("SemanticPayload")) {
      return SEMANTICPAYLOAD;
    }
    if (value.equals("PresentationStructure")) {
      return PRESENTATIONSTRUCTURE;
    }
    if (value.equals("QueryDefinition")) {
      return QUERYDEFINITION;
    }
    if (value.equals("CMET")) {
      return CMET;
    }
    if (value.equals("Template")) {
      return TEMPLATE;
    }
    throw new org.xmlpull.v1.XmlPullParserException("no value matching '"+value+"' in the domain MIFStaticModelUseKind, valid values CommunicationWrapper,ControlActWrapper,SemanticPayload,PresentationStructure,QueryDefinition,CMET,Template");
  }
  
  /**
   * Each result can be read back by valueFromAttributeContent to give the same constant. The Error
   * in the default branch is reached only if a new constant has no case here.
   */
  public String asAttributeContent() {
    switch (this) {
    case COMMUNICATIONWRAPPER:
      return "CommunicationWrapper";
    case CONTROLACTWRAPPER:
      return "ControlActWrapper";
    case SEMANTICPAYLOAD:
      return "SemanticPayload";
    case PRESENTATIONSTRUCTURE:
      return "PresentationStructure";
    case QUERYDEFINITION:
      return "QueryDefinition";
    case CMET:
      return "CMET";
    case TEMPLATE:
      return "Template";
    default:
      throw new Error("internal error in the domain MIFStaticModelUseKind");
  }
  }
 
  /**
   * The strings match the Javadoc above each constant. If a constant is added, a case is needed
   * here or the call throws an Error.
   */
  public String getDocumentation() {
    switch (this) {
      case COMMUNICATIONWRAPPER:
        return "Defines a communication structure for other content.";
      case CONTROLACTWRAPPER:
        return "Defines common information regarding Acts upon a particular payload.";
      case SEMANTICPAYLOAD:
        return "A set of content that is the 'focus' of a message or document.";
      case PRESENTATIONSTRUCTURE:
        return "Defines the organization and appearance of an underlying model.";
      case QUERYDEFINITION:
        return "Defines a set of data being solicited.";
      case CMET:
        return "A re-usable static structure component.";
      case TEMPLATE:
        return "A pattern that can be applied to other models.";
      default:
        throw new Error("internal error in the domain MIFStaticModelUseKind");
    }
  }
  
  }
