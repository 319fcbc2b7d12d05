package org.eclipse.ohf.h3et.datatypes.utilities;

import java.util.ArrayList;

/**
 * The problems found by a validation, in the order found.
 */
public class DatatypeProblems extends ArrayList<DatatypeProblem> {

  private static final long serialVersionUID = 1L;

  public void add(int level, String message) {
    add(new DatatypeProblem(level, message));
  }

  /**
   * True when no problem is an error; warnings and hints do not count.
   */
  public boolean noErrors() {
    for (DatatypeProblem p : this)
      if (p.getLevel() >= DatatypeProblem.ERROR)
        return false;
    return true;
  }
}
