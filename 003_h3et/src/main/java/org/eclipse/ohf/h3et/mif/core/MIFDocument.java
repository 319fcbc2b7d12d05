/*
 * Wraps one MIF root object together with a MIFDocumentKind tag that names which of 29 root types
 * it is, and keeps the two fields in step. setContent derives the kind from the object's
 * elementType(). setKind goes the other way: it builds a fresh object of the matching class and
 * replaces any previous content. The typed getters check the stored kind before casting the shared
 * content field, so a caller must first set content or kind and then call the getter that matches
 * it; any other getter raises H3ETException. A new document starts as UNKNOWN with null content.
 */
package org.eclipse.ohf.h3et.mif.core;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalAnnotationLibrary;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalApplicationRole;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalArtifactXRefSummary;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalCodeSystem;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalCodeSystemSupplement;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalConformanceProfile;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalDatatypeModelLibrary;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalDerivedStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalDomainAnalysisModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalDomainInstanceExample;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalFreehandDocument;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalGenericPackage;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalGlossary;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalInteraction;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalInteractionProfile;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalMifChanges;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalPublicationPackage;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalSerializedStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModelInterfacePackage;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStoryboard;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStructuredDocument;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalTestScenario;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalTriggerEvent;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalValueSet;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalVocabularyModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFderivedStaticModelsType;
import org.eclipse.ohf.h3et.mif.core.model.MIFserializedStaticModelsType;
import org.eclipse.ohf.h3et.mif.core.model.MIFstaticModelsType;

public class MIFDocument {

	/**
	 * Tag that the typed getters test before each cast. It stays UNKNOWN until setContent or
	 * setKind succeeds, and since no getter accepts UNKNOWN, all 29 typed getters throw on a fresh
	 * document.
	 */
	private MIFDocumentKind kind = MIFDocumentKind.UNKNOWN;
	/**
	 * Root object held as its base type. The typed getters cast it to the class that their kind
	 * names, so it should change only through setContent or setKind, which write kind along with
	 * it.
	 */
	private MIFBaseObject content;

	
	/**
	 * Reports UNKNOWN until setContent or setKind succeeds; a failed call to either leaves the
	 * earlier value in place.
	 */
	public MIFDocumentKind getKind() {
		return kind;
	}

	/**
	 * The kind is computed before either field is written, so an element type with no mapping
	 * throws H3ETException and leaves the previous kind and content untouched. A null content
	 * fails the same way, through a NullPointerException from elementType(), before any
	 * assignment. The given object is stored by reference.
	 */
	public void setContent(MIFBaseObject content) throws H3ETException {
		this.kind = getDocumentKindForContent(content);
		this.content = content;
	}
	
