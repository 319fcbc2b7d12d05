/*
 * Describes the UUID data type as a refinement of DefnUID. Attribute validation is replaced by a
 * strict UUID pattern. Five UUID parts are exposed as properties: timeLow, timeMid,
 * timeHighAndVersion, clockSequence and node. Status and node lookup for each part use the whole
 * node, since every part lives inside one value. The part itself is read from the DomUUID that
 * makeDatatype wraps around the node. Other property names fall through to DefnUID.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.UUID;
import org.eclipse.ohf.h3et.datatypes.dom.DomUUID;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Property;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

public class DefnUUID extends DefnUID {

  public DefnUUID(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * Does not call the inherited validateAttribute, so only the pattern below decides whether a
   * UUID attribute is valid.
   */
  @Override
  public boolean validateAttribute(List<Problem> aProblems, ValidationOptions options, Attr attr, Attribute aa, Information info) {
    // Requires 8-4-4-4-12 groups of hexadecimal digits, as in
    // "0123ABCD-4567-89AB-CDEF-0123456789AB". Either letter case is accepted.
    return rule(2, attr, aProblems, 4, "Must be a valid UUID", attr.getNodeValue().matches("[0-9A-Fa-f]{8}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{4}-[0-9A-Fa-f]{12}"));
  }

  /**
   * Casts whatever getDatatype returns for the node to UUID, so getProperty relies on that result
   * being a UUID implementation.
   */
  private UUID dt(Node node) throws H3ETException {
    return (UUID) getDatatype(node);
  }

  protected ANY makeDatatype(Node node) {
    return new DomUUID(factory, node);
  }
  
  @Override
  protected PropertyStatus getPropertyStatus(Property prop, Node node) throws H3ETException {
    // All five parts take their status from the node as a whole through getPropertyStatusAsAttr,
    // so for a given node they always report the same status.
    if (prop.getName().equals("timeLow"))
      return getPropertyStatusAsAttr(node);
    else if (prop.getName().equals("timeMid"))
      return getPropertyStatusAsAttr(node);
    else if (prop.getName().equals("timeHighAndVersion"))
      return getPropertyStatusAsAttr(node);
    else if (prop.getName().equals("clockSequence"))
      return getPropertyStatusAsAttr(node);
    else if (prop.getName().equals("node"))
      return getPropertyStatusAsAttr(node);
    else 
      return super.getPropertyStatus(prop, node);
  }

  @Override
  protected Node getNodeForProperty(Property prop, Node node) throws H3ETException {
    // Returns the node itself for each part, so selecting any part points to the whole UUID value.
    if (prop.getName().equals("timeLow"))
      return node;
    else if (prop.getName().equals("timeMid"))
      return node;
    else if (prop.getName().equals("timeHighAndVersion"))
      return node;
    else if (prop.getName().equals("clockSequence"))
      return node;
    else if (prop.getName().equals("node"))
      return node;
    else
      return super.getNodeForProperty(prop, node);
  }

  @Override
  protected ANY getProperty(Property prop, Node node) throws H3ETException {
    if (prop.getName().equals("timeLow"))
      return dt(node).timeLow();
    else if (prop.getName().equals("timeMid"))
      return dt(node).timeMid();
    else if (prop.getName().equals("timeHighAndVersion"))
      return dt(node).timeHighAndVersion();
    else if (prop.getName().equals("clockSequence"))
      return dt(node).clockSequence();
    else if (prop.getName().equals("node"))
      return dt(node).node();
    else
      return super.getProperty(prop, node);
  }

  protected String getXsiType() {
    return "UUID";
  }

}
