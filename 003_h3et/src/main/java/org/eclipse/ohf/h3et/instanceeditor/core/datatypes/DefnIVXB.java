/*
 * Describes one interval boundary on DefnCollection. populateProperties adds the inclusive
 * attribute, parse reads it through DefnProps, and validateElement checks it after the superclass.
 * collectionAllowsNull answers false for the boundary.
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
 * Interval boundary: a value of the parameter type that says whether it is included in the
 * interval. The model defines it as the interval's lowClosed or highClosed.
 */
public class DefnIVXB extends DefnCollection {

  public DefnIVXB(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected boolean collectionAllowsNull() {
    return false;
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // The model property is the boundary's own property name plus Closed, so a boundary for low
    // takes lowClosed; without a property, null is passed.
    properties.addAttr("inclusive", TypeId.BL, PropertyId.piIVXB_inclusive, info.hasProperty() ? info.getProperty(info.getProperty().getName() + "Closed") : null);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, "inclusive");
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    // Only inclusive is checked here; the value itself is left to the superclass.
    validate(getAttrByName(element, "inclusive"), problems, options, templateId);
    return nf;
  }
}
