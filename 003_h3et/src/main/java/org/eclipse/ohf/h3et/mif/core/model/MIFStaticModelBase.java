package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFFigure;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Base class for MIFStaticModelBase
 */
public class MIFStaticModelBase extends MIFSubSystem {

	/** 
	 * 	Representation kind for the package. If absent the package has an indeterminate representation. 
	 */
	public static final int PROPERTY_ID_REPRESENTATION_KIND = 7;
	/** 
	 * 	Flag indicating that all objects within the package are serializable. If absent the serialization status of the objects is indeterminate. 
	 */
	public static final int PROPERTY_ID_IS_SERIALIZABLE = 8;
	/** 
	 * 					Statement of model conformance required. 
	 */
	public static final int PROPERTY_ID_CONFORMANCE_LEVEL = 9;
	/** 
	 * 	Flag indicating that all objects within the package are abstract. 
	 */
	public static final int PROPERTY_ID_IS_ABSTRACT = 10;
	
	/** 
	 * 	Last property id for this class 
	 */
	protected static final int PROPERTY_ID_LAST_MIFSTATICMODELBASE = 10;

	
  
  // property objects
		private MIFStaticModelRepresentationKind representationKind;
		/**
		 * null means the serialization status is indeterminate, which differs from false.
		 */
		private Boolean isSerializable;
		private MIFModelConformanceKind conformanceLevel;
		/**
		 * Read as false when unset. defaults() and unsetIsAbstract() put false here rather than
		 * null.
		 */
		private Boolean isAbstract;
		private MIFStaticModelAnnotations annotations;
		/**
		 * Every list property stays null until its getter is first called or a copy fills it.
		 */
		private java.util.List<MIFStaticPackageDiagramGraphicInformation> graphicRepresentationList;
		private MIFFigure figure;
		private MIFStaticModelDerivationList derivedFromList;
		private MIFStaticModelDerivationSource hasDerivations;
		private MIFPackageRef importedDatatypeModelPackage;
		private MIFPackageRef importedVocabularyModelPackage;
		private MIFPackageRef importedCommonModelElementPackage;
		private MIFPackageRef importedStubPackage;
		private MIFPackageRef importAnnotationLibrary;
				private MIFDatatypeModelLibraryList additionalDatatypeModelList;
		private java.util.List<MIFDatatypeLimitation> datatypeLimitationList;
				private MIFVocabularyModelList additionalVocabularyModelList;
		private java.util.List<MIFVocabularyLimitation> vocabularyLimitationList;
		private MIFSubjectAreaPackageList subjectAreaPackageList;
						private java.util.List<MIFVocabularyCodeRef> definitionalCodeList;
				
  /**
   * Construct an instance of MIFStaticModelBase
   */
  public MIFStaticModelBase(MIFBaseObject owner) {
    // The owner is handed to the superclass unchanged.
    super(owner);
  }
  

  /**
   * Identifies this object as a static model base.
   */
  public MIFElementType elementType() {
    return MIFElementType.MIFSTATIC_MODEL_BASE;
  }
  
