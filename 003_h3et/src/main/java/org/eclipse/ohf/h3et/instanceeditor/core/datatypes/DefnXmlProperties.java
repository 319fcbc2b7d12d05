/*
 * Base class for datatypes whose properties are stored as XML attributes or child elements. Each
 * of the three property lookups computes the superclass answer first. It then hands that answer,
 * the property and the node to the matching DefnProps method, whose result is returned.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.ssm.Property;
import org.w3c.dom.Node;

/**
 * A datatype whose model properties are read from its XML properties of the same name (see DefnProps).
 */
public abstract class DefnXmlProperties extends DefnANY {

  public DefnXmlProperties(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected PropertyStatus getPropertyStatus(Property prop, Node node) throws H3ETException {
    return DefnProps.status(this, prop, node, super.getPropertyStatus(prop, node));
  }

  @Override
  protected Node getNodeForProperty(Property prop, Node node) throws H3ETException {
    return DefnProps.node(this, prop, node, super.getNodeForProperty(prop, node));
  }

  @Override
  protected ANY getProperty(Property prop, Node node) throws H3ETException {
    return DefnProps.value(this, prop, node, super.getProperty(prop, node));
  }
}
