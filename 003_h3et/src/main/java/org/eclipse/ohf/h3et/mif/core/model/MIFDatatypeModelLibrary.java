/*
 * Package-level container that extends MIFPackage with three optional import references and a
 * lazily created list of datatypes. copy first runs the inherited copy, then replaces each import
 * with a clone of the source's or with null, and rebuilds the datatype list from clones of the
 * source's entries. defaults nulls all four fields. getDatatypeList creates the list on first
 * access, so hasDatatypes is the check that does not allocate.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDatatypeModelLibrary extends MIFPackage {

  protected static final int PROPERTY_ID_LAST_MIFDATATYPEMODELLIBRARY = 6;
 
  private MIFPackageRef importedVocabularyModelPackage;
  private MIFImportDatatypeModelLibrary importDatatypeModelLibrary;
  private MIFPackageRef importAnnotationLibrary;
  private MIFDatatypeList datatypeList;
 
  public MIFDatatypeModelLibrary(MIFBaseObject owner) {
    super(owner);
  }

  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE_MODEL_LIBRARY;
  }


  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDatatypeModelLibrary(owner);
  }

 
  public MIFDatatypeModelLibrary  cloneDatatypeModelLibrary() {
    return (MIFDatatypeModelLibrary) clone();
  }

 
  /**
   * _source is cast to this class throughout, so it must be a MIFDatatypeModelLibrary. The two
   * package references are cloned with clonePackageRef, and the datatype import with
   * cloneImportDatatypeModelLibrary.
   */
  public void copy(MIFBaseObject _source, MIFBaseObject _owner) {
    super.copy(_source, _owner);
   
    if (((MIFDatatypeModelLibrary) _source).hasImportedVocabularyModelPackage()) {
      importedVocabularyModelPackage = ((MIFDatatypeModelLibrary) _source).importedVocabularyModelPackage.clonePackageRef();
    } else 
      importedVocabularyModelPackage = null;
    if (((MIFDatatypeModelLibrary) _source).hasImportDatatypeModelLibrary()) {
      importDatatypeModelLibrary = ((MIFDatatypeModelLibrary) _source).importDatatypeModelLibrary.cloneImportDatatypeModelLibrary();
    } else 
      importDatatypeModelLibrary = null;
    if (((MIFDatatypeModelLibrary) _source).hasImportAnnotationLibrary()) {
      importAnnotationLibrary = ((MIFDatatypeModelLibrary) _source).importAnnotationLibrary.clonePackageRef();
    } else 
      importAnnotationLibrary = null;
    // When the source list exists, even if empty, this list is created or cleared and then
    // refilled with cloneDatatype copies. A source list of two datatypes leaves exactly two clones
    // here. A null source list sets ours to null.
    if (((MIFDatatypeModelLibrary) _source).datatypeList != null) {
      getDatatypeList().clear();
      for (MIFDatatype e : ((MIFDatatypeModelLibrary) _source).datatypeList)
        getDatatypeList().add(e.cloneDatatype());
    } else 
      datatypeList = null;
  }

  /**
   * Runs after the inherited defaults, and all four fields end up null.
   */
  public void defaults() {
    super.defaults();
    importedVocabularyModelPackage = null;
    importDatatypeModelLibrary = null;
    importAnnotationLibrary = null;
    datatypeList = null;
  }

  // Class Properties
  // --- ImportedVocabularyModelPackage ------------------------------------------------------------------------
  public boolean hasImportedVocabularyModelPackage() {
    if (importedVocabularyModelPackage != null)
      return true;
    return false;
  }
  public MIFPackageRef getImportedVocabularyModelPackage() {
    return importedVocabularyModelPackage;
  }
  /**
   * The setters store the reference as given, without cloning.
   */
  public void setImportedVocabularyModelPackage(MIFPackageRef value) {
    importedVocabularyModelPackage = value;
  }
  public void unsetImportedVocabularyModelPackage() {
    importedVocabularyModelPackage = null;
  }
 
  // --- ImportDatatypeModelLibrary ------------------------------------------------------------------------
  public boolean hasImportDatatypeModelLibrary() {
    if (importDatatypeModelLibrary != null)
      return true;
    return false;
  }
  public MIFImportDatatypeModelLibrary getImportDatatypeModelLibrary() {
    return importDatatypeModelLibrary;
  }
  public void setImportDatatypeModelLibrary(MIFImportDatatypeModelLibrary value) {
    importDatatypeModelLibrary = value;
  }
  public void unsetImportDatatypeModelLibrary() {
    importDatatypeModelLibrary = null;
  }
 
  // --- ImportAnnotationLibrary ------------------------------------------------------------------------
  public boolean hasImportAnnotationLibrary() {
    if (importAnnotationLibrary != null)
      return true;
    return false;
  }
  public MIFPackageRef getImportAnnotationLibrary() {
    return importAnnotationLibrary;
  }
  public void setImportAnnotationLibrary(MIFPackageRef value) {
    importAnnotationLibrary = value;
  }
  public void unsetImportAnnotationLibrary() {
    importAnnotationLibrary = null;
  }
 
  // --- DatatypeList ------------------------------------------------------------------------
  public boolean hasDatatypes() {
    // Treats a null list and an empty list alike as absent.
    if (datatypeList != null &&  datatypeList.size() > 0)
      return true;
    return false;
  }
 
  /**
   * Never returns null, and anything added to the returned list is kept by this object.
   */
  public MIFDatatypeList getDatatypeList() {
    if (datatypeList == null)
      datatypeList = new MIFDatatypeList();
    return datatypeList;
  }
 
 
 
}
