/*
 * Describes the boolean datatype. An element carries its value in a value attribute, while a
 * boolean model attribute holds true or false directly. Validation checks the literal text, then
 * ties the value to the null flavor in both directions. New elements and attributes get false as
 * their example value.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Boolean: "true" or "false", as the value attribute of an element or as an attribute itself.
 */
public class DefnBL extends DefnXmlProperties {

  public DefnBL(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("value", TypeId.BL, PropertyId.piBL_value, info.getProperty("value"));
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, "value");
  }

  @Override
  public String createAttribute(Element parent, Attribute attribute) throws H3ETException {
    // Takes the example value the model gives for the attribute, with false as the fallback.
    return getExampleValueForProperty(attribute, "false");
  }

  @Override
  public boolean validateAttribute(List<Problem> problems, ValidationOptions options, Attr attr, Attribute attribute, Information info) throws H3ETException {
    // The match is exact and case sensitive: true and false pass, while TRUE, 1 or a value with
    // spaces around it fails.
    return rule(2, attr, problems, 4, "A boolean must be \"true\" or \"false\"", "true".equals(attr.getNodeValue()) || "false".equals(attr.getNodeValue()));
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    Attr value = getAttrByName(element, "value");
    validate(value, problems, options, templateId);
    // A value supplied by an extension counts the same as a value attribute.
    boolean hasValue = value != null || extensionsProvideAttribute(element, "value");
    // Together the two rules demand exactly one of value and nullFlavor. value="true" with
    // nullFlavor="UNK" breaks the first rule, and an element with neither breaks the second.
    ruleImplies(4, element, problems, 2, "value is not allowed when null", hasValue, !hasNf(nf, element));
    ruleImplies(4, element, problems, 5, "value is required when not null", !hasNf(nf, element), hasValue);
    return nf;
  }

  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    // Without a data type there is no model value property to consult, so false is used.
    for (Element element : result)
      addAttributeUsingAttributeProperty(element, type == null ? null : type.getPropertyByName("value"), "value", "false");
    return result;
  }

  @Override
  protected String getXsiType() {
    return "BL";
  }
}
