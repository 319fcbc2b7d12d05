package org.eclipse.ohf.h3et.ssm;

/**
 * Minimum and maximum occurrence. MIF reads an unbounded maximum ("*") as -1; here it, and a
 * maximum that is not given, is Integer.MAX_VALUE. A minimum that is not given is 0.
 */
public class Cardinality {

  private int min;
  private int max;

  public Cardinality(Integer min, Integer max) {
    this.min = min == null ? 0 : min;
    this.max = max == null || max < 0 ? Integer.MAX_VALUE : max;
  }

  public int getMin() {
    return min;
  }

  public int getMax() {
    return max;
  }

  /**
   * For example "[0..*]" or "[1..1]".
   */
  public String toString() {
    return "[" + min + ".." + (max == Integer.MAX_VALUE ? "*" : Integer.toString(max)) + "]";
  }
}
