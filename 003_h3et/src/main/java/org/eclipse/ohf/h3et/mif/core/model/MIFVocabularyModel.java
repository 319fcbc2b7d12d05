/*
 * Extends a package with a list of code systems, managed by the same rules as the other model
 * lists. getCodeSystemList creates the list on first use, and copy replaces its contents with
 * clones of the source's code systems. equals compares items in order while treating a missing
 * list as empty, and hashCode XORs in each item.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFVocabularyModel extends MIFPackage {

  protected static final int PROPERTY_ID_LAST_MIFVOCABULARYMODEL = 6;

  private MIFCodeSystemList codeSystemList;

  public MIFVocabularyModel(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFVOCABULARY_MODEL;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFVocabularyModel(owner);
  }

  public MIFVocabularyModel cloneVocabularyModel() {
    return (MIFVocabularyModel) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFVocabularyModel src = (MIFVocabularyModel) source;
    // A null source list resets this one to null. Otherwise the existing items are cleared first,
    // so copy never appends to what was already there.
    if (src.codeSystemList != null) {
      getCodeSystemList().clear();
      for (MIFCodeSystem item : src.codeSystemList)
        getCodeSystemList().add(item.cloneCodeSystem());
    } else
      codeSystemList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    codeSystemList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFVocabularyModel comp = (MIFVocabularyModel) other;
      // Null against an empty MIFCodeSystemList compares equal, while a missing list against one
      // holding a single code system does not.
      if (codeSystemList != null && comp.codeSystemList != null) {
        result = result && codeSystemList.size() == comp.codeSystemList.size();
        for (int i = 0; result && i < codeSystemList.size(); i++)
          result = codeSystemList.get(i).equals(comp.codeSystemList.get(i));
      } else
        result = !hasCodeSystems() && !comp.hasCodeSystems();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The order of code systems does not affect the hash, although equals is order-sensitive;
    // equal objects still get equal hashes.
    if (codeSystemList != null)
      for (MIFCodeSystem item : codeSystemList)
        result = result ^ item.hashCode();
    return result;
  }

  /**
   * An empty list created by the getter still counts as having no code systems.
   */
  public boolean hasCodeSystems() {
    return codeSystemList != null && codeSystemList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFCodeSystemList getCodeSystemList() {
    if (codeSystemList == null)
      codeSystemList = new MIFCodeSystemList();
    return codeSystemList;
  }
}
