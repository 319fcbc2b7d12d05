/*
 * Handles the ratio datatype in the editor. It registers numerator and denominator child elements,
 * typed from the two type parameters, and marks them up when parsing. Validation requires each
 * child at most once, and exactly once when the element has no null flavor. New elements get both
 * children added. Each override calls the superclass first and then applies the DefnProps helpers
 * to NAMES, so the array must match the properties added in populateProperties.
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
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Ratio: a numerator and a denominator element, of the two parameter types (QTY when unbound).
 * A ratio that is not null needs both. It is a quantity without a value of its own.
 */
public class DefnRTO extends DefnANY {

  /**
   * Read by parse, validateElement and createChildElements. The order matches positions 0 and 1
   * passed to addElement.
   */
  private static final String[] NAMES = { "numerator", "denominator" };

  public DefnRTO(InstanceDatatypeServices services, Information info, Type thisType) throws H3ETException {
    super(services, info, thisType);
  }

  /**
   * Gives the parameter at index, or a plain QTY when the type has too few parameters or that slot
   * is null. For example, a type with one parameter gets QTY for index 1, the denominator.
   */
  private Type param(int index) {
    return thisType.paramCount() > index && thisType.getParameters()[index] != null ? thisType.getParameters()[index] : new Type(TypeId.QTY);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // The integer is the property's position in the element order, so numerator (0) is placed
    // before denominator (1).
    properties.addElement("numerator", param(0), PropertyId.piRTO_numerator, this.info.getProperty("numerator"), 0, false);
    properties.addElement("denominator", param(1), PropertyId.piRTO_denominator, this.info.getProperty("denominator"), 1, false);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry entry) throws H3ETException {
    super.parse(element, attr, entry);
    DefnProps.parse(this, element, attr, entry, NAMES);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    // nf is the null flavor the superclass found, null when there is none; the cardinality minimum
    // below depends on it.
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, NAMES);
    // At most one of each. The minimum is 1 when nf is null, so a ratio with no null flavor that
    // lacks a denominator is reported, while a null-flavored ratio may omit both.
    for (String name : NAMES)
      ruleCardinality(4, problems, getChildrenByName(element, name), element, name, nf == null ? 1 : 0, 1);
    return nf;
  }

  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    // The superclass may return several elements, and each one gets its own numerator and
    // denominator children.
    for (Element element : result)
      for (String part : NAMES)
        DefnProps.create(this, root, element, part);
    return result;
  }

  @Override
  protected String getXsiType() {
    return "RTO";
  }
}
