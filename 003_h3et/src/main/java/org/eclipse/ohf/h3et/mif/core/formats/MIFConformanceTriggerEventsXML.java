/*
 * Reads and writes conformance trigger events, which add nothing to the package reference form
 * they inherit. Every attribute and child element is handled by MIFPackageRefXML, and
 * createElement only makes the parsed object a MIFConformanceTriggerEvents. compose writes
 * attributes, opens the named MIF element, writes the inherited elements and closes it.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceTriggerEvents;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFConformanceTriggerEvents.
 */
public class MIFConformanceTriggerEventsXML extends MIFPackageRefXML {

  public MIFConformanceTriggerEventsXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFConformanceTriggerEvents(owner);
  }

  public MIFConformanceTriggerEvents item() {
    return (MIFConformanceTriggerEvents) element;
  }

  public MIFConformanceTriggerEventsXML(XMLWriter xml) {
    super(xml);
  }

  /**
   * Casting here means a composer picked for another element type fails at once with
   * ClassCastException, before anything is written.
   */
  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    composeConformanceTriggerEvents(name, (MIFConformanceTriggerEvents) object);
  }

  public void composeConformanceTriggerEvents(String name, MIFConformanceTriggerEvents object) throws OHFException, XmlPullParserException, IOException {
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }
}
