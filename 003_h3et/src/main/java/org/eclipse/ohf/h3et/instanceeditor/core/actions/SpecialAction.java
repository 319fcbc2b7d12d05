package org.eclipse.ohf.h3et.instanceeditor.core.actions;

/**
 * An editing action that a datatype or an extended service offers on a node beyond plain value
 * entry, such as generating an identifier. Actions are identified by id and are shared through
 * SpecialActionsRegistry.
 */
public class SpecialAction {

  private final String id;
  private final String name;

  public SpecialAction(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  /**
   * The text shown to the user.
   */
  public String getName() {
    return name;
  }

  public String toString() {
    return id;
  }
}
