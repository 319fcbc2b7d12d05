/*
 * Describes generated sequences to the instance editor for whatever type the sequence carries.
 * populateProperties registers period, denominator, head and increment using paramType(), and
 * parse and validateElement pass NAMES to DefnProps. validateElement then requires head and
 * increment unless the superclass found a null flavor. The xsi type joins GLIST with the
 * parameter's id.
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
 * Generated sequence: from a head value by an increment, optionally rolling over after a period
 * and advancing once per denominator steps. A sequence that is not null needs head and
 * increment.
 */
public class DefnGLIST extends DefnANY {

  private static final String[] NAMES = { "period", "denominator", "head", "increment" };

  public DefnGLIST(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * Falls back to TS when the type has no parameters or its first one is null, so a bare GLIST
   * behaves like, and is tagged as, GLIST_TS.
   */
  private Type paramType() {
    return thisType.hasParameters() && thisType.getParameters()[0] != null ? thisType.getParameters()[0] : new Type(TypeId.TS);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    TypeId diff = paramType().getId().diff();
    properties.addAttr("period", TypeId.INT, PropertyId.piGLIST_period, info.getProperty("period"));
    properties.addAttr("denominator", TypeId.INT, PropertyId.piGLIST_denominator, info.getProperty("denominator"));
    properties.addElement("head", paramType(), PropertyId.piGLIST_head, info.getProperty("head"), 0, false);
    // The increment takes the difference type that diff() gives for the parameter's id; when
    // diff() gives null, it has the parameter type itself, like head.
    properties.addElement("increment", diff == null ? paramType() : new Type(diff), PropertyId.piGLIST_increment, info.getProperty("increment"), 1, false);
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
    // With nf null, both minimums are one; with a null flavor, both drop to zero. Each stays at
    // most one.
    ruleCardinality(4, problems, getChildrenByName(element, "head"), element, "head", nf == null ? 1 : 0, 1);
    ruleCardinality(4, problems, getChildrenByName(element, "increment"), element, "increment", nf == null ? 1 : 0, 1);
    return nf;
  }

  @Override
  protected String getXsiType() {
    return "GLIST_" + paramType().getId();
  }
}
