/*
 * Models a static-model-interface package as a MIFPackage that also holds one optional imported
 * vocabulary package reference and three child lists: imported interface package references,
 * common model element definitions and stub definitions. The lists are created only when a getter
 * first asks for them, so each stays null until used, and defaults() or copy() can put it back to
 * null. copy() deep-copies every child through its own clone method, which means the two objects
 * share no list or element afterwards. The has* methods report true only for a list that exists
 * and holds at least one element.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFStaticModelInterfacePackage extends MIFPackage {

  protected static final int PROPERTY_ID_LAST_MIFSTATICMODELINTERFACEPACKAGE = 6;

  private MIFPackageRef importedVocabularyModelPackage;
  /**
   * Null until getImportStaticModelInterfacePackageList() first runs; copy() and defaults() may
   * set it back to null.
   */
  private MIFPackageRefList importStaticModelInterfacePackageList;
  private MIFCommonModelElementDefinitionList commonModelElementDefinitionList;
  private MIFStubDefinitionList stubDefinitionList;  
  
  public MIFStaticModelInterfacePackage(MIFBaseObject owner) {
    super(owner);
  }
  
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODEL_INTERFACE_PACKAGE;
  }

  /**
   * Builds an empty instance of this subclass under the given owner, not an instance of the parent
   * type.
   */
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticModelInterfacePackage(owner);
  } 
  
  public MIFStaticModelInterfacePackage cloneStaticModelInterfacePackage() {
    // The cast throws ClassCastException if clone() returns an object that is not of this class.
    return (MIFStaticModelInterfacePackage) clone();
  }

  /**
   * The source must be of this class, or each cast below throws ClassCastException. The base class
   * fields are copied first, then this class's four fields.
   */
  public void copy(MIFBaseObject src, MIFBaseObject owner) {
    super.copy(src, owner);
    // Clones the reference instead of sharing it, so later edits to the source do not show up in
    // this copy.
    if (((MIFStaticModelInterfacePackage) src).hasImportedVocabularyModelPackage())
      importedVocabularyModelPackage = ((MIFStaticModelInterfacePackage) src).importedVocabularyModelPackage.clonePackageRef();
    else
      importedVocabularyModelPackage = null;
    // A null source list makes this list null as well, not an empty list. Otherwise the getter
    // creates this list if it is missing and clears it before the clones are added, so old entries
    // never remain: with 3 entries here and 2 in the source, this list ends up holding 2 clones.
    if (((MIFStaticModelInterfacePackage) src).importStaticModelInterfacePackageList != null) {
      getImportStaticModelInterfacePackageList().clear();
      for (MIFPackageRef item : ((MIFStaticModelInterfacePackage) src).importStaticModelInterfacePackageList)
        getImportStaticModelInterfacePackageList().add(item.clonePackageRef());
    } else
      importStaticModelInterfacePackageList = null;
    if (((MIFStaticModelInterfacePackage) src).commonModelElementDefinitionList != null) {
      getCommonModelElementDefinitionList().clear();
      for (MIFCommonModelElementDefinition item : ((MIFStaticModelInterfacePackage) src).commonModelElementDefinitionList)
        getCommonModelElementDefinitionList().add(item.cloneCommonModelElementDefinition());
    } else
      commonModelElementDefinitionList = null;
    if (((MIFStaticModelInterfacePackage) src).stubDefinitionList != null) {
      getStubDefinitionList().clear();
      for (MIFStubDefinition item : ((MIFStaticModelInterfacePackage) src).stubDefinitionList)
        getStubDefinitionList().add(item.cloneStubDefinition());
    } else
      stubDefinitionList = null;
  }

  public void defaults() {
    super.defaults();
    // Clears this class's fields after the base class reset, leaving all three lists to be created
    // again on demand.
    importedVocabularyModelPackage = null;
    importStaticModelInterfacePackageList = null;
    commonModelElementDefinitionList = null;
    stubDefinitionList = null;
  }
   
  public boolean hasImportedVocabularyModelPackage() {
    if (importedVocabularyModelPackage != null)
       return true;
    return false;
  } 
   
  public MIFPackageRef getImportedVocabularyModelPackage() {
    return importedVocabularyModelPackage;
  } 

  public void setImportedVocabularyModelPackage(MIFPackageRef value) {
    // Stores the given object itself without cloning it, so the caller and this package share it;
    // null has the same effect as unset.
    this.importedVocabularyModelPackage = value;
  } 

  public void unsetImportedVocabularyModelPackage() {
    importedVocabularyModelPackage = null;
  } 
   
  /**
   * An empty list returns false, so calling the getter alone, which creates an empty list, does
   * not make this true.
   */
  public boolean hasImportStaticModelInterfacePackages() {
    if ((importStaticModelInterfacePackageList != null) && (importStaticModelInterfacePackageList.size() > 0))
       return true;
    return false;
  } 
   
  /**
   * Never returns null; the first call creates the list and stores it, so items the caller adds
   * stay in this package.
   */
  public MIFPackageRefList getImportStaticModelInterfacePackageList() {
    if (importStaticModelInterfacePackageList == null)
      importStaticModelInterfacePackageList = new MIFPackageRefList();
    return importStaticModelInterfacePackageList;
  } 
   
  public boolean hasCommonModelElementDefinitions() {
    if ((commonModelElementDefinitionList != null) && (commonModelElementDefinitionList.size() > 0))
       return true;
    return false;
  } 
   
  public MIFCommonModelElementDefinitionList getCommonModelElementDefinitionList() {
    if (commonModelElementDefinitionList == null)
      commonModelElementDefinitionList = new MIFCommonModelElementDefinitionList();
    return commonModelElementDefinitionList;
  } 
   
  public boolean hasStubDefinitions() {
    if ((stubDefinitionList != null) && (stubDefinitionList.size() > 0))
       return true;
    return false;
  } 
   
  /**
   * Uses the same lazy creation as the other list getters; the list returned is the stored one,
   * not a copy.
   */
  public MIFStubDefinitionList getStubDefinitionList() {
    if (stubDefinitionList == null)
      stubDefinitionList = new MIFStubDefinitionList();
    return stubDefinitionList;
  } 
   
}
