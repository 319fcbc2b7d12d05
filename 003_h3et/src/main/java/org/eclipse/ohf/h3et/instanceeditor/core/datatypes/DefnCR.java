/*
 * Describes the concept role used as a CD qualifier: an inverted boolean attribute plus name and
 * value elements. Parse and validation pass the three NAMES to DefnProps after the inherited
 * steps. Validation then counts the name and value children.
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
 * Concept role: a qualifier of a code phrase, its role name and value, and whether the role is
 * inverted. A role that is not null needs a value.
 */
public class DefnCR extends DefnXmlProperties {

  /**
   * Shared by parse and validateElement, so both cover the same three properties.
   */
  private static final String[] NAMES = { "inverted", "name", "value" };

  public DefnCR(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("inverted", TypeId.BL, PropertyId.piCR_inverted, info.getProperty("inverted"));
    properties.addElement("name", TypeId.CV, PropertyId.piCR_name, info.getProperty("name"), 0, false);
    properties.addElement("value", TypeId.CD, PropertyId.piCR_value, info.getProperty("value"), 1, false);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, NAMES);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, NAMES);
    // name may appear once or not at all.
    ruleCardinality(4, problems, getChildrenByName(element, "name"), element, "name", 0, 1);
    // The lower bound depends on the null flavor. A role without a nullFlavor needs exactly one
    // value, while a null role may have none; two value elements break the rule either way.
    ruleCardinality(4, problems, getChildrenByName(element, "value"), element, "value", hasNf(nf, element) ? 0 : 1, 1);
    return nf;
  }

  @Override
  protected String getXsiType() {
    return "CR";
  }
}
