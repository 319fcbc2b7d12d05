package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

/**
 * An attribute of a schema type, as the generated class holds it. Type codes (CodeGenController
 * sets them): 1 oid, 2 enumeration (typeDetails is the enum class), 3 string (typeDetails is the
 * length limit), 4 NMTOKEN, 5 anyURI, 6 integer, 7 uuid, 8 hash code, 9 date or timestamp, 10
 * boolean, 11 years, 12 decimal, 13 integer or "unbounded" (held as -1).
 */
public class CodeGenXMLAttribute {

  private String name;
  private String xmlName;
  private String defaultValue;
  private int type;
  private String typeDetails;
  private String doco;
  private boolean required;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getXmlName() {
    return xmlName;
  }

  public void setXmlName(String xmlName) {
    this.xmlName = xmlName;
  }

  /**
   * The schema's default, "" when there is none.
   */
  public String getDefaultValue() {
    return defaultValue;
  }

  public void setDefaultValue(String defaultValue) {
    this.defaultValue = defaultValue;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getTypeDetails() {
    return typeDetails;
  }

  public void setTypeDetails(String typeDetails) {
    this.typeDetails = typeDetails;
  }

  public String getDoco() {
    return doco;
  }

  public void setDoco(String doco) {
    this.doco = doco;
  }

  public boolean hasDoco() {
    return doco != null && !doco.equals("");
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  /**
   * A name attribute identifies its item, so a list of such items is searched by it.
   */
  public boolean isIndexible() {
    return "name".equals(name) && (type == 3 || type == 4);
  }

  /**
   * The Java type of the field; numbers and booleans are boxed, so that null means unset.
   */
  public String javaType() {
    switch (type) {
    case 2: return typeDetails;
    case 6:
    case 13: return "Integer";
    case 10: return "Boolean";
    case 12: return "Float";
    default: return "String";
    }
  }

  /**
   * The Java expression the field starts from and is reset to: the enum constant of the schema
   * default for an enumeration that has one, else null.
   */
  public String defaultValue() {
    if (type == 2 && defaultValue != null && !defaultValue.equals(""))
      return typeDetails + "." + enumConstant(defaultValue);
    return "null";
  }

  /**
   * The name CodeGenEnum gives the constant of value.
   */
  static String enumConstant(String value) {
    String result = value.replaceAll("[^A-Za-z0-9_]", "_");
    if (Character.isDigit(result.charAt(0)))
      return "v" + result;
    return result.toUpperCase();
  }

  /**
   * The name of the ExamplePropertyType constant for the attribute's values.
   */
  public String getPropertyType() {
    switch (type) {
    case 2: return "PROPERTY_TYPE_ENUM";
    case 4: return "PROPERTY_TYPE_MNTOKEN";
    case 5: return "PROPERTY_TYPE_URI";
    case 6:
    case 13: return "PROPERTY_TYPE_INT";
    case 10: return "PROPERTY_TYPE_BOOLEAN";
    case 12: return "PROPERTY_TYPE_REAL";
    default: return "PROPERTY_TYPE_STRING";
    }
  }

  /**
   * An end-of-line comment for the field: required or optional, and a string's length limit.
   */
  public String javaTypeNotes() {
    String result = required ? "// required" : "// optional";
    if (type == 3 && typeDetails != null && !typeDetails.equals("MAX"))
      result = result + ", max length " + typeDetails;
    return result;
  }
}
