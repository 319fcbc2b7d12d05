/*
 * Handles telecommunication addresses by extending the URL handling. It adds a use attribute,
 * typed from SET and CS, and a useablePeriod element of GTS. Both are marked up when parsing and
 * validated through DefnProps. Unlike the ratio and list definitions, it applies no cardinality
 * rule of its own.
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
 * Telecommunication address: a URL with the uses it is meant for and the times it can be used.
 */
public class DefnTEL extends DefnURL {

  /**
   * parse and validateElement both read this array, so it must name the two properties added in
   * populateProperties.
   */
  private static final String[] NAMES = { "use", "useablePeriod" };

  public DefnTEL(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // The type is built from SET with CS, giving a set of codes rather than a single code.
    properties.addAttr("use", new Type(null, TypeId.SET, TypeId.CS), PropertyId.piTEL_use, info.getProperty("use"));
    // GTS is one of the ids Factory maps to DefnSET. The integer 0 is this element's position in
    // the element order.
    properties.addElement("useablePeriod", TypeId.GTS, PropertyId.piTEL_useablePeriod, info.getProperty("useablePeriod"), 0, true);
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
    return nf;
  }

  @Override
  protected String getXsiType() {
    return "TEL";
  }
}
