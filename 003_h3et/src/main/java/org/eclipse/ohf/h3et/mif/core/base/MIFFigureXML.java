/*
 * Parser and composer for figures: all reading and writing comes from MIFXmlContentXML, and
 * createElement, run by the parsing constructor, makes the parsed object a MIFFigure so the cast
 * in item holds.
 */
package org.eclipse.ohf.h3et.mif.core.base;

import java.util.Map;

import org.eclipse.ohf.utilities.xml.XMLWriter;

public class MIFFigureXML extends MIFXmlContentXML {

  public MIFFigureXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFFigure(owner);
  }

  public MIFFigure item() {
    return (MIFFigure) element;
  }

  public MIFFigureXML(XMLWriter xml) {
    super(xml);
  }
}