	/**
	 * Maps the element type of a root object to its document kind. The same 29 kinds appear in
	 * createContentByKind, and each has exactly one typed getter, so a new kind needs a case in
	 * both switches plus its own getter before setContent, setKind and the getters agree on it.
	 */
	private MIFDocumentKind getDocumentKindForContent(MIFBaseObject content) throws H3ETException {
		switch (content.elementType()) {
			case MIFGLOBAL_VOCABULARY_MODEL				: return MIFDocumentKind.VOCABULARY_MODEL;
			case MIFGLOBAL_STRUCTURED_DOCUMENT			: return MIFDocumentKind.STRUCTURED_DOCUMENT;
			case MIFGLOBAL_MIF_CHANGES					: return MIFDocumentKind.MIF_CHANGES;
			// Plural kinds such as DERIVED_STATIC_MODELS come from the Type container element
			// types, while the singular DERIVED_STATIC_MODEL comes from the MIFGLOBAL element.
			// Swapping them would send callers to a getter that casts to a different class.
			case MIFDERIVED_STATIC_MODELS_TYPE			: return MIFDocumentKind.DERIVED_STATIC_MODELS;
			case MIFGLOBAL_DERIVED_STATIC_MODEL			: return MIFDocumentKind.DERIVED_STATIC_MODEL;
			case MIFSERIALIZED_STATIC_MODELS_TYPE		: return MIFDocumentKind.SERIALIZED_STATIC_MODELS;
			case MIFGLOBAL_SERIALIZED_STATIC_MODEL		: return MIFDocumentKind.SERIALIZED_STATIC_MODEL;
			case MIFGLOBAL_FREEHAND_DOCUMENT			: return MIFDocumentKind.FREEHAND_DOCUMENT;
			case MIFGLOBAL_INTERACTION_PROFILE			: return MIFDocumentKind.INTERACTION_PROFILE;
			case MIFGLOBAL_CODE_SYSTEM					: return MIFDocumentKind.CODE_SYSTEM;
			case MIFGLOBAL_ANNOTATION_LIBRARY			: return MIFDocumentKind.ANNOTATION_LIBRARY;
			case MIFGLOBAL_VALUE_SET					: return MIFDocumentKind.VALUE_SET;
			case MIFSTATIC_MODELS_TYPE					: return MIFDocumentKind.STATIC_MODELS;
			case MIFGLOBAL_STATIC_MODEL					: return MIFDocumentKind.STATIC_MODEL;
			case MIFGLOBAL_STORYBOARD					: return MIFDocumentKind.STORYBOARD;
			case MIFGLOBAL_CONFORMANCE_PROFILE			: return MIFDocumentKind.CONFORMANCE_PROFILE;
			case MIFGLOBAL_DOMAIN_INSTANCE_EXAMPLE		: return MIFDocumentKind.DOMAIN_INSTANCE_EXAMPLE;
			case MIFGLOBAL_STATIC_MODEL_INTERFACE_PACKAGE:return MIFDocumentKind.STATIC_MODEL_INTERFACE_PACKAGE;
			// The element type and kind names differ here: MIFGLOBAL_PUBLICATION_PACKAGE becomes
			// PUBLICATION, just as MIFGLOBAL_GENERIC_PACKAGE becomes PACKAGE__ below.
			case MIFGLOBAL_PUBLICATION_PACKAGE			: return MIFDocumentKind.PUBLICATION;
			case MIFGLOBAL_APPLICATION_ROLE				: return MIFDocumentKind.APPLICATION_ROLE;
			case MIFGLOBAL_DATATYPE_MODEL_LIBRARY		: return MIFDocumentKind.DATATYPE_MODEL_LIBRARY;
			case MIFGLOBAL_TRIGGER_EVENT				: return MIFDocumentKind.TRIGGER_EVENT;
			case MIFGLOBAL_CODE_SYSTEM_SUPPLEMENT		: return MIFDocumentKind.CODE_SYSTEM_SUPPLEMENT;
			case MIFGLOBAL_DOMAIN_ANALYSIS_MODEL		: return MIFDocumentKind.DOMAIN_ANALYSIS_MODEL;
			case MIFGLOBAL_INTERACTION					: return MIFDocumentKind.INTERACTION;
			case MIFGLOBAL_GLOSSARY						: return MIFDocumentKind.GLOSSARY;
			case MIFGLOBAL_ARTIFACT_XREF_SUMMARY		: return MIFDocumentKind.ARTIFACT_XREF_SUMMARY;
			case MIFGLOBAL_TEST_SCENARIO				: return MIFDocumentKind.TEST_SCENARIO;
			case MIFGLOBAL_GENERIC_PACKAGE				: return MIFDocumentKind.PACKAGE__;
			// Any element type without a case above lands here, and the message names it through
			// toString().
			default :
				throw new H3ETException("The content type "+content.elementType().toString()+" is not a valid document type");
		}
		
	}
	
	/**
	 * The parameter type is MIFDocument, so this overloads Object.equals rather than overriding
	 * it. Calls through an Object reference, and hash-based collections, still use identity. A
	 * null other raises a NullPointerException; two documents whose content is still null are equal.
	 */
	public boolean equals(MIFDocument other) {
		// The kind is compared with == because each enum constant is a single instance. On the
		// content side, null is checked on this document first, so two documents that both hold no
		// content match without calling equals on null.
		if (this.kind == other.kind && (this.content == null ? other.content == null : this.content.equals(other.content))) {
			return true;
		}
		return false;
	}

	/**
	 * This always stores a newly built object, even when the kind is unchanged, so calling setKind
	 * with the current kind still discards the existing content; a caller that already holds a
	 * root object uses setContent to keep it.
	 */
	public void setKind(MIFDocumentKind kind) {
		// Content is built before the kind is assigned, so when createContentByKind throws for a
		// kind it has no case for (UNKNOWN, for one), the document is left as it was.
		this.content = createContentByKind(kind);
		this.kind = kind;
	}

