/*
 * Describes the event-related interval to the instance editor. populateProperties registers
 * operator, event and offset, while parse and validateElement hand exactly the names in NAMES to
 * DefnProps after the superclass has run. validateElement then counts the child elements. The xsi
 * type is always EIVL_TS, whatever the type's parameters.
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
 * Event-related periodic interval: recurs relative to a daily event (before meals, ...), offset
 * by an interval of time. An interval that is not null needs its event.
 */
public class DefnEIVL extends DefnXmlProperties {

  /**
   * Every name here must have been added in populateProperties, because DefnProps looks each one
   * up by name and asks whether it is an attribute.
   */
  private static final String[] NAMES = { "operator", "event", "offset" };

  public DefnEIVL(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // operator is passed null instead of a model property, and it shares the SET operator id.
    properties.addAttr("operator", TypeId.CS, PropertyId.piSET_operator, null);
    properties.addElement("event", TypeId.CE, PropertyId.piEIVL_event, info.getProperty("event"), 0, false);
    properties.addElement("offset", new Type(null, TypeId.IVL, TypeId.PQ), PropertyId.piEIVL_offset, info.getProperty("offset"), 1, false);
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
    // The minimum for event drops from one to zero when the superclass found a null flavor; offset
    // stays optional either way.
    ruleCardinality(4, problems, getChildrenByName(element, "event"), element, "event", nf == null ? 1 : 0, 1);
    ruleCardinality(4, problems, getChildrenByName(element, "offset"), element, "offset", 0, 1);
    return nf;
  }

  @Override
  protected String getXsiType() {
    return "EIVL_TS";
  }
}
