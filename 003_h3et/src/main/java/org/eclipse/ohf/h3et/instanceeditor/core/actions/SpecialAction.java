package org.eclipse.ohf.h3et.instanceeditor.core.actions;

/**
 * An action the editor can offer on a node beyond plain editing, such as generating a value. The
 * id names the action; the registries hand out one instance per id, so a set of actions holds each
 * action once.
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
   * The text shown for the action.
   */
  public String getName() {
    return name;
  }
}