	/**
	 * Inverse of getDocumentKindForContent: for each of the 29 kinds it builds the class that the
	 * matching typed getter casts to, so content created here always passes that getter's cast.
	 */
	private MIFBaseObject createContentByKind(MIFDocumentKind kind) {
		switch (kind) {
			// Every constructor receives the same null argument; the new object's state is
			// whatever that constructor sets up for null.
			case VOCABULARY_MODEL :  				 return new MIFGlobalVocabularyModel(null);
			case STRUCTURED_DOCUMENT :  			 return new MIFGlobalStructuredDocument(null);
			case MIF_CHANGES :  					 return new MIFGlobalMifChanges(null);
			case DERIVED_STATIC_MODELS :  			 return new MIFderivedStaticModelsType(null);
			case SERIALIZED_STATIC_MODELS :  		 return new MIFserializedStaticModelsType(null);
			case FREEHAND_DOCUMENT :  				 return new MIFGlobalFreehandDocument(null);
			case INTERACTION_PROFILE :  			 return new MIFGlobalInteractionProfile(null);
			case DERIVED_STATIC_MODEL :  			 return new MIFGlobalDerivedStaticModel(null);
			case CODE_SYSTEM :  					 return new MIFGlobalCodeSystem(null);
			case ANNOTATION_LIBRARY :  				 return new MIFGlobalAnnotationLibrary(null);
			case VALUE_SET :  						 return new MIFGlobalValueSet(null);
			case STATIC_MODELS :  					 return new MIFstaticModelsType(null);
			case STORYBOARD :  						 return new MIFGlobalStoryboard(null);
			case CONFORMANCE_PROFILE :  			 return new MIFGlobalConformanceProfile(null);
			case DOMAIN_INSTANCE_EXAMPLE :  	     return new MIFGlobalDomainInstanceExample(null);
			case STATIC_MODEL :  					 return new MIFGlobalStaticModel(null);
			case STATIC_MODEL_INTERFACE_PACKAGE :    return new MIFGlobalStaticModelInterfacePackage(null);
			case PUBLICATION :  					 return new MIFGlobalPublicationPackage(null);
			case APPLICATION_ROLE :  				 return new MIFGlobalApplicationRole(null);
			case DATATYPE_MODEL_LIBRARY :  			 return new MIFGlobalDatatypeModelLibrary(null);
			case TRIGGER_EVENT :  					 return new MIFGlobalTriggerEvent(null);
			case CODE_SYSTEM_SUPPLEMENT :  			 return new MIFGlobalCodeSystemSupplement(null);
			case SERIALIZED_STATIC_MODEL :  		 return new MIFGlobalSerializedStaticModel(null);
			case DOMAIN_ANALYSIS_MODEL :  			 return new MIFGlobalDomainAnalysisModel(null);
			case INTERACTION :  					 return new MIFGlobalInteraction(null);
			case GLOSSARY :  						 return new MIFGlobalGlossary(null);
			case ARTIFACT_XREF_SUMMARY :  			 return new MIFGlobalArtifactXRefSummary(null);
			case TEST_SCENARIO :  					 return new MIFGlobalTestScenario(null);
			case PACKAGE__ :  						 return new MIFGlobalGenericPackage(null);
			// Unlike the H3ETException from getDocumentKindForContent, this is a java.lang.Error,
			// which is unchecked and not declared by setKind, so callers get no compile-time
			// prompt to handle it.
			default :
				throw new Error("No MIF Object mapping for the document type"+kind.toString());
		}
	}

