/*
 * Annotation library package that holds, on top of MIFPackage, a list of package references to
 * imported annotation libraries and an optional MIFLibraryAnnotations node. copy deep-clones both,
 * defaults clears both to null, and equals treats an unset list as empty. The list is created
 * lazily by its getter, so items are added through getImportAnnotationLibraryList().
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFAnnotationLibrary extends MIFPackage {

  /**
   * Declares no property ids of its own; the LAST constant is 6.
   */
  protected static final int PROPERTY_ID_LAST_MIFANNOTATIONLIBRARY = 6;

  private List<MIFPackageRef> importAnnotationLibraryList;
  private MIFLibraryAnnotations annotations;

  public MIFAnnotationLibrary(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFANNOTATION_LIBRARY;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAnnotationLibrary(owner);
  }

  public MIFAnnotationLibrary cloneAnnotationLibrary() {
    return (MIFAnnotationLibrary) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAnnotationLibrary src = (MIFAnnotationLibrary) source;
    if (src.importAnnotationLibraryList != null) {
      getImportAnnotationLibraryList().clear();
      for (MIFPackageRef item : src.importAnnotationLibraryList)
        getImportAnnotationLibraryList().add(item.clonePackageRef());
    } else
      importAnnotationLibraryList = null;
    if (src.annotations != null)
      annotations = src.annotations.cloneLibraryAnnotations();
    else
      annotations = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    importAnnotationLibraryList = null;
    annotations = null;
  }

  /**
   * Lists are compared item by item, in order; an unset list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAnnotationLibrary comp = (MIFAnnotationLibrary) other;
      // A null list counts as size 0, so null and empty compare equal. Items are compared by
      // position, so the same references in another order are unequal.
      int size = importAnnotationLibraryList == null ? 0 : importAnnotationLibraryList.size();
      int compSize = comp.importAnnotationLibraryList == null ? 0 : comp.importAnnotationLibraryList.size();
      result = result && size == compSize;
      for (int i = 0; result && i < size; i++)
        result = importAnnotationLibraryList.get(i).equals(comp.importAnnotationLibraryList.get(i));
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the imported references are XORed in, so their order does not change the hash;
    // annotations is left out.
    int result = super.hashCode();
    if (importAnnotationLibraryList != null)
      for (MIFPackageRef item : importAnnotationLibraryList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasImportAnnotationLibrarys() {
    return importAnnotationLibraryList != null && importAnnotationLibraryList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPackageRef> getImportAnnotationLibraryList() {
    // Calling this getter on an unset list creates an empty one. This changes nothing for equals,
    // which already treats null as empty.
    if (importAnnotationLibraryList == null)
      importAnnotationLibraryList = new ArrayList<MIFPackageRef>();
    return importAnnotationLibraryList;
  }

  public boolean hasAnnotations() {
    return annotations != null;
  }

  public MIFLibraryAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFLibraryAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }
}
