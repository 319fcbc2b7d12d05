package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

/**
 * A child element of a schema type, as the generated class holds it. Type codes (CodeGenController
 * sets them): 1 a generated class (typeDetails is its Java name), 2 mixed XML content, 3 a string
 * (typeDetails is the length limit), 4 an enumeration (typeDetails is the enum class), 5 a
 * constrained integer, 6 xhtml content. max is -1 for unbounded.
 */
public class CodeGenXMLElement {

  private String name;
  private String xmlName;
  private int type;
  private String typeDetails;
  private String enumName;
  private String doco;
  private String info;
  private int min;
  private int max;
  private boolean customList;
  private boolean any;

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
   * The xs:any content has no XML name of its own.
   */
  public boolean hasXmlName() {
    return xmlName != null && !xmlName.equals("");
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

  /**
   * The ExampleElementType constant of a generated class.
   */
  public String getEnumName() {
    return enumName;
  }

  public void setEnumName(String enumName) {
    this.enumName = enumName;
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

  /**
   * The schema type name of content that is not resolved (types 2 and 6).
   */
  public String getInfo() {
    return info;
  }

  public void setInfo(String info) {
    this.info = info;
  }

  public int getMin() {
    return min;
  }

  public void setMin(int min) {
    this.min = min;
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    this.max = max;
  }

  /**
   * Whether the repeating element is held in a generated List class that is searched by name.
   */
  public boolean isCustomList() {
    return customList;
  }

  public void setCustomList(boolean customList) {
    this.customList = customList;
  }

  public boolean isAny() {
    return any;
  }

  public void setAny(boolean any) {
    this.any = any;
  }

  public boolean isString() {
    return type == 3;
  }

  /**
   * The Java type of one value; a constrained integer is an int, boxed where it sits in a list.
   */
  public String javaType() {
    switch (type) {
    case 2: return "ExampleXmlContent";
    case 3: return "String";
    case 5: return max == 1 ? "int" : "Integer";
    case 6: return "ExampleXhtmlContent";
    default: return typeDetails;
    }
  }

  /**
   * The Java expression of an unset value: 0 for a constrained integer (which is held as an int),
   * else null.
   */
  public String defaultValue() {
    return type == 5 ? "0" : "null";
  }

  /**
   * The name of the ExamplePropertyType constant for the element's values, where the element is a
   * property (types 3, 4 and 5).
   */
  public String getPropertyType() {
    switch (type) {
    case 4: return "PROPERTY_TYPE_ENUM";
    case 5: return "PROPERTY_TYPE_INT";
    default: return "PROPERTY_TYPE_STRING";
    }
  }
}
