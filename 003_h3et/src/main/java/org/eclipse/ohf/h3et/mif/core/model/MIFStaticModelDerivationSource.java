/*
 * Holds an ordered list of package references naming derivation sources. The list stays null until
 * getDerivationSourceList creates it, and hasDerivationSources and equals treat a null list and an
 * empty one alike. copy, equals and hashCode each call the base-class version first and then walk
 * the list item by item, and copy clones each reference.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFStaticModelDerivationSource extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFSTATICMODELDERIVATIONSOURCE = 0;

  /**
   * Null until first requested through the getter; defaults resets it to null.
   */
  private MIFPackageRefList derivationSourceList;

  public MIFStaticModelDerivationSource(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODEL_DERIVATION_SOURCE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticModelDerivationSource(owner);
  }

  public MIFStaticModelDerivationSource cloneStaticModelDerivationSource() {
    return (MIFStaticModelDerivationSource) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFStaticModelDerivationSource src = (MIFStaticModelDerivationSource) source;
    // The getter guarantees the target list exists. Clearing it first stops old entries from
    // surviving, and each item is cloned so the two objects share no references.
    if (src.derivationSourceList != null) {
      getDerivationSourceList().clear();
      for (MIFPackageRef item : src.derivationSourceList)
        getDerivationSourceList().add(item.clonePackageRef());
    } else
      derivationSourceList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    derivationSourceList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFStaticModelDerivationSource comp = (MIFStaticModelDerivationSource) other;
      if (derivationSourceList != null && comp.derivationSourceList != null) {
        result = result && derivationSourceList.size() == comp.derivationSourceList.size();
        // The loop stops at the first unequal pair because result is part of its condition.
        for (int i = 0; result && i < derivationSourceList.size(); i++)
          result = derivationSourceList.get(i).equals(comp.derivationSourceList.get(i));
      } else
        result = !hasDerivationSources() && !comp.hasDerivationSources();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR ignores item order while equals does not. This stays consistent because equal lists
    // always give equal hashes.
    if (derivationSourceList != null)
      for (MIFPackageRef item : derivationSourceList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasDerivationSources() {
    return derivationSourceList != null && derivationSourceList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFPackageRefList getDerivationSourceList() {
    if (derivationSourceList == null)
      derivationSourceList = new MIFPackageRefList();
    return derivationSourceList;
  }
}
