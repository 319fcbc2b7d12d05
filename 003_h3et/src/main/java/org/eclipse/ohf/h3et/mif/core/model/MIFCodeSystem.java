/*
 * A code system base extended with an optional list of released versions, which is the only state
 * this class adds. The copy, defaults, equals and hashCode methods each call the superclass first
 * and then deal with the list. The list is created lazily by its getter.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCodeSystem extends MIFCodeSystemBase {

  protected static final int PROPERTY_ID_LAST_MIFCODESYSTEM = 11;

  private List<MIFCodeSystemVersion> releasedVersionList;

  public MIFCodeSystem(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCODE_SYSTEM;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCodeSystem(owner);
  }

  public MIFCodeSystem cloneCodeSystem() {
    return (MIFCodeSystem) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFCodeSystem src = (MIFCodeSystem) source;
    if (src.releasedVersionList != null) {
      // The existing list is reused and emptied, then filled with each source version's clone
      // result rather than the source object itself.
      getReleasedVersionList().clear();
      for (MIFCodeSystemVersion item : src.releasedVersionList)
        getReleasedVersionList().add(item.cloneCodeSystemVersion());
    } else
      releasedVersionList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    releasedVersionList = null;
  }

  /**
   * The lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFCodeSystem comp = (MIFCodeSystem) other;
      // Example: lists [a, b] and [a, c] pass the size check and a equals a, then b differs from c
      // and the loop stops with false.
      if (releasedVersionList != null && comp.releasedVersionList != null) {
        result = result && releasedVersionList.size() == comp.releasedVersionList.size();
        for (int i = 0; result && i < releasedVersionList.size(); i++)
          result = releasedVersionList.get(i).equals(comp.releasedVersionList.get(i));
      } else
        result = result && !hasReleasedVersions() && !comp.hasReleasedVersions();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Items are combined by XOR, so their order does not change the hash and two equal items
    // cancel each other out.
    if (releasedVersionList != null)
      for (MIFCodeSystemVersion item : releasedVersionList)
        result = result ^ item.hashCode();
    return result;
  }

  /**
   * A null list and an empty list both give false.
   */
  public boolean hasReleasedVersions() {
    return releasedVersionList != null && releasedVersionList.size() > 0;
  }

  /**
   * The released versions of the code system, each with its concepts. Created on first use.
   */
  public List<MIFCodeSystemVersion> getReleasedVersionList() {
    if (releasedVersionList == null)
      releasedVersionList = new ArrayList<MIFCodeSystemVersion>();
    return releasedVersionList;
  }
}
