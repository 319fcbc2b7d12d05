/*
 * Parser and composer for XHTML content, inheriting all reading and writing from MIFXmlContentXML;
 * createElement, called from the parsing constructor, makes the object a MIFXhtmlContent, which
 * the cast in item relies on.
 */
package org.eclipse.ohf.h3et.mif.core.base;

import java.util.Map;

import org.eclipse.ohf.utilities.xml.XMLWriter;

public class MIFXhtmlContentXML extends MIFXmlContentXML {

  public MIFXhtmlContentXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFXhtmlContent(owner);
  }

  public MIFXhtmlContent item() {
    return (MIFXhtmlContent) element;
  }

  public MIFXhtmlContentXML(XMLWriter xml) {
    super(xml);
  }
}