	/**
	 * Every typed getter follows this pattern. It compares the stored kind with its own, throws
	 * H3ETException naming both kinds through toString() when they differ, and otherwise casts
	 * content.
	 */
	public MIFGlobalVocabularyModel getVocabularyModel() throws H3ETException {
		if (kind != MIFDocumentKind.VOCABULARY_MODEL)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.VOCABULARY_MODEL.toString());
		// The cast relies on kind and content being written together. After setKind the cast
		// matches the class built by createContentByKind; after setContent it depends on the
		// content's class agreeing with its elementType().
		return (MIFGlobalVocabularyModel) content;
	}
		
	public MIFGlobalStructuredDocument getStructuredDocument() throws H3ETException {
		if (kind != MIFDocumentKind.STRUCTURED_DOCUMENT)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.STRUCTURED_DOCUMENT.toString());
		return (MIFGlobalStructuredDocument) content;
	}
		
	public MIFGlobalMifChanges getMifChanges() throws H3ETException {
		if (kind != MIFDocumentKind.MIF_CHANGES)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.MIF_CHANGES.toString());
		return (MIFGlobalMifChanges) content;
	}
		
	/**
	 * Returns the container type for the plural kind; a single MIFGlobalDerivedStaticModel is read
	 * through getDerivedStaticModel instead.
	 */
	public MIFderivedStaticModelsType getDerivedStaticModels() throws H3ETException {
		if (kind != MIFDocumentKind.DERIVED_STATIC_MODELS)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.DERIVED_STATIC_MODELS.toString());
		return (MIFderivedStaticModelsType) content;
	}

	/**
	 * Container type for the plural SERIALIZED_STATIC_MODELS kind, distinct from
	 * getSerializedStaticModel, which expects the singular kind.
	 */
	public MIFserializedStaticModelsType getSerializedStaticModels() throws H3ETException {
		if (kind != MIFDocumentKind.SERIALIZED_STATIC_MODELS)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.SERIALIZED_STATIC_MODELS.toString());
		return (MIFserializedStaticModelsType) content;
	}
	
	public MIFGlobalFreehandDocument getFreehandDocument() throws H3ETException {
		if (kind != MIFDocumentKind.FREEHAND_DOCUMENT)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.FREEHAND_DOCUMENT.toString());
		return (MIFGlobalFreehandDocument) content;
	}
		
	public MIFGlobalInteractionProfile getInteractionProfile() throws H3ETException {
		if (kind != MIFDocumentKind.INTERACTION_PROFILE)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.INTERACTION_PROFILE.toString());
		return (MIFGlobalInteractionProfile) content;
	}

	public MIFGlobalDerivedStaticModel getDerivedStaticModel() throws H3ETException {
		if (kind != MIFDocumentKind.DERIVED_STATIC_MODEL)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.DERIVED_STATIC_MODEL.toString());
		return (MIFGlobalDerivedStaticModel) content;
	}
		
	public MIFGlobalCodeSystem getCodeSystem() throws H3ETException {
		if (kind != MIFDocumentKind.CODE_SYSTEM)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.CODE_SYSTEM.toString());
		return (MIFGlobalCodeSystem) content;
	}
		
	public MIFGlobalAnnotationLibrary getAnnotationLibrary() throws H3ETException {
		if (kind != MIFDocumentKind.ANNOTATION_LIBRARY)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.ANNOTATION_LIBRARY.toString());
		return (MIFGlobalAnnotationLibrary) content;
	}
		
	public MIFGlobalValueSet getValueSet() throws H3ETException {
		if (kind != MIFDocumentKind.VALUE_SET)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.VALUE_SET.toString());
		return (MIFGlobalValueSet) content;
	}
		
	/**
	 * The plural STATIC_MODELS kind yields the MIFstaticModelsType container, while getStaticModel
	 * below needs STATIC_MODEL and returns a MIFGlobalStaticModel.
	 */
	public MIFstaticModelsType getStaticModels() throws H3ETException {
		if (kind != MIFDocumentKind.STATIC_MODELS)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.STATIC_MODELS.toString());
		return (MIFstaticModelsType) content;
	}
		
	public MIFGlobalStoryboard getStoryboard() throws H3ETException {
		if (kind != MIFDocumentKind.STORYBOARD)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.STORYBOARD.toString());
		return (MIFGlobalStoryboard) content;
	}
		
	public MIFGlobalConformanceProfile getConformanceProfile() throws H3ETException {
		if (kind != MIFDocumentKind.CONFORMANCE_PROFILE)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.CONFORMANCE_PROFILE.toString());
		return (MIFGlobalConformanceProfile) content;
	}
		
	public MIFGlobalDomainInstanceExample getDomainInstanceExample() throws H3ETException {
		if (kind != MIFDocumentKind.DOMAIN_INSTANCE_EXAMPLE)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.DOMAIN_INSTANCE_EXAMPLE.toString());
		return (MIFGlobalDomainInstanceExample) content;
	}
		
	public MIFGlobalStaticModel getStaticModel() throws H3ETException {
		if (kind != MIFDocumentKind.STATIC_MODEL)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.STATIC_MODEL.toString());
		return (MIFGlobalStaticModel) content;
	}
		
	public MIFGlobalStaticModelInterfacePackage getStaticModelInterfacePackage() throws H3ETException {
		if (kind != MIFDocumentKind.STATIC_MODEL_INTERFACE_PACKAGE)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.STATIC_MODEL_INTERFACE_PACKAGE.toString());
		return (MIFGlobalStaticModelInterfacePackage) content;
	}
		
	/**
	 * PUBLICATION is the kind tag for MIFGlobalPublicationPackage content, so the getter name
	 * follows the kind rather than the class.
	 */
	public MIFGlobalPublicationPackage getPublication() throws H3ETException {
		if (kind != MIFDocumentKind.PUBLICATION)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.PUBLICATION.toString());
		return (MIFGlobalPublicationPackage) content;
	}
		
	public MIFGlobalApplicationRole getApplicationRole() throws H3ETException {
		if (kind != MIFDocumentKind.APPLICATION_ROLE)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.APPLICATION_ROLE.toString());
		return (MIFGlobalApplicationRole) content;
	}
		
	public MIFGlobalDatatypeModelLibrary getDatatypeModelLibrary() throws H3ETException {
		if (kind != MIFDocumentKind.DATATYPE_MODEL_LIBRARY)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.DATATYPE_MODEL_LIBRARY.toString());
		return (MIFGlobalDatatypeModelLibrary) content;
	}
		
	public MIFGlobalTriggerEvent getTriggerEvent() throws H3ETException {
		if (kind != MIFDocumentKind.TRIGGER_EVENT)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.TRIGGER_EVENT.toString());
		return (MIFGlobalTriggerEvent) content;
	}
		
	public MIFGlobalCodeSystemSupplement getCodeSystemSupplement() throws H3ETException {
		if (kind != MIFDocumentKind.CODE_SYSTEM_SUPPLEMENT)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.CODE_SYSTEM_SUPPLEMENT.toString());
		return (MIFGlobalCodeSystemSupplement) content;
	}
		
	/**
	 * Single serialized static model; a document tagged with the plural SERIALIZED_STATIC_MODELS
	 * makes this getter throw even though the contents are related.
	 */
	public MIFGlobalSerializedStaticModel getSerializedStaticModel() throws H3ETException {
		if (kind != MIFDocumentKind.SERIALIZED_STATIC_MODEL)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.SERIALIZED_STATIC_MODEL.toString());
		return (MIFGlobalSerializedStaticModel) content;
	}
		
	public MIFGlobalDomainAnalysisModel getDomainAnalysisModel() throws H3ETException {
		if (kind != MIFDocumentKind.DOMAIN_ANALYSIS_MODEL)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.DOMAIN_ANALYSIS_MODEL.toString());
		return (MIFGlobalDomainAnalysisModel) content;
	}
		
	public MIFGlobalInteraction getInteraction() throws H3ETException {
		if (kind != MIFDocumentKind.INTERACTION)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.INTERACTION.toString());
		return (MIFGlobalInteraction) content;
	}
		
	public MIFGlobalGlossary getGlossary() throws H3ETException {
		if (kind != MIFDocumentKind.GLOSSARY)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.GLOSSARY.toString());
		return (MIFGlobalGlossary) content;
	}
		
	public MIFGlobalArtifactXRefSummary getArtifactXrefSummary() throws H3ETException {
		if (kind != MIFDocumentKind.ARTIFACT_XREF_SUMMARY)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.ARTIFACT_XREF_SUMMARY.toString());
		return (MIFGlobalArtifactXRefSummary) content;
	}
		
	public MIFGlobalTestScenario getTestScenario() throws H3ETException {
		if (kind != MIFDocumentKind.TEST_SCENARIO)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.TEST_SCENARIO.toString());
		return (MIFGlobalTestScenario) content;
	}
		
	/**
	 * PACKAGE__ is the kind that setContent assigns for MIFGLOBAL_GENERIC_PACKAGE content and that
	 * setKind fills with a MIFGlobalGenericPackage.
	 */
	public MIFGlobalGenericPackage getPackage_() throws H3ETException {
		if (kind != MIFDocumentKind.PACKAGE__)
			throw new H3ETException("Document contains "+kind.toString()+" accessing "+MIFDocumentKind.PACKAGE__.toString());
		return (MIFGlobalGenericPackage) content;
	}

	/**
	 * Untyped access with no kind check. It returns null on a fresh document, or otherwise the
	 * object last stored by setContent or built by setKind, so callers can work with the base type
	 * without knowing the kind.
	 */
	public MIFBaseObject getContent() {
		return content;
	}
		
}
