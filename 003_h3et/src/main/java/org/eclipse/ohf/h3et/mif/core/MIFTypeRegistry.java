/*
 * Translates between three forms of a MIF element type: the xsi:type name read from or written to
 * XML, the MIFElementType constant, and the XML class that parses or composes objects of that
 * type. Reading goes through getPullParser, or through getDomParser, which only changes the
 * exception type. A non-empty xsi:type is first resolved by getBySchemaType and then takes the
 * place of the type the caller expected. Writing goes through getComposer, which picks the class
 * from the object's own type and, when that differs, asks asSchemaType for the name to write. The
 * class keeps no state, and many recognised names have no parser or composer case.
 */
package org.eclipse.ohf.h3et.mif.core;

import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.*;
import org.eclipse.ohf.h3et.mif.core.formats.*;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Maps between schema type names (xsi:type), element types and the parser/composer classes.
 * getBySchemaType and asSchemaType are inverse; the parser and composer switches list the same
 * types.
 */
public class MIFTypeRegistry {

  /**
   * A prefix ("mif:Class") is ignored. Null, empty or unknown names throw.
   */
  public static MIFElementType getBySchemaType(String schemaType) throws XmlPullParserException {
    // Null and empty both fail here with the same message, before any string work. Without this
    // test a null would raise NullPointerException at indexOf on the next line instead of the
    // XmlPullParserException that callers catch. getDomParser converts only the latter into
    // MIFDOMParserException.
    if (schemaType == null || schemaType.equals(""))
      throw new XmlPullParserException("schema type is empty");
    // Everything up to and including the first colon is dropped, whatever the prefix is, and the
    // namespace it stands for is not checked. "mif:Attribute" and "Attribute" both become
    // "Attribute". "a:b:Attribute" leaves "b:Attribute", which no test below matches. "mif:"
    // leaves an empty name that falls through every test to the final throw.
    String name = schemaType.indexOf(':') >= 0 ? schemaType.substring(schemaType.indexOf(':')+1) : schemaType;
    // Each test is a whole-string, case-sensitive equals, and the first hit returns, so
    // "attribute", "Attribute " and "AttributeX" all end at the final throw. Because every match
    // is exact, the order of the tests changes no result. This name resolves, but getPullParser
    // and getComposer have no case for its constant, so as an xsi:type it passes here and then
    // fails with "no parser for".
    if (name.equals("AddElementContent"))
      return MIFElementType.MIFADD_ELEMENT_CONTENT;
    if (name.equals("AnnotationCascadeInfo"))
      return MIFElementType.MIFANNOTATION_CASCADE_INFO;
    if (name.equals("AnnotationDerivation"))
      return MIFElementType.MIFANNOTATION_DERIVATION;
    if (name.equals("AnnotationLibrary"))
      return MIFElementType.MIFANNOTATION_LIBRARY;
    if (name.equals("Annotations"))
      return MIFElementType.MIFANNOTATIONS;
    if (name.equals("AppInfo"))
      return MIFElementType.MIFAPP_INFO;
    if (name.equals("Appendix"))
      return MIFElementType.MIFAPPENDIX;
    if (name.equals("ApprovalInfo"))
      return MIFElementType.MIFAPPROVAL_INFO;
    // ArtifactCrossReference is accepted here, yet neither the parser switch nor the composer
    // switch has a case for its constant. Given as an xsi:type, it therefore gets through this
    // lookup and then stops in getPullParser's default branch.
    if (name.equals("ArtifactCrossReference"))
      return MIFElementType.MIFARTIFACT_CROSS_REFERENCE;
    // Association, AssociationEnd and the longer names built on them do not shadow one another,
    // since equals compares the whole string. "AssociationEnd" fails the "Association" test and
    // goes on to its own branch. Every Association name in this block has both a parser case and a
    // composer case.
    if (name.equals("Association"))
      return MIFElementType.MIFASSOCIATION;
    if (name.equals("AssociationAnnotations"))
      return MIFElementType.MIFASSOCIATION_ANNOTATIONS;
    if (name.equals("AssociationEnd"))
      return MIFElementType.MIFASSOCIATION_END;
    if (name.equals("AssociationEndAnnotations"))
      return MIFElementType.MIFASSOCIATION_END_ANNOTATIONS;
    if (name.equals("AssociationEndBase"))
      return MIFElementType.MIFASSOCIATION_END_BASE;
    if (name.equals("AssociationEndDerivation"))
      return MIFElementType.MIFASSOCIATION_END_DERIVATION;
    if (name.equals("AssociationEndSpecialization"))
      return MIFElementType.MIFASSOCIATION_END_SPECIALIZATION;
    if (name.equals("Attribute"))
      return MIFElementType.MIFATTRIBUTE;
    if (name.equals("AttributeAnnotations"))
      return MIFElementType.MIFATTRIBUTE_ANNOTATIONS;
    if (name.equals("AttributeContent"))
      return MIFElementType.MIFATTRIBUTE_CONTENT;
    if (name.equals("AttributeDerivation"))
      return MIFElementType.MIFATTRIBUTE_DERIVATION;
    // AttributeRef and AttributeValueRef, like AttributeContent just above, map to constants with
    // no parser or composer case, so they can be named but not read or written. Attribute,
    // AttributeAnnotations and AttributeDerivation do have cases in both switches.
    if (name.equals("AttributeRef"))
      return MIFElementType.MIFATTRIBUTE_REF;
    if (name.equals("AttributeValueRef"))
      return MIFElementType.MIFATTRIBUTE_VALUE_REF;
    // Both BallotComment names resolve, but they reach no parser case or composer case. A document
    // that uses either one as an xsi:type fails while it is being read, and getComposer throws
    // H3ETException for an object that reports either type.
    if (name.equals("BallotComment"))
      return MIFElementType.MIFBALLOT_COMMENT;
    if (name.equals("BallotCommentResolution"))
      return MIFElementType.MIFBALLOT_COMMENT_RESOLUTION;
    if (name.equals("BasicAnnotation"))
      return MIFElementType.MIFBASIC_ANNOTATION;
    if (name.equals("BoundStaticModel"))
      return MIFElementType.MIFBOUND_STATIC_MODEL;
    if (name.equals("BusinessName"))
      return MIFElementType.MIFBUSINESS_NAME;
    if (name.equals("CascadableAnnotation"))
      return MIFElementType.MIFCASCADABLE_ANNOTATION;
    // Change has no parser case, but ChangeRequest does. The shorter name never catches the longer
    // one because the comparison is exact, so an xsi:type of "mif:ChangeRequest" leads to
    // MIFChangeRequestXML, while "Change" ends in getPullParser's default branch.
    if (name.equals("Change"))
      return MIFElementType.MIFCHANGE;
    if (name.equals("ChangeRequest"))
      return MIFElementType.MIFCHANGE_REQUEST;
    if (name.equals("ClassAnnotations"))
      return MIFElementType.MIFCLASS_ANNOTATIONS;
    if (name.equals("ClassBindingArgumentBase"))
      return MIFElementType.MIFCLASS_BINDING_ARGUMENT_BASE;
    if (name.equals("ClassDerivation"))
      return MIFElementType.MIFCLASS_DERIVATION;
    if (name.equals("ClassElement"))
      return MIFElementType.MIFCLASS_ELEMENT;
    if (name.equals("ClassGeneralization"))
      return MIFElementType.MIFCLASS_GENERALIZATION;
    if (name.equals("ClassGeneralizationBase"))
      return MIFElementType.MIFCLASS_GENERALIZATION_BASE;
    if (name.equals("ClassGraphicInformation"))
      return MIFElementType.MIFCLASS_GRAPHIC_INFORMATION;
    // ClassOrReference and ClassRef, together with ClassBindingArgumentBase above, resolve without
    // a parser case. Every other Class name, from ClassAnnotations to ClassGraphicInformation, and
    // Classifier below, has a case in both the parser switch and the composer switch.
    if (name.equals("ClassOrReference"))
      return MIFElementType.MIFCLASS_OR_REFERENCE;
    if (name.equals("ClassRef"))
      return MIFElementType.MIFCLASS_REF;
    if (name.equals("Classifier"))
      return MIFElementType.MIFCLASSIFIER;
    if (name.equals("CodeSystem"))
      return MIFElementType.MIFCODE_SYSTEM;
    if (name.equals("CodeSystemAnnotations"))
      return MIFElementType.MIFCODE_SYSTEM_ANNOTATIONS;
    if (name.equals("CodeSystemBase"))
      return MIFElementType.MIFCODE_SYSTEM_BASE;
    // Among the code-system names, only CodeSystem, CodeSystemBase, CodeSystemVersion and
    // CodeSystemVersionBase have parsers. The Annotations and Supplement variants resolve here and
    // then fail in getPullParser's default branch. The CodeTranslation names that follow do the
    // same.
    if (name.equals("CodeSystemSupplement"))
      return MIFElementType.MIFCODE_SYSTEM_SUPPLEMENT;
    if (name.equals("CodeSystemVersion"))
      return MIFElementType.MIFCODE_SYSTEM_VERSION;
    if (name.equals("CodeSystemVersionAnnotations"))
      return MIFElementType.MIFCODE_SYSTEM_VERSION_ANNOTATIONS;
    if (name.equals("CodeSystemVersionBase"))
      return MIFElementType.MIFCODE_SYSTEM_VERSION_BASE;
    if (name.equals("CodeSystemVersionSupplement"))
      return MIFElementType.MIFCODE_SYSTEM_VERSION_SUPPLEMENT;
    if (name.equals("CodeTranslation"))
      return MIFElementType.MIFCODE_TRANSLATION;
    if (name.equals("CodeTranslationCollection"))
      return MIFElementType.MIFCODE_TRANSLATION_COLLECTION;
    if (name.equals("CodeTranslationCollectionAnnotations"))
      return MIFElementType.MIFCODE_TRANSLATION_COLLECTION_ANNOTATIONS;
    // CombinedContentDefinition and ContentDefinition are separate constants, and only
    // ContentDefinition has a parser and a composer. An element typed as the combined form is
    // recognised by name but cannot be read, and CommitteeReference below behaves the same way.
    if (name.equals("CombinedContentDefinition"))
      return MIFElementType.MIFCOMBINED_CONTENT_DEFINITION;
    if (name.equals("CommitteeReference"))
      return MIFElementType.MIFCOMMITTEE_REFERENCE;
    if (name.equals("CommonModelElementDefinition"))
      return MIFElementType.MIFCOMMON_MODEL_ELEMENT_DEFINITION;
    if (name.equals("CommonModelElementRef"))
      return MIFElementType.MIFCOMMON_MODEL_ELEMENT_REF;
    if (name.equals("ComplexMarkupWithLanguage"))
      return MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE;
    if (name.equals("Concept"))
      return MIFElementType.MIFCONCEPT;
    if (name.equals("ConceptCode"))
      return MIFElementType.MIFCONCEPT_CODE;
    // PrintName stands among the Concept names rather than in alphabetical place. This changes no
    // result here. The parser, composer and asSchemaType switches all put MIFPRINT_NAME in the
    // same spot, after the ConceptCode entry.
    if (name.equals("PrintName"))
      return MIFElementType.MIFPRINT_NAME;
    if (name.equals("ConceptProperty"))
      return MIFElementType.MIFCONCEPT_PROPERTY;
    if (name.equals("ConceptRef"))
      return MIFElementType.MIFCONCEPT_REF;
    // ConceptProperty and ConceptRelationship resolve without parser cases, while ConceptRef
    // between them has one. The Supported pair further down is split in the same way:
    // SupportedConceptRelationship has a parser, but SupportedConceptProperty does not.
    if (name.equals("ConceptRelationship"))
      return MIFElementType.MIFCONCEPT_RELATIONSHIP;
    if (name.equals("ConformanceProfile"))
      return MIFElementType.MIFCONFORMANCE_PROFILE;
    if (name.equals("ConformanceProfileAnnotations"))
      return MIFElementType.MIFCONFORMANCE_PROFILE_ANNOTATIONS;
    if (name.equals("ConformanceTriggerEvents"))
      return MIFElementType.MIFCONFORMANCE_TRIGGER_EVENTS;
    if (name.equals("ContainedGraphNode"))
      return MIFElementType.MIFCONTAINED_GRAPH_NODE;
    if (name.equals("ContentDefinition"))
      return MIFElementType.MIFCONTENT_DEFINITION;
    if (name.equals("ContextAnnotation"))
      return MIFElementType.MIFCONTEXT_ANNOTATION;
    if (name.equals("Contributor"))
      return MIFElementType.MIFCONTRIBUTOR;
    // Every Datatype name from Datatype to DatatypeRef has both a parser case and a composer case.
    // Any of them given as an xsi:type therefore yields a parser, and an object of any of these
    // types gets a composer.
    if (name.equals("Datatype"))
      return MIFElementType.MIFDATATYPE;
    if (name.equals("DatatypeBinding"))
      return MIFElementType.MIFDATATYPE_BINDING;
    if (name.equals("DatatypeDerivation"))
      return MIFElementType.MIFDATATYPE_DERIVATION;
    if (name.equals("DatatypeImport"))
      return MIFElementType.MIFDATATYPE_IMPORT;
    if (name.equals("DatatypeLimitation"))
      return MIFElementType.MIFDATATYPE_LIMITATION;
    if (name.equals("DatatypeModelLibrary"))
      return MIFElementType.MIFDATATYPE_MODEL_LIBRARY;
    if (name.equals("DatatypeOperation"))
      return MIFElementType.MIFDATATYPE_OPERATION;
    if (name.equals("DatatypeParameter"))
      return MIFElementType.MIFDATATYPE_PARAMETER;
    if (name.equals("DatatypeRef"))
      return MIFElementType.MIFDATATYPE_REF;
    if (name.equals("DeprecationInfo"))
      return MIFElementType.MIFDEPRECATION_INFO;
    // Only the exact string "Derivation" lands here. The many names that end in Derivation, such
    // as ClassDerivation, are separate constants with branches of their own, and each of them that
    // has a parser also gets its own parser class.
    if (name.equals("Derivation"))
      return MIFElementType.MIFDERIVATION;
    if (name.equals("DerivedStaticModel"))
      return MIFElementType.MIFDERIVED_STATIC_MODEL;
    if (name.equals("DesignComment"))
      return MIFElementType.MIFDESIGN_COMMENT;
    if (name.equals("DiagramElement"))
      return MIFElementType.MIFDIAGRAM_ELEMENT;
    if (name.equals("DiagramGraphicInformation"))
      return MIFElementType.MIFDIAGRAM_GRAPHIC_INFORMATION;
    if (name.equals("Dimension"))
      return MIFElementType.MIFDIMENSION;
    if (name.equals("DocumentProfile"))
      return MIFElementType.MIFDOCUMENT_PROFILE;
    if (name.equals("DocumentTest"))
      return MIFElementType.MIFDOCUMENT_TEST;
    if (name.equals("Documentation"))
      return MIFElementType.MIFDOCUMENTATION;
    // The four DomainAnalysisModel names here and the four DomainInstanceExample names after them
    // all resolve to constants that have no parser or composer case. GlobalDomainAnalysisModel and
    // GlobalDomainInstanceExample further down are likewise recognised but cannot be read.
    if (name.equals("DomainAnalysisModel"))
      return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL;
    if (name.equals("DomainAnalysisModelAnnotations"))
      return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL_ANNOTATIONS;
    if (name.equals("DomainAnalysisModelAppInfo"))
      return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL_APP_INFO;
    if (name.equals("DomainAnalysisModelDocumentation"))
      return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL_DOCUMENTATION;
    if (name.equals("DomainInstanceExample"))
      return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE;
    if (name.equals("DomainInstanceExampleAnnotations"))
      return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE_ANNOTATIONS;
    if (name.equals("DomainInstanceExampleAppInfo"))
      return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE_APP_INFO;
    if (name.equals("DomainInstanceExampleDocumentation"))
      return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE_DOCUMENTATION;
    // ElementChange, ElementDerivation, ElementRef and ElementValueRef have no parser case.
    // EntryPoint right after them does have one.
    if (name.equals("ElementChange"))
      return MIFElementType.MIFELEMENT_CHANGE;
    if (name.equals("ElementDerivation"))
      return MIFElementType.MIFELEMENT_DERIVATION;
    if (name.equals("ElementRef"))
      return MIFElementType.MIFELEMENT_REF;
    if (name.equals("ElementValueRef"))
      return MIFElementType.MIFELEMENT_VALUE_REF;
    if (name.equals("EntryPoint"))
      return MIFElementType.MIFENTRY_POINT;
    // ExampleInteraction and ExampleSystem resolve without parsers. Figure, FlatClass and
    // FormalConstraint after them each have a parser, but FreehandDocument does not.
    if (name.equals("ExampleInteraction"))
      return MIFElementType.MIFEXAMPLE_INTERACTION;
    if (name.equals("ExampleSystem"))
      return MIFElementType.MIFEXAMPLE_SYSTEM;
    if (name.equals("Figure"))
      return MIFElementType.MIFFIGURE;
    if (name.equals("FlatClass"))
      return MIFElementType.MIFFLAT_CLASS;
    if (name.equals("FormalConstraint"))
      return MIFElementType.MIFFORMAL_CONSTRAINT;
    if (name.equals("FreehandDocument"))
      return MIFElementType.MIFFREEHAND_DOCUMENT;
    if (name.equals("GeneralizationAnnotations"))
      return MIFElementType.MIFGENERALIZATION_ANNOTATIONS;
    if (name.equals("GenericPackage"))
      return MIFElementType.MIFGENERIC_PACKAGE;
    // Of the Global names, only GlobalDatatypeModelLibrary, GlobalGenericPackage,
    // GlobalInteraction, GlobalSerializedStaticModel, GlobalStaticModel and GlobalVocabularyModel
    // have parser and composer cases. Every other Global name in this block is recognised here and
    // then rejected by getPullParser with "no parser for".
    if (name.equals("GlobalAnnotationLibrary"))
      return MIFElementType.MIFGLOBAL_ANNOTATION_LIBRARY;
    if (name.equals("GlobalApplicationRole"))
      return MIFElementType.MIFGLOBAL_APPLICATION_ROLE;
    // The string is spelled "XRef" while the constant uses XREF. asSchemaType returns the same
    // mixed-case spelling. A change made in only one of the two places would leave a written
    // xsi:type that this method no longer resolves.
    if (name.equals("GlobalArtifactXRefSummary"))
      return MIFElementType.MIFGLOBAL_ARTIFACT_XREF_SUMMARY;
    if (name.equals("GlobalCodeSystem"))
      return MIFElementType.MIFGLOBAL_CODE_SYSTEM;
    if (name.equals("GlobalCodeSystemSupplement"))
      return MIFElementType.MIFGLOBAL_CODE_SYSTEM_SUPPLEMENT;
    if (name.equals("GlobalConformanceProfile"))
      return MIFElementType.MIFGLOBAL_CONFORMANCE_PROFILE;
    if (name.equals("GlobalDatatypeModelLibrary"))
      return MIFElementType.MIFGLOBAL_DATATYPE_MODEL_LIBRARY;
    if (name.equals("GlobalDerivedStaticModel"))
      return MIFElementType.MIFGLOBAL_DERIVED_STATIC_MODEL;
    if (name.equals("GlobalDomainAnalysisModel"))
      return MIFElementType.MIFGLOBAL_DOMAIN_ANALYSIS_MODEL;
    if (name.equals("GlobalDomainInstanceExample"))
      return MIFElementType.MIFGLOBAL_DOMAIN_INSTANCE_EXAMPLE;
    if (name.equals("GlobalFreehandDocument"))
      return MIFElementType.MIFGLOBAL_FREEHAND_DOCUMENT;
    if (name.equals("GlobalGenericPackage"))
      return MIFElementType.MIFGLOBAL_GENERIC_PACKAGE;
    if (name.equals("GlobalGlossary"))
      return MIFElementType.MIFGLOBAL_GLOSSARY;
    if (name.equals("GlobalInteraction"))
      return MIFElementType.MIFGLOBAL_INTERACTION;
    if (name.equals("GlobalInteractionProfile"))
      return MIFElementType.MIFGLOBAL_INTERACTION_PROFILE;
    // "Mif" here keeps its lower-case "if" even though the constant is MIFGLOBAL_MIF_CHANGES. The
    // exact spelling is what is compared, so it must match asSchemaType's entry character for
    // character.
    if (name.equals("GlobalMifChanges"))
      return MIFElementType.MIFGLOBAL_MIF_CHANGES;
    if (name.equals("GlobalPublicationPackage"))
      return MIFElementType.MIFGLOBAL_PUBLICATION_PACKAGE;
    if (name.equals("GlobalSerializedStaticModel"))
      return MIFElementType.MIFGLOBAL_SERIALIZED_STATIC_MODEL;
    if (name.equals("GlobalStaticModel"))
      return MIFElementType.MIFGLOBAL_STATIC_MODEL;
    if (name.equals("GlobalStaticModelInterfacePackage"))
      return MIFElementType.MIFGLOBAL_STATIC_MODEL_INTERFACE_PACKAGE;
    if (name.equals("GlobalStoryboard"))
      return MIFElementType.MIFGLOBAL_STORYBOARD;
    if (name.equals("GlobalStructuredDocument"))
      return MIFElementType.MIFGLOBAL_STRUCTURED_DOCUMENT;
    if (name.equals("GlobalTestScenario"))
      return MIFElementType.MIFGLOBAL_TEST_SCENARIO;
    if (name.equals("GlobalTriggerEvent"))
      return MIFElementType.MIFGLOBAL_TRIGGER_EVENT;
    if (name.equals("GlobalValueSet"))
      return MIFElementType.MIFGLOBAL_VALUE_SET;
    if (name.equals("GlobalVocabularyModel"))
      return MIFElementType.MIFGLOBAL_VOCABULARY_MODEL;
    // Glossary and GlobalGlossary are distinct names, and neither has a parser case, so an
    // xsi:type of either one passes here and fails in getPullParser.
    if (name.equals("Glossary"))
      return MIFElementType.MIFGLOSSARY;
    // Every graph name from GraphConnector to GraphicInformation has a parser. The exact match
    // keeps "GraphEdge" from taking "GraphEdgeWithAnchor" or "GraphEdgeGraphicInformation", each
    // of which has its own parser class.
    if (name.equals("GraphConnector"))
      return MIFElementType.MIFGRAPH_CONNECTOR;
    if (name.equals("GraphConnectorWithEdge"))
      return MIFElementType.MIFGRAPH_CONNECTOR_WITH_EDGE;
    if (name.equals("GraphEdge"))
      return MIFElementType.MIFGRAPH_EDGE;
    if (name.equals("GraphEdgeGraphicInformation"))
      return MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION;
    if (name.equals("GraphEdgeWithAnchor"))
      return MIFElementType.MIFGRAPH_EDGE_WITH_ANCHOR;
    if (name.equals("GraphElement"))
      return MIFElementType.MIFGRAPH_ELEMENT;
    if (name.equals("GraphNode"))
      return MIFElementType.MIFGRAPH_NODE;
    if (name.equals("GraphNodeWithOptionalConnection"))
      return MIFElementType.MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION;
    if (name.equals("GraphicInformation"))
      return MIFElementType.MIFGRAPHIC_INFORMATION;
    // GroupChange and GroupVote resolve without parser cases, while Header and HistoryItem right
    // after them have parsers.
    if (name.equals("GroupChange"))
      return MIFElementType.MIFGROUP_CHANGE;
    if (name.equals("GroupVote"))
      return MIFElementType.MIFGROUP_VOTE;
    if (name.equals("Header"))
      return MIFElementType.MIFHEADER;
    if (name.equals("HistoryItem"))
      return MIFElementType.MIFHISTORY_ITEM;
    if (name.equals("ImplementationMessageConstraints"))
      return MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS;
    if (name.equals("ImportDatatypeModelLibrary"))
      return MIFElementType.MIFIMPORT_DATATYPE_MODEL_LIBRARY;
    if (name.equals("Interaction"))
      return MIFElementType.MIFINTERACTION;
    if (name.equals("InteractionProfile"))
      return MIFElementType.MIFINTERACTION_PROFILE;
    if (name.equals("InteractionProfileAnnotations"))
      return MIFElementType.MIFINTERACTION_PROFILE_ANNOTATIONS;
    if (name.equals("InteractionTest"))
      return MIFElementType.MIFINTERACTION_TEST;
    if (name.equals("Legalese"))
      return MIFElementType.MIFLEGALESE;
    if (name.equals("LibraryAnnotations"))
      return MIFElementType.MIFLIBRARY_ANNOTATIONS;
    // LocalClassReference maps to a constant that has no parser or composer case. Mapping and
    // ModelElement, which follow it, have both.
    if (name.equals("LocalClassReference"))
      return MIFElementType.MIFLOCAL_CLASS_REFERENCE;
    if (name.equals("Mapping"))
      return MIFElementType.MIFMAPPING;
    if (name.equals("ModelElement"))
      return MIFElementType.MIFMODEL_ELEMENT;
    if (name.equals("NodeGraphicInformation"))
      return MIFElementType.MIFNODE_GRAPHIC_INFORMATION;
    if (name.equals("NodeWithConnectionGraphicInformation"))
      return MIFElementType.MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION;
    if (name.equals("NonTraversableAssociationEnd"))
      return MIFElementType.MIFNON_TRAVERSABLE_ASSOCIATION_END;
    if (name.equals("OpenIssue"))
      return MIFElementType.MIFOPEN_ISSUE;
    if (name.equals("OperationParameter"))
      return MIFElementType.MIFOPERATION_PARAMETER;
    if (name.equals("OtherAnnotation"))
      return MIFElementType.MIFOTHER_ANNOTATION;
    // Package and every Package-prefixed name here have parsers. PackageOrArtifactRef and
    // PackageRef are separate constants, so a reference and a package definition are read by
    // different parser classes.
    if (name.equals("Package"))
      return MIFElementType.MIFPACKAGE;
    if (name.equals("PackageArtifact"))
      return MIFElementType.MIFPACKAGE_ARTIFACT;
    if (name.equals("PackageBase"))
      return MIFElementType.MIFPACKAGE_BASE;
    if (name.equals("PackageOrArtifactRef"))
      return MIFElementType.MIFPACKAGE_OR_ARTIFACT_REF;
    if (name.equals("PackageRef"))
      return MIFElementType.MIFPACKAGE_REF;
    if (name.equals("ParameterModel"))
      return MIFElementType.MIFPARAMETER_MODEL;
    if (name.equals("Point"))
      return MIFElementType.MIFPOINT;
    // PropertyGroup has no parser case. The four Publication names after it each have one.
    if (name.equals("PropertyGroup"))
      return MIFElementType.MIFPROPERTY_GROUP;
    if (name.equals("PublicationBase"))
      return MIFElementType.MIFPUBLICATION_BASE;
    if (name.equals("PublicationDocumentation"))
      return MIFElementType.MIFPUBLICATION_DOCUMENTATION;
    if (name.equals("PublicationGroup"))
      return MIFElementType.MIFPUBLICATION_GROUP;
    if (name.equals("PublicationItem"))
      return MIFElementType.MIFPUBLICATION_ITEM;
    if (name.equals("RealmElement"))
      return MIFElementType.MIFREALM_ELEMENT;
    if (name.equals("ReceiverResponsibility"))
      return MIFElementType.MIFRECEIVER_RESPONSIBILITY;
    if (name.equals("Relationship"))
      return MIFElementType.MIFRELATIONSHIP;
    if (name.equals("RenderingInformation"))
      return MIFElementType.MIFRENDERING_INFORMATION;
    // ReplaceElementContent, like AddElementContent at the top of the chain, resolves to a
    // constant that has no parser or composer case.
    if (name.equals("ReplaceElementContent"))
      return MIFElementType.MIFREPLACE_ELEMENT_CONTENT;
    if (name.equals("ResponsibleGroup"))
      return MIFElementType.MIFRESPONSIBLE_GROUP;
    // SerializedClass and SerializedCommonModelElementRef resolve without parsers, while
    // SerializedStaticModel, two tests later, has one.
    if (name.equals("SerializedClass"))
      return MIFElementType.MIFSERIALIZED_CLASS;
    if (name.equals("SerializedCommonModelElementRef"))
      return MIFElementType.MIFSERIALIZED_COMMON_MODEL_ELEMENT_REF;
    if (name.equals("SerializedStaticModel"))
      return MIFElementType.MIFSERIALIZED_STATIC_MODEL;
    if (name.equals("StaticExample"))
      return MIFElementType.MIFSTATIC_EXAMPLE;
    // StaticModel matches only itself. StaticModelsType at the end of the chain is a different
    // name with no parser, and StaticModelInterfacePackage below also lacks one, while the other
    // StaticModel names here have parsers.
    if (name.equals("StaticModel"))
      return MIFElementType.MIFSTATIC_MODEL;
    if (name.equals("StaticModelAnnotations"))
      return MIFElementType.MIFSTATIC_MODEL_ANNOTATIONS;
    if (name.equals("StaticModelBase"))
      return MIFElementType.MIFSTATIC_MODEL_BASE;
    if (name.equals("StaticModelClassTemplateParameter"))
      return MIFElementType.MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER;
    if (name.equals("StaticModelDerivation"))
      return MIFElementType.MIFSTATIC_MODEL_DERIVATION;
    if (name.equals("StaticModelDerivationSource"))
      return MIFElementType.MIFSTATIC_MODEL_DERIVATION_SOURCE;
    if (name.equals("StaticModelInterfacePackage"))
      return MIFElementType.MIFSTATIC_MODEL_INTERFACE_PACKAGE;
    if (name.equals("StaticPackageDiagramGraphicInformation"))
      return MIFElementType.MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION;
    // Of the Storyboard names, only Storyboard and StoryboardNarrative have parser cases. The
    // Annotations, AppInfo, ArtifactReferences and Documentation variants are recognised and then
    // rejected by getPullParser.
    if (name.equals("Storyboard"))
      return MIFElementType.MIFSTORYBOARD;
    if (name.equals("StoryboardAnnotations"))
      return MIFElementType.MIFSTORYBOARD_ANNOTATIONS;
    if (name.equals("StoryboardAppInfo"))
      return MIFElementType.MIFSTORYBOARD_APP_INFO;
    if (name.equals("StoryboardArtifactReferences"))
      return MIFElementType.MIFSTORYBOARD_ARTIFACT_REFERENCES;
    if (name.equals("StoryboardDocumentation"))
      return MIFElementType.MIFSTORYBOARD_DOCUMENTATION;
    if (name.equals("StoryboardNarrative"))
      return MIFElementType.MIFSTORYBOARD_NARRATIVE;
    // StructuredDocument has no parser case. StubDefinition, SubSystem and SubjectAreaPackage
    // after it each have one, and so does every Test and Vocabulary name further on.
    if (name.equals("StructuredDocument"))
      return MIFElementType.MIFSTRUCTURED_DOCUMENT;
    if (name.equals("StubDefinition"))
      return MIFElementType.MIFSTUB_DEFINITION;
    if (name.equals("SubSystem"))
      return MIFElementType.MIFSUB_SYSTEM;
    if (name.equals("SubjectAreaPackage"))
      return MIFElementType.MIFSUBJECT_AREA_PACKAGE;
    if (name.equals("SupportedConceptProperty"))
      return MIFElementType.MIFSUPPORTED_CONCEPT_PROPERTY;
    if (name.equals("SupportedConceptRelationship"))
      return MIFElementType.MIFSUPPORTED_CONCEPT_RELATIONSHIP;
    if (name.equals("SupportedProperty"))
      return MIFElementType.MIFSUPPORTED_PROPERTY;
    if (name.equals("Test"))
      return MIFElementType.MIFTEST;
    if (name.equals("TestBase"))
      return MIFElementType.MIFTEST_BASE;
    if (name.equals("TestScenario"))
      return MIFElementType.MIFTEST_SCENARIO;
    if (name.equals("TestSystem"))
      return MIFElementType.MIFTEST_SYSTEM;
    if (name.equals("VocabularyCodeRef"))
      return MIFElementType.MIFVOCABULARY_CODE_REF;
    if (name.equals("VocabularyLimitation"))
      return MIFElementType.MIFVOCABULARY_LIMITATION;
    if (name.equals("VocabularyModel"))
      return MIFElementType.MIFVOCABULARY_MODEL;
    if (name.equals("VocabularySpecification"))
      return MIFElementType.MIFVOCABULARY_SPECIFICATION;
    // XhtmlContent and XmlContent differ by a single letter, and both have parsers. Because the
    // test is exact, neither can be taken for the other.
    if (name.equals("XhtmlContent"))
      return MIFElementType.MIFXHTML_CONTENT;
    if (name.equals("XmlContent"))
      return MIFElementType.MIFXML_CONTENT;
    // These three names ending in "Type" come after the alphabetical run. They have no parser or
    // composer case, so, like the others noted above, they are recognised but cannot be read or
    // written.
    if (name.equals("DerivedStaticModelsType"))
      return MIFElementType.MIFDERIVED_STATIC_MODELS_TYPE;
    if (name.equals("SerializedStaticModelsType"))
      return MIFElementType.MIFSERIALIZED_STATIC_MODELS_TYPE;
    if (name.equals("StaticModelsType"))
      return MIFElementType.MIFSTATIC_MODELS_TYPE;
    // Reached by any name no test matched, including the empty remainder of "mif:". The message
    // carries the original argument with its prefix, so "mif:Foo" reports "unknown schema type
    // mif:Foo".
    throw new XmlPullParserException("unknown schema type "+schemaType);
  }

