/*
 * Wraps an optional interaction test and an optional document test, each held as a child object
 * with no property ids of its own. copy replaces both children with clones from source, defaults
 * clears them, and equals compares them after the base comparison. hashCode is the base hash
 * alone, so the two children never change it and objects that differ only in them share a hash.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFTest extends MIFBaseObject {

  /**
   * Zero: this class adds no ids to the property interface.
   */
  protected static final int PROPERTY_ID_LAST_MIFTEST = 0;

  private MIFInteractionTest interactionTest;
  private MIFDocumentTest documentTest;

  public MIFTest(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFTEST;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFTest(owner);
  }

  public MIFTest cloneTest() {
    return (MIFTest) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFTest src = (MIFTest) source;
    // A null child in source clears the field here instead of keeping the old child; the cast
    // requires source to be a MIFTest.
    if (src.interactionTest != null)
      interactionTest = src.interactionTest.cloneInteractionTest();
    else
      interactionTest = null;
    if (src.documentTest != null)
      documentTest = src.documentTest.cloneDocumentTest();
    else
      documentTest = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    interactionTest = null;
    documentTest = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFTest comp = (MIFTest) other;
      // Two nulls are equal; a null against a child is not.
      result = result && ((interactionTest == null && comp.interactionTest == null) || (interactionTest != null && interactionTest.equals(comp.interactionTest)));
      result = result && ((documentTest == null && comp.documentTest == null) || (documentTest != null && documentTest.equals(comp.documentTest)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    return result;
  }

  public boolean hasInteractionTest() {
    return interactionTest != null;
  }

  public MIFInteractionTest getInteractionTest() {
    return interactionTest;
  }

  public void setInteractionTest(MIFInteractionTest value) {
    interactionTest = value;
  }

  public void unsetInteractionTest() {
    interactionTest = null;
  }

  public boolean hasDocumentTest() {
    return documentTest != null;
  }

  public MIFDocumentTest getDocumentTest() {
    return documentTest;
  }

  public void setDocumentTest(MIFDocumentTest value) {
    documentTest = value;
  }

  public void unsetDocumentTest() {
    documentTest = null;
  }
}
