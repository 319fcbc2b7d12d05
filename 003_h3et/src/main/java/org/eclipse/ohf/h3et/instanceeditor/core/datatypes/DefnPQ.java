/*
 * Defines how the instance editor handles a physical quantity: a real-number value attribute, a
 * unit attribute and repeating translation child elements. Because getValueInfo returns a
 * REAL-typed value, the quantity base class parses, declares, creates and validates the value
 * attribute, and this class adds the unit and translation on top of each of those steps.
 * Validation checks the unit and translations, then, when vocabulary services exist, checks the
 * unit against UCUM and, for an IVL<TS> width, requires canonical unit "s". Property lookups send
 * each named property to a DOM node, a presence status, or a value read through the DomPQ wrapper
 * built by makeDatatype.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.dom.DomPQ;
import org.eclipse.ohf.h3et.datatypes.dom.DomPQFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialActionsRegistry;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDOMUtils;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.IXMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefnPQ extends DefnQTY {

  public DefnPQ(InstanceDatatypeServices factory, Information info, Type thisType) throws H3ETException {
    super(factory, info, thisType);
  }

  @Override
  protected String getDefaultValue(boolean low, Property attribute) {
    if (low)
      return "120.0";
    else
      return "140.0";
  }

  @Override
  protected Information getValueInfo() throws H3ETException {
    // A non-null result here is what turns on the value attribute in the base class; it is typed
    // REAL under piPQ_value with no constraining property.
    return new Information(new Type(null, TypeId.REAL), PropertyId.piPQ_value, null);
  }

  @Override
  public boolean validateAttributeContent(List<Problem> vector, ValidationOptions options, Node node, Attribute inscope, Information info, String value, boolean allOK, Boolean isElement) {
    // Only the value string, node and isElement flag matter; options, inscope, info and allOK are
    // not used.
    return validateRealValue(vector, node, value, isElement);
  }

  @Override
  protected String getValueDescription() {
    return "numeric value";
  }

  public void parse(Element xml, Attribute owningAttribute, TemplateEntry entry) throws H3ETException {
    // The base parse runs first, so the value attribute is handled before unit (typed CS) and
    // translation (typed PQR), each constrained by this definition's property of the same name.
    super.parse(xml, owningAttribute, entry);
    parseAttribute(xml, owningAttribute, "unit", new Information(new Type(null, TypeId.CS), PropertyId.piPQ_unit, this.info.getProperty("unit")), entry);
    parseElement(xml, owningAttribute, "translation", new Information(new Type(null, TypeId.PQR), PropertyId.piPQ_translation, this.info.getProperty("translation")), entry);
  }

  public String validateElement(List<Problem> vector, ValidationOptions options, Element xml, Attribute owningAttribute, Information info, String profile) throws H3ETException {
    String nullReason = super.validateElement(vector, options, xml, owningAttribute, info, profile);
    // Either lookup may come back empty: unit is null when the attribute is absent, and
    // translation is then an empty list.
    Attr unit = getAttrByName(xml, "unit");
    List<Element> translation = getChildrenByName(xml, "translation");

    validate(unit, vector, options, profile);
    validate(translation, vector, options, profile);

    if (hasVocabServices()) {
      PQ test = new DomPQ(factory, xml);
      // With no unit attribute the empty string goes to UCUM validation, and any problem is
      // reported against the element instead of the attribute.
      String value = unit == null ? "" : unit.getNodeValue();
      checkVocabValidation(vector, getVocabServices().validateUcum(test, value), unit == null ? xml : unit, value);
      // Only a definition whose id is piIVL_widthTS gets this extra check, on top of the UCUM one.
      if (this.info.getId() == PropertyId.piIVL_widthTS) {
        // The unit is replaced by its canonical form; any canonical form other than "s" is an
        // error that quotes it.
        value = getVocabServices().ucumCanonicalUnits(value);
        if (!"s".equals(value))
          error(2, unit == null ? xml : unit, vector, 4, "Units on width in an IVL<TS> must be a unit of time (canonical = \"" + value + "\")");
      }
    }
    // Passes on the null reason from the base validation, which is null when the element is not
    // null.
    return nullReason;
  }

  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("unit", TypeId.CS, PropertyId.piPQ_unit, this.info.getProperty("unit"));
    // Translation is declared as an element whose type is a SET of PQR.
    properties.addElement("translation", new Type(null, TypeId.SET, TypeId.PQR), PropertyId.piPQ_translation, this.info.getProperty("translation"), 0, true);
  }

  public Element[] createChildElements(Element parent, Element body, Property selectedProperty, DataType target, String prefix, boolean isAbstract) throws DOMException, H3ETException {
    // The base classes build the elements and add the default value; each element then gets a unit
    // of "s" when the selected property is named width, and "mmol/L" otherwise, including when
    // selectedProperty is null.
    Element[] results = super.createChildElements(parent, body, selectedProperty, target, prefix, isAbstract);
    for (Element result : results) {
      if (selectedProperty != null && selectedProperty.getName().equals("width")) {
        addAttribute(result, "unit", "s", getInfoForProperty("unit"));
      } else {
        addAttribute(result, "unit", "mmol/L", getInfoForProperty("unit"));
      }
    }
    return results;
  }

  public void getSpecialActions(boolean inElement, Node node, Set<SpecialAction> actions) {
    super.getSpecialActions(inElement, node, actions);
    // Inherited actions are added first, then the action registered under "core.pq.ucum".
    actions.add(SpecialActionsRegistry.get("core.pq.ucum"));
  }

  @Override
  protected void publishUMLITSAttributes(IXMLWriter xml, Attribute owningAttribute, String value, String path, ExampleValues examples) throws OHFException, IOException {
    super.publishUMLITSAttributes(xml, owningAttribute, value, path, examples);
    // A supplied value is written as given; otherwise the example for the path is used, falling
    // back to the default, 120.0 for an interval low bound and 140.0 otherwise.
    if (value != null)
      xml.attribute("value", value);
    else
      xml.attribute("value", examples.get(path, getDefaultValue(this.info.getId() == PropertyId.piIVL_low, owningAttribute)));

    // The unit is "deg" for the piGLIST_head and piGLIST_increment properties and "mg/mol" for
    // every other property.
    if (this.info.getId() == PropertyId.piGLIST_head || this.info.getId() == PropertyId.piGLIST_increment)
      xml.attribute("unit", "deg");
    else
      xml.attribute("unit", "mg/mol");

  }

  /**
   * Casts the generic datatype for the node to PQ so the property getters below can call PQ
   * accessors.
   */
  private PQ dt(Node context) throws H3ETException {
    return (PQ) getDatatype(context);
  }

  @Override
  protected ANY makeDatatype(Node node) {
    return new DomPQ(factory, node);
  }

  /**
   * Value, canonical, negated, inverted and isOne all take their status from the value attribute.
   * Unit reads its own attribute with FROM_DEFAULT as the extra argument, translation reads child
   * elements with NOT_PRESENT, and any other name goes to the base class.
   */
  protected PropertyStatus getPropertyStatus(Property prop, Node node) throws H3ETException {
    if (prop.getName().equals("value"))
      return getPropertyStatusFromAttr("value", node);
    else if (prop.getName().equals("unit"))
      return getPropertyStatusFromAttr("unit", node, PropertyStatus.FROM_DEFAULT);
    else if (prop.getName().equals("canonical"))
      return getPropertyStatusFromAttr("value", node);
    else if (prop.getName().equals("codingRationale"))
      return getPropertyStatusFromAttr("codingRationale", node);
    else if (prop.getName().equals("translation"))
      return getPropertyStatusFromElement("translation", node, PropertyStatus.NOT_PRESENT);
    else if (prop.getName().equals("negated"))
      return getPropertyStatusFromAttr("value", node); // trick 
    else if (prop.getName().equals("inverted"))
      return getPropertyStatusFromAttr("value", node); // trick
    else if (prop.getName().equals("isOne"))
      return getPropertyStatusFromAttr("value", node); // trick
    else
      return super.getPropertyStatus(prop, node);
  }

  @Override
  protected Node getNodeForProperty(Property prop, Node node) throws H3ETException {
    // Picks the DOM node the editor associates with each property. Unit points at the value
    // attribute when there is one and at the element otherwise; the derived flags and canonical
    // all point at the value attribute.
    if (prop.getName().equals("root"))
      return getAttrByName("root", node);
    else if (prop.getName().equals("value"))
      return getAttrByName("value", node);
    else if (prop.getName().equals("unit"))
      return getAttrByName("value", node) == null ? node : getAttrByName("value", node);
    else if (prop.getName().equals("canonical"))
      return getAttrByName("value", node); // OBS: in value
    else if (prop.getName().equals("codingRationale"))
      return getAttrByName("codingRationale", node);
    else if (prop.getName().equals("translation"))
      return MIFDOMUtils.getHL7ChildByName((Element) node, "value") == null ? node : MIFDOMUtils.getHL7ChildByName((Element) node, "value");
    else if (prop.getName().equals("negated"))
      return getAttrByName("value", node);
    else if (prop.getName().equals("inverted"))
      return getAttrByName("value", node);
    else if (prop.getName().equals("isOne"))
      return getAttrByName("value", node);
    else
      return super.getNodeForProperty(prop, node);
  }

  @Override
  protected ANY getProperty(Property prop, Node node) throws H3ETException {
    // Each named property is read through the PQ accessor of the same name on a freshly cast
    // wrapper; other names go to the base class.
    if (prop.getName().equals("value"))
      return dt(node).value();
    else if (prop.getName().equals("unit"))
      return dt(node).unit();
    else if (prop.getName().equals("canonical"))
      return dt(node).canonical();
    else if (prop.getName().equals("codingRationale"))
      return dt(node).codingRationale();
    else if (prop.getName().equals("translation")) 
      return dt(node).translation();
    else if (prop.getName().equals("negated"))
      return dt(node).negated();
    else if (prop.getName().equals("inverted"))
      return dt(node).inverted();
    else if (prop.getName().equals("isOne"))
      return dt(node).isOne();
    else
      return super.getProperty(prop, node);
  }

  public QTYCollectionFactory<? extends QTY> getCollectionFactory() {
    // Each call builds a new factory bound to the shared datatype services.
    return new DomPQFactory(factory);
  }

  protected String getXsiType() {
    return "PQ";
  }
}