  /**
   * Returns the bare name, never a prefixed one: MIFDATATYPE gives "Datatype", not "mif:Datatype",
   * and getBySchemaType accepts that form as it stands. getComposer, the caller in this class,
   * uses it only when an object's type differs from the type its place expects.
   */
  public static String asSchemaType(MIFElementType elementType) {
    // A switch on a null enum throws NullPointerException before any case is tested. A constant
    // with no case leaves the switch and reaches the Error below. Java requires the method to end
    // in a return or a throw, so that statement covers every constant not listed.
    switch (elementType) {
    // Each string must equal, character for character and case included, the one getBySchemaType
    // tests for the same constant. The two lists keep the same order, so they can be compared side
    // by side after an edit.
    case MIFADD_ELEMENT_CONTENT: return "AddElementContent";
    case MIFANNOTATION_CASCADE_INFO: return "AnnotationCascadeInfo";
    case MIFANNOTATION_DERIVATION: return "AnnotationDerivation";
    case MIFANNOTATION_LIBRARY: return "AnnotationLibrary";
    case MIFANNOTATIONS: return "Annotations";
    case MIFAPP_INFO: return "AppInfo";
    case MIFAPPENDIX: return "Appendix";
    case MIFAPPROVAL_INFO: return "ApprovalInfo";
    case MIFARTIFACT_CROSS_REFERENCE: return "ArtifactCrossReference";
    case MIFASSOCIATION: return "Association";
    case MIFASSOCIATION_ANNOTATIONS: return "AssociationAnnotations";
    case MIFASSOCIATION_END: return "AssociationEnd";
    case MIFASSOCIATION_END_ANNOTATIONS: return "AssociationEndAnnotations";
    case MIFASSOCIATION_END_BASE: return "AssociationEndBase";
    case MIFASSOCIATION_END_DERIVATION: return "AssociationEndDerivation";
    case MIFASSOCIATION_END_SPECIALIZATION: return "AssociationEndSpecialization";
    case MIFATTRIBUTE: return "Attribute";
    case MIFATTRIBUTE_ANNOTATIONS: return "AttributeAnnotations";
    case MIFATTRIBUTE_CONTENT: return "AttributeContent";
    case MIFATTRIBUTE_DERIVATION: return "AttributeDerivation";
    case MIFATTRIBUTE_REF: return "AttributeRef";
    case MIFATTRIBUTE_VALUE_REF: return "AttributeValueRef";
    case MIFBALLOT_COMMENT: return "BallotComment";
    case MIFBALLOT_COMMENT_RESOLUTION: return "BallotCommentResolution";
    case MIFBASIC_ANNOTATION: return "BasicAnnotation";
    case MIFBOUND_STATIC_MODEL: return "BoundStaticModel";
    case MIFBUSINESS_NAME: return "BusinessName";
    case MIFCASCADABLE_ANNOTATION: return "CascadableAnnotation";
    case MIFCHANGE: return "Change";
    case MIFCHANGE_REQUEST: return "ChangeRequest";
    case MIFCLASS_ANNOTATIONS: return "ClassAnnotations";
    case MIFCLASS_BINDING_ARGUMENT_BASE: return "ClassBindingArgumentBase";
    case MIFCLASS_DERIVATION: return "ClassDerivation";
    case MIFCLASS_ELEMENT: return "ClassElement";
    case MIFCLASS_GENERALIZATION: return "ClassGeneralization";
    case MIFCLASS_GENERALIZATION_BASE: return "ClassGeneralizationBase";
    case MIFCLASS_GRAPHIC_INFORMATION: return "ClassGraphicInformation";
    case MIFCLASS_OR_REFERENCE: return "ClassOrReference";
    case MIFCLASS_REF: return "ClassRef";
    case MIFCLASSIFIER: return "Classifier";
    case MIFCODE_SYSTEM: return "CodeSystem";
    case MIFCODE_SYSTEM_ANNOTATIONS: return "CodeSystemAnnotations";
    case MIFCODE_SYSTEM_BASE: return "CodeSystemBase";
    case MIFCODE_SYSTEM_SUPPLEMENT: return "CodeSystemSupplement";
    case MIFCODE_SYSTEM_VERSION: return "CodeSystemVersion";
    case MIFCODE_SYSTEM_VERSION_ANNOTATIONS: return "CodeSystemVersionAnnotations";
    case MIFCODE_SYSTEM_VERSION_BASE: return "CodeSystemVersionBase";
    case MIFCODE_SYSTEM_VERSION_SUPPLEMENT: return "CodeSystemVersionSupplement";
    case MIFCODE_TRANSLATION: return "CodeTranslation";
    case MIFCODE_TRANSLATION_COLLECTION: return "CodeTranslationCollection";
    case MIFCODE_TRANSLATION_COLLECTION_ANNOTATIONS: return "CodeTranslationCollectionAnnotations";
    case MIFCOMBINED_CONTENT_DEFINITION: return "CombinedContentDefinition";
    case MIFCOMMITTEE_REFERENCE: return "CommitteeReference";
    case MIFCOMMON_MODEL_ELEMENT_DEFINITION: return "CommonModelElementDefinition";
    case MIFCOMMON_MODEL_ELEMENT_REF: return "CommonModelElementRef";
    case MIFCOMPLEX_MARKUP_WITH_LANGUAGE: return "ComplexMarkupWithLanguage";
    case MIFCONCEPT: return "Concept";
    case MIFCONCEPT_CODE: return "ConceptCode";
    // As in getBySchemaType, PrintName sits among the Concept entries. Its string must stay
    // "PrintName" exactly, or a composed xsi:type would fail at getBySchemaType's final throw when
    // it is read back.
    case MIFPRINT_NAME: return "PrintName";
    case MIFCONCEPT_PROPERTY: return "ConceptProperty";
    case MIFCONCEPT_REF: return "ConceptRef";
    case MIFCONCEPT_RELATIONSHIP: return "ConceptRelationship";
    case MIFCONFORMANCE_PROFILE: return "ConformanceProfile";
    case MIFCONFORMANCE_PROFILE_ANNOTATIONS: return "ConformanceProfileAnnotations";
    case MIFCONFORMANCE_TRIGGER_EVENTS: return "ConformanceTriggerEvents";
    case MIFCONTAINED_GRAPH_NODE: return "ContainedGraphNode";
    case MIFCONTENT_DEFINITION: return "ContentDefinition";
    case MIFCONTEXT_ANNOTATION: return "ContextAnnotation";
    case MIFCONTRIBUTOR: return "Contributor";
    // The spelling is "Datatype" with a lower-case t, in this entry and every Datatype name below.
    // A written "DataType" would not match getBySchemaType's equals test.
    case MIFDATATYPE: return "Datatype";
    case MIFDATATYPE_BINDING: return "DatatypeBinding";
    case MIFDATATYPE_DERIVATION: return "DatatypeDerivation";
    case MIFDATATYPE_IMPORT: return "DatatypeImport";
    case MIFDATATYPE_LIMITATION: return "DatatypeLimitation";
    case MIFDATATYPE_MODEL_LIBRARY: return "DatatypeModelLibrary";
    case MIFDATATYPE_OPERATION: return "DatatypeOperation";
    case MIFDATATYPE_PARAMETER: return "DatatypeParameter";
    case MIFDATATYPE_REF: return "DatatypeRef";
    case MIFDEPRECATION_INFO: return "DeprecationInfo";
    case MIFDERIVATION: return "Derivation";
    case MIFDERIVED_STATIC_MODEL: return "DerivedStaticModel";
    case MIFDESIGN_COMMENT: return "DesignComment";
    case MIFDIAGRAM_ELEMENT: return "DiagramElement";
    case MIFDIAGRAM_GRAPHIC_INFORMATION: return "DiagramGraphicInformation";
    case MIFDIMENSION: return "Dimension";
    case MIFDOCUMENT_PROFILE: return "DocumentProfile";
    case MIFDOCUMENT_TEST: return "DocumentTest";
    case MIFDOCUMENTATION: return "Documentation";
    case MIFDOMAIN_ANALYSIS_MODEL: return "DomainAnalysisModel";
    case MIFDOMAIN_ANALYSIS_MODEL_ANNOTATIONS: return "DomainAnalysisModelAnnotations";
    case MIFDOMAIN_ANALYSIS_MODEL_APP_INFO: return "DomainAnalysisModelAppInfo";
    case MIFDOMAIN_ANALYSIS_MODEL_DOCUMENTATION: return "DomainAnalysisModelDocumentation";
    case MIFDOMAIN_INSTANCE_EXAMPLE: return "DomainInstanceExample";
    case MIFDOMAIN_INSTANCE_EXAMPLE_ANNOTATIONS: return "DomainInstanceExampleAnnotations";
    case MIFDOMAIN_INSTANCE_EXAMPLE_APP_INFO: return "DomainInstanceExampleAppInfo";
    case MIFDOMAIN_INSTANCE_EXAMPLE_DOCUMENTATION: return "DomainInstanceExampleDocumentation";
    case MIFELEMENT_CHANGE: return "ElementChange";
    case MIFELEMENT_DERIVATION: return "ElementDerivation";
    case MIFELEMENT_REF: return "ElementRef";
    case MIFELEMENT_VALUE_REF: return "ElementValueRef";
    case MIFENTRY_POINT: return "EntryPoint";
    case MIFEXAMPLE_INTERACTION: return "ExampleInteraction";
    case MIFEXAMPLE_SYSTEM: return "ExampleSystem";
    case MIFFIGURE: return "Figure";
    case MIFFLAT_CLASS: return "FlatClass";
    case MIFFORMAL_CONSTRAINT: return "FormalConstraint";
    case MIFFREEHAND_DOCUMENT: return "FreehandDocument";
    case MIFGENERALIZATION_ANNOTATIONS: return "GeneralizationAnnotations";
    case MIFGENERIC_PACKAGE: return "GenericPackage";
    case MIFGLOBAL_ANNOTATION_LIBRARY: return "GlobalAnnotationLibrary";
    case MIFGLOBAL_APPLICATION_ROLE: return "GlobalApplicationRole";
    // "XRef" keeps its mixed case here to match getBySchemaType. The constant's own spelling,
    // XREF, is never used to build the string.
    case MIFGLOBAL_ARTIFACT_XREF_SUMMARY: return "GlobalArtifactXRefSummary";
    case MIFGLOBAL_CODE_SYSTEM: return "GlobalCodeSystem";
    case MIFGLOBAL_CODE_SYSTEM_SUPPLEMENT: return "GlobalCodeSystemSupplement";
    case MIFGLOBAL_CONFORMANCE_PROFILE: return "GlobalConformanceProfile";
    case MIFGLOBAL_DATATYPE_MODEL_LIBRARY: return "GlobalDatatypeModelLibrary";
    case MIFGLOBAL_DERIVED_STATIC_MODEL: return "GlobalDerivedStaticModel";
    case MIFGLOBAL_DOMAIN_ANALYSIS_MODEL: return "GlobalDomainAnalysisModel";
    case MIFGLOBAL_DOMAIN_INSTANCE_EXAMPLE: return "GlobalDomainInstanceExample";
    case MIFGLOBAL_FREEHAND_DOCUMENT: return "GlobalFreehandDocument";
    case MIFGLOBAL_GENERIC_PACKAGE: return "GlobalGenericPackage";
    case MIFGLOBAL_GLOSSARY: return "GlobalGlossary";
    case MIFGLOBAL_INTERACTION: return "GlobalInteraction";
    case MIFGLOBAL_INTERACTION_PROFILE: return "GlobalInteractionProfile";
    // The string keeps "Mif" in mixed case, matching the test in getBySchemaType rather than the
    // upper-case constant.
    case MIFGLOBAL_MIF_CHANGES: return "GlobalMifChanges";
    case MIFGLOBAL_PUBLICATION_PACKAGE: return "GlobalPublicationPackage";
    case MIFGLOBAL_SERIALIZED_STATIC_MODEL: return "GlobalSerializedStaticModel";
    case MIFGLOBAL_STATIC_MODEL: return "GlobalStaticModel";
    case MIFGLOBAL_STATIC_MODEL_INTERFACE_PACKAGE: return "GlobalStaticModelInterfacePackage";
    case MIFGLOBAL_STORYBOARD: return "GlobalStoryboard";
    case MIFGLOBAL_STRUCTURED_DOCUMENT: return "GlobalStructuredDocument";
    case MIFGLOBAL_TEST_SCENARIO: return "GlobalTestScenario";
    case MIFGLOBAL_TRIGGER_EVENT: return "GlobalTriggerEvent";
    case MIFGLOBAL_VALUE_SET: return "GlobalValueSet";
    case MIFGLOBAL_VOCABULARY_MODEL: return "GlobalVocabularyModel";
    case MIFGLOSSARY: return "Glossary";
    case MIFGRAPH_CONNECTOR: return "GraphConnector";
    case MIFGRAPH_CONNECTOR_WITH_EDGE: return "GraphConnectorWithEdge";
    case MIFGRAPH_EDGE: return "GraphEdge";
    case MIFGRAPH_EDGE_GRAPHIC_INFORMATION: return "GraphEdgeGraphicInformation";
    case MIFGRAPH_EDGE_WITH_ANCHOR: return "GraphEdgeWithAnchor";
    case MIFGRAPH_ELEMENT: return "GraphElement";
    case MIFGRAPH_NODE: return "GraphNode";
    case MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION: return "GraphNodeWithOptionalConnection";
    case MIFGRAPHIC_INFORMATION: return "GraphicInformation";
    case MIFGROUP_CHANGE: return "GroupChange";
    case MIFGROUP_VOTE: return "GroupVote";
    case MIFHEADER: return "Header";
    case MIFHISTORY_ITEM: return "HistoryItem";
    case MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS: return "ImplementationMessageConstraints";
    case MIFIMPORT_DATATYPE_MODEL_LIBRARY: return "ImportDatatypeModelLibrary";
    case MIFINTERACTION: return "Interaction";
    case MIFINTERACTION_PROFILE: return "InteractionProfile";
    case MIFINTERACTION_PROFILE_ANNOTATIONS: return "InteractionProfileAnnotations";
    case MIFINTERACTION_TEST: return "InteractionTest";
    case MIFLEGALESE: return "Legalese";
    case MIFLIBRARY_ANNOTATIONS: return "LibraryAnnotations";
    case MIFLOCAL_CLASS_REFERENCE: return "LocalClassReference";
    case MIFMAPPING: return "Mapping";
    case MIFMODEL_ELEMENT: return "ModelElement";
    case MIFNODE_GRAPHIC_INFORMATION: return "NodeGraphicInformation";
    case MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION: return "NodeWithConnectionGraphicInformation";
    case MIFNON_TRAVERSABLE_ASSOCIATION_END: return "NonTraversableAssociationEnd";
    case MIFOPEN_ISSUE: return "OpenIssue";
    case MIFOPERATION_PARAMETER: return "OperationParameter";
    case MIFOTHER_ANNOTATION: return "OtherAnnotation";
    case MIFPACKAGE: return "Package";
    case MIFPACKAGE_ARTIFACT: return "PackageArtifact";
    case MIFPACKAGE_BASE: return "PackageBase";
    case MIFPACKAGE_OR_ARTIFACT_REF: return "PackageOrArtifactRef";
    case MIFPACKAGE_REF: return "PackageRef";
    case MIFPARAMETER_MODEL: return "ParameterModel";
    case MIFPOINT: return "Point";
    case MIFPROPERTY_GROUP: return "PropertyGroup";
    case MIFPUBLICATION_BASE: return "PublicationBase";
    case MIFPUBLICATION_DOCUMENTATION: return "PublicationDocumentation";
    case MIFPUBLICATION_GROUP: return "PublicationGroup";
    case MIFPUBLICATION_ITEM: return "PublicationItem";
    case MIFREALM_ELEMENT: return "RealmElement";
    case MIFRECEIVER_RESPONSIBILITY: return "ReceiverResponsibility";
    case MIFRELATIONSHIP: return "Relationship";
    case MIFRENDERING_INFORMATION: return "RenderingInformation";
    case MIFREPLACE_ELEMENT_CONTENT: return "ReplaceElementContent";
    case MIFRESPONSIBLE_GROUP: return "ResponsibleGroup";
    case MIFSERIALIZED_CLASS: return "SerializedClass";
    case MIFSERIALIZED_COMMON_MODEL_ELEMENT_REF: return "SerializedCommonModelElementRef";
    case MIFSERIALIZED_STATIC_MODEL: return "SerializedStaticModel";
    case MIFSTATIC_EXAMPLE: return "StaticExample";
    case MIFSTATIC_MODEL: return "StaticModel";
    case MIFSTATIC_MODEL_ANNOTATIONS: return "StaticModelAnnotations";
    case MIFSTATIC_MODEL_BASE: return "StaticModelBase";
    case MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER: return "StaticModelClassTemplateParameter";
    case MIFSTATIC_MODEL_DERIVATION: return "StaticModelDerivation";
    case MIFSTATIC_MODEL_DERIVATION_SOURCE: return "StaticModelDerivationSource";
    case MIFSTATIC_MODEL_INTERFACE_PACKAGE: return "StaticModelInterfacePackage";
    case MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION: return "StaticPackageDiagramGraphicInformation";
    case MIFSTORYBOARD: return "Storyboard";
    case MIFSTORYBOARD_ANNOTATIONS: return "StoryboardAnnotations";
    case MIFSTORYBOARD_APP_INFO: return "StoryboardAppInfo";
    case MIFSTORYBOARD_ARTIFACT_REFERENCES: return "StoryboardArtifactReferences";
    case MIFSTORYBOARD_DOCUMENTATION: return "StoryboardDocumentation";
    case MIFSTORYBOARD_NARRATIVE: return "StoryboardNarrative";
    case MIFSTRUCTURED_DOCUMENT: return "StructuredDocument";
    case MIFSTUB_DEFINITION: return "StubDefinition";
    // "SubSystem" has a capital S in the middle, while "SubjectAreaPackage" on the next line does
    // not. Both must match getBySchemaType's tests exactly.
    case MIFSUB_SYSTEM: return "SubSystem";
    case MIFSUBJECT_AREA_PACKAGE: return "SubjectAreaPackage";
    case MIFSUPPORTED_CONCEPT_PROPERTY: return "SupportedConceptProperty";
    case MIFSUPPORTED_CONCEPT_RELATIONSHIP: return "SupportedConceptRelationship";
    case MIFSUPPORTED_PROPERTY: return "SupportedProperty";
    case MIFTEST: return "Test";
    case MIFTEST_BASE: return "TestBase";
    case MIFTEST_SCENARIO: return "TestScenario";
    case MIFTEST_SYSTEM: return "TestSystem";
    case MIFVOCABULARY_CODE_REF: return "VocabularyCodeRef";
    case MIFVOCABULARY_LIMITATION: return "VocabularyLimitation";
    case MIFVOCABULARY_MODEL: return "VocabularyModel";
    case MIFVOCABULARY_SPECIFICATION: return "VocabularySpecification";
    case MIFXHTML_CONTENT: return "XhtmlContent";
    case MIFXML_CONTENT: return "XmlContent";
    // The three names ending in "Type" come last here, as in getBySchemaType. None of them has a
    // composer case, so getComposer never reaches these entries.
    case MIFDERIVED_STATIC_MODELS_TYPE: return "DerivedStaticModelsType";
    case MIFSERIALIZED_STATIC_MODELS_TYPE: return "SerializedStaticModelsType";
    case MIFSTATIC_MODELS_TYPE: return "StaticModelsType";
    }
    // An Error rather than a checked exception, so it needs no throws clause. It passes through
    // catch blocks for H3ETException or Exception in getComposer's callers. The message is built
    // from the constant's toString.
    throw new Error("unknown element type "+elementType.toString());
  }

