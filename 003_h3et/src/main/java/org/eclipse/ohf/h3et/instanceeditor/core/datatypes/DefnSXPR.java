/*
 * Handles the parenthetic set expression: an operator attribute plus repeating comp elements, each
 * typed as an SXCM of the expression's parameter. Parsing and validation go through DefnProps for
 * both names. A cardinality rule then requires at least two comps unless a null flavor is present.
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
 * Parenthetic set expression: a set built from its components in turn, each joined by its
 * operator. An expression that is not null needs at least two components.
 */
public class DefnSXPR extends DefnANY {

  public DefnSXPR(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * The first parameter, or TS when the type has none or it is null.
   */
  private Type paramType() {
    return thisType.hasParameters() && thisType.getParameters()[0] != null ? thisType.getParameters()[0] : new Type(TypeId.TS);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // Registered with a null model property, as DefnSET does for its operator.
    properties.addAttr("operator", TypeId.CS, PropertyId.piSET_operator, null);
    // Wraps the parameter in SXCM, so by default each comp is an SXCM of TS, which Factory hands
    // to DefnSET.
    properties.addElement("comp", new Type(TypeId.SXCM, new Type[] { paramType() }), PropertyId.piSXPR_comp, info.getProperty("comp"), 0, true);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, "operator", "comp");
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, "operator", "comp");
    // The minimum is 2 without a null flavor and 0 with one, and there is no upper bound. A single
    // comp on an expression with no null flavor is reported.
    ruleCardinality(4, problems, getChildrenByName(element, "comp"), element, "comp", nf == null ? 2 : 0, Integer.MAX_VALUE);
    return nf;
  }

  @Override
  protected String getXsiType() {
    // Includes the parameter, giving SXPR_TS when unbound.
    return "SXPR_" + paramType().getId();
  }
}
