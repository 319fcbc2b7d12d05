/*
 * Describes the URL data type to the instance editor. Parsing reads the "value" attribute, and
 * validateElement checks that attribute. New elements get example values, and the URL's scheme and
 * address are exposed as properties. Both properties come from the single "value" attribute:
 * getNodeForProperty points each at it, getSchemeStatus judges a scheme by a colon, and
 * getProperty reads them from the DomURL that makeDatatype wraps around the node. Each override
 * runs the inherited DefnANY behaviour first or falls back to it for other property names.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.io.IOException;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.URL;
import org.eclipse.ohf.h3et.datatypes.dom.DomURL;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.IXMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefnURL extends DefnANY {

	public DefnURL(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
	  super(services, dataTypeInfo, thisType);
	}

	@Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    parseAttribute(element, attr, "value", new Information(new Type(null, TypeId.ST), PropertyId.piURL_value, info.getProperty("value")), rootEntry);
  }

  @Override
  public String validateElement(List<Problem> aProblems, ValidationOptions options, Element element, Attribute attr, Information info, String path) throws H3ETException {
    // Inherited validation runs first because its result nf feeds hasNf in both rules below.
    String nf = super.validateElement(aProblems, options, element, attr, info, path);
    Attr value = getAttrByName(element, "value");
    validate(value, aProblems, options, path);
    // An element counts as having a value when extensions supply the attribute, even though the
    // element lacks it, so both rules below accept that case.
    boolean hasValue = value != null || extensionsProvideAttribute(element, "value");

    // Together these two rules tie the value to hasNf in both directions. A value alongside a null
    // flavor is reported, and so is an element with neither a value nor a null flavor.
    ruleImplies(4, element, aProblems, 2, "value should not be present when null", hasValue, !hasNf(nf, element));
    ruleImplies(4, element, aProblems, 5, "value is required when not null", !hasNf(nf, element), hasValue);
    if (value != null) {
      // The pattern allows an optional scheme, then up to two slashes, a body, and an optional "#"
      // fragment. The scheme is a letter followed by letters, digits, "+", "-" or ".", ending in
      // ":". "tel:+1(555)555-0100" passes with scheme "tel:". A value containing a space fails,
      // and an empty string passes because every part is optional.
      rule(2, value, aProblems, 4, "value must be a url", value.getNodeValue().matches("(([a-zA-Z][0-9a-zA-Z+\\-\\.]*:)?/{0,2}[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?(#[0-9a-zA-Z;/?:@&=+$\\.\\-_!~*'()%]+)?"));
    }
    return nf;
  }

  @Override
  protected void populateProperties(Properties list) throws H3ETException {
    super.populateProperties(list);
    list.addAttr("value", TypeId.ST, PropertyId.piURL_value, info.getProperty("value"));
  }

  @Override
  public Element[] createChildElements(Element parent, Element node, Property parentInfo, DataType t, String path, boolean selectFirstChoice) throws DOMException, H3ETException {
    Element[] elements = super.createChildElements(parent, node, parentInfo, t, path, selectFirstChoice);
    // Each created element gets a fixed example value chosen by the data type name t: a "mailto:"
    // address for TEL.EMAIL in any letter case, a "tel:" number otherwise. When t is null the
    // elements are returned without a value.
    for (Element e : elements) {
      if (t != null) {
        if ("TEL.EMAIL".equalsIgnoreCase(t.getName()))
          addAttributeUsingAttributeProperty(e, t.getPropertyByName("value"), "value", "mailto:nobody@mail.example");
        else
          addAttributeUsingAttributeProperty(e, t.getPropertyByName("value"), "value", "tel:+1(555)555-0100");
      }
    }
    return elements;
  }

  @Override
  protected void publishUMLITSAttributes(IXMLWriter xml, Attribute ta, String path, String keyName, ExampleValues values) throws OHFException, IOException {
    super.publishUMLITSAttributes(xml, ta, path, keyName, values);
    xml.attribute("details", "tel:+1(555)555-0100");
  }

  
  private URL dt(Node node) throws H3ETException {
    return (URL) getDatatype(node);
  }

  protected ANY makeDatatype(Node node) {
    return new DomURL(factory, node);
  }
  
  @Override
  protected PropertyStatus getPropertyStatus(Property prop, Node node) throws H3ETException {
    if (prop.getName().equals("scheme"))
      return getSchemeStatus(node);
    else if (prop.getName().equals("address"))
      return getPropertyStatusFromAttr("value", node);
    else
      return super.getPropertyStatus(prop, node);
  }

  private PropertyStatus getSchemeStatus(Node node) {
    // Only elements carry attributes, so any other node kind reports the scheme as not defined.
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return PropertyStatus.NOT_DEFINED;
    Attr attr = getAttrByName((Element) node, "value");
    if (attr != null) {
      // A colon anywhere counts as a scheme: "tel:555" is present, "555" is not. When extensions
      // will supply the value, the status is pending rather than absent.
      if (attr.getNodeValue().contains(":"))
        return PropertyStatus.PRESENT;
      else
        return PropertyStatus.NOT_PRESENT;
    } else if (extensionsProvideAttribute((Element) node, "value"))
      return PropertyStatus.VALUE_PENDING;
    else
      return PropertyStatus.NOT_PRESENT;
  }

  @Override
  protected Node getNodeForProperty(Property prop, Node node) throws H3ETException {
    // Scheme and address both live inside the one "value" attribute, so both resolve to that same
    // attribute node.
    if (prop.getName().equals("scheme"))
      return getAttrByName("value", node);
    else if (prop.getName().equals("address"))
      return getAttrByName("value", node);
    else
      return super.getNodeForProperty(prop, node);
  }

  @Override
  protected ANY getProperty(Property prop, Node node) throws H3ETException {
    if (prop.getName().equals("scheme"))
      return dt(node).scheme();
    else if (prop.getName().equals("address"))
      return dt(node).address();
    else
      return super.getProperty(prop, node);

  }

  @Override
  protected String getXsiType() {
    return "URL";
  }

}