  /**
   * As getPullParser; a failure is rethrown with the element it concerns.
   */
  public static MIFBaseObjectXML getDomParser(MIFElementType elementType, String schemaType, MIFBaseObject parent, ParsingInformation information, Map<String, MIFBaseObject> idMap, Element src) throws MIFDOMParserException {
    // The DOM path reuses the pull-parser factory, so both paths accept exactly the same types and
    // build the same parser classes. src plays no part in choosing the parser and is used only to
    // build the exception.
    try {
      return getPullParser(elementType, schemaType, parent, information, idMap);
    } catch (XmlPullParserException e) {
      // Only XmlPullParserException is converted, and it comes from an unrecognised xsi:type or
      // from a type with no parser case. Other failures pass through unchanged, for example
      // NullPointerException when elementType is null and no schemaType is given.
      throw new MIFDOMParserException(e, src);
    }
  }

  /**
   * A non-empty schemaType (xsi:type) replaces the expected element type. The parser is built
   * with parent and the shared id map and has read nothing yet.
   */
  public static MIFBaseObjectXML getPullParser(MIFElementType elementType, String schemaType, MIFBaseObject parent, ParsingInformation information, Map<String, MIFBaseObject> idMap) throws XmlPullParserException {
    // An empty string counts as absent, so an empty xsi:type keeps the expected type instead of
    // reaching getBySchemaType's empty check. The override is not compared with the expected type:
    // MIFCLASS_ELEMENT expected with "mif:Datatype" builds MIFDatatypeXML. An unrecognised name
    // leaves this method as getBySchemaType's exception.
    if (schemaType != null && !schemaType.equals(""))
      elementType = getBySchemaType(schemaType);
    // With no xsi:type, the switch runs on the type the caller passed. If that is null as well,
    // the enum switch throws NullPointerException instead of reaching the default branch's
    // XmlPullParserException.
    switch (elementType) {
    // Every case passes parent, information and idMap on unchanged. Because each case uses new,
    // every call gets its own parser, and two elements of the same type never share one.
    case MIFANNOTATION_CASCADE_INFO: return new MIFAnnotationCascadeInfoXML(parent, information, idMap);
    case MIFANNOTATION_DERIVATION: return new MIFAnnotationDerivationXML(parent, information, idMap);
    case MIFANNOTATION_LIBRARY: return new MIFAnnotationLibraryXML(parent, information, idMap);
    case MIFANNOTATIONS: return new MIFAnnotationsXML(parent, information, idMap);
    case MIFAPP_INFO: return new MIFAppInfoXML(parent, information, idMap);
    case MIFAPPENDIX: return new MIFAppendixXML(parent, information, idMap);
    case MIFAPPROVAL_INFO: return new MIFApprovalInfoXML(parent, information, idMap);
    case MIFASSOCIATION: return new MIFAssociationXML(parent, information, idMap);
    case MIFASSOCIATION_ANNOTATIONS: return new MIFAssociationAnnotationsXML(parent, information, idMap);
    case MIFASSOCIATION_END: return new MIFAssociationEndXML(parent, information, idMap);
    case MIFASSOCIATION_END_ANNOTATIONS: return new MIFAssociationEndAnnotationsXML(parent, information, idMap);
    case MIFASSOCIATION_END_BASE: return new MIFAssociationEndBaseXML(parent, information, idMap);
    case MIFASSOCIATION_END_DERIVATION: return new MIFAssociationEndDerivationXML(parent, information, idMap);
    case MIFASSOCIATION_END_SPECIALIZATION: return new MIFAssociationEndSpecializationXML(parent, information, idMap);
    case MIFATTRIBUTE: return new MIFAttributeXML(parent, information, idMap);
    case MIFATTRIBUTE_ANNOTATIONS: return new MIFAttributeAnnotationsXML(parent, information, idMap);
    case MIFATTRIBUTE_DERIVATION: return new MIFAttributeDerivationXML(parent, information, idMap);
    case MIFBASIC_ANNOTATION: return new MIFBasicAnnotationXML(parent, information, idMap);
    case MIFBOUND_STATIC_MODEL: return new MIFBoundStaticModelXML(parent, information, idMap);
    case MIFBUSINESS_NAME: return new MIFBusinessNameXML(parent, information, idMap);
    case MIFCASCADABLE_ANNOTATION: return new MIFCascadableAnnotationXML(parent, information, idMap);
    case MIFCHANGE_REQUEST: return new MIFChangeRequestXML(parent, information, idMap);
    case MIFCLASS_ANNOTATIONS: return new MIFClassAnnotationsXML(parent, information, idMap);
    case MIFCLASS_DERIVATION: return new MIFClassDerivationXML(parent, information, idMap);
    case MIFCLASS_ELEMENT: return new MIFClassElementXML(parent, information, idMap);
    case MIFCLASS_GENERALIZATION: return new MIFClassGeneralizationXML(parent, information, idMap);
    case MIFCLASS_GENERALIZATION_BASE: return new MIFClassGeneralizationBaseXML(parent, information, idMap);
    case MIFCLASS_GRAPHIC_INFORMATION: return new MIFClassGraphicInformationXML(parent, information, idMap);
    case MIFCLASSIFIER: return new MIFClassifierXML(parent, information, idMap);
    case MIFCODE_SYSTEM: return new MIFCodeSystemXML(parent, information, idMap);
    case MIFCODE_SYSTEM_BASE: return new MIFCodeSystemBaseXML(parent, information, idMap);
    case MIFCODE_SYSTEM_VERSION: return new MIFCodeSystemVersionXML(parent, information, idMap);
    case MIFCODE_SYSTEM_VERSION_BASE: return new MIFCodeSystemVersionBaseXML(parent, information, idMap);
    case MIFCOMMON_MODEL_ELEMENT_DEFINITION: return new MIFCommonModelElementDefinitionXML(parent, information, idMap);
    case MIFCOMMON_MODEL_ELEMENT_REF: return new MIFCommonModelElementRefXML(parent, information, idMap);
    case MIFCOMPLEX_MARKUP_WITH_LANGUAGE: return new MIFComplexMarkupWithLanguageXML(parent, information, idMap);
    case MIFCONCEPT: return new MIFConceptXML(parent, information, idMap);
    case MIFCONCEPT_CODE: return new MIFConceptCodeXML(parent, information, idMap);
    case MIFPRINT_NAME: return new MIFPrintNameXML(parent, information, idMap);
    case MIFCONCEPT_REF: return new MIFConceptRefXML(parent, information, idMap);
    case MIFCONFORMANCE_PROFILE: return new MIFConformanceProfileXML(parent, information, idMap);
    case MIFCONFORMANCE_PROFILE_ANNOTATIONS: return new MIFConformanceProfileAnnotationsXML(parent, information, idMap);
    case MIFCONFORMANCE_TRIGGER_EVENTS: return new MIFConformanceTriggerEventsXML(parent, information, idMap);
    case MIFCONTAINED_GRAPH_NODE: return new MIFContainedGraphNodeXML(parent, information, idMap);
    case MIFCONTENT_DEFINITION: return new MIFContentDefinitionXML(parent, information, idMap);
    case MIFCONTEXT_ANNOTATION: return new MIFContextAnnotationXML(parent, information, idMap);
    case MIFCONTRIBUTOR: return new MIFContributorXML(parent, information, idMap);
    case MIFDATATYPE: return new MIFDatatypeXML(parent, information, idMap);
    case MIFDATATYPE_BINDING: return new MIFDatatypeBindingXML(parent, information, idMap);
    case MIFDATATYPE_DERIVATION: return new MIFDatatypeDerivationXML(parent, information, idMap);
    case MIFDATATYPE_IMPORT: return new MIFDatatypeImportXML(parent, information, idMap);
    case MIFDATATYPE_LIMITATION: return new MIFDatatypeLimitationXML(parent, information, idMap);
    case MIFDATATYPE_MODEL_LIBRARY: return new MIFDatatypeModelLibraryXML(parent, information, idMap);
    case MIFDATATYPE_OPERATION: return new MIFDatatypeOperationXML(parent, information, idMap);
    case MIFDATATYPE_PARAMETER: return new MIFDatatypeParameterXML(parent, information, idMap);
    case MIFDATATYPE_REF: return new MIFDatatypeRefXML(parent, information, idMap);
    case MIFDEPRECATION_INFO: return new MIFDeprecationInfoXML(parent, information, idMap);
    case MIFDERIVATION: return new MIFDerivationXML(parent, information, idMap);
    case MIFDERIVED_STATIC_MODEL: return new MIFDerivedStaticModelXML(parent, information, idMap);
    case MIFDESIGN_COMMENT: return new MIFDesignCommentXML(parent, information, idMap);
    case MIFDIAGRAM_ELEMENT: return new MIFDiagramElementXML(parent, information, idMap);
    case MIFDIAGRAM_GRAPHIC_INFORMATION: return new MIFDiagramGraphicInformationXML(parent, information, idMap);
    case MIFDIMENSION: return new MIFDimensionXML(parent, information, idMap);
    case MIFDOCUMENT_PROFILE: return new MIFDocumentProfileXML(parent, information, idMap);
    case MIFDOCUMENT_TEST: return new MIFDocumentTestXML(parent, information, idMap);
    case MIFDOCUMENTATION: return new MIFDocumentationXML(parent, information, idMap);
    case MIFENTRY_POINT: return new MIFEntryPointXML(parent, information, idMap);
    case MIFFLAT_CLASS: return new MIFFlatClassXML(parent, information, idMap);
    case MIFFORMAL_CONSTRAINT: return new MIFFormalConstraintXML(parent, information, idMap);
    case MIFGENERALIZATION_ANNOTATIONS: return new MIFGeneralizationAnnotationsXML(parent, information, idMap);
    case MIFGENERIC_PACKAGE: return new MIFGenericPackageXML(parent, information, idMap);
    // These six lines are the only Global types with a parser. Every other Global name that
    // getBySchemaType accepts, such as GlobalCodeSystem or GlobalValueSet, falls through to the
    // default branch below.
    case MIFGLOBAL_DATATYPE_MODEL_LIBRARY: return new MIFGlobalDatatypeModelLibraryXML(parent, information, idMap);
    case MIFGLOBAL_GENERIC_PACKAGE: return new MIFGlobalGenericPackageXML(parent, information, idMap);
    case MIFGLOBAL_INTERACTION: return new MIFGlobalInteractionXML(parent, information, idMap);
    case MIFGLOBAL_SERIALIZED_STATIC_MODEL: return new MIFGlobalSerializedStaticModelXML(parent, information, idMap);
    case MIFGLOBAL_STATIC_MODEL: return new MIFGlobalStaticModelXML(parent, information, idMap);
    case MIFGLOBAL_VOCABULARY_MODEL: return new MIFGlobalVocabularyModelXML(parent, information, idMap);
    case MIFGRAPH_CONNECTOR: return new MIFGraphConnectorXML(parent, information, idMap);
    case MIFGRAPH_CONNECTOR_WITH_EDGE: return new MIFGraphConnectorWithEdgeXML(parent, information, idMap);
    case MIFGRAPH_EDGE: return new MIFGraphEdgeXML(parent, information, idMap);
    case MIFGRAPH_EDGE_GRAPHIC_INFORMATION: return new MIFGraphEdgeGraphicInformationXML(parent, information, idMap);
    case MIFGRAPH_EDGE_WITH_ANCHOR: return new MIFGraphEdgeWithAnchorXML(parent, information, idMap);
    case MIFGRAPH_ELEMENT: return new MIFGraphElementXML(parent, information, idMap);
    case MIFGRAPH_NODE: return new MIFGraphNodeXML(parent, information, idMap);
    case MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION: return new MIFGraphNodeWithOptionalConnectionXML(parent, information, idMap);
    case MIFGRAPHIC_INFORMATION: return new MIFGraphicInformationXML(parent, information, idMap);
    case MIFHEADER: return new MIFHeaderXML(parent, information, idMap);
    case MIFHISTORY_ITEM: return new MIFHistoryItemXML(parent, information, idMap);
    case MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS: return new MIFImplementationMessageConstraintsXML(parent, information, idMap);
    case MIFIMPORT_DATATYPE_MODEL_LIBRARY: return new MIFImportDatatypeModelLibraryXML(parent, information, idMap);
    case MIFINTERACTION: return new MIFInteractionXML(parent, information, idMap);
    case MIFINTERACTION_PROFILE: return new MIFInteractionProfileXML(parent, information, idMap);
    case MIFINTERACTION_PROFILE_ANNOTATIONS: return new MIFInteractionProfileAnnotationsXML(parent, information, idMap);
    case MIFINTERACTION_TEST: return new MIFInteractionTestXML(parent, information, idMap);
    case MIFLEGALESE: return new MIFLegaleseXML(parent, information, idMap);
    case MIFLIBRARY_ANNOTATIONS: return new MIFLibraryAnnotationsXML(parent, information, idMap);
    case MIFMAPPING: return new MIFMappingXML(parent, information, idMap);
    case MIFMODEL_ELEMENT: return new MIFModelElementXML(parent, information, idMap);
    case MIFNODE_GRAPHIC_INFORMATION: return new MIFNodeGraphicInformationXML(parent, information, idMap);
    case MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION: return new MIFNodeWithConnectionGraphicInformationXML(parent, information, idMap);
    case MIFNON_TRAVERSABLE_ASSOCIATION_END: return new MIFNonTraversableAssociationEndXML(parent, information, idMap);
    case MIFOPEN_ISSUE: return new MIFOpenIssueXML(parent, information, idMap);
    case MIFOPERATION_PARAMETER: return new MIFOperationParameterXML(parent, information, idMap);
    case MIFOTHER_ANNOTATION: return new MIFOtherAnnotationXML(parent, information, idMap);
    case MIFPACKAGE: return new MIFPackageXML(parent, information, idMap);
    case MIFPACKAGE_ARTIFACT: return new MIFPackageArtifactXML(parent, information, idMap);
    case MIFPACKAGE_BASE: return new MIFPackageBaseXML(parent, information, idMap);
    case MIFPACKAGE_OR_ARTIFACT_REF: return new MIFPackageOrArtifactRefXML(parent, information, idMap);
    case MIFPACKAGE_REF: return new MIFPackageRefXML(parent, information, idMap);
    case MIFPARAMETER_MODEL: return new MIFParameterModelXML(parent, information, idMap);
    case MIFPOINT: return new MIFPointXML(parent, information, idMap);
    case MIFPUBLICATION_BASE: return new MIFPublicationBaseXML(parent, information, idMap);
    case MIFPUBLICATION_DOCUMENTATION: return new MIFPublicationDocumentationXML(parent, information, idMap);
    case MIFPUBLICATION_GROUP: return new MIFPublicationGroupXML(parent, information, idMap);
    case MIFPUBLICATION_ITEM: return new MIFPublicationItemXML(parent, information, idMap);
    case MIFREALM_ELEMENT: return new MIFRealmElementXML(parent, information, idMap);
    case MIFRECEIVER_RESPONSIBILITY: return new MIFReceiverResponsibilityXML(parent, information, idMap);
    case MIFRELATIONSHIP: return new MIFRelationshipXML(parent, information, idMap);
    case MIFRENDERING_INFORMATION: return new MIFRenderingInformationXML(parent, information, idMap);
    case MIFRESPONSIBLE_GROUP: return new MIFResponsibleGroupXML(parent, information, idMap);
    case MIFSERIALIZED_STATIC_MODEL: return new MIFSerializedStaticModelXML(parent, information, idMap);
    case MIFSTATIC_EXAMPLE: return new MIFStaticExampleXML(parent, information, idMap);
    case MIFSTATIC_MODEL: return new MIFStaticModelXML(parent, information, idMap);
    case MIFSTATIC_MODEL_ANNOTATIONS: return new MIFStaticModelAnnotationsXML(parent, information, idMap);
    case MIFSTATIC_MODEL_BASE: return new MIFStaticModelBaseXML(parent, information, idMap);
    case MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER: return new MIFStaticModelClassTemplateParameterXML(parent, information, idMap);
    case MIFSTATIC_MODEL_DERIVATION: return new MIFStaticModelDerivationXML(parent, information, idMap);
    case MIFSTATIC_MODEL_DERIVATION_SOURCE: return new MIFStaticModelDerivationSourceXML(parent, information, idMap);
    case MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION: return new MIFStaticPackageDiagramGraphicInformationXML(parent, information, idMap);
    // Storyboard and StoryboardNarrative are the only Storyboard constants with a parser. The
    // other four Storyboard names resolved by getBySchemaType end in the default branch.
    case MIFSTORYBOARD: return new MIFStoryboardXML(parent, information, idMap);
    case MIFSTORYBOARD_NARRATIVE: return new MIFStoryboardNarrativeXML(parent, information, idMap);
    case MIFSTUB_DEFINITION: return new MIFStubDefinitionXML(parent, information, idMap);
    case MIFSUB_SYSTEM: return new MIFSubSystemXML(parent, information, idMap);
    case MIFSUBJECT_AREA_PACKAGE: return new MIFSubjectAreaPackageXML(parent, information, idMap);
    case MIFSUPPORTED_CONCEPT_RELATIONSHIP: return new MIFSupportedConceptRelationshipXML(parent, information, idMap);
    case MIFSUPPORTED_PROPERTY: return new MIFSupportedPropertyXML(parent, information, idMap);
    case MIFTEST: return new MIFTestXML(parent, information, idMap);
    case MIFTEST_BASE: return new MIFTestBaseXML(parent, information, idMap);
    case MIFTEST_SCENARIO: return new MIFTestScenarioXML(parent, information, idMap);
    case MIFTEST_SYSTEM: return new MIFTestSystemXML(parent, information, idMap);
    case MIFVOCABULARY_CODE_REF: return new MIFVocabularyCodeRefXML(parent, information, idMap);
    case MIFVOCABULARY_LIMITATION: return new MIFVocabularyLimitationXML(parent, information, idMap);
    case MIFVOCABULARY_MODEL: return new MIFVocabularyModelXML(parent, information, idMap);
    case MIFVOCABULARY_SPECIFICATION: return new MIFVocabularySpecificationXML(parent, information, idMap);
    // MIFXML_CONTENT, MIFXHTML_CONTENT and MIFFIGURE sit after the alphabetical run. Case order in
    // a switch does not affect which branch runs, so a new case can go anywhere. It also needs a
    // case in getComposer before objects of that type can be written.
    case MIFXML_CONTENT: return new MIFXmlContentXML(parent, information, idMap);
    case MIFXHTML_CONTENT: return new MIFXhtmlContentXML(parent, information, idMap);
    case MIFFIGURE: return new MIFFigureXML(parent, information, idMap);
    // Catches every constant without a case, whether it came from the caller or from an xsi:type.
    // For example, "mif:AttributeRef" resolves to MIFATTRIBUTE_REF and ends here with "no parser
    // for" followed by that constant's toString.
    default: throw new XmlPullParserException("no parser for "+elementType.toString());
    }
  }

