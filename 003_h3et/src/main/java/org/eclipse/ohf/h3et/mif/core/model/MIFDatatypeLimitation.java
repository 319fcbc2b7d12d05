/*
 * Model node that pairs two optional datatype references, a defined datatype and a substitute
 * datatype. copy runs the base copy, then sets each field to a clone of the source's value, or to
 * null when the source lacks it. defaults nulls both fields. Each field has its own has, get, set
 * and unset methods, and presence means non-null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDatatypeLimitation extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFDATATYPELIMITATION = 0;
 
  private MIFDatatypeRef definedDatatype = null;
  private MIFDatatypeRef substituteDatatype = null;
 
  public MIFDatatypeLimitation(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE_LIMITATION;
  }


  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDatatypeLimitation(owner);
  }

 
  public MIFDatatypeLimitation  cloneDatatypeLimitation() {
    return (MIFDatatypeLimitation) clone();
  }

 
  public void copy(MIFBaseObject _source, MIFBaseObject _owner) {
    super.copy(_source, _owner);
   
    // Each field is handled on its own. For example, a source with only a substitute leaves
    // definedDatatype null and substituteDatatype a clone.
    if (((MIFDatatypeLimitation) _source).hasDefinedDatatype()) {
      definedDatatype = ((MIFDatatypeLimitation) _source).definedDatatype.cloneDatatypeRef();
    } else 
      definedDatatype = null;
    if (((MIFDatatypeLimitation) _source).hasSubstituteDatatype()) {
      substituteDatatype = ((MIFDatatypeLimitation) _source).substituteDatatype.cloneDatatypeRef();
    } else 
      substituteDatatype = null;
  }

  /**
   * Runs after the inherited defaults and leaves both references null.
   */
  public void defaults() {
    super.defaults();
    definedDatatype = null;
    substituteDatatype = null;
  }

  // Class Properties
  // --- DefinedDatatype ------------------------------------------------------------------------
  public boolean hasDefinedDatatype() {
    if (definedDatatype != null)
      return true;
    return false;
  }
  public MIFDatatypeRef getDefinedDatatype() {
    return definedDatatype;
  }
  /**
   * Stores the given reference itself, without cloning, so later changes to it show through this
   * object. Cloning happens only in copy.
   */
  public void setDefinedDatatype(MIFDatatypeRef value) {
    definedDatatype = value;
  }
  public void unsetDefinedDatatype() {
    definedDatatype = null;
  }
 
  // --- SubstituteDatatype ------------------------------------------------------------------------
  public boolean hasSubstituteDatatype() {
    if (substituteDatatype != null)
      return true;
    return false;
  }
  public MIFDatatypeRef getSubstituteDatatype() {
    return substituteDatatype;
  }
  public void setSubstituteDatatype(MIFDatatypeRef value) {
    substituteDatatype = value;
  }
  public void unsetSubstituteDatatype() {
    substituteDatatype = null;
  }
 
 
 
}
