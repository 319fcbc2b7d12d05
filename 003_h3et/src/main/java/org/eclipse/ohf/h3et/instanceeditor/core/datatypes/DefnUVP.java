/*
 * Describes a UVP data type that adds a "probability" attribute to a parameter type. initialise
 * builds an inner definition from the first type parameter. Child creation, property lists,
 * special actions, parsing, element validation and the xsi type are handed to that inner
 * definition. Only the "probability" attribute is handled here, in parse, populateProperties and
 * validateElement.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefnUVP extends DefnANY {

  /**
   * Definition for the wrapped parameter type. It is null until initialise runs, so the delegating
   * methods depend on initialise having been called first.
   */
  DefnANY inner;
  
	public DefnUVP(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
	  super(services, dataTypeInfo, thisType);
	}

	@Override
  protected void initialise() throws H3ETException {
    // Built from the first type parameter and assigned before super.initialise(), so inner is
    // already set if the inherited initialisation calls an override here that uses it.
    Information tp = new Information(thisType.getParameters()[0], getInnerType(), info);
    inner = Factory.getDefn(services, tp);
    super.initialise();
  }

  @Override
  public Element[] createChildElements(Element parent, Element node, Property parentInfo, DataType t, String path, boolean selectFirstChoice) throws DOMException, H3ETException {
    // The wrapped type's elements are always created with selectFirstChoice false, whatever the
    // caller passed.
    return inner.createChildElements(parent, node, parentInfo, getParamType(t), path, false);
  }

  @Override
  protected Properties getProperties() {
    return inner.getProperties();
  }

  @Override
  protected void populateProperties(Properties list) throws H3ETException {
    super.populateProperties(list);
    list.addAttr("probability", TypeId.REAL, PropertyId.piUVP_probability, info.getProperty("probability"));
  }

  @Override
  public void getSpecialActions(boolean isElement, Node parent, Set<SpecialAction> actions) {
    inner.getSpecialActions(isElement, parent, actions);
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    // The inner definition's parse takes the place of the inherited one; only "probability" is
    // parsed on top of it.
    inner.parse(element, attr, rootEntry);
    parseAttribute(element, attr, "probability", new Information(new Type(null, TypeId.REAL), PropertyId.piUVP_probability, info.getProperty("probability")), rootEntry);
  }


  @Override
  public String validateElement(List<Problem> aProblems, ValidationOptions options, Element element, Attribute attr, Information info, String path) throws H3ETException {
    String nf = inner.validateElement(aProblems, options, element, attr, info, path);
    Attr prob = getAttrByName(element, "probability");
    boolean hasProb = prob != null || extensionsProvideAttribute(element, "probability");
    validate(prob, aProblems, options, path);
    // A probability, whether present or supplied by extensions, is reported when hasNf is true for
    // the element.
    ruleImplies(2, element, aProblems, 2, "No probability when null", hasProb, !hasNf(nf, element));
    return nf;
  }

  public void validateElements(List<Problem> aProblems, ValidationOptions options, List<Element> elements, Attribute ai, String path) throws H3ETException {
    inner.validateElements(aProblems, options, elements, ai, path);
  }

  protected String getXsiType() {
    // Prefixes the wrapped type's name, so a URL parameter gives "UVP_URL".
    return "UVP_"+inner.getXsiType();
  }

}