  /**
   * The composer is chosen by the object's own type. When that differs from the type its place
   * expects, the composer writes the object's schema type as xsi:type.
   */
  public static MIFBaseObjectXML getComposer(MIFElementType elementType, MIFBaseObject element, XMLWriter xml) throws H3ETException {
    // Every case that does not throw assigns result and then breaks. A case added without break
    // would fall into the next case, and the later assignment would overwrite the earlier one.
    MIFBaseObjectXML result;
    // The class is picked from element.elementType(), not from the elementType argument, which is
    // used only for the xsi:type test below. With MIFCLASS_ELEMENT expected and a MIFFLAT_CLASS
    // object, MIFFlatClassXML is built. A null element throws NullPointerException here.
    switch (element.elementType()) {
    // Composers are given only the writer. Unlike the parser constructors, they get no parent,
    // parsing information or id map, and the element itself is not passed to the constructor
    // either.
    case MIFANNOTATION_CASCADE_INFO: result = new MIFAnnotationCascadeInfoXML(xml); break;
    case MIFANNOTATION_DERIVATION: result = new MIFAnnotationDerivationXML(xml); break;
    case MIFANNOTATION_LIBRARY: result = new MIFAnnotationLibraryXML(xml); break;
    case MIFANNOTATIONS: result = new MIFAnnotationsXML(xml); break;
    case MIFAPP_INFO: result = new MIFAppInfoXML(xml); break;
    case MIFAPPENDIX: result = new MIFAppendixXML(xml); break;
    case MIFAPPROVAL_INFO: result = new MIFApprovalInfoXML(xml); break;
    case MIFASSOCIATION: result = new MIFAssociationXML(xml); break;
    case MIFASSOCIATION_ANNOTATIONS: result = new MIFAssociationAnnotationsXML(xml); break;
    case MIFASSOCIATION_END: result = new MIFAssociationEndXML(xml); break;
    case MIFASSOCIATION_END_ANNOTATIONS: result = new MIFAssociationEndAnnotationsXML(xml); break;
    case MIFASSOCIATION_END_BASE: result = new MIFAssociationEndBaseXML(xml); break;
    case MIFASSOCIATION_END_DERIVATION: result = new MIFAssociationEndDerivationXML(xml); break;
    case MIFASSOCIATION_END_SPECIALIZATION: result = new MIFAssociationEndSpecializationXML(xml); break;
    case MIFATTRIBUTE: result = new MIFAttributeXML(xml); break;
    case MIFATTRIBUTE_ANNOTATIONS: result = new MIFAttributeAnnotationsXML(xml); break;
    case MIFATTRIBUTE_DERIVATION: result = new MIFAttributeDerivationXML(xml); break;
    case MIFBASIC_ANNOTATION: result = new MIFBasicAnnotationXML(xml); break;
    case MIFBOUND_STATIC_MODEL: result = new MIFBoundStaticModelXML(xml); break;
    case MIFBUSINESS_NAME: result = new MIFBusinessNameXML(xml); break;
    case MIFCASCADABLE_ANNOTATION: result = new MIFCascadableAnnotationXML(xml); break;
    case MIFCHANGE_REQUEST: result = new MIFChangeRequestXML(xml); break;
    case MIFCLASS_ANNOTATIONS: result = new MIFClassAnnotationsXML(xml); break;
    case MIFCLASS_DERIVATION: result = new MIFClassDerivationXML(xml); break;
    case MIFCLASS_ELEMENT: result = new MIFClassElementXML(xml); break;
    case MIFCLASS_GENERALIZATION: result = new MIFClassGeneralizationXML(xml); break;
    case MIFCLASS_GENERALIZATION_BASE: result = new MIFClassGeneralizationBaseXML(xml); break;
    case MIFCLASS_GRAPHIC_INFORMATION: result = new MIFClassGraphicInformationXML(xml); break;
    case MIFCLASSIFIER: result = new MIFClassifierXML(xml); break;
    case MIFCODE_SYSTEM: result = new MIFCodeSystemXML(xml); break;
    case MIFCODE_SYSTEM_BASE: result = new MIFCodeSystemBaseXML(xml); break;
    case MIFCODE_SYSTEM_VERSION: result = new MIFCodeSystemVersionXML(xml); break;
    case MIFCODE_SYSTEM_VERSION_BASE: result = new MIFCodeSystemVersionBaseXML(xml); break;
    case MIFCOMMON_MODEL_ELEMENT_DEFINITION: result = new MIFCommonModelElementDefinitionXML(xml); break;
    case MIFCOMMON_MODEL_ELEMENT_REF: result = new MIFCommonModelElementRefXML(xml); break;
    case MIFCOMPLEX_MARKUP_WITH_LANGUAGE: result = new MIFComplexMarkupWithLanguageXML(xml); break;
    case MIFCONCEPT: result = new MIFConceptXML(xml); break;
    case MIFCONCEPT_CODE: result = new MIFConceptCodeXML(xml); break;
    case MIFPRINT_NAME: result = new MIFPrintNameXML(xml); break;
    case MIFCONCEPT_REF: result = new MIFConceptRefXML(xml); break;
    case MIFCONFORMANCE_PROFILE: result = new MIFConformanceProfileXML(xml); break;
    case MIFCONFORMANCE_PROFILE_ANNOTATIONS: result = new MIFConformanceProfileAnnotationsXML(xml); break;
    case MIFCONFORMANCE_TRIGGER_EVENTS: result = new MIFConformanceTriggerEventsXML(xml); break;
    case MIFCONTAINED_GRAPH_NODE: result = new MIFContainedGraphNodeXML(xml); break;
    case MIFCONTENT_DEFINITION: result = new MIFContentDefinitionXML(xml); break;
    case MIFCONTEXT_ANNOTATION: result = new MIFContextAnnotationXML(xml); break;
    case MIFCONTRIBUTOR: result = new MIFContributorXML(xml); break;
    case MIFDATATYPE: result = new MIFDatatypeXML(xml); break;
    case MIFDATATYPE_BINDING: result = new MIFDatatypeBindingXML(xml); break;
    case MIFDATATYPE_DERIVATION: result = new MIFDatatypeDerivationXML(xml); break;
    case MIFDATATYPE_IMPORT: result = new MIFDatatypeImportXML(xml); break;
    case MIFDATATYPE_LIMITATION: result = new MIFDatatypeLimitationXML(xml); break;
    case MIFDATATYPE_MODEL_LIBRARY: result = new MIFDatatypeModelLibraryXML(xml); break;
    case MIFDATATYPE_OPERATION: result = new MIFDatatypeOperationXML(xml); break;
    case MIFDATATYPE_PARAMETER: result = new MIFDatatypeParameterXML(xml); break;
    case MIFDATATYPE_REF: result = new MIFDatatypeRefXML(xml); break;
    case MIFDEPRECATION_INFO: result = new MIFDeprecationInfoXML(xml); break;
    case MIFDERIVATION: result = new MIFDerivationXML(xml); break;
    case MIFDERIVED_STATIC_MODEL: result = new MIFDerivedStaticModelXML(xml); break;
    case MIFDESIGN_COMMENT: result = new MIFDesignCommentXML(xml); break;
    case MIFDIAGRAM_ELEMENT: result = new MIFDiagramElementXML(xml); break;
    case MIFDIAGRAM_GRAPHIC_INFORMATION: result = new MIFDiagramGraphicInformationXML(xml); break;
    case MIFDIMENSION: result = new MIFDimensionXML(xml); break;
    case MIFDOCUMENT_PROFILE: result = new MIFDocumentProfileXML(xml); break;
    case MIFDOCUMENT_TEST: result = new MIFDocumentTestXML(xml); break;
    case MIFDOCUMENTATION: result = new MIFDocumentationXML(xml); break;
    case MIFENTRY_POINT: result = new MIFEntryPointXML(xml); break;
    case MIFFLAT_CLASS: result = new MIFFlatClassXML(xml); break;
    case MIFFORMAL_CONSTRAINT: result = new MIFFormalConstraintXML(xml); break;
    case MIFGENERALIZATION_ANNOTATIONS: result = new MIFGeneralizationAnnotationsXML(xml); break;
    case MIFGENERIC_PACKAGE: result = new MIFGenericPackageXML(xml); break;
    case MIFGLOBAL_DATATYPE_MODEL_LIBRARY: result = new MIFGlobalDatatypeModelLibraryXML(xml); break;
    case MIFGLOBAL_GENERIC_PACKAGE: result = new MIFGlobalGenericPackageXML(xml); break;
    case MIFGLOBAL_INTERACTION: result = new MIFGlobalInteractionXML(xml); break;
    case MIFGLOBAL_SERIALIZED_STATIC_MODEL: result = new MIFGlobalSerializedStaticModelXML(xml); break;
    case MIFGLOBAL_STATIC_MODEL: result = new MIFGlobalStaticModelXML(xml); break;
    case MIFGLOBAL_VOCABULARY_MODEL: result = new MIFGlobalVocabularyModelXML(xml); break;
    case MIFGRAPH_CONNECTOR: result = new MIFGraphConnectorXML(xml); break;
    case MIFGRAPH_CONNECTOR_WITH_EDGE: result = new MIFGraphConnectorWithEdgeXML(xml); break;
    case MIFGRAPH_EDGE: result = new MIFGraphEdgeXML(xml); break;
    case MIFGRAPH_EDGE_GRAPHIC_INFORMATION: result = new MIFGraphEdgeGraphicInformationXML(xml); break;
    case MIFGRAPH_EDGE_WITH_ANCHOR: result = new MIFGraphEdgeWithAnchorXML(xml); break;
    case MIFGRAPH_ELEMENT: result = new MIFGraphElementXML(xml); break;
    case MIFGRAPH_NODE: result = new MIFGraphNodeXML(xml); break;
    case MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION: result = new MIFGraphNodeWithOptionalConnectionXML(xml); break;
    case MIFGRAPHIC_INFORMATION: result = new MIFGraphicInformationXML(xml); break;
    case MIFHEADER: result = new MIFHeaderXML(xml); break;
    case MIFHISTORY_ITEM: result = new MIFHistoryItemXML(xml); break;
    case MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS: result = new MIFImplementationMessageConstraintsXML(xml); break;
    case MIFIMPORT_DATATYPE_MODEL_LIBRARY: result = new MIFImportDatatypeModelLibraryXML(xml); break;
    case MIFINTERACTION: result = new MIFInteractionXML(xml); break;
    case MIFINTERACTION_PROFILE: result = new MIFInteractionProfileXML(xml); break;
    case MIFINTERACTION_PROFILE_ANNOTATIONS: result = new MIFInteractionProfileAnnotationsXML(xml); break;
    case MIFINTERACTION_TEST: result = new MIFInteractionTestXML(xml); break;
    case MIFLEGALESE: result = new MIFLegaleseXML(xml); break;
    case MIFLIBRARY_ANNOTATIONS: result = new MIFLibraryAnnotationsXML(xml); break;
    case MIFMAPPING: result = new MIFMappingXML(xml); break;
    case MIFMODEL_ELEMENT: result = new MIFModelElementXML(xml); break;
    case MIFNODE_GRAPHIC_INFORMATION: result = new MIFNodeGraphicInformationXML(xml); break;
    case MIFNODE_WITH_CONNECTION_GRAPHIC_INFORMATION: result = new MIFNodeWithConnectionGraphicInformationXML(xml); break;
    case MIFNON_TRAVERSABLE_ASSOCIATION_END: result = new MIFNonTraversableAssociationEndXML(xml); break;
    case MIFOPEN_ISSUE: result = new MIFOpenIssueXML(xml); break;
    case MIFOPERATION_PARAMETER: result = new MIFOperationParameterXML(xml); break;
    case MIFOTHER_ANNOTATION: result = new MIFOtherAnnotationXML(xml); break;
    case MIFPACKAGE: result = new MIFPackageXML(xml); break;
    case MIFPACKAGE_ARTIFACT: result = new MIFPackageArtifactXML(xml); break;
    case MIFPACKAGE_BASE: result = new MIFPackageBaseXML(xml); break;
    case MIFPACKAGE_OR_ARTIFACT_REF: result = new MIFPackageOrArtifactRefXML(xml); break;
    case MIFPACKAGE_REF: result = new MIFPackageRefXML(xml); break;
    case MIFPARAMETER_MODEL: result = new MIFParameterModelXML(xml); break;
    case MIFPOINT: result = new MIFPointXML(xml); break;
    case MIFPUBLICATION_BASE: result = new MIFPublicationBaseXML(xml); break;
    case MIFPUBLICATION_DOCUMENTATION: result = new MIFPublicationDocumentationXML(xml); break;
    case MIFPUBLICATION_GROUP: result = new MIFPublicationGroupXML(xml); break;
    case MIFPUBLICATION_ITEM: result = new MIFPublicationItemXML(xml); break;
    case MIFREALM_ELEMENT: result = new MIFRealmElementXML(xml); break;
    case MIFRECEIVER_RESPONSIBILITY: result = new MIFReceiverResponsibilityXML(xml); break;
    case MIFRELATIONSHIP: result = new MIFRelationshipXML(xml); break;
    case MIFRENDERING_INFORMATION: result = new MIFRenderingInformationXML(xml); break;
    case MIFRESPONSIBLE_GROUP: result = new MIFResponsibleGroupXML(xml); break;
    case MIFSERIALIZED_STATIC_MODEL: result = new MIFSerializedStaticModelXML(xml); break;
    case MIFSTATIC_EXAMPLE: result = new MIFStaticExampleXML(xml); break;
    case MIFSTATIC_MODEL: result = new MIFStaticModelXML(xml); break;
    case MIFSTATIC_MODEL_ANNOTATIONS: result = new MIFStaticModelAnnotationsXML(xml); break;
    case MIFSTATIC_MODEL_BASE: result = new MIFStaticModelBaseXML(xml); break;
    case MIFSTATIC_MODEL_CLASS_TEMPLATE_PARAMETER: result = new MIFStaticModelClassTemplateParameterXML(xml); break;
    case MIFSTATIC_MODEL_DERIVATION: result = new MIFStaticModelDerivationXML(xml); break;
    case MIFSTATIC_MODEL_DERIVATION_SOURCE: result = new MIFStaticModelDerivationSourceXML(xml); break;
    case MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION: result = new MIFStaticPackageDiagramGraphicInformationXML(xml); break;
    case MIFSTORYBOARD: result = new MIFStoryboardXML(xml); break;
    case MIFSTORYBOARD_NARRATIVE: result = new MIFStoryboardNarrativeXML(xml); break;
    case MIFSTUB_DEFINITION: result = new MIFStubDefinitionXML(xml); break;
    case MIFSUB_SYSTEM: result = new MIFSubSystemXML(xml); break;
    case MIFSUBJECT_AREA_PACKAGE: result = new MIFSubjectAreaPackageXML(xml); break;
    case MIFSUPPORTED_CONCEPT_RELATIONSHIP: result = new MIFSupportedConceptRelationshipXML(xml); break;
    case MIFSUPPORTED_PROPERTY: result = new MIFSupportedPropertyXML(xml); break;
    case MIFTEST: result = new MIFTestXML(xml); break;
    case MIFTEST_BASE: result = new MIFTestBaseXML(xml); break;
    case MIFTEST_SCENARIO: result = new MIFTestScenarioXML(xml); break;
    case MIFTEST_SYSTEM: result = new MIFTestSystemXML(xml); break;
    case MIFVOCABULARY_CODE_REF: result = new MIFVocabularyCodeRefXML(xml); break;
    case MIFVOCABULARY_LIMITATION: result = new MIFVocabularyLimitationXML(xml); break;
    case MIFVOCABULARY_MODEL: result = new MIFVocabularyModelXML(xml); break;
    case MIFVOCABULARY_SPECIFICATION: result = new MIFVocabularySpecificationXML(xml); break;
    case MIFXML_CONTENT: result = new MIFXmlContentXML(xml); break;
    case MIFXHTML_CONTENT: result = new MIFXhtmlContentXML(xml); break;
    // MIFFIGURE is the last case here, as in getPullParser. The two switches list the same
    // constants in the same order, so a new type can be added to both at matching positions.
    case MIFFIGURE: result = new MIFFigureXML(xml); break;
    // Types with no case end here with H3ETException, not the XmlPullParserException the parser
    // side uses. An object reporting MIFATTRIBUTE_REF, for one, gives "no composer for" followed
    // by that constant's toString.
    default: throw new H3ETException("no composer for "+element.elementType().toString());
    }
    // Enum constants are single instances, so != compares them by identity. Expected
    // MIFCLASS_ELEMENT with a MIFFLAT_CLASS object sets "FlatClass", a bare name that
    // getBySchemaType accepts back; equal types set nothing. A null elementType argument never
    // equals the object's non-null type, so in that case the xsi:type is always set.
    if (element.elementType() != elementType)
      result.setXsiType(asSchemaType(element.elementType()));
    // The composer is handed back with its xsi:type, if any, already set. The caller does not need
    // to know whether the object's type matched the type its place expects.
    return result;
  }
}
