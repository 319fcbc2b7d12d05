package org.eclipse.ohf.h3et.instanceeditor.examples.core.base;

/**
 * A child element an example element may hold: its XML name, and whether it may occur more than
 * once.
 */
public class ChildNodeInfo {

  private final String name;
  private final boolean repeating;

  public ChildNodeInfo(String name, boolean repeating) {
    this.name = name;
    this.repeating = repeating;
  }

  public String getName() {
    return name;
  }

  public boolean isRepeating() {
    return repeating;
  }
}
