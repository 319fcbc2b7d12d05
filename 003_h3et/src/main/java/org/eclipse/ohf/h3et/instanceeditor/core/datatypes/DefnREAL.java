/*
 * Handles the REAL datatype as a quantity whose value attribute is typed REAL under piREAL_value,
 * so every value step in DefnQTY runs. It supplies the examples "1.01" and "1.3", checks the value
 * with the shared real-number check, and writes the value when publishing. The derived properties
 * negated, inverted, isOne and precision all take their status and node from the value attribute
 * and are read through the DomREAL wrapper built by makeDatatype; other properties go to the base
 * class.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.io.IOException;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.dom.DomREAL;
import org.eclipse.ohf.h3et.datatypes.dom.DomREALFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.IXMLWriter;
import org.w3c.dom.Node;

public class DefnREAL extends DefnQTY {

  public DefnREAL(InstanceDatatypeServices factory, Information info, Type thisType) throws H3ETException {
    super(factory, info, thisType);
  }

  @Override
  protected String getDefaultValue(boolean low, Property attribute) {
    if (low)
      return "1.01";
    else
      return "1.3";
  }

  @Override
  protected Information getValueInfo() throws H3ETException {
    // A non-null result here turns on the value attribute in DefnQTY.
    return new Information(new Type(null, TypeId.REAL), PropertyId.piREAL_value, null);
  }

  @Override
  public boolean validateAttributeContent(List<Problem> vector, ValidationOptions options, Node node, Attribute inscope, Information info, String value, boolean allOK, Boolean isElement) {
    // Uses the same check as PQ, so with isElement TRUE the value is not checked, and with null
    // every parse failure is an error.
    return validateRealValue(vector, node, value, isElement);
  }

  @Override
  protected String getValueDescription() {
    return "real number";
  }

  @Override
  protected void publishUMLITSAttributes(IXMLWriter xml, Attribute owningAttribute, String value, String path, ExampleValues examples) throws OHFException, IOException {
    super.publishUMLITSAttributes(xml, owningAttribute, value, path, examples);
    // A supplied value is written as given; otherwise the path's example is used, falling back to
    // 1.01 or 1.3.
    if (value != null)
      xml.attribute("value", value);
    else
      xml.attribute("value", examples.get(path, getDefaultValue(this.info.getId() == PropertyId.piIVL_low, owningAttribute)));
  }


  private REAL dt(Node context) throws H3ETException {
    // Casts the generic datatype for the node to REAL so the accessors below can be called.
    return (REAL) getDatatype(context);
  }

  @Override
  protected ANY makeDatatype(Node node) {
    return new DomREAL(factory, node);
  }

  /**
   * All four derived properties take their presence status from the single value attribute, since
   * each one is computed from that number.
   */
  protected PropertyStatus getPropertyStatus(Property prop, Node node) throws H3ETException {
    if (prop.getName().equals("negated"))
      return getPropertyStatusFromAttr("value", node); // trick
    else if (prop.getName().equals("inverted"))
      return getPropertyStatusFromAttr("value", node); // trick
    else if (prop.getName().equals("isOne"))
      return getPropertyStatusFromAttr("value", node); // trick
    else if (prop.getName().equals("precision"))
      return getPropertyStatusFromAttr("value", node); // trick
    else
      return super.getPropertyStatus(prop, node);
  }

  @Override
  protected Node getNodeForProperty(Property prop, Node node) throws H3ETException {
    // The derived properties all point at the value attribute node, or null when it is absent.
    if (prop.getName().equals("negated"))
      return getAttrByName("value", node);
    else if (prop.getName().equals("inverted"))
      return getAttrByName("value", node);
    else if (prop.getName().equals("isOne"))
      return getAttrByName("value", node);
    else if (prop.getName().equals("precision"))
      return getAttrByName("value", node);
    else
      return super.getNodeForProperty(prop, node);
  }

  @Override
  protected ANY getProperty(Property prop, Node node) throws H3ETException {
    // Each derived property is read through the REAL accessor of the same name.
    if (prop.getName().equals("negated"))
      return dt(node).negated();
    else if (prop.getName().equals("inverted"))
      return dt(node).inverted();
    else if (prop.getName().equals("isOne"))
      return dt(node).isOne();
    else if (prop.getName().equals("precision")) 
      return dt(node).precision();
    else
      return super.getProperty(prop, node);
  }

  public QTYCollectionFactory<? extends QTY> getCollectionFactory() {
    // Each call builds a new DomREALFactory bound to the shared services.
    return new DomREALFactory(factory);
  }
  
  protected String getXsiType() {
    return "REAL";
  }
}
