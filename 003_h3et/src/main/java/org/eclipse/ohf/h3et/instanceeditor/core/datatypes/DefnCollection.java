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

/**
 * A type written as its parameter type: each member of a collection is an element (or a space
 * separated token of an attribute) of the item type, and a wrapper adds properties to the value it
 * wraps. Most of the work is forwarded to the definition of the parameter type; the properties are
 * the inner ones plus those a subclass adds.
 */
public class DefnCollection extends DefnANY {

  DefnANY inner;

  public DefnCollection(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * The item type; an unbound timing set (GTS) holds TS, any other unbound collection ANY.
   */
  protected Type paramType() {
    if (thisType.hasParameters() && thisType.getParameters()[0] != null)
      return thisType.getParameters()[0];
    return new Type(thisType.getId().isA(TypeId.QSET) ? TypeId.TS : TypeId.ANY);
  }

  @Override
  protected DataType getInnerType() throws H3ETException {
    return info.hasDataType() && info.getDataType().hasParameters() ? getParamType(info.getDataType()) : null;
  }

  @Override
  protected void initialise() throws H3ETException {
    inner = Factory.getDefn(services, new Information(paramType(), getInnerType(), info));
    super.initialise();
  }

  @Override
  protected Properties getProperties() {
    return inner.getProperties();
  }

  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    return inner.createChildElements(root, parent, property, type != null && type.hasParameters() ? getParamType(type) : null, name, useFlavors);
  }

  @Override
  public String createAttribute(Element parent, Attribute attribute) throws H3ETException {
    return inner.createSetAttribute(parent, attribute);
  }

  @Override
  public boolean validateAttribute(List<Problem> problems, ValidationOptions options, Attr attr, Attribute attribute, Information info) throws H3ETException {
    return inner.validateAttribute(problems, options, attr, attribute, info);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    inner.parse(element, attr, rootEntry);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    return inner.validateElement(problems, options, element, attr, info, templateId);
  }

  /**
   * Checks the members together: where null members are not allowed, a collection of several
   * members may not hold one.
   */
  @Override
  public void validateElements(List<Problem> problems, ValidationOptions options, List<Element> elements, Attribute attr, String templateId) throws H3ETException {
    if (!collectionAllowsNull() && elements.size() > 1)
      for (Element element : elements)
        rule(4, element, problems, 2, "A " + typeFullName() + " of several items cannot hold a null item", notNull(element));
  }

  protected boolean collectionAllowsNull() {
    return true;
  }

  @Override
  public void getSpecialActions(boolean isElement, Node node, Set<SpecialAction> result) {
    inner.getSpecialActions(isElement, node, result);
  }

  @Override
  public boolean canHaveText() {
    return inner.canHaveText();
  }

  @Override
  protected String getXsiType() {
    return inner.getXsiType();
  }
}
