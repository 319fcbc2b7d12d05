/*
 * Wraps another datatype definition to add a probability distribution: a `standardDeviation` and a
 * `distributionType`. Most behaviour is delegated to an inner `DefnANY` built in `initialise` for
 * the first type parameter, such as `PQ` or `TS`. Creating, parsing and validating run the inner
 * definition first and then handle the two extra properties. The xsi type is formed by prefixing
 * the inner one.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefnPPD extends DefnANY {

  /**
   * Set in `initialise`; every delegating method depends on it being non-null.
   */
  DefnANY inner ;
  
  public DefnPPD(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  
  @Override
  protected void initialise() throws H3ETException {
    // Builds the inner definition from this type's first parameter. For `PPD<PQ>`, the inner
    // definition handles `PQ`.
    Information i = new Information(thisType.getParameters()[0], getInnerType(), info);
    inner = Factory.getDefn(services, i);
    // `inner` is assigned before `super.initialise()`, so delegating overrides such as
    // `getProperties` find it if the base calls them during initialisation.
    super.initialise();
  }

  @Override
  public Element[] createChildElements(Element domElement, Element source, Property property, DataType type, String name, boolean inherited) throws DOMException, H3ETException {
    // The inner definition creates the elements with the parameter type and `inherited` set to
    // `false`. The distribution attributes are added only when a type is given, with defaults "1"
    // and "U".
    Element[] result = inner.createChildElements(domElement, source, property, getParamType(type), name, false);
    for (Element element : result) {
      if (type != null) {
        addAttributeUsingAttributeProperty(element, type.getPropertyByName("standardDeviation"), "standardDeviation", "1");
        addAttributeUsingAttributeProperty(element, type.getPropertyByName("distributionType"), "distributionType", "U");
      }
    }
    return result; 
  }

  @Override
  protected Properties getProperties() {
    // Property lookups answer from the inner definition's property set.
    return inner.getProperties();
  }
  
  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // `standardDeviation` is typed by `diff()` of the parameter's id, so it depends on the wrapped
    // type.
    properties.addElement("standardDeviation", thisType.getParameters()[0].getId().diff(), PropertyId.piPPD_standardDeviation, info.getProperty("standardDeviation"), 0, false);
    properties.addAttr("distributionType", TypeId.CS, PropertyId.piPPD_distributionType, info.getProperty("distributionType")); 
  }

  @Override
  public void getSpecialActions(boolean valueIsPresent, Node node, Set<SpecialAction> actions) {
    inner.getSpecialActions(valueIsPresent, node, actions);
  }

  @Override
  public void parse(Element src, Attribute parentEntry, TemplateEntry parent) throws H3ETException {
    inner.parse(src, parentEntry, parent);
    // The `parse` types match `populateProperties`. The inner parse runs first on the same source
    // element.
    parseElement(src, parentEntry, "standardDeviation", new Information(new Type(null, thisType.getParameters()[0].getId().diff()), PropertyId.piPPD_standardDeviation, info.getProperty("standardDeviation")), parent);
    parseAttribute(src, parentEntry, "distributionType", new Information(new Type(null, TypeId.CS), PropertyId.piPPD_distributionType, info.getProperty("distributionType")), parent);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute info, Information displayInfo, String templateId) throws H3ETException {
    // The null flavour comes entirely from the inner validation.
    String nf = inner.validateElement(problems, options, element, info, displayInfo, templateId);
    List<Element> stdDev = getChildrenByName(element, "standardDeviation");
    boolean hasStdDev = (stdDev != null && stdDev.size() > 0) || extensionsProvideAttribute(element, "standardDeviation");
    if (stdDev != null && stdDev.size() > 0) {
      validate(stdDev.get(0), problems, options, templateId);
      // The unit check runs only for a `PQ` parameter, with vocabulary services available and a
      // `unit` on both the value and the first deviation. An error is reported when the UCUM
      // canonical units differ (for example "cm" against "kg") or when either cannot be resolved.
      if (thisType.getParameters()[0].getId() == TypeId.PQ && hasVocabServices() && getAttrByName(element, "unit") != null && getAttrByName(stdDev.get(0), "unit") != null) {
        String cvUnit = getVocabServices().ucumCanonicalUnits(getAttrByName(element, "unit").getNodeValue());
        String cstdUnit = getVocabServices().ucumCanonicalUnits(getAttrByName(stdDev.get(0), "unit").getNodeValue());
        if (cvUnit != null && cstdUnit != null) {
          if (!cvUnit.equals(cstdUnit)) 
            error(2, element, problems, 4, "Canonical Units of value and standard deviation do not match ("+cvUnit+"/"+cstdUnit+")");
        } else
            error(2, element, problems, 4, "Unable to determine canonical units to check for consistency");
      }
        
      // Each deviation element after the first is reported separately; three elements give two
      // errors.
      for (int i = 1; i < stdDev.size(); i++) 
        error(2, stdDev.get(i), problems, 2, "Only one standard deviation element is allowed");
    }
    // Ties the presence of `standardDeviation`, whether from the element or from extensions, to
    // the absence of a null flavour as judged by `hasNf`.
    ruleImplies(4, element, problems, 2, "No standardDeviation when null", hasStdDev, !hasNf(nf, element));

    Attr distType = getAttrByName(element, "distributionType");
    boolean hasDistType = distType != null || extensionsProvideAttribute(element, "distributionType");
    validate(distType, problems, options, templateId);
    ruleImplies(4, element, problems, 2, "No distributionType when null", hasDistType, !hasNf(nf, element));
    return nf;
  }

  @Override
  public void validateElements(List<Problem> problems, ValidationOptions options, List<Element> elements, Attribute info, String templateId) throws H3ETException {
    // List-level validation comes wholly from the inner definition.
    inner.validateElements(problems, options, elements, info, templateId);
  }

  @Override
  protected String getXsiType() {
    // Prefixes the inner xsi type; an inner type of "PQ" gives "PPD_PQ".
    return "PPD_"+inner.getXsiType();
  }

}
