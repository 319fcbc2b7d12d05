/*
 * Wraps one parsed MIF global static model in the SSM layer: almost every method forwards to the
 * wrapped model and returns its MIF object unchanged, while a few return SSM types instead. The
 * header is wrapped once in the constructor. The package location is wrapped on first request and
 * then cached. Derivations are wrapped again on each call. The entry point artefact is not read
 * from the model at all; it stays null until a caller assigns it with setEntryPoint.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFFigure;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessNameList;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeLimitation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeModelLibraryList;
import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPoint;
import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPointList;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFHistoryItemList;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRefList;
import org.eclipse.ohf.h3et.mif.core.model.MIFRealmElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelClassTemplateParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivationList;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivationSource;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelRepresentationKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFSubjectAreaPackageList;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyCodeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyLimitation;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyModelList;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Header;
import org.eclipse.ohf.h3et.ssm.PackageRef;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

/**
 * Extends BaseImpl, which receives the SSM context and supplies the createSSMAnnotations helper
 * used by getAnnotations.
 */
public class StaticModel extends BaseImpl {

  /**
   * Held only for callers: nothing in this class derives or checks it, and getEntryPoint returns
   * null until setEntryPoint runs.
   */
  private Artefact entryPoint;
  
  /**
   * SSM view of the model header. It is null when the model had no header at construction, unless
   * setHeader later supplies one. getHeader returns this field rather than wrapping the model's
   * header again.
   */
  private Header header;
  /**
   * Wrapped model that nearly every getter forwards to; it is assigned once in the constructor and
   * never replaced.
   */
  private MIFGlobalStaticModel staticModel;
  /**
   * Lazy cache for getPackageLocation; it stays null until the first call.
   */
  private PackageRef packageRef;

  /**
   * The model must not be null, since hasHeader is called on it at once. The context goes to
   * BaseImpl before the header is wrapped.
   */
  public StaticModel(SSMContext context, MIFGlobalStaticModel staticModel) {
    super(context);
    this.staticModel = staticModel;
    if (staticModel.hasHeader())
      this.header = new HeaderImpl(staticModel.getHeader());
  }
  
  

  public void setEntryPoint(Artefact entryPoint) {
    this.entryPoint = entryPoint;
  }



  public Artefact getEntryPoint() {
    return entryPoint;
  }



  /**
   * Hands both the model and its annotation list to the inherited createSSMAnnotations helper, so
   * the result is made of SSM Annotation objects rather than MIF ones.
   */
  public List<Annotation> getAnnotations() {
    return createSSMAnnotations(staticModel, staticModel.getAnnotations());
  }
  
  public String getSchemaVersion() {
    return staticModel.getSchemaVersion();
  }
  public MIFDatatypeModelLibraryList getAdditionalDatatypeModelList() {
    return staticModel.getAdditionalDatatypeModelList();
  }
  public MIFVocabularyModelList getAdditionalVocabularyModelList() {
    return staticModel.getAdditionalVocabularyModelList();
  }
  public MIFAssociation getAssociationEnd(MIFFlatClass derived, String associationEndName) {
    return staticModel.getAssociationEnd(derived, associationEndName);
  }
  public List<MIFAssociation> getAssociationList() {
    return staticModel.getAssociationList();
  }
  public MIFBusinessNameList getBusinessNameList() {
    return staticModel.getBusinessNameList();
  }
  public MIFFlatClass getClassByName(String name) {
    return staticModel.getClassByName(name);
  }
  public MIFClassElement getClassElementByName(String name) {
    return staticModel.getClassElementByName(name);
  }
  public MIFCommonModelElementRef getCmetRefByName(String name) {
    return staticModel.getCmetRefByName(name);
  }

