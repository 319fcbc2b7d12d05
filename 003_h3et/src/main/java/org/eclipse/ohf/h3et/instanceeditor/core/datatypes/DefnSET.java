/*
 * Handles the set-like datatypes that Factory routes here. For types deriving from QSET it adds,
 * parses and validates an operator attribute. Only for exact SET and DSET does it report members
 * that occur twice. validateElement checks one element, and validateElements checks all elements
 * of one collection value together, after the superclass's checks.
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
 * Set: no member may occur twice. The members of a set of quantities (a timing set such as GTS)
 * carry an operator that says how each joins the set built so far.
 */
public class DefnSET extends DefnCollection {

  public DefnSET(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * An isA test on the type id, not the class, decides whether the operator applies. So some ids
   * that Factory sends here may get no operator.
   */
  private boolean hasOperator() {
    return thisType.getId().isA(TypeId.QSET);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // The exists test keeps an operator already registered by a superclass from being added a
    // second time.
    if (hasOperator() && !properties.exists("operator"))
      properties.addAttr("operator", TypeId.CS, PropertyId.piSET_operator, null);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    if (hasOperator())
      DefnProps.parse(this, element, attr, rootEntry, "operator");
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    if (hasOperator())
      validate(getAttrByName(element, "operator"), problems, options, templateId);
    return nf;
  }

  @Override
  public void validateElements(List<Problem> problems, ValidationOptions options, List<Element> elements, Attribute attr, String templateId) throws H3ETException {
    super.validateElements(problems, options, elements, attr, templateId);
    // The test is exact equality on the id, so HIST, NPPD, GTS, QSET and SXCM are exempt from the
    // duplicate check.
    if (thisType.getId() == TypeId.SET || thisType.getId() == TypeId.DSET)
      for (int i = 1; i < elements.size(); i++)
        for (int j = 0; j < i; j++)
          if (elements.get(i).isEqualNode(elements.get(j))) {
            error(4, elements.get(i), problems, 2, "The item " + elements.get(i).getLocalName() + " occurs twice in the set");
            // Stops at the first match, so each element is reported at most once. For [a, a, a],
            // the second and third get one error each.
            break;
          }
  }
}
