/*
 * Reads and writes the four code-system-version attributes releaseDate, hl7ApprovedIndicator,
 * hl7MaintainedIndicator and publisherVersionId. It supports two parsing paths and one writing
 * path. The pull path (parseAttributes) and the DOM path (parse) each fill the item() model object
 * and then call the superclass for its inherited attributes. Composing writes the inherited
 * attributes, then these four, then opens the element and writes its children.
 * MIFCodeSystemVersionXML extends this class and reaches these methods through super.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodeSystemVersionBase;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parser and composer for MIFCodeSystemVersionBase.
 * 
 * Attributes: releaseDate, hl7ApprovedIndicator, hl7MaintainedIndicator, publisherVersionId
 */
public class MIFCodeSystemVersionBaseXML extends MIFModelElementXML {

  /**
   * Constructor for parsing. The XMLWriter constructor further down is the one used for composing.
   */
  public MIFCodeSystemVersionBaseXML(MIFBaseObject owner, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
    super(owner, information, idMap);
  }

  /**
   * Supplies the model object that this parser fills. A subclass overrides this method and item()
   * together, so that the cast in item() matches the object created here.
   */
  protected MIFBaseObject createElement(MIFBaseObject owner) {
    return new MIFCodeSystemVersionBase(owner);
  }

  public MIFCodeSystemVersionBase item() {
    return (MIFCodeSystemVersionBase) element;
  }

  public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
    // getAttributeValue returns null for an absent attribute, so releaseDate and
    // publisherVersionId become null when missing.
    item().setReleaseDate(xpp.getAttributeValue(null, "releaseDate"));
    // The null check means toBoolean never receives null. An absent indicator leaves the model
    // untouched instead of being set.
    if (xpp.getAttributeValue(null, "hl7ApprovedIndicator") != null)
      item().setHl7ApprovedIndicator(toBoolean(xpp.getAttributeValue(null, "hl7ApprovedIndicator")));
    if (xpp.getAttributeValue(null, "hl7MaintainedIndicator") != null)
      item().setHl7MaintainedIndicator(toBoolean(xpp.getAttributeValue(null, "hl7MaintainedIndicator")));
    item().setPublisherVersionId(xpp.getAttributeValue(null, "publisherVersionId"));
    // The superclass reads its own attributes only after this class has set its four.
    super.parseAttributes(xpp);
  }

  /**
   * An attribute is taken and marked only when present and of a valid form.
   */
  public void parse(Element elem, Map<MIFBaseObject, Element> elemMap) throws H3ETException, XmlPullParserException {
    if (elem.hasAttribute("releaseDate")) {
      item().setReleaseDate(elem.getAttribute("releaseDate"));
      markAttribute(elem.getAttributeNode("releaseDate"));
    }
    if (elem.hasAttribute("hl7ApprovedIndicator") && isBoolean(elem.getAttribute("hl7ApprovedIndicator"))) {
      item().setHl7ApprovedIndicator(toBoolean(elem.getAttribute("hl7ApprovedIndicator")));
      markAttribute(elem.getAttributeNode("hl7ApprovedIndicator"));
    }
    if (elem.hasAttribute("hl7MaintainedIndicator") && isBoolean(elem.getAttribute("hl7MaintainedIndicator"))) {
      item().setHl7MaintainedIndicator(toBoolean(elem.getAttribute("hl7MaintainedIndicator")));
      markAttribute(elem.getAttributeNode("hl7MaintainedIndicator"));
    }
    if (elem.hasAttribute("publisherVersionId")) {
      item().setPublisherVersionId(elem.getAttribute("publisherVersionId"));
      markAttribute(elem.getAttributeNode("publisherVersionId"));
    }
    // The superclass handles the DOM attributes it knows after these four, in the same order as
    // the pull path.
    super.parse(elem, elemMap);
  }

  /**
   * Constructor for composing. Only the writer is given, so an instance built this way writes
   * output.
   */
  public MIFCodeSystemVersionBaseXML(XMLWriter xml) {
    super(xml);
  }

  public void compose(String name, MIFBaseObject object) throws OHFException, XmlPullParserException, IOException {
    // Passing an object that is not a MIFCodeSystemVersionBase fails here with a
    // ClassCastException.
    composeCodeSystemVersionBase(name, (MIFCodeSystemVersionBase) object);
  }

  public void composeCodeSystemVersionBase(String name, MIFCodeSystemVersionBase object) throws OHFException, XmlPullParserException, IOException {
    // Attributes are composed before xml.open so they are in place when that call opens the
    // element. Child elements follow the open, and xml.close ends the element.
    composeAttributes(object);
    xml.open(NS_MIF, name);
    composeElements(object);
    xml.close();
  }

  @Override
  protected void composeAttributes(MIFBaseObject object) throws OHFException, IOException {
    // Inherited attributes are written first, so they come before releaseDate in the output.
    super.composeAttributes(object);
    MIFCodeSystemVersionBase item = (MIFCodeSystemVersionBase) object;
    // releaseDate and publisherVersionId are passed to the writer even when null. The two
    // indicators are written only when their has-method reports a value, as Boolean.toString gives
    // "true" or "false".
    xml.attribute("releaseDate", item.getReleaseDate(), true);
    if (item.hasHl7ApprovedIndicator())
      xml.attribute("hl7ApprovedIndicator", Boolean.toString(item.getHl7ApprovedIndicator()), true);
    if (item.hasHl7MaintainedIndicator())
      xml.attribute("hl7MaintainedIndicator", Boolean.toString(item.getHl7MaintainedIndicator()), true);
    xml.attribute("publisherVersionId", item.getPublisherVersionId(), true);
  }
}
