/*
 * Handles the sampled list datatype: origin, scale and digits child elements, with types derived
 * from the list's type parameter. They are parsed and validated through DefnProps using NAMES, and
 * the digits text also gets a syntax check. The xsi:type written includes the parameter's id.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Element;

/**
 * Sampled sequence: raw digits scaled by a factor from an origin. A sequence that is not null
 * needs all three.
 */
public class DefnSLIST extends DefnANY {

  /**
   * The order matches positions 0, 1 and 2 given to addElement in populateProperties.
   */
  private static final String[] NAMES = { "origin", "scale", "digits" };

  public DefnSLIST(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * The first parameter, or PQ when the type has no parameters or the first is null.
   */
  private Type paramType() {
    return thisType.hasParameters() && thisType.getParameters()[0] != null ? thisType.getParameters()[0] : new Type(TypeId.PQ);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // The scale takes the type that diff() gives for the parameter's id. When diff() returns null,
    // the scale uses the parameter type itself.
    TypeId diff = paramType().getId().diff();
    properties.addElement("origin", paramType(), PropertyId.piSLIST_origin, info.getProperty("origin"), 0, false);
    properties.addElement("scale", diff == null ? paramType() : new Type(diff), PropertyId.piSLIST_scale, info.getProperty("scale"), 1, false);
    properties.addElement("digits", TypeId.ST, PropertyId.piSLIST_digits, info.getProperty("digits"), 2, false);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, NAMES);
  }

  /**
   * The digits are whole numbers separated by spaces.
   */
  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, NAMES);
    for (String name : NAMES)
      ruleCardinality(4, problems, getChildrenByName(element, name), element, name, nf == null ? 1 : 0, 1);
    for (Element digits : getChildrenByName(element, "digits"))
      rule(4, digits, problems, 4, "digits must be whole numbers separated by spaces", digits.getTextContent().trim().matches("([+-]?[0-9]+(\\s+[+-]?[0-9]+)*)?"));
    return nf;
  }

  @Override
  protected String getXsiType() {
    // Appends the parameter id, so an unbound list writes SLIST_PQ.
    return "SLIST_" + paramType().getId();
  }
}
