package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

/**
 * One XML-level property of a datatype: an attribute, or a child element with its position in the
 * element order and whether it may repeat.
 */
public class PropertyDefinition {

  private final String name;
  private final Information info;
  private final boolean attribute;
  private final int order;
  private final boolean repeats;

  PropertyDefinition(String name, Information info, boolean attribute, int order, boolean repeats) {
    this.name = name;
    this.info = info;
    this.attribute = attribute;
    this.order = order;
    this.repeats = repeats;
  }

  public String getName() {
    return name;
  }

  public Information getInfo() {
    return info;
  }

  public boolean isAttribute() {
    return attribute;
  }

  /**
   * Position among the child elements; -1 for attributes.
   */
  public int getOrder() {
    return order;
  }

  public boolean doesRepeat() {
    return repeats;
  }
}
