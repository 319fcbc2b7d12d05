/*
 * Plain holder for one top-level document element, with five string properties and no checks.
 * CodeGenFactoryGenerator reads them to build XML tag tests, class names, enum constants,
 * element-type switch labels and enum comments; any property left unset is null.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

public class CodeGenGlobalModel {
  private String elementName;
  private String xmlName;
  private String javaType;
  private String enumName;
  private String doco;
  
  public String getElementName() {
    return elementName;
  }
  public void setElementName(String elementName) {
    this.elementName = elementName;
  }
  public String getEnumName() {
    return enumName;
  }
  public void setEnumName(String enumName) {
    this.enumName = enumName;
  }
  public String getJavaType() {
    return javaType;
  }
  public void setJavaType(String javaType) {
    this.javaType = javaType;
  }
  public String getXmlName() {
    return xmlName;
  }
  public void setXmlName(String xmlName) {
    this.xmlName = xmlName;
  }
  public String getDoco() {
    return doco;
  }
  public void setDoco(String doco) {
    this.doco = doco;
  }
  
  
}
