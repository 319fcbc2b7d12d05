/*
 * Keeps property definitions in a single list that the add methods append to and that name lookup
 * and iteration read in insertion order. The TypeId overloads wrap the id in a Type and delegate
 * to the Type versions.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.ssm.Property;

/**
 * The XML-level properties of a datatype definition, in the order they were added.
 */
public class Properties implements Iterable<PropertyDefinition> {

  private final List<PropertyDefinition> list = new ArrayList<PropertyDefinition>();

  public void addAttr(String name, TypeId type, PropertyId id, Property property) {
    addAttr(name, new Type(type), id, property);
  }

  public void addAttr(String name, Type type, PropertyId id, Property property) {
    // Attributes get order -1 and repeats false, which matches the -1-for-attributes rule of
    // PropertyDefinition.getOrder.
    list.add(new PropertyDefinition(name, new Information(type, id, property), true, -1, false));
  }

  public void addElement(String name, TypeId type, PropertyId id, Property property, int order, boolean repeats) {
    addElement(name, new Type(type), id, property, order, repeats);
  }

  public void addElement(String name, Type type, PropertyId id, Property property, int order, boolean repeats) {
    list.add(new PropertyDefinition(name, new Information(type, id, property), false, order, repeats));
  }

  public boolean exists(String name) {
    return getByName(name) != null;
  }

  /**
   * @return the first property of that name, or null
   */
  public PropertyDefinition getByName(String name) {
    // This is a linear scan. The add methods accept duplicate names, so a later definition with
    // the same name is never returned here.
    for (PropertyDefinition definition : list)
      if (definition.getName().equals(name))
        return definition;
    return null;
  }

  public Iterator<PropertyDefinition> iterator() {
    // This returns the list's own iterator, so calling its remove changes this collection.
    return list.iterator();
  }
}
