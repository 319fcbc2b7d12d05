/*
 * Derivation node that extends MIFDerivation with one optional target datatype reference. copy
 * runs the inherited copy first, then replaces the target with a clone of the source's target, or
 * with null when the source has none. defaults clears the target after the inherited defaults.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDatatypeDerivation extends MIFDerivation {

  protected static final int PROPERTY_ID_LAST_MIFDATATYPEDERIVATION = 3;
 
  private MIFDatatypeRef targetDatatype = null;
 
  public MIFDatatypeDerivation(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE_DERIVATION;
  }


  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDatatypeDerivation(owner);
  }

 
  public MIFDatatypeDerivation  cloneDatatypeDerivation() {
    return (MIFDatatypeDerivation) clone();
  }

 
  /**
   * _source must be a MIFDatatypeDerivation, or the cast throws ClassCastException.
   */
  public void copy(MIFBaseObject _source, MIFBaseObject _owner) {
    super.copy(_source, _owner);
   
    if (((MIFDatatypeDerivation) _source).hasTargetDatatype()) {
      targetDatatype = ((MIFDatatypeDerivation) _source).targetDatatype.cloneDatatypeRef();
    } else 
      targetDatatype = null;
  }

  public void defaults() {
    super.defaults();
    targetDatatype = null;
  }

  // Class Properties
  // --- TargetDatatype ------------------------------------------------------------------------
  public boolean hasTargetDatatype() {
    // Presence is only a null check. set and unset write the field directly, without cloning.
    if (targetDatatype != null)
      return true;
    return false;
  }
  public MIFDatatypeRef getTargetDatatype() {
    return targetDatatype;
  }
  public void setTargetDatatype(MIFDatatypeRef value) {
    targetDatatype = value;
  }
  public void unsetTargetDatatype() {
    targetDatatype = null;
  }
 
}
