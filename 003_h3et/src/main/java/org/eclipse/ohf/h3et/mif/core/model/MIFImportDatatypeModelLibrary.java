/*
 * Extends a package reference with an optional list of the individual datatypes imported from that
 * library. The list is made on demand by getImportedDatatypeList and stays null until then;
 * hasImportedDatatypes and hashCode treat null and empty alike. copy fills the list with clones of
 * the source's entries.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFImportDatatypeModelLibrary extends MIFPackageRef {

  /**
   * No property ids are added here, and none of the property methods are overridden.
   */
  protected static final int PROPERTY_ID_LAST_MIFIMPORTDATATYPEMODELLIBRARY = 12;

  private MIFDatatypeImportList importedDatatypeList;

  public MIFImportDatatypeModelLibrary(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFIMPORT_DATATYPE_MODEL_LIBRARY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFImportDatatypeModelLibrary(owner);
  }

  public MIFImportDatatypeModelLibrary cloneImportDatatypeModelLibrary() {
    return (MIFImportDatatypeModelLibrary) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFImportDatatypeModelLibrary src = (MIFImportDatatypeModelLibrary) source;
    if (src.importedDatatypeList != null) {
      // Clearing before the clones are added makes the copy replace existing entries instead of
      // appending.
      getImportedDatatypeList().clear();
      for (MIFDatatypeImport item : src.importedDatatypeList)
        getImportedDatatypeList().add(item.cloneDatatypeImport());
    } else
      importedDatatypeList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    importedDatatypeList = null;
  }

  /**
   * The lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFImportDatatypeModelLibrary comp = (MIFImportDatatypeModelLibrary) other;
      // Entries are matched by position, so the same imports in a different order make the
      // libraries unequal.
      if (importedDatatypeList != null && comp.importedDatatypeList != null) {
        result = result && importedDatatypeList.size() == comp.importedDatatypeList.size();
        for (int i = 0; result && i < importedDatatypeList.size(); i++)
          result = importedDatatypeList.get(i).equals(comp.importedDatatypeList.get(i));
      } else
        result = result && !hasImportedDatatypes() && !comp.hasImportedDatatypes();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR ignores order and a null or empty list contributes nothing, so equal libraries, which
    // compare lists in order, still hash alike.
    if (importedDatatypeList != null)
      for (MIFDatatypeImport item : importedDatatypeList)
        result = result ^ item.hashCode();
    return result;
  }

  /**
   * With none listed, every datatype of the imported library is visible.
   */
  public boolean hasImportedDatatypes() {
    // An empty list gives false exactly as null does, which equals relies on.
    return importedDatatypeList != null && importedDatatypeList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFDatatypeImportList getImportedDatatypeList() {
    if (importedDatatypeList == null)
      importedDatatypeList = new MIFDatatypeImportList();
    return importedDatatypeList;
  }
}