  /**
   * Factory for a new, empty instance of this exact class with the given owner.
   */
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFStaticModelBase(owner);
  }
  
  /** 
   * create an identical copy of this MIFStaticModelBase
   * 
   * @return the cloned object
   */
  public MIFStaticModelBase cloneStaticModelBase() {
    // Narrows the result of clone() to this type.
    return (MIFStaticModelBase) clone();
  }
  
  /**
   * Copies every property of source into this object under the given owner. source must be a
   * MIFStaticModelBase, or the casts throw ClassCastException. Inherited properties are copied
   * first. Enum and Boolean values are shared by reference. Each nested object and each list
   * element is copied through its own clone method, so the copy never shares those with source.
   */
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
  	representationKind = ((MIFStaticModelBase) source).representationKind;
  	isSerializable = ((MIFStaticModelBase) source).isSerializable;
  	conformanceLevel = ((MIFStaticModelBase) source).conformanceLevel;
  	isAbstract = ((MIFStaticModelBase) source).isAbstract;
  	// The nested value is cloned only when source has one. Otherwise it is set to null so no value
  	// left on this object survives the copy.
  	if (((MIFStaticModelBase) source).hasAnnotations())
  	  annotations = ((MIFStaticModelBase) source).annotations.cloneStaticModelAnnotations();
  	else
  	  annotations = null; 
  	// A null source list leaves this list null rather than empty, so the difference between absent
  	// and empty survives the copy. Otherwise the getter creates the list if needed, and clear()
  	// drops any items this object already held before the clones are added.
  	if (((MIFStaticModelBase) source).graphicRepresentationList != null) {
  	  getGraphicRepresentationList().clear();
  	  for (MIFStaticPackageDiagramGraphicInformation item : ((MIFStaticModelBase) source).graphicRepresentationList)
  	    getGraphicRepresentationList().add(item.cloneStaticPackageDiagramGraphicInformation());
  	} else 
  	  graphicRepresentationList = null;
  	if (((MIFStaticModelBase) source).hasFigure())
  	  figure = ((MIFStaticModelBase) source).figure.cloneFigure();
  	else
  	  figure = null; 
  	if (((MIFStaticModelBase) source).derivedFromList != null) {
  	  getDerivedFromList().clear();
  	  for (MIFStaticModelDerivation item : ((MIFStaticModelBase) source).derivedFromList)
  	    getDerivedFromList().add(item.cloneStaticModelDerivation());
  	} else 
  	  derivedFromList = null;
  	if (((MIFStaticModelBase) source).hasHasDerivations())
  	  hasDerivations = ((MIFStaticModelBase) source).hasDerivations.cloneStaticModelDerivationSource();
  	else
  	  hasDerivations = null; 
  	if (((MIFStaticModelBase) source).hasImportedDatatypeModelPackage())
  	  importedDatatypeModelPackage = ((MIFStaticModelBase) source).importedDatatypeModelPackage.clonePackageRef();
  	else
  	  importedDatatypeModelPackage = null; 
  	if (((MIFStaticModelBase) source).hasImportedVocabularyModelPackage())
  	  importedVocabularyModelPackage = ((MIFStaticModelBase) source).importedVocabularyModelPackage.clonePackageRef();
  	else
  	  importedVocabularyModelPackage = null; 
  	if (((MIFStaticModelBase) source).hasImportedCommonModelElementPackage())
  	  importedCommonModelElementPackage = ((MIFStaticModelBase) source).importedCommonModelElementPackage.clonePackageRef();
  	else
  	  importedCommonModelElementPackage = null; 
  	if (((MIFStaticModelBase) source).hasImportedStubPackage())
  	  importedStubPackage = ((MIFStaticModelBase) source).importedStubPackage.clonePackageRef();
  	else
  	  importedStubPackage = null; 
  	if (((MIFStaticModelBase) source).hasImportAnnotationLibrary())
  	  importAnnotationLibrary = ((MIFStaticModelBase) source).importAnnotationLibrary.clonePackageRef();
  	else
  	  importAnnotationLibrary = null; 
  	if (((MIFStaticModelBase) source).additionalDatatypeModelList != null) {
  	  getAdditionalDatatypeModelList().clear();
  	  for (MIFDatatypeModelLibrary item : ((MIFStaticModelBase) source).additionalDatatypeModelList)
  	    getAdditionalDatatypeModelList().add(item.cloneDatatypeModelLibrary());
  	} else 
  	  additionalDatatypeModelList = null;
  	if (((MIFStaticModelBase) source).datatypeLimitationList != null) {
  	  getDatatypeLimitationList().clear();
  	  for (MIFDatatypeLimitation item : ((MIFStaticModelBase) source).datatypeLimitationList)
  	    getDatatypeLimitationList().add(item.cloneDatatypeLimitation());
  	} else 
  	  datatypeLimitationList = null;
  	if (((MIFStaticModelBase) source).additionalVocabularyModelList != null) {
  	  getAdditionalVocabularyModelList().clear();
  	  for (MIFVocabularyModel item : ((MIFStaticModelBase) source).additionalVocabularyModelList)
  	    getAdditionalVocabularyModelList().add(item.cloneVocabularyModel());
  	} else 
  	  additionalVocabularyModelList = null;
  	if (((MIFStaticModelBase) source).vocabularyLimitationList != null) {
  	  getVocabularyLimitationList().clear();
  	  for (MIFVocabularyLimitation item : ((MIFStaticModelBase) source).vocabularyLimitationList)
  	    getVocabularyLimitationList().add(item.cloneVocabularyLimitation());
  	} else 
  	  vocabularyLimitationList = null;
  	if (((MIFStaticModelBase) source).subjectAreaPackageList != null) {
  	  getSubjectAreaPackageList().clear();
  	  for (MIFSubjectAreaPackage item : ((MIFStaticModelBase) source).subjectAreaPackageList)
  	    getSubjectAreaPackageList().add(item.cloneSubjectAreaPackage());
  	} else 
  	  subjectAreaPackageList = null;
  	if (((MIFStaticModelBase) source).definitionalCodeList != null) {
  	  getDefinitionalCodeList().clear();
  	  for (MIFVocabularyCodeRef item : ((MIFStaticModelBase) source).definitionalCodeList)
  	    getDefinitionalCodeList().add(item.cloneVocabularyCodeRef());
  	} else 
  	  definitionalCodeList = null;
}

	public void defaults() {
  	super.defaults();
  	representationKind = null;
  	isSerializable = null;
  	conformanceLevel = null;
  	// isAbstract defaults to false, not null, to match the documented default in getIsAbstract().
  	// Every other property defaults to absent.
  	isAbstract = false;
  	annotations = null;
  	graphicRepresentationList = null;
  	figure = null;
  	derivedFromList = null;
  	hasDerivations = null;
  	importedDatatypeModelPackage = null;
  	importedVocabularyModelPackage = null;
  	importedCommonModelElementPackage = null;
  	importedStubPackage = null;
  	importAnnotationLibrary = null;
  	additionalDatatypeModelList = null;
  	datatypeLimitationList = null;
  	additionalVocabularyModelList = null;
  	vocabularyLimitationList = null;
  	subjectAreaPackageList = null;
  	definitionalCodeList = null;
	}

  /**
   * test for equality
   * @param other the object to test for equality
   * @return true if all properties in the objects are identical
   */
  public boolean equals(MIFBaseObject other) {
    // The inherited comparison runs first. The cast below is only reached after it succeeds. Each
    // single-valued property counts as equal when both sides are null or when its values are
    // equal.
    boolean result = super.equals(other);
    if (result) {
      MIFStaticModelBase comp = (MIFStaticModelBase) other;
        result = result && ((representationKind == null && comp.representationKind == null) || (representationKind != null && representationKind.equals(comp.representationKind)));
        result = result && ((isSerializable == null && comp.isSerializable == null) || (isSerializable != null && isSerializable.equals(comp.isSerializable)));
        result = result && ((conformanceLevel == null && comp.conformanceLevel == null) || (conformanceLevel != null && conformanceLevel.equals(comp.conformanceLevel)));
        result = result && ((isAbstract == null && comp.isAbstract == null) || (isAbstract != null && isAbstract.equals(comp.isAbstract)));
        result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
        // Lists are compared element by element in order. A missing list counts as an empty one.
        if (graphicRepresentationList != null && comp.graphicRepresentationList != null) {      
          result = result && (graphicRepresentationList.size() == comp.graphicRepresentationList.size());        	              
          for (int i = 0; i < graphicRepresentationList.size(); i++) 
            result = result && graphicRepresentationList.get(i).equals(comp.graphicRepresentationList.get(i));
        } else
          result = result && (graphicRepresentationList == null || graphicRepresentationList.size() == 0) && (comp.graphicRepresentationList == null || comp.graphicRepresentationList.size() == 0);
        result = result && ((figure == null && comp.figure == null) || (figure != null && figure.equals(comp.figure)));
        if (derivedFromList != null && comp.derivedFromList != null) {      
          // When the sizes differ, result is already false, so the && below short-circuits and
          // comp's list is never indexed past its end. For example, with sizes 3 and 2 the loop
          // still runs three times, but comp.get(2) is never called.
          result = result && (derivedFromList.size() == comp.derivedFromList.size());        	              
          for (int i = 0; i < derivedFromList.size(); i++) 
            result = result && derivedFromList.get(i).equals(comp.derivedFromList.get(i));
        } else
          result = result && (derivedFromList == null || derivedFromList.size() == 0) && (comp.derivedFromList == null || comp.derivedFromList.size() == 0);
        result = result && ((hasDerivations == null && comp.hasDerivations == null) || (hasDerivations != null && hasDerivations.equals(comp.hasDerivations)));
        result = result && ((importedDatatypeModelPackage == null && comp.importedDatatypeModelPackage == null) || (importedDatatypeModelPackage != null && importedDatatypeModelPackage.equals(comp.importedDatatypeModelPackage)));
        result = result && ((importedVocabularyModelPackage == null && comp.importedVocabularyModelPackage == null) || (importedVocabularyModelPackage != null && importedVocabularyModelPackage.equals(comp.importedVocabularyModelPackage)));
        result = result && ((importedCommonModelElementPackage == null && comp.importedCommonModelElementPackage == null) || (importedCommonModelElementPackage != null && importedCommonModelElementPackage.equals(comp.importedCommonModelElementPackage)));
        result = result && ((importedStubPackage == null && comp.importedStubPackage == null) || (importedStubPackage != null && importedStubPackage.equals(comp.importedStubPackage)));
        result = result && ((importAnnotationLibrary == null && comp.importAnnotationLibrary == null) || (importAnnotationLibrary != null && importAnnotationLibrary.equals(comp.importAnnotationLibrary)));
        if (additionalDatatypeModelList != null && comp.additionalDatatypeModelList != null) {      
          result = result && (additionalDatatypeModelList.size() == comp.additionalDatatypeModelList.size());        	              
          for (int i = 0; i < additionalDatatypeModelList.size(); i++) 
            result = result && additionalDatatypeModelList.get(i).equals(comp.additionalDatatypeModelList.get(i));
        } else
          result = result && (additionalDatatypeModelList == null || additionalDatatypeModelList.size() == 0) && (comp.additionalDatatypeModelList == null || comp.additionalDatatypeModelList.size() == 0);
        if (datatypeLimitationList != null && comp.datatypeLimitationList != null) {      
          result = result && (datatypeLimitationList.size() == comp.datatypeLimitationList.size());        	              
          for (int i = 0; i < datatypeLimitationList.size(); i++) 
            result = result && datatypeLimitationList.get(i).equals(comp.datatypeLimitationList.get(i));
        } else
          result = result && (datatypeLimitationList == null || datatypeLimitationList.size() == 0) && (comp.datatypeLimitationList == null || comp.datatypeLimitationList.size() == 0);
        if (additionalVocabularyModelList != null && comp.additionalVocabularyModelList != null) {      
          result = result && (additionalVocabularyModelList.size() == comp.additionalVocabularyModelList.size());        	              
          for (int i = 0; i < additionalVocabularyModelList.size(); i++) 
            result = result && additionalVocabularyModelList.get(i).equals(comp.additionalVocabularyModelList.get(i));
        } else
          result = result && (additionalVocabularyModelList == null || additionalVocabularyModelList.size() == 0) && (comp.additionalVocabularyModelList == null || comp.additionalVocabularyModelList.size() == 0);
        if (vocabularyLimitationList != null && comp.vocabularyLimitationList != null) {      
          result = result && (vocabularyLimitationList.size() == comp.vocabularyLimitationList.size());        	              
          for (int i = 0; i < vocabularyLimitationList.size(); i++) 
            result = result && vocabularyLimitationList.get(i).equals(comp.vocabularyLimitationList.get(i));
        } else
          result = result && (vocabularyLimitationList == null || vocabularyLimitationList.size() == 0) && (comp.vocabularyLimitationList == null || comp.vocabularyLimitationList.size() == 0);
        if (subjectAreaPackageList != null && comp.subjectAreaPackageList != null) {      
          result = result && (subjectAreaPackageList.size() == comp.subjectAreaPackageList.size());        	              
          for (int i = 0; i < subjectAreaPackageList.size(); i++) 
            result = result && subjectAreaPackageList.get(i).equals(comp.subjectAreaPackageList.get(i));
        } else
          result = result && (subjectAreaPackageList == null || subjectAreaPackageList.size() == 0) && (comp.subjectAreaPackageList == null || comp.subjectAreaPackageList.size() == 0);
        if (definitionalCodeList != null && comp.definitionalCodeList != null) {      
          result = result && (definitionalCodeList.size() == comp.definitionalCodeList.size());        	              
          for (int i = 0; i < definitionalCodeList.size(); i++) 
            result = result && definitionalCodeList.get(i).equals(comp.definitionalCodeList.get(i));
        } else
          result = result && (definitionalCodeList == null || definitionalCodeList.size() == 0) && (comp.definitionalCodeList == null || comp.definitionalCodeList.size() == 0);
      }
    return result;
  }
  
  /**
   * Combines the inherited hash with each property by XOR. List elements are XORed in one by one,
   * so their order does not change the hash, although equals compares lists in order. Two
   * identical elements cancel out, so a list [a, a] adds the same as an empty list. Equal objects
   * still get equal hashes.
   */
  public int hashCode() {
    int result = super.hashCode();
      if (representationKind != null)
        result = result ^ representationKind.hashCode();
      if (isSerializable != null)
        result = result ^ (isSerializable.booleanValue() ? 0 : 1);
      if (conformanceLevel != null)
        result = result ^ conformanceLevel.hashCode();
      if (isAbstract != null)
        result = result ^ (isAbstract.booleanValue() ? 0 : 1);
      if (graphicRepresentationList != null)
      	for (int i = 0; i < graphicRepresentationList.size(); i++) 
          result = result ^ graphicRepresentationList.get(i).hashCode();
      if (derivedFromList != null)
      	for (int i = 0; i < derivedFromList.size(); i++) 
          result = result ^ derivedFromList.get(i).hashCode();
      if (additionalDatatypeModelList != null)
      	for (int i = 0; i < additionalDatatypeModelList.size(); i++) 
          result = result ^ additionalDatatypeModelList.get(i).hashCode();
      if (datatypeLimitationList != null)
      	for (int i = 0; i < datatypeLimitationList.size(); i++) 
          result = result ^ datatypeLimitationList.get(i).hashCode();
      if (additionalVocabularyModelList != null)
      	for (int i = 0; i < additionalVocabularyModelList.size(); i++) 
          result = result ^ additionalVocabularyModelList.get(i).hashCode();
      if (vocabularyLimitationList != null)
      	for (int i = 0; i < vocabularyLimitationList.size(); i++) 
          result = result ^ vocabularyLimitationList.get(i).hashCode();
      if (subjectAreaPackageList != null)
      	for (int i = 0; i < subjectAreaPackageList.size(); i++) 
          result = result ^ subjectAreaPackageList.get(i).hashCode();
      if (definitionalCodeList != null)
      	for (int i = 0; i < definitionalCodeList.size(); i++) 
          result = result ^ definitionalCodeList.get(i).hashCode();
    return result;
  }

   
  /** 
   * check to see if the object 'representationKind' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasRepresentationKind() {
    // True for any assigned value.
    if (this.representationKind != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property representationKind on this object.
   *
   * @return the property representationKind
   */
  public MIFStaticModelRepresentationKind getRepresentationKind() {
    return this.representationKind;
  }
  
  /** 
   * set the property representationKind
   * @param value - the property value
   */
  public void setRepresentationKind(MIFStaticModelRepresentationKind value) {
    this.representationKind = value;
  }
  
  /** 
   * delete the property representationKind
   */
  public void unsetRepresentationKind() {
    this.representationKind = null;
  }
    
  /** 
   * check to see if the object 'isSerializable' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasIsSerializable() {
    // False when the flag is unassigned, whatever value it would otherwise have.
    if (this.isSerializable != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property isSerializable on this object.
   *
   * @return the property isSerializable
   */
  public Boolean getIsSerializable() {
    return this.isSerializable;
  }
  
  /** 
   * set the property isSerializable
   * @param value - the property value
   */
  public void setIsSerializable(Boolean value) {
    this.isSerializable = value;
  }
  
  /** 
   * delete the property isSerializable
   */
  public void unsetIsSerializable() {
    this.isSerializable = null;
  }
    
  /** 
   * check to see if the object 'conformanceLevel' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasConformanceLevel() {
    if (this.conformanceLevel != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property conformanceLevel on this object.
   *
   * @return the property conformanceLevel
   */
  public MIFModelConformanceKind getConformanceLevel() {
    return this.conformanceLevel;
  }
  
  /** 
   * set the property conformanceLevel
   * @param value - the property value
   */
  public void setConformanceLevel(MIFModelConformanceKind value) {
    this.conformanceLevel = value;
  }
  
  /** 
   * delete the property conformanceLevel
   */
  public void unsetConformanceLevel() {
    this.conformanceLevel = null;
  }
  
  /** 
   * check the property 'isAbstract' for this MIFStaticModelBase
   * @return the value of the property isAbstract
   */
  public boolean hasIsAbstract() {
    // Unlike the other has* methods, this returns the flag's value rather than whether it has been
    // assigned. Returning the Boolean as boolean unboxes it.
    return isAbstract;
  }

  /** 
   * Get the property isAbstract on this object. If not set, the value of this property is FALSE
   *
   * @return the property isAbstract
   */
  public Boolean getIsAbstract() {
    return this.isAbstract;
  }
  
  /** 
   * set the property isAbstract
   * @param value - the property value
   */
  public void setIsAbstract(Boolean value) {
    this.isAbstract = value;
  }

  /** 
   * set the property isAbstract to FALSE
   */
  public void unsetIsAbstract() {
    // Unsetting restores the documented default of FALSE instead of null, so getIsAbstract() and
    // hasIsAbstract() both read false afterwards.
    this.isAbstract = false;
  }
  /** 
   * check to see if the object 'annotations' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasAnnotations() {
    if (this.annotations != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property annotations on this object.
   *
   * @return the property annotations
   */
  public MIFStaticModelAnnotations getAnnotations() {
    return this.annotations;
  }
  
  /** 
   * set the property annotations
   * @param value - the property value
   */
  public void setAnnotations(MIFStaticModelAnnotations value) {
    this.annotations = value;
  }
  
  /** 
   * delete the property annotations
   */
  public void unsetAnnotations() {
    this.annotations = null;
  }

  /** 
   * check to see if the object 'graphicRepresentation' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasGraphicRepresentations() {
    // True only when the list exists and has at least one element. A list that was created but
    // left empty counts as absent.
    if (graphicRepresentationList != null && graphicRepresentationList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property graphicRepresentation on this object.
   *
   * @return the property graphicRepresentation[]
   */
  public java.util.List<MIFStaticPackageDiagramGraphicInformation> getGraphicRepresentationList() {
  	// The list is created on first access, so calling this getter makes the property present. An
  	// empty list created this way still reads as absent in hasGraphicRepresentations().
  	if (graphicRepresentationList == null)
  		graphicRepresentationList = new  ArrayList<MIFStaticPackageDiagramGraphicInformation>();
    return graphicRepresentationList;
  }

  /** 
   * check to see if the object 'figure' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasFigure() {
    if (this.figure != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property figure on this object.
   *
   * @return the property figure
   */
  public MIFFigure getFigure() {
    return this.figure;
  }
  
  /** 
   * set the property figure
   * @param value - the property value
   */
  public void setFigure(MIFFigure value) {
    this.figure = value;
  }
  
  /** 
   * delete the property figure
   */
  public void unsetFigure() {
    this.figure = null;
  }

  /** 
   * check to see if the object 'derivedFrom' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasDerivedFroms() {
    if (derivedFromList != null && derivedFromList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property derivedFrom on this object.
   *
   * @return the property derivedFrom[]
   */
  public MIFStaticModelDerivationList getDerivedFromList() {
  	// This list has its own list type, created on first access like the plain ArrayList
  	// properties.
  	if (derivedFromList == null)
  		derivedFromList = new  MIFStaticModelDerivationList();
    return derivedFromList;
  }

  /** 
   * check to see if the object 'hasDerivations' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasHasDerivations() {
    if (this.hasDerivations != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property hasDerivations on this object.
   *
   * @return the property hasDerivations
   */
  public MIFStaticModelDerivationSource getHasDerivations() {
    return this.hasDerivations;
  }
  
  /** 
   * set the property hasDerivations
   * @param value - the property value
   */
  public void setHasDerivations(MIFStaticModelDerivationSource value) {
    this.hasDerivations = value;
  }
  
  /** 
   * delete the property hasDerivations
   */
  public void unsetHasDerivations() {
    this.hasDerivations = null;
  }
  
  /** 
   * check to see if the object 'importedDatatypeModelPackage' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasImportedDatatypeModelPackage() {
    if (this.importedDatatypeModelPackage != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property importedDatatypeModelPackage on this object.
   *
   * @return the property importedDatatypeModelPackage
   */
  public MIFPackageRef getImportedDatatypeModelPackage() {
    return this.importedDatatypeModelPackage;
  }
  
  /** 
   * set the property importedDatatypeModelPackage
   * @param value - the property value
   */
  public void setImportedDatatypeModelPackage(MIFPackageRef value) {
    this.importedDatatypeModelPackage = value;
  }
  
  /** 
   * delete the property importedDatatypeModelPackage
   */
  public void unsetImportedDatatypeModelPackage() {
    this.importedDatatypeModelPackage = null;
  }
  
  /** 
   * check to see if the object 'importedVocabularyModelPackage' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasImportedVocabularyModelPackage() {
    if (this.importedVocabularyModelPackage != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property importedVocabularyModelPackage on this object.
   *
   * @return the property importedVocabularyModelPackage
   */
  public MIFPackageRef getImportedVocabularyModelPackage() {
    return this.importedVocabularyModelPackage;
  }
  
  /** 
   * set the property importedVocabularyModelPackage
   * @param value - the property value
   */
  public void setImportedVocabularyModelPackage(MIFPackageRef value) {
    this.importedVocabularyModelPackage = value;
  }
  
  /** 
   * delete the property importedVocabularyModelPackage
   */
  public void unsetImportedVocabularyModelPackage() {
    this.importedVocabularyModelPackage = null;
  }
  
  /** 
   * check to see if the object 'importedCommonModelElementPackage' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasImportedCommonModelElementPackage() {
    if (this.importedCommonModelElementPackage != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property importedCommonModelElementPackage on this object.
   *
   * @return the property importedCommonModelElementPackage
   */
  public MIFPackageRef getImportedCommonModelElementPackage() {
    return this.importedCommonModelElementPackage;
  }
  
  /** 
   * set the property importedCommonModelElementPackage
   * @param value - the property value
   */
  public void setImportedCommonModelElementPackage(MIFPackageRef value) {
    this.importedCommonModelElementPackage = value;
  }
  
  /** 
   * delete the property importedCommonModelElementPackage
   */
  public void unsetImportedCommonModelElementPackage() {
    this.importedCommonModelElementPackage = null;
  }
  
  /** 
   * check to see if the object 'importedStubPackage' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasImportedStubPackage() {
    if (this.importedStubPackage != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property importedStubPackage on this object.
   *
   * @return the property importedStubPackage
   */
  public MIFPackageRef getImportedStubPackage() {
    return this.importedStubPackage;
  }
  
  /** 
   * set the property importedStubPackage
   * @param value - the property value
   */
  public void setImportedStubPackage(MIFPackageRef value) {
    this.importedStubPackage = value;
  }
  
  /** 
   * delete the property importedStubPackage
   */
  public void unsetImportedStubPackage() {
    this.importedStubPackage = null;
  }
  
  /** 
   * check to see if the object 'importAnnotationLibrary' is set for this MIFStaticModelBase
   * @return true if the property has been assigned a non-null value
   */
  public boolean hasImportAnnotationLibrary() {
    if (this.importAnnotationLibrary != null)
      return true;
    return false;
  }
  
  /** 
   * Get the property importAnnotationLibrary on this object.
   *
   * @return the property importAnnotationLibrary
   */
  public MIFPackageRef getImportAnnotationLibrary() {
    return this.importAnnotationLibrary;
  }
  
  /** 
   * set the property importAnnotationLibrary
   * @param value - the property value
   */
  public void setImportAnnotationLibrary(MIFPackageRef value) {
    this.importAnnotationLibrary = value;
  }
  
  /** 
   * delete the property importAnnotationLibrary
   */
  public void unsetImportAnnotationLibrary() {
    this.importAnnotationLibrary = null;
  }

  /** 
   * check to see if the object 'additionalDatatypeModel' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasAdditionalDatatypeModels() {
    if (additionalDatatypeModelList != null && additionalDatatypeModelList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property additionalDatatypeModel on this object.
   *
   * @return the property additionalDatatypeModel[]
   */
  public MIFDatatypeModelLibraryList getAdditionalDatatypeModelList() {
  	// Created on first access. After that call hasAdditionalDatatypeModels() still reads false
  	// until an element is added.
  	if (additionalDatatypeModelList == null)
  		additionalDatatypeModelList = new  MIFDatatypeModelLibraryList();
    return additionalDatatypeModelList;
  }

  /** 
   * check to see if the object 'datatypeLimitation' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasDatatypeLimitations() {
    if (datatypeLimitationList != null && datatypeLimitationList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property datatypeLimitation on this object.
   *
   * @return the property datatypeLimitation[]
   */
  public java.util.List<MIFDatatypeLimitation> getDatatypeLimitationList() {
  	// Created on first access. The returned list is the live field, so changes to it change this
  	// object.
  	if (datatypeLimitationList == null)
  		datatypeLimitationList = new  ArrayList<MIFDatatypeLimitation>();
    return datatypeLimitationList;
  }

  /** 
   * check to see if the object 'additionalVocabularyModel' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasAdditionalVocabularyModels() {
    if (additionalVocabularyModelList != null && additionalVocabularyModelList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property additionalVocabularyModel on this object.
   *
   * @return the property additionalVocabularyModel[]
   */
  public MIFVocabularyModelList getAdditionalVocabularyModelList() {
  	// Created on first access. The returned list is the live field.
  	if (additionalVocabularyModelList == null)
  		additionalVocabularyModelList = new  MIFVocabularyModelList();
    return additionalVocabularyModelList;
  }

  /** 
   * check to see if the object 'vocabularyLimitation' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasVocabularyLimitations() {
    if (vocabularyLimitationList != null && vocabularyLimitationList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property vocabularyLimitation on this object.
   *
   * @return the property vocabularyLimitation[]
   */
  public java.util.List<MIFVocabularyLimitation> getVocabularyLimitationList() {
  	// Created on first access. The returned list is the live field.
  	if (vocabularyLimitationList == null)
  		vocabularyLimitationList = new  ArrayList<MIFVocabularyLimitation>();
    return vocabularyLimitationList;
  }

  /** 
   * check to see if the object 'subjectAreaPackage' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasSubjectAreaPackages() {
    if (subjectAreaPackageList != null && subjectAreaPackageList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property subjectAreaPackage on this object.
   *
   * @return the property subjectAreaPackage[]
   */
  public MIFSubjectAreaPackageList getSubjectAreaPackageList() {
  	// Created on first access. The returned list is the live field.
  	if (subjectAreaPackageList == null)
  		subjectAreaPackageList = new  MIFSubjectAreaPackageList();
    return subjectAreaPackageList;
  }

  /** 
   * check to see if the object 'definitionalCode' is set for this MIFStaticModelBase
   * @return true if the list exists and is not empty
   */
  public boolean hasDefinitionalCodes() {
    if (definitionalCodeList != null && definitionalCodeList.size() > 0)
      return true;
    return false;
  }
  
  /** 
   * Get the property definitionalCode on this object.
   *
   * @return the property definitionalCode[]
   */
  public java.util.List<MIFVocabularyCodeRef> getDefinitionalCodeList() {
  	// Created on first access. The returned list is the live field.
  	if (definitionalCodeList == null)
  		definitionalCodeList = new  ArrayList<MIFVocabularyCodeRef>();
    return definitionalCodeList;
  }

    
  /**
   * Only the four scalar properties are exposed by id. Annotations, figures, package references
   * and lists are not reachable through this generic property interface. The ids of this class go
   * in before the inherited ones.
   */
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_REPRESENTATION_KIND);
    list.add(PROPERTY_ID_IS_SERIALIZABLE);
    list.add(PROPERTY_ID_CONFORMANCE_LEVEL);
    list.add(PROPERTY_ID_IS_ABSTRACT);
    super.listProperties(list);
  }
  
  /**
   * Ids not handled here are resolved by the superclass, which may throw H3ETException for an
   * unknown id.
   */
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_REPRESENTATION_KIND: return "Representation Kind";
      case PROPERTY_ID_IS_SERIALIZABLE: return "Is Serializable";
      case PROPERTY_ID_CONFORMANCE_LEVEL: return "Conformance Level";
      case PROPERTY_ID_IS_ABSTRACT: return "Is Abstract";
    }
    return super.getPropertyName(id);
  }

  /**
   * Both kinds of properties are reported as enums and both flags as booleans. This must stay in
   * step with getProperty and setProperty for the same ids.
   */
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_REPRESENTATION_KIND: return MIFPropertyType.PROPERTY_TYPE_ENUM;
      case PROPERTY_ID_IS_SERIALIZABLE: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
      case PROPERTY_ID_CONFORMANCE_LEVEL: return MIFPropertyType.PROPERTY_TYPE_ENUM;
      case PROPERTY_ID_IS_ABSTRACT: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    }
    return super.getPropertyType(id);
  }

  /**
   * The flags are returned as boxed booleans and the enums as their objects. Any other id is
   * answered by the superclass.
   */
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_REPRESENTATION_KIND: return representationKind;
      case PROPERTY_ID_IS_SERIALIZABLE: return isSerializable;
      case PROPERTY_ID_CONFORMANCE_LEVEL: return conformanceLevel;
      case PROPERTY_ID_IS_ABSTRACT: return isAbstract.booleanValue();
    }
    return super.getProperty(id);
  }
  
  /**
   * Enum properties accept any object and are parsed from its toString() form. Boolean properties
   * need an actual Boolean, or the cast throws ClassCastException. Ids not handled here go to the
   * superclass.
   */
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_REPRESENTATION_KIND: representationKind = MIFStaticModelRepresentationKind.fromString(value.toString()); break;
      case PROPERTY_ID_IS_SERIALIZABLE: isSerializable = ((Boolean) value).booleanValue(); break;
      case PROPERTY_ID_CONFORMANCE_LEVEL: conformanceLevel = MIFModelConformanceKind.fromString(value.toString()); break;
      case PROPERTY_ID_IS_ABSTRACT: isAbstract = ((Boolean) value).booleanValue(); break;
      default:
        super.setProperty(id, value);
    }
  }

  /**
   * Boolean.parseBoolean gives true only for "true" in any letter case. Any other text, including
   * null, gives false: "TRUE" sets true, "yes" sets false.
   */
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
      case PROPERTY_ID_REPRESENTATION_KIND: representationKind = MIFStaticModelRepresentationKind.fromString(value); break;
      case PROPERTY_ID_IS_SERIALIZABLE: isSerializable = Boolean.parseBoolean(value); break;
      case PROPERTY_ID_CONFORMANCE_LEVEL: conformanceLevel = MIFModelConformanceKind.fromString(value); break;
      case PROPERTY_ID_IS_ABSTRACT: isAbstract = Boolean.parseBoolean(value); break;
      default:
        super.setProperty(id, value);
    }
  }  
}
