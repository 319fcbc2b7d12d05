/*
 * Represents one address part: a string value held by the superclass, tagged with an
 * IsoAddressPartType. Both equality paths are overridden so that the value and the type must
 * match. The clone methods let collection factories, such as the one IsoAD uses for sub-lists,
 * build parts from a null flavor or from another ADXP. The type is exposed as attribute 8.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ADXP;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.simple.ANYCloneable;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;

public class IsoADXP extends IsoXP implements ADXP, ANYCloneable {

  public static final int ATTR_ID_TYPE = 8;
  public static final int ATTR_ID_ADXP_MAX = 8;
  
  private IsoAddressPartType type;

  public IsoADXP(DTFactory factory) {
    super(factory);
  }

  public IsoADXP(DTFactory factory, NullFlavor flavor) {
    super(factory, flavor);
  }

  public IsoADXP(DTFactory factory, String value, IsoAddressPartType type) {
    super(factory, value);
    this.type = type;
  }

  public IsoADXP(DTFactory factory, ADXP src) {
    super(factory, src);
    type = IsoUtils.toIsoAddressPartType(src.partType());    
  }


  /**
   * Produces a part that carries only the given null flavor.
   */
  @Override
  public ANY cloneNull(NullFlavor flavor) {
    return new IsoADXP(factory, flavor);
  }

  /**
   * Copies from any ADXP; any other value yields null.
   */
  @Override
  public ANY cloneValue(Object value) {
    if (value instanceof ADXP) {
      return new IsoADXP(factory, (ADXP) value);
    }
    else {
      return null;
    }
  }

  public boolean hasType() {
    return type != null;
  }


  
  public IsoAddressPartType getType() {
    return type;
  }


  public void setType(IsoAddressPartType type) throws H3ETException {
    checkNotImmutable("type");
    this.type = type;
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    // A missing value or a missing type makes the part undetermined (null) before the superclass's
    // checks run.
    if (!hasValue() || type == null) {
      return null;
    }
    return super.isoPrep();
  }

  public IsoBL isoEquals(IsoADXP other) throws H3ETException { // need to override, because type must match too 
    IsoBL result =  isoPreEquals(other);
    if (result != null && result.isoNotNull()) {
      // Types are compared by reference, alongside string equality of the values.
      result.setValue(getValue().equals(other.getValue()) && type == other.type);
    }
    return result;
  }


 @Override
  public CS partType() {
    // The type name becomes a CS under a fixed code-system identifier; a missing type gives a CS
    // flagged NI.
    if (type != null) {
      return factory.newCS("2.16.840.1.113883.5.16", type.name());  
    }
    else {
      return factory.newCS("2.16.840.1.113883.5.16", IsoNullFlavor.NI);
    }
  }


  public Type datatype() {
    return new Type(factory, TypeId.ADXP);
  }


  public BL equal(ANY other) { // need to override, because type must match too 
    try {
      IsoBL result =  preEquals(other);
      if (result == null || !result.isoNotNull()) {
        return result;
      }
      ADXP x = (ADXP) other; 
      // The value is compared with the other's string form, then combined with part-type equality
      // through and(). A type difference therefore changes the result, and any exception gives
      // null.
      result.setValue(getValue().equals(x.asString()));
      return result.and(partType().equal(x.partType()));
    }
    catch (Exception e) {
      return null;
    }
  }

  @Override
  protected String dtName() {
    return "ADXP";
  }

  protected void enumerateAttributes() {
    super.enumerateAttributes();  
    attribute(ATTR_ID_TYPE, "type", IsoKind.Enum);    
  }
  
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) { 
      case ATTR_ID_TYPE: return getType();
    }
    return super.getAttribute(details);
  }

  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_TYPE: setType(IsoAddressPartType.getForCode((String) value)); return;
    }
    super.setAttribute(details, value);
  }

}
