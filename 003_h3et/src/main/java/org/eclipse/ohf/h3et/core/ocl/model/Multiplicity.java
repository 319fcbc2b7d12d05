package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * The bounds written after a type, as in "[0..*]". A right bound of 0 stands for unbounded.
 * valid says whether the type was written with bounds at all.
 */
public class Multiplicity {

  private boolean valid;
  private boolean ordered;
  private int left;
  private int right;

  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  public boolean isOrdered() {
    return ordered;
  }

  public void setOrdered(boolean ordered) {
    this.ordered = ordered;
  }

  public int getLeft() {
    return left;
  }

  public void setLeft(int left) {
    this.left = left;
  }

  public int getRight() {
    return right;
  }

  public void setRight(int right) {
    this.right = right;
  }

  public String asText() {
    StringBuilder result = new StringBuilder("[").append(left);
    if (right != left || right == 0) {
      result.append("..").append(right == 0 ? "*" : String.valueOf(right));
    }
    return result.append(ordered ? " ordered]" : "]").toString();
  }
}
