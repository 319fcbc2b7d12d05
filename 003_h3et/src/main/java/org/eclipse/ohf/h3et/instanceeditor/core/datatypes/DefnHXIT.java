/*
 * Adds a validTime interval of TS to the value that DefnCollection describes for the parameter
 * type. populateProperties registers it, parse reads it through DefnProps, and validateElement
 * checks it after the superclass. No xsi type is set here.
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
 * History item: a value of the parameter type with the time during which it is valid.
 */
public class DefnHXIT extends DefnCollection {

  public DefnHXIT(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // validTime is an IVL of TS, the same interval type DefnEN uses for its validTime.
    properties.addElement("validTime", new Type(null, TypeId.IVL, TypeId.TS), PropertyId.piHXIT_validTime, info.getProperty("validTime"), Integer.MAX_VALUE, false);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, "validTime");
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    // The child list is fetched once and used for two things: the count, which allows at most one,
    // and validate, which receives the whole list.
    List<Element> validTime = getChildrenByName(element, "validTime");
    ruleCardinality(4, problems, validTime, element, "validTime", 0, 1);
    validate(validTime, problems, options, templateId);
    return nf;
  }
}
