package org.eclipse.ohf.h3et.datatypes.utilities;

/**
 * A problem found in a data type value. The level is one of HINT, WARNING and ERROR.
 */
public class DatatypeProblem {

  public static final int HINT = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 3;

  private int level;
  private String message;

  public DatatypeProblem(int level, String message) {
    this.level = level;
    this.message = message;
  }

  public int getLevel() {
    return level;
  }

  public String getMessage() {
    return message;
  }

  public String toString() {
    return message;
  }
}
