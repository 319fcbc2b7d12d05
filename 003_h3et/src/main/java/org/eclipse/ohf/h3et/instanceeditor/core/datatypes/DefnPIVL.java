/*
 * Defines how the instance editor builds, parses, validates, publishes and reads the HL7 periodic
 * interval of time (`PIVL`), layered on `DefnANY`. `populateProperties` and `parse` declare the
 * same set of attributes (`operator`, `alignment`, `institutionSpecifiedTime`) and child elements
 * (`phase`, `period`, `frequency`). Validation runs the base checks first and then applies the
 * `PIVL` rules using the null flavour the base returns. The property accessors
 * (`getPropertyStatus`, `getNodeForProperty`, `getProperty`) map each model property name onto a
 * DOM attribute or child and onto the `DomPIVL` view from `makeDatatype`. When the first type
 * parameter is `PPD`, the child types become their `PPD` forms.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.io.IOException;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.PIVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.dom.DomPIVL;
import org.eclipse.ohf.h3et.datatypes.dom.DomTSFactory;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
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

/**
 * Names not matched here fall through to `DefnANY`, so a new `PIVL` property needs matching
 * branches in each accessor and in `parse`.
 */
public class DefnPIVL extends DefnANY  {

  public DefnPIVL(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }
  
  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("operator", TypeId.CS, PropertyId.piSET_operator, null); 
    properties.addAttr("alignment", TypeId.CS, PropertyId.piPIVL_alignment, info.getProperty("alignment")); 
    properties.addAttr("institutionSpecifiedTime", TypeId.BL, PropertyId.piPIVL_institutionSpecified, info.getProperty("institutionSpecifiedTime")); 
    // `phase` is an interval over the timestamp type chosen by `paramType`; `period` and
    // `frequency` use the quantity chosen by `paramTypeDiff`.
    properties.addElement("phase", new Type(null, TypeId.IVL, new Type[] { paramType() }), PropertyId.piPIVL_phase, info.getProperty("phase"), 1, false);
    properties.addElement("period", paramTypeDiff(), PropertyId.piPIVL_period, info.getProperty("period"), 2, false);
    properties.addElement("frequency", new Type(null, TypeId.RTO, new Type[] { new Type(TypeId.INT), paramTypeDiff() }), PropertyId.piPIVL_frequency, info.getProperty("frequency"), 3, false);
  }
  
  /**
   * Returns `PPD<PQ>` when this type's first parameter is `PPD`, otherwise plain `PQ`. For
   * example, `PIVL<PPD<TS>>` gives a `PPD<PQ>` period, and `PIVL<TS>` gives a `PQ` period.
   */
  private Type paramTypeDiff() {
    return thisType.getId().hasParams() && thisType.getParameters()[0].getId() == TypeId.PPD ? new Type(TypeId.PPD, new Type[] { new Type(TypeId.PQ) }) : new Type(TypeId.PQ);
  }

  /**
   * Timestamp counterpart of `paramTypeDiff`: `PIVL<PPD<TS>>` gives `PPD<TS>`, so `phase` becomes
   * `IVL<PPD<TS>>`.
   */
  private Type paramType() {
    return thisType.getId().hasParams() && thisType.getParameters()[0].getId() == TypeId.PPD ? new Type(TypeId.PPD, new Type[] { new Type(TypeId.TS) }) : new Type(TypeId.TS);
  }

  @Override
  public void parse(Element src, Attribute parentEntry, TemplateEntry parent) throws H3ETException {
    // Mirrors `populateProperties` name for name and type for type, so the two lists must be
    // changed together.
    super.parse(src, parentEntry, parent);
    parseAttribute(src, parentEntry, "operator", new Information(new Type(null, TypeId.CS), PropertyId.piSET_operator, null), parent);
    parseAttribute(src, parentEntry, "alignment", new Information(new Type(null, TypeId.CS), PropertyId.piPIVL_alignment, info.getProperty("alignment")), parent);
    parseAttribute(src, parentEntry, "institutionSpecifiedTime", new Information(new Type(null, TypeId.BL), PropertyId.piPIVL_institutionSpecified, info.getProperty("institutionSpecifiedTime")), parent);
    parseElement(src, parentEntry, "phase", new Information(new Type(null, TypeId.IVL, new Type[] { paramType() }), PropertyId.piPIVL_phase, info.getProperty("phase")), parent);
    parseElement(src, parentEntry, "period", new Information(paramTypeDiff(), PropertyId.piPIVL_period, info.getProperty("period")), parent);
    parseElement(src, parentEntry, "frequency", new Information(new Type(null, TypeId.RTO, new Type[] { new Type(TypeId.INT), paramTypeDiff() }), PropertyId.piPIVL_frequency, info.getProperty("frequency")), parent);
  }

  
  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute info, Information displayInfo, String templateId) throws H3ETException {
    // `nf` is the null flavour found by the base validation; it drives the `PIVL` rules and is
    // returned unchanged.
    String nf = super.validateElement(problems, options, element, info, displayInfo, templateId);
    Attr operator = getAttrByName(element, "operator");
    if (operator != null) {
      validate(operator, problems, options, templateId);
      warning(4, operator, problems, 1, "operator is not recommended for use.",    displayInfo.checkInGTS(info) || (operator == null && !extensionsProvideAttribute(element, "operator")));
    }
    Attr alignment = getAttrByName(element, "alignment");
    Attr institutionSpecified = getAttrByName(element, "institutionSpecifiedTime");
    validate(alignment, problems, options, templateId);
    validate(institutionSpecified, problems, options, templateId);
    // The attributes are validated before the cross-field rules, so attribute problems are listed
    // first.
    return validationCheckings(problems, element, nf, alignment, institutionSpecified, options, templateId);
  }
  
  private String validationCheckings(List<Problem> problems, Element element, String nf, Attr alignment, Attr institutionSpecified, ValidationOptions options, String templateId) throws H3ETException {
    // An attribute counts as present when it is on the element or when extensions supply it.
    boolean hasAlignment = (alignment != null || extensionsProvideAttribute(element, "alignment"));
    boolean hasInstitutionSpecified = (institutionSpecified != null || extensionsProvideAttribute(element, "institutionSpecifiedTime"));
    List<Element> phase = getChildrenByName(element, "phase");
    List<Element> period = getChildrenByName(element, "period");
    List<Element> frequency = getChildrenByName(element, "frequency");

    // `alignment` and `institutionSpecifiedTime` are accepted only when the value has no null
    // flavour.
    ruleImplies(4, element, problems, 2, "No alignment when null", hasAlignment, nf == null);
    ruleImplies(4, element, problems, 2, "No institutionSpecified when null", hasInstitutionSpecified, nf == null);
    
    // Each of `phase`, `period` and `frequency` may occur at most once.
    ruleCardinality(2, problems, phase, element, "phase", 0, 1);
    ruleCardinality(2, problems, period, element, "period", 0, 1);
    ruleCardinality(2, problems, frequency, element, "frequency", 0, 1);

    validate(phase, problems, options, templateId);
    validate(period, problems, options, templateId);
    validate(frequency, problems, options, templateId);
    
    // With neither child present, the value must carry a null flavour. With both present, the
    // first `frequency` is flagged unless a null flavour is set. A null-flavoured value may have
    // neither. For example, `nf` "NI" with a `period` passes the both-check but then fails "Cannot
    // have period if null".
    boolean hasPeriod = period.size() > 0;
    boolean hasFrequency = frequency.size() > 0;
    if (!hasPeriod && !hasFrequency) {
      rule(2, element, problems, 5, "Must have period or frequency if not null", nf != null);
    } else {
      if (hasPeriod && hasFrequency) {
        rule(4, frequency.get(0), problems, 5, "Cannot have both period and frequency", nf != null);
      }
      if (nf != null) {
        // The rule's condition is the literal `false`, so this reports every time it is reached.
        // `period` is preferred when both children are present.
        if (hasPeriod)
          rule(4, period.get(0), problems, 5, "Cannot have period if null", false);
        else
          rule(4, frequency.get(0), problems, 5, "Cannot have frequency if null", false);
      }
    }
    return nf;
  }
  
  @Override
  public Element[] createChildElements(Element domElement, Element source, Property property, DataType type, String name, boolean inherited) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(domElement, source, property, type, name, inherited);
    // Each element the base creates gets an `alignment` taken from the type's property (default
    // "DW"). It also gets a fixed `phase` with an inclusive low of 20001202 and an exclusive high
    // of 20001203, and a `period` of 2 wk.
    for (Element element : result) {
      if (type != null)
        addAttributeUsingAttributeProperty(element, type.getPropertyByName("alignment"), "alignment", "DW");
      Element child = addElement(domElement, element, "urn:hl7-org:v3", "phase", true, getInfoForProperty("phase"));
      Element e = addElement(domElement, child, "urn:hl7-org:v3", "low", true, getInfoForProperty("low"));
      addAttribute(e, "value", "20001202", null);
      addAttribute(e, "inclusive", "true", null);
      e = addElement(domElement, child, "urn:hl7-org:v3", "high", true, getInfoForProperty("high"));
      addAttribute(e, "value", "20001203", null);
      addAttribute(e, "inclusive", "false", null);
      child = addElement(domElement, element, "urn:hl7-org:v3", "period", true, getInfoForProperty("period"));
      addAttribute(child, "value", "2", null);
      addAttribute(child, "unit", "wk", null);
    }
    return result; 
  }

  @Override
  protected void publishUMLITSAttributes(IXMLWriter xml, Attribute context, String corepath, String path, ExampleValues values) throws OHFException, IOException {
    super.publishUMLITSAttributes(xml, context, corepath, path, values);
    // Published examples always carry `alignment` "DW", matching the default used in
    // `createChildElements`.
    xml.attribute("alignment", "DW");
  }

  @Override
  protected void publishUMLITSElements(IXMLWriter xml, Attribute context, String corepath, String path, ExampleValues values) throws OHFException, IOException {
    super.publishUMLITSElements(xml, context, corepath, path, values);
    // Builds throwaway definitions for `phase` and `period` using the same types as
    // `populateProperties`, and publishes them under the paths "path.phase" and "path.period".
    DefnANY defn = Factory.getDefn(services, new Information(new Type(null, TypeId.IVL, new Type[] { paramType() }), PropertyId.piPIVL_phase, info.getProperty("phase")));
    defn.publishUMLITS(xml, context, "phase", null, path+".phase", values);
    defn = Factory.getDefn(services, new Information(paramTypeDiff(), PropertyId.piPIVL_period,        info.getProperty("period")));
    defn.publishUMLITS(xml, context,  "period", null, path+".period", values);
  }

  
  /**
   * Casts the datatype for the node to `PIVL<TS>`. Every `getProperty` branch here goes through
   * this cast.
   */
  private PIVL<TS> dt(Node node) throws H3ETException {
    return (PIVL<TS>) getDatatype(node);
  }

  @Override
  protected ANY makeDatatype(Node node) {
    return makeDTTyped(node);
  }
  
  /**
   * Wraps the DOM element in a `DomPIVL`, with a `DomTSFactory` for its timestamp parts; the node
   * must be an `Element`.
   */
  protected <T extends TS> PIVL<T> makeDTTyped(Node node) {
    return new DomPIVL<T>(factory, (Element) node, new DomTSFactory(factory));
  }

  @Override
  protected PropertyStatus getPropertyStatus(Property property, Node node) throws H3ETException {
    // `isFlexible` is resolved from the `institutionSpecifiedTime` attribute. `hull`, `isEmpty`,
    // `notEmpty` and `cardinality` are always reported as `DERIVED`.
    if (property.getName().equals("period"))
      return getPropertyStatusFromElement("period", node);
    else if (property.getName().equals("frequency")) {
      PropertyStatus res = getPropertyStatusFromElement("frequency", node);
      // A missing `frequency` is treated as derivable from `period`. With no `frequency` child but
      // a `PRESENT` or `VALUE_PENDING` period, the status is `DERIVED`; otherwise the frequency's
      // own status is returned.
      if (res == PropertyStatus.NOT_DEFINED || res == PropertyStatus.NOT_PRESENT) {
        PropertyStatus periodStatus = getPropertyStatusFromElement("period", node);
        if (periodStatus == PropertyStatus.PRESENT || periodStatus == PropertyStatus.VALUE_PENDING)
          return PropertyStatus.DERIVED;
      }
      return res;
    } else if (property.getName().equals("phase"))
      return getPropertyStatusFromElement("phase", node);
    else if (property.getName().equals("alignment"))
      return getPropertyStatusFromAttr("alignment", node);
    else if (property.getName().equals("institutionSpecifiedTime"))
      return getPropertyStatusFromAttr("institutionSpecifiedTime", node);
    else if (property.getName().equals("isFlexible"))
      return getPropertyStatusFromAttr("institutionSpecifiedTime", node);
    else if (property.getName().equals("count"))
      return getPropertyStatusFromAttr("count", node);
    else if (property.getName().equals("displayFrequencyInd"))
      return getPropertyStatusFromAttr("displayFrequencyInd", node);
    else if (property.getName().equals("originalText"))
      return getPropertyStatusFromElement("originalText", node);
    else if (property.getName().equals("hull"))
      return PropertyStatus.DERIVED;
    else if (property.getName().equals("isEmpty"))
      return PropertyStatus.DERIVED;
    else if (property.getName().equals("notEmpty"))
      return PropertyStatus.DERIVED;
    else if (property.getName().equals("cardinality"))
      return PropertyStatus.DERIVED;
    else
      return super.getPropertyStatus(property, node);    
  }

  @Override
  protected Node getNodeForProperty(Property property, Node node) throws H3ETException {
    // When the named attribute or child is absent, `checkNull` returns the `PIVL` node itself, so
    // callers always get a node. Derived properties always map to the node itself.
    if (property.getName().equals("period"))
      return checkNull(getElementByName("period", node), node);
    else if (property.getName().equals("frequency"))
      return checkNull(getElementByName("frequency", node), node);
    else if (property.getName().equals("phase"))
      return checkNull(getElementByName("phase", node), node);
    else if (property.getName().equals("alignment"))
      return checkNull(getAttrByName("alignment", node), node);
    else if (property.getName().equals("institutionSpecifiedTime"))
      return checkNull(getAttrByName("institutionSpecifiedTime", node), node);
    else if (property.getName().equals("isFlexible"))
      return checkNull(getAttrByName("institutionSpecifiedTime", node), node);
    else if (property.getName().equals("count"))
      return checkNull(getAttrByName("count", node), node);
    else if (property.getName().equals("displayFrequencyInd"))
      return checkNull(getAttrByName("displayFrequencyInd", node), node);
    else if (property.getName().equals("originalText"))
      return checkNull(getElementByName("originalText", node), node);
    else if (property.getName().equals("hull"))
      return node;
    else if (property.getName().equals("isEmpty"))
      return node;
    else if (property.getName().equals("notEmpty"))
      return node;
    else if (property.getName().equals("cardinality"))
      return node;
    else
      return super.getNodeForProperty(property, node);    
  }
  
  /**
   * Substitutes the owning node when the lookup found nothing.
   */
  private Node checkNull(Node n, Node node) {
    return n == null ? node : n;
  }

  @Override
  protected ANY getProperty(Property property, Node node) throws H3ETException {
    // `institutionSpecifiedTime` and `isFlexible` both answer from `isFlexible()` on the `DomPIVL`
    // view.
    if (property.getName().equals("period"))
      return dt(node).period();
    else if (property.getName().equals("frequency"))
      return dt(node).frequency();
    else if (property.getName().equals("phase"))
      return dt(node).phase();
    else if (property.getName().equals("alignment"))
      return dt(node).alignment();
    else if (property.getName().equals("institutionSpecifiedTime"))
      return dt(node).isFlexible();
     else if (property.getName().equals("isFlexible"))
      return dt(node).isFlexible();
     else if (property.getName().equals("count"))
      return dt(node).count();
     else if (property.getName().equals("displayFrequencyInd"))
      return dt(node).displayFrequencyInd();
    else if (property.getName().equals("originalText"))
      return dt(node).originalText();
    else if (property.getName().equals("hull"))
      return dt(node).hull();
    else if (property.getName().equals("isEmpty"))
      return dt(node).isEmpty();
    else if (property.getName().equals("notEmpty"))
      return dt(node).notEmpty();
    else if (property.getName().equals("cardinality"))
      return dt(node).cardinality();
    else
      return super.getProperty(property, node);
  }

  @Override
  protected boolean allowDerivedForNP(Property property) throws H3ETException {
    // Lets `period` and `frequency` be shown as derived when not present, consistent with the
    // `DERIVED` status given to `frequency`.
    if (property.getName().equals("period") || property.getName().equals("frequency"))
      return true;
    else
      return super.allowDerivedForNP(property);
  }


  @Override
  protected String getXsiType() {
    // The same xsi type is returned whether or not the parameter is `PPD`.
    return "PIVL_TS";
  }
  
}
