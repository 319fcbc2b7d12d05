/*
 * Handles the PQR datatype, which DefnPQ uses for its translation elements: a coded value
 * inherited from DefnCV plus a real-number value attribute. Parsing, validation and property
 * declaration each run the CV base steps first and then handle the value attribute. Lookups for
 * the "value" property go to that attribute or to the DomPQR wrapper, and every other property
 * goes to the base class.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQR;
import org.eclipse.ohf.h3et.datatypes.dom.DomPQR;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefnPQR extends DefnCV {

  public DefnPQR(InstanceDatatypeServices factory, Information info, Type thisType) throws H3ETException {
    super(factory, info, thisType);
  }
  
  public void parse(Element xml, Attribute owningAttribute, TemplateEntry entry) throws H3ETException {
    super.parse(xml, owningAttribute, entry);
    // The value is parsed as REAL under piPQR_value, constrained by the "value" property of this
    // definition's info.
    parseAttribute(xml, owningAttribute, "value", new Information(new Type(null, TypeId.REAL), PropertyId.piPQR_value, info.getProperty("value")), entry);
  }

  public String validateElement(List<Problem> vector, ValidationOptions options, Element xml, Attribute owningAttribute, Information info, String profile) throws H3ETException {
    String nullReason = super.validateElement(vector, options, xml, owningAttribute, info, profile);
    // The value attribute is checked after the CV checks; no rule here requires it to be present,
    // so a missing attribute adds no presence problem at this step.
    Attr value = getAttrByName(xml, "value");
    
    validate(value, vector, options, profile);    
    return nullReason;
  }

  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // Declares the same REAL value attribute that parse reads, so the two stay in step.
    properties.addAttr("value", TypeId.REAL, PropertyId.piPQR_value, this.info.getProperty("value"));
  }


  private PQR dt(Node context) throws H3ETException {
    // Casts the generic datatype for the node to PQR for the value getter below.
    return (PQR) getDatatype(context);
  }

  @Override
  protected ANY makeDatatype(Node node) {
    // The node is cast to Element, so passing an attribute or text node throws ClassCastException.
    return new DomPQR(factory, (Element) node);
  }

  protected PropertyStatus getPropertyStatus(Property prop, Node node) throws H3ETException {
    // Only "value" is handled here, and its status comes from the value attribute.
    if (prop.getName().equals("value"))
      return getPropertyStatusFromAttr("value", node);
    else
     return super.getPropertyStatus(prop, node);
  }

  @Override
  protected Node getNodeForProperty(Property prop, Node node) throws H3ETException {
    if (prop.getName().equals("value"))
      return getAttrByName("value", node);
    else
      return super.getNodeForProperty(prop, node);
  }

  @Override
  protected ANY getProperty(Property prop, Node node) throws H3ETException {
    if (prop.getName().equals("value"))
      return dt(node).value();
    else
      return super.getProperty(prop, node);
  }


  protected String getXsiType() {
    // "PQR" is the type name this definition reports for xsi:type use.
    return "PQR";
  }
}
