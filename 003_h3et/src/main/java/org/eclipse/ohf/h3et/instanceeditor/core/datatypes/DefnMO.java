/*
 * Describes monetary amounts on DefnQTY. The value is a REAL with its own id, default values come
 * from getDefaultValue, and a currency attribute is registered, parsed, validated and added to
 * each new element. Value text goes through validateRealValue, and validateElement requires a
 * currency when the superclass finds no null flavor. The xsi type is always MO.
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
import org.w3c.dom.Node;

/**
 * Monetary amount: a real value and its ISO 4217 currency, which a value that is not null needs.
 */
public class DefnMO extends DefnQTY {

  public DefnMO(InstanceDatatypeServices services, Information info, Type thisType) throws H3ETException {
    super(services, info, thisType);
  }

  @Override
  protected String getDefaultValue(boolean low, Property attribute) {
    // The low default is 10.00 and the other is 100.00; both have two decimals, and attribute is
    // not consulted.
    return low ? "10.00" : "100.00";
  }

  @Override
  protected Information getValueInfo() throws H3ETException {
    return new Information(new Type(TypeId.REAL), PropertyId.piMO_value, null);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("currency", TypeId.CS, PropertyId.piMO_currency, this.info.getProperty("currency"));
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry entry) throws H3ETException {
    super.parse(element, attr, entry);
    DefnProps.parse(this, element, attr, entry, "currency");
  }

  @Override
  public boolean validateAttributeContent(List<Problem> problems, ValidationOptions options, Node node, Attribute attribute, Information info, String value, boolean allOK, Boolean isElement) {
    // Uses the shared validateRealValue check rather than an integer pattern. isElement is passed
    // on to it, and the other arguments are not used.
    return validateRealValue(problems, node, value, isElement);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    Attr currency = getAttrByName(element, "currency");
    validate(currency, problems, options, templateId);
    // Unlike DefnII, this tests nf == null directly, and a currency supplied by extensions counts
    // as present. A non-null amount with no currency attribute and none from extensions is
    // reported.
    ruleImplies(4, element, problems, 5, "currency is required when not null", nf == null, currency != null || extensionsProvideAttribute(element, "currency"));
    return nf;
  }

  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    for (Element element : result)
      addAttributeUsingAttributeProperty(element, type == null ? null : type.getPropertyByName("currency"), "currency", "USD");
    return result;
  }

  @Override
  protected String getValueDescription() {
    return "amount";
  }

  @Override
  protected String getXsiType() {
    return "MO";
  }
}