  public List<MIFClassElement> getContainedClassList() {
    return staticModel.getContainedClassList();
  }
  public List<MIFDatatypeLimitation> getDatatypeLimitationList() {
    return staticModel.getDatatypeLimitationList();
  }
  public List<MIFVocabularyCodeRef> getDefinitionalCodeList() {
    return staticModel.getDefinitionalCodeList();
  }
  /**
   * The parent model is passed straight through, and any H3ETException from the wrapped model
   * reaches the caller unchanged.
   */
  public String getDerivationID(MIFStaticModel parentStaticModel) throws H3ETException {
    return staticModel.getDerivationID(parentStaticModel);
  }
  /**
   * Builds a new list on every call, wrapping each MIF derivation in a
   * StaticModelDerivationProvider in the iteration order of the model's list. Two calls therefore
   * return distinct lists holding distinct provider objects for the same derivations.
   */
  public List<StaticModelDerivationProvider> getDerivedFromList() {
    MIFStaticModelDerivationList HasDerivedFromList = staticModel.getDerivedFromList();
    java.util.List<StaticModelDerivationProvider> result = new ArrayList<StaticModelDerivationProvider>(); 
    for (MIFStaticModelDerivation staticModelDerivationProvider : HasDerivedFromList) {
      result.add(new StaticModelDerivationProvider(staticModelDerivationProvider));
    }
    return result;
  }
  public String getElementName() {
    return staticModel.getElementName();
  }
  public MIFFlatClass getEntryPointClass() throws H3ETException {
    return staticModel.getEntryPointClass();
  }
  public MIFEntryPoint getEntryPointForClass(MIFFlatClass mifFlatClass) {
    return staticModel.getEntryPointForClass(mifFlatClass);
  }
  public MIFEntryPointList getEntryPointList() {
    return staticModel.getEntryPointList();
  }
  public MIFFigure getFigure() {
    return staticModel.getFigure();
  }
  public MIFFlatClass getGeneralizationClass(MIFFlatClass class_) {
    return staticModel.getGeneralizationClass(class_);
  }
  public MIFFlatClass getGeneralizationClass(String name) {
    return staticModel.getGeneralizationClass(name);
  }
  public List<MIFStaticPackageDiagramGraphicInformation> getGraphicRepresentationList() {
    return staticModel.getGraphicRepresentationList();
  }
  /**
   * Returns the single derivation source object that the model reports through getHasDerivations.
   */
  public MIFStaticModelDerivationSource getHasDerivationsList() {
    return staticModel.getHasDerivations();
  }
  public String getHashCode() {
    return staticModel.getHashCode();
  }
  /**
   * Returns the header wrapped at construction or assigned by setHeader, which can differ from the
   * header the wrapped model holds.
   */
  public Header getHeader() {
    return header;
  }
  public MIFHistoryItemList getHistoryItemList() {
    return staticModel.getHistoryItemList();
  }
  public String getHumanType() {
    return staticModel.getHumanType();
  }
  public MIFPackageRef getIdentity() throws H3ETException {
    return staticModel.getIdentity();
  }
  public Map<String, MIFBaseObject> getIdMap() {
    return staticModel.getIdMap();
  }
  public MIFPackageRef getImportAnnotationLibrary() {
    return staticModel.getImportAnnotationLibrary();
  }
  public MIFPackageRef getImportedCommonModelElementPackage() {
    return staticModel.getImportedCommonModelElementPackage();
  }
  public MIFPackageRef getImportedDatatypeModelPackage() {
    return staticModel.getImportedDatatypeModelPackage();
  }
  public MIFPackageRef getImportedStubPackage() {
    return staticModel.getImportedStubPackage();
  }
  public MIFPackageRef getImportedVocabularyModelPackage() {
    return staticModel.getImportedVocabularyModelPackage();
  }
  /**
   * Returns the model's Boolean unchanged; assigning it to a primitive boolean throws
   * NullPointerException if the model returns null.
   */
  public Boolean isAbstract() {
    return staticModel.getIsAbstract();
  }
  public Boolean isSerializable() {
    return staticModel.getIsSerializable();
  }
  public String getName() {
    return staticModel.getName();
  }
  public MIFBaseObject getOwner() {
    return staticModel.getOwner();
  }
  public MIFPackageKind getPackageKind() {
    return staticModel.getPackageKind();
  }
  /**
   * Wraps the model's package location on the first call and returns that same PackageRefImpl on
   * every later call. The wrapper is built without consulting hasPackageLocation.
   */
  public PackageRef getPackageLocation() {
    if (packageRef == null)
      packageRef = new PackageRefImpl(staticModel.getPackageLocation());
    return packageRef; 
  }
  public MIFStaticModelClassTemplateParameter getParameterByName(String name) {
    return staticModel.getParameterByName(name);
  }
  public String getPath() throws H3ETException {
    return staticModel.getPath();
  }
  /**
   * The property id is passed through unchecked, and any H3ETException from the wrapped model
   * reaches the caller.
   */
  public Object getProperty(int id) throws H3ETException {
    return staticModel.getProperty(id);
  }
  public String getPropertyAsString(int id) throws H3ETException {
    return staticModel.getPropertyAsString(id);
  }
  public String getPropertyName(int id) throws H3ETException {
    return staticModel.getPropertyName(id);
  }
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    return staticModel.getPropertyType(id);
  }
  /**
   * Returns index 0 of the header's realm namespace list, so with several namespaces only the
   * first is exposed, and it returns null when the list is empty. The header is taken from the
   * wrapped model, not from the header field.
   */
  public MIFRealmElement getRealmNamespace() {
    if (staticModel.getHeader().getRealmNamespaceList().size() == 0)
      return null;
    else
      return staticModel.getHeader().getRealmNamespaceList().get(0);
  }
  public MIFPackageRefList getReplacesList() {
    return staticModel.getReplacesList();
  }
  public MIFStaticModelRepresentationKind getRepresentationKind() {
    return staticModel.getRepresentationKind();
  }
  public String getRIMDerivationId() {
    return staticModel.getRIMDerivationId();
  }
  public String getSortKey() {
    return staticModel.getSortKey();
  }
  public MIFSubjectAreaPackageList getSubjectAreaPackageList() {
    return staticModel.getSubjectAreaPackageList();
  }
  public String getTitle() {
    return staticModel.getTitle();
  }
  public List<MIFVocabularyLimitation> getVocabularyLimitationList() {
    return staticModel.getVocabularyLimitationList();
  }
  public boolean hasAdditionalDatatypeModels() {
    return staticModel.hasAdditionalDatatypeModels();
  }
  public boolean hasAdditionalVocabularyModels() {
    return staticModel.hasAdditionalVocabularyModels();
  }
  public boolean hasAnnotations() {
    return staticModel.hasAnnotations();
  }
  public boolean hasAssociations() {
    return staticModel.hasAssociations();
  }
  public boolean hasBusinessNames() {
    return staticModel.hasBusinessNames();
  }
  public boolean hasContainedClasses() {
    return staticModel.hasContainedClasses();
  }
  public boolean hasDatatypeLimitations() {
    return staticModel.hasDatatypeLimitations();
  }
  public boolean hasDefinitionalCodes() {
    return staticModel.hasDefinitionalCodes();
  }
  public boolean hasDerivedFroms() {
    return staticModel.hasDerivedFroms();
  }
  public boolean hasEntryPoints() {
    return staticModel.hasEntryPoints();
  }
  public boolean hasFigure() {
    return staticModel.hasFigure();
  }
  public boolean hasGraphicRepresentations() {
    return staticModel.hasGraphicRepresentations();
  }
  /**
   * Maps onto the model's hasHasDerivations, pairing with getHasDerivationsList.
   */
  public boolean hasDerivations() {
    return staticModel.hasHasDerivations();
  }
  public boolean hasHashCode() {
    return staticModel.hasHashCode();
  }
  /**
   * The hash comes from the wrapped model, so two StaticModel wrappers around the same model
   * instance report the same hash code.
   */
  public int hashCode() {
    return staticModel.hashCode();
  }
  public boolean hasHeader() {
    return staticModel.hasHeader();
  }
  public boolean hasHistoryItems() {
    return staticModel.hasHistoryItems();
  }
  public boolean hasImportAnnotationLibrary() {
    return staticModel.hasImportAnnotationLibrary();
  }
  public boolean hasImportedCommonModelElementPackage() {
    return staticModel.hasImportedCommonModelElementPackage();
  }
  public boolean hasImportedDatatypeModelPackage() {
    return staticModel.hasImportedDatatypeModelPackage();
  }
  public boolean hasImportedStubPackage() {
    return staticModel.hasImportedStubPackage();
  }
  public boolean hasImportedVocabularyModelPackage() {
    return staticModel.hasImportedVocabularyModelPackage();
  }
  public boolean hasName() {
    return staticModel.hasName();
  }
  public boolean hasPackageKind() {
    return staticModel.hasPackageKind();
  }
  public boolean hasPackageLocation() {
    return staticModel.hasPackageLocation();
  }
  /**
   * Returns false when the model has no header or its header has no realm namespaces. Because ||
   * short-circuits, getHeader is only called once hasHeader has returned true.
   */
  public boolean hasRealmNamespace() {
    if ((!staticModel.hasHeader()) || (!staticModel.getHeader().hasRealmNamespaces()))
      return false;
    else
      return true;
  }
  public boolean hasReplaceses() {
    return staticModel.hasReplaceses();
  }
  public boolean hasRepresentationKind() {
    return staticModel.hasRepresentationKind();
  }
  public boolean hasSchemaVersion() {
    return staticModel.hasSchemaVersion();
  }
  public boolean hasSortKey() {
    return staticModel.hasSortKey();
  }
  public boolean hasSubjectAreaPackages() {
    return staticModel.hasSubjectAreaPackages();
  }
  public boolean hasTitle() {
    return staticModel.hasTitle();
  }
  public boolean hasVocabularyLimitations() {
    return staticModel.hasVocabularyLimitations();
  }
  /**
   * Replaces only this wrapper's header view; the wrapped model is not changed, and
   * getRealmNamespace keeps reading the model's own header.
   */
  public void setHeader(Header header) {
    this.header = header;
  }


  
}
