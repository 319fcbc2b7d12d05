/*
 * Models a static model derivation: an optional string id and an optional package reference to the
 * target model, both null at the start. copy, defaults, equals and hashCode each call the
 * base-class version first and then handle these two fields. copy clones the package reference, so
 * the source and the copy hold separate reference objects. Only the id is exposed through the
 * numbered property interface (listProperties, getPropertyName, getPropertyType, getProperty,
 * setProperty). The target model is reached only through its typed accessors.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFStaticModelDerivation extends MIFBaseObject {

  /**
   * The id is 1; the LAST constant records that 1 is the highest property id this class declares.
   */
  public static final int PROPERTY_ID_STATIC_MODEL_DERIVATION_ID = 1;
  protected static final int PROPERTY_ID_LAST_MIFSTATICMODELDERIVATION = 1;

  private String staticModelDerivationId;
  private MIFPackageRef targetStaticModel;

  public MIFStaticModelDerivation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODEL_DERIVATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticModelDerivation(owner);
  }

  public MIFStaticModelDerivation cloneStaticModelDerivation() {
    return (MIFStaticModelDerivation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    // Inherited state is copied first. The id string is shared, which is harmless because strings
    // are immutable. A null source reference clears this object's reference rather than keeping
    // the old one.
    super.copy(source, owner);
    MIFStaticModelDerivation src = (MIFStaticModelDerivation) source;
    staticModelDerivationId = src.staticModelDerivationId;
    if (src.targetStaticModel != null)
      targetStaticModel = src.targetStaticModel.clonePackageRef();
    else
      targetStaticModel = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    staticModelDerivationId = null;
    targetStaticModel = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFStaticModelDerivation comp = (MIFStaticModelDerivation) other;
      // Null-safe comparison: two nulls match, and one null never matches a value. For example,
      // null against "" is unequal.
      result = result && ((staticModelDerivationId == null && comp.staticModelDerivationId == null) || (staticModelDerivationId != null && staticModelDerivationId.equals(comp.staticModelDerivationId)));
      result = result && ((targetStaticModel == null && comp.targetStaticModel == null) || (targetStaticModel != null && targetStaticModel.equals(comp.targetStaticModel)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the id is XORed into the base hash. Objects that differ only in target model get the
    // same hash, which still agrees with equals.
    int result = super.hashCode();
    if (staticModelDerivationId != null)
      result = result ^ staticModelDerivationId.hashCode();
    return result;
  }

  public boolean hasStaticModelDerivationId() {
    // An empty id counts as absent here, although the getter still returns "".
    return staticModelDerivationId != null && !staticModelDerivationId.equals("");
  }

  public String getStaticModelDerivationId() {
    return staticModelDerivationId;
  }

  public void setStaticModelDerivationId(String value) {
    staticModelDerivationId = value;
  }

  public void unsetStaticModelDerivationId() {
    staticModelDerivationId = null;
  }

  public boolean hasTargetStaticModel() {
    return targetStaticModel != null;
  }

  public MIFPackageRef getTargetStaticModel() {
    return targetStaticModel;
  }

  public void setTargetStaticModel(MIFPackageRef value) {
    targetStaticModel = value;
  }

  public void unsetTargetStaticModel() {
    targetStaticModel = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // This class's id goes into the list before the inherited ids.
    list.add(PROPERTY_ID_STATIC_MODEL_DERIVATION_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    // Any id other than this class's own falls through to the base class, which decides whether it
    // is known.
    switch (id) {
    case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: return "Static Model Derivation Id";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: return this.staticModelDerivationId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must be non-null because toString is called on it. Any object is stored in its string
    // form, so an Integer 5 becomes "5".
    case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: this.staticModelDerivationId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // The String overload stores the value as given, null included, and after a null
    // hasStaticModelDerivationId is false.
    case PROPERTY_ID_STATIC_MODEL_DERIVATION_ID: this.staticModelDerivationId = value; break;
    default: super.setProperty(id, value);
    }
  }
}
