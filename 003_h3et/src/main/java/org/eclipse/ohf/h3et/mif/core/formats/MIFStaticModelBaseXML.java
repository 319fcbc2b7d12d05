/*
 * Reads and writes the XML form of a static model base object, either by streaming with an
 * XmlPullParser, by walking a DOM Element, or by composing output through an XMLWriter. Both
 * readers map each known child tag to a child parser taken from MIFTypeRegistry, keyed by element
 * type and the xsi:type attribute. The child object is attached to item() before the child parser
 * reads its content. Attributes are read before children, and any tag or attribute not handled
 * here is passed on to MIFSubSystemXML. Writing follows the same order: superclass attributes,
 * then these attributes, then open, superclass children, these children in a fixed order, and
 * close.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFFigureXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeLimitation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeModelLibrary;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFModelConformanceKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelBase;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelRepresentationKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFSubjectAreaPackage;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyCodeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyLimitation;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularyModel;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Adds the attributes and child elements of MIFStaticModelBase on top of MIFSubSystemXML, for
 * reading and writing alike.
 */
public class MIFStaticModelBaseXML extends MIFSubSystemXML {

    /**
     * Constructor for reading: parent becomes the owner of the created model object, and info and
     * idMap are kept for the child parsers made in parseElement and parseChild.
     */
    public MIFStaticModelBaseXML(MIFBaseObject parent, ParsingInformation info, Map<String, MIFBaseObject> idMap) {
        super(parent, info, idMap);
		
	}
	

	/**
	 * Supplies the model object this parser fills. item() casts the inherited element field back
	 * to MIFStaticModelBase, so the type made here and that cast must stay in step.
	 */
	protected MIFBaseObject createElement(MIFBaseObject parent) {
		return new MIFStaticModelBase(parent);
	}
	
	/**
	 * Typed view of the inherited element field. It throws ClassCastException if element holds any
	 * other type.
	 */
	public MIFStaticModelBase item() {
		return (MIFStaticModelBase) this.element;
	}

	
    /**
     * Precondition: xpp sits on the start tag named path. Postcondition: xpp sits on the first
     * event after the matching end tag, which is the same contract each child parser keeps inside
     * parseElement.
     */
    public void parse(XmlPullParser xpp, String path) throws XmlPullParserException, IOException, OHFException {
        // Attributes are read first, while the parser is still on the start tag; XmlPullParser
        // only exposes attributes at START_TAG.
        parseAttributes(xpp);
        xpp.next();
        // Text between children is skipped, and each start tag is handed to parseElement, which
        // must consume through that child's end tag. For example, <x> <a/> t <b/></x> gives TEXT,
        // START_TAG a, TEXT, START_TAG b, then END_TAG x, which ends the loop.
        while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT) {
            if (xpp.getEventType() == XmlPullParser.TEXT)
              xpp.next();
            else 
              parseElement(xpp);
            }
        // Any other event that ends the loop, such as END_DOCUMENT on truncated input, is rejected
        // here.
        if ((xpp.getEventType() != XmlPullParser.END_TAG))
            throw new XmlPullParserException("\tXML is wrongly formed");
        // Guards against a child parser that consumed too much or too little, which would leave
        // the parser on some other element's end tag.
        if (!(xpp.getName().equals(path)))
              throw new XmlPullParserException("\tXML has been wrongly processed - expected '"+path+"' found '"+xpp.getName()+"'");
        // Steps past our own end tag so the caller's loop sees the next sibling event.
        xpp.next();
	}

    /**
     * In the streaming path, representationKind and conformanceLevel are always passed to
     * valueFromAttributeContent, even when the attribute is absent and the value is null.
     * isSerializable and isAbstract are only set when present, so an absent one leaves the model's
     * existing value in place.
     */
    public void parseAttributes(XmlPullParser xpp) throws XmlPullParserException {
        item().setRepresentationKind(MIFStaticModelRepresentationKind.valueFromAttributeContent(xpp.getAttributeValue(null, "representationKind")));
        if ((xpp.getAttributeValue(null, "isSerializable") != null))
            item().setIsSerializable(toBoolean(xpp.getAttributeValue(null, "isSerializable")));
        item().setConformanceLevel(MIFModelConformanceKind.valueFromAttributeContent(xpp.getAttributeValue(null, "conformanceLevel")));
        if ((xpp.getAttributeValue(null, "isAbstract") != null))
            item().setIsAbstract(toBoolean(xpp.getAttributeValue(null, "isAbstract")));
        // The superclass attributes are read last, after this level's own.
        super.parseAttributes(xpp);
    }

	/**
	 * In the DOM path, each attribute is applied only when it is present and its value passes the
	 * matching isValid or isBoolean check. Applied attributes are recorded with markAttribute. A
	 * present but invalid value is left unapplied and unmarked.
	 */
	public void parse(Element element, Map<MIFBaseObject, Element> names) throws H3ETException, XmlPullParserException {
		if (element.hasAttribute("representationKind")) {
          if (MIFStaticModelRepresentationKind.isValid(element.getAttribute("representationKind"))) {
            this.item().setRepresentationKind(MIFStaticModelRepresentationKind.valueFromAttributeContent(element.getAttribute("representationKind")));
            markAttribute(element.getAttributeNode("representationKind"));
          }
		}
		if (element.hasAttribute("isSerializable")) {
          if (isBoolean(element.getAttribute("isSerializable"))) {
            this.item().setIsSerializable(toBoolean(element.getAttribute("isSerializable")));
            markAttribute(element.getAttributeNode("isSerializable"));
          }
		}
		if (element.hasAttribute("conformanceLevel")) {
          if (MIFModelConformanceKind.isValid(element.getAttribute("conformanceLevel"))) {
            this.item().setConformanceLevel(MIFModelConformanceKind.valueFromAttributeContent(element.getAttribute("conformanceLevel")));
            markAttribute(element.getAttributeNode("conformanceLevel"));
          }
		}
        // Unlike the streaming path, an absent isAbstract is set explicitly to false here. A
        // present but non-boolean value leaves the field unchanged.
        if (element.hasAttribute("isAbstract")) {
          if (isBoolean(element.getAttribute("isAbstract"))) {
            this.item().setIsAbstract(toBoolean(element.getAttribute("isAbstract")));
            markAttribute(element.getAttributeNode("isAbstract"));
          }
        } 
        else
		  this.item().setIsAbstract(false);
		// Superclass attributes come after this level's own, the same order as parseAttributes.
		super.parse(element, names);
	}    

	/**
	 * Dispatches one child start tag. In each branch a parser is created for the xsi:type named on
	 * the tag, its item is linked into this model, and then the parser reads from the start tag
	 * through the end tag, using the tag name as the expected path. Tags backed by a setter
	 * (annotations, figure, hasDerivations and the package references) keep only the last
	 * occurrence if repeated. Tags backed by a list keep every occurrence in document order.
	 */
	public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
        if (xpp.getName().equals("annotations")) {
        // The xsi:type attribute is looked up in the XML Schema instance namespace. It is null
        // when the tag carries none, and the registry receives that null as it is.
        MIFStaticModelAnnotationsXML comp = (MIFStaticModelAnnotationsXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSTATIC_MODEL_ANNOTATIONS, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setAnnotations(comp.item());
            comp.parse(xpp, "annotations");
        } else if (xpp.getName().equals("graphicRepresentation")) {
        MIFStaticPackageDiagramGraphicInformationXML comp = (MIFStaticPackageDiagramGraphicInformationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getGraphicRepresentationList().add(comp.item());
            comp.parse(xpp, "graphicRepresentation");
        } else if (xpp.getName().equals("figure")) {
        MIFFigureXML comp = (MIFFigureXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFFIGURE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setFigure(comp.item());
            comp.parse(xpp, "figure");
        } else if (xpp.getName().equals("derivedFrom")) {
        MIFStaticModelDerivationXML comp = (MIFStaticModelDerivationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSTATIC_MODEL_DERIVATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getDerivedFromList().add(comp.item());
            comp.parse(xpp, "derivedFrom");
        } else if (xpp.getName().equals("hasDerivations")) {
        MIFStaticModelDerivationSourceXML comp = (MIFStaticModelDerivationSourceXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSTATIC_MODEL_DERIVATION_SOURCE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setHasDerivations(comp.item());
            comp.parse(xpp, "hasDerivations");
        } else if (xpp.getName().equals("importedDatatypeModelPackage")) {
        // All five package-reference tags share MIFPackageRefXML; only the tag name decides which
        // of the five slots receives the result.
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setImportedDatatypeModelPackage(comp.item());
            comp.parse(xpp, "importedDatatypeModelPackage");
        } else if (xpp.getName().equals("importedVocabularyModelPackage")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setImportedVocabularyModelPackage(comp.item());
            comp.parse(xpp, "importedVocabularyModelPackage");
        } else if (xpp.getName().equals("importedCommonModelElementPackage")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setImportedCommonModelElementPackage(comp.item());
            comp.parse(xpp, "importedCommonModelElementPackage");
        } else if (xpp.getName().equals("importedStubPackage")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setImportedStubPackage(comp.item());
            comp.parse(xpp, "importedStubPackage");
        } else if (xpp.getName().equals("importAnnotationLibrary")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().setImportAnnotationLibrary(comp.item());
            comp.parse(xpp, "importAnnotationLibrary");
        } else if (xpp.getName().equals("additionalDatatypeModel")) {
        // additionalDatatypeModel and the tags after it are repeatable and accumulate in their
        // lists.
        MIFDatatypeModelLibraryXML comp = (MIFDatatypeModelLibraryXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_MODEL_LIBRARY, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getAdditionalDatatypeModelList().add(comp.item());
            comp.parse(xpp, "additionalDatatypeModel");
        } else if (xpp.getName().equals("datatypeLimitation")) {
        MIFDatatypeLimitationXML comp = (MIFDatatypeLimitationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDATATYPE_LIMITATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getDatatypeLimitationList().add(comp.item());
            comp.parse(xpp, "datatypeLimitation");
        } else if (xpp.getName().equals("additionalVocabularyModel")) {
        MIFVocabularyModelXML comp = (MIFVocabularyModelXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFVOCABULARY_MODEL, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getAdditionalVocabularyModelList().add(comp.item());
            comp.parse(xpp, "additionalVocabularyModel");
        } else if (xpp.getName().equals("vocabularyLimitation")) {
        MIFVocabularyLimitationXML comp = (MIFVocabularyLimitationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFVOCABULARY_LIMITATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getVocabularyLimitationList().add(comp.item());
            comp.parse(xpp, "vocabularyLimitation");
        } else if (xpp.getName().equals("subjectAreaPackage")) {
        MIFSubjectAreaPackageXML comp = (MIFSubjectAreaPackageXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFSUBJECT_AREA_PACKAGE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getSubjectAreaPackageList().add(comp.item());
            comp.parse(xpp, "subjectAreaPackage");
        } else if (xpp.getName().equals("definitionalCode")) {
        MIFVocabularyCodeRefXML comp = (MIFVocabularyCodeRefXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFVOCABULARY_CODE_REF, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap);
			this.item().getDefinitionalCodeList().add(comp.item());
            comp.parse(xpp, "definitionalCode");
        } else
            super.parseElement(xpp);
	}

	/**
	 * Each level puts its own names first, every name preceded by a comma separator, and then
	 * appends the superclass list. If the superclass returned ", x", the result would end with
	 * "definitionalCode, x".
	 */
	public String getElementNames() {
        return ", annotations, graphicRepresentation, figure, derivedFrom, hasDerivations, importedDatatypeModelPackage, importedVocabularyModelPackage, importedCommonModelElementPackage, importedStubPackage, importAnnotationLibrary, additionalDatatypeModel, datatypeLimitation, additionalVocabularyModel, vocabularyLimitation, subjectAreaPackage, definitionalCode"+super.getElementNames();
	}


	/**
	 * DOM counterpart of parseElement, with the same tag-to-type mapping. Matching uses
	 * getLocalName, so a namespace prefix does not matter, but it needs a namespace-aware DOM,
	 * because getLocalName returns null on nodes built without namespaces. The child element is
	 * also passed to getDomParser, and parseContent receives the names map.
	 */
	public void parseChild(Element element, Map<MIFBaseObject, Element> names) throws MIFDOMParserException {
        if (element.getLocalName().equals("annotations")) {
        // As in the streaming path, the child object is attached before its content is parsed, so
        // it stays attached even if parseContent throws.
        MIFStaticModelAnnotationsXML comp = (MIFStaticModelAnnotationsXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSTATIC_MODEL_ANNOTATIONS, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setAnnotations(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("graphicRepresentation")) {
        MIFStaticPackageDiagramGraphicInformationXML comp = (MIFStaticPackageDiagramGraphicInformationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getGraphicRepresentationList().add(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("figure")) {
        MIFFigureXML comp = (MIFFigureXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFFIGURE, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setFigure(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("derivedFrom")) {
        MIFStaticModelDerivationXML comp = (MIFStaticModelDerivationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSTATIC_MODEL_DERIVATION, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getDerivedFromList().add(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("hasDerivations")) {
        MIFStaticModelDerivationSourceXML comp = (MIFStaticModelDerivationSourceXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSTATIC_MODEL_DERIVATION_SOURCE, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setHasDerivations(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("importedDatatypeModelPackage")) {
        // The same five-way split over MIFPackageRefXML as in parseElement; the local name picks
        // the slot.
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setImportedDatatypeModelPackage(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("importedVocabularyModelPackage")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setImportedVocabularyModelPackage(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("importedCommonModelElementPackage")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setImportedCommonModelElementPackage(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("importedStubPackage")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setImportedStubPackage(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("importAnnotationLibrary")) {
        MIFPackageRefXML comp = (MIFPackageRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPACKAGE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().setImportAnnotationLibrary(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("additionalDatatypeModel")) {
        MIFDatatypeModelLibraryXML comp = (MIFDatatypeModelLibraryXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_MODEL_LIBRARY, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getAdditionalDatatypeModelList().add(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("datatypeLimitation")) {
        MIFDatatypeLimitationXML comp = (MIFDatatypeLimitationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDATATYPE_LIMITATION, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getDatatypeLimitationList().add(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("additionalVocabularyModel")) {
        MIFVocabularyModelXML comp = (MIFVocabularyModelXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFVOCABULARY_MODEL, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getAdditionalVocabularyModelList().add(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("vocabularyLimitation")) {
        MIFVocabularyLimitationXML comp = (MIFVocabularyLimitationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFVOCABULARY_LIMITATION, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getVocabularyLimitationList().add(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("subjectAreaPackage")) {
        MIFSubjectAreaPackageXML comp = (MIFSubjectAreaPackageXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFSUBJECT_AREA_PACKAGE, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getSubjectAreaPackageList().add(comp.item());
            comp.parseContent(element, names);
        } else if (element.getLocalName().equals("definitionalCode")) {
        MIFVocabularyCodeRefXML comp = (MIFVocabularyCodeRefXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFVOCABULARY_CODE_REF, element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), this.item(), information, this.idMap, element);
			this.item().getDefinitionalCodeList().add(comp.item());
            comp.parseContent(element, names);
        } else
            super.parseChild(element, names);
	}

  /**
   * Constructor for writing: all output goes through xml, and no parent or idMap is set up.
   */
  public MIFStaticModelBaseXML(XMLWriter xml) {
    super(xml);
  }



	/**
	 * Generic entry point used by registry composers. It throws ClassCastException if element is
	 * not a MIFStaticModelBase.
	 */
	@Override
	public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
		composeStaticModelBase(name, (MIFStaticModelBase) element);
	}

  
  /**
   * Attributes are composed before xml.open and children between open and close. Moving
   * composeAttributes after open would change which element they are emitted for.
   */
  public void composeStaticModelBase(String name, MIFStaticModelBase element) throws OHFException, XmlPullParserException, IOException {
  	composeAttributes(element);
    xml.open("urn:hl7-org:v3/mif2", name);
    composeElements(element);
    xml.close();
  }

  
  /**
   * Superclass children are written first, then this level's children in the same order as
   * getElementNames. Each one is guarded by its has* check, so absent values produce no tag. Lists
   * are written in stored order; for example, two derivedFrom entries give two derivedFrom
   * elements, in the order they were read.
   */
  protected void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
  	super.composeElements(element);
    MIFStaticModelBase e = (MIFStaticModelBase) element;
    // Each child's composer is looked up for its own runtime object, so a subtype can get a
    // different composer than its siblings.
    if (e.hasAnnotations())
    	MIFTypeRegistry.getComposer(MIFElementType.MIFSTATIC_MODEL_ANNOTATIONS, e.getAnnotations(), xml).compose("annotations", e.getAnnotations());
    if (e.hasGraphicRepresentations()) {
      for (MIFStaticPackageDiagramGraphicInformation i : e.getGraphicRepresentationList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION, i, xml).compose("graphicRepresentation", i);
    }
    if (e.hasFigure())
    	MIFTypeRegistry.getComposer(MIFElementType.MIFFIGURE, e.getFigure(), xml).compose("figure", e.getFigure());
    if (e.hasDerivedFroms()) {
      for (MIFStaticModelDerivation i : e.getDerivedFromList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFSTATIC_MODEL_DERIVATION, i, xml).compose("derivedFrom", i);
    }
    if (e.hasHasDerivations())
    	MIFTypeRegistry.getComposer(MIFElementType.MIFSTATIC_MODEL_DERIVATION_SOURCE, e.getHasDerivations(), xml).compose("hasDerivations", e.getHasDerivations());
    // The five package references are written under distinct tag names from one shared type; these
    // names must match the ones parseElement and parseChild dispatch on, or a round trip loses
    // them.
    if (e.hasImportedDatatypeModelPackage())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e.getImportedDatatypeModelPackage(), xml).compose("importedDatatypeModelPackage", e.getImportedDatatypeModelPackage());
    if (e.hasImportedVocabularyModelPackage())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e.getImportedVocabularyModelPackage(), xml).compose("importedVocabularyModelPackage", e.getImportedVocabularyModelPackage());
    if (e.hasImportedCommonModelElementPackage())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e.getImportedCommonModelElementPackage(), xml).compose("importedCommonModelElementPackage", e.getImportedCommonModelElementPackage());
    if (e.hasImportedStubPackage())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e.getImportedStubPackage(), xml).compose("importedStubPackage", e.getImportedStubPackage());
    if (e.hasImportAnnotationLibrary())
      MIFTypeRegistry.getComposer(MIFElementType.MIFPACKAGE_REF, e.getImportAnnotationLibrary(), xml).compose("importAnnotationLibrary", e.getImportAnnotationLibrary());
    // Repeatable children are written one element per list entry.
    if (e.hasAdditionalDatatypeModels()) {
      for (MIFDatatypeModelLibrary i : e.getAdditionalDatatypeModelList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_MODEL_LIBRARY, i, xml).compose("additionalDatatypeModel", i);
    }
    if (e.hasDatatypeLimitations()) {
      for (MIFDatatypeLimitation i : e.getDatatypeLimitationList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFDATATYPE_LIMITATION, i, xml).compose("datatypeLimitation", i);
    }
    if (e.hasAdditionalVocabularyModels()) {
      for (MIFVocabularyModel i : e.getAdditionalVocabularyModelList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFVOCABULARY_MODEL, i, xml).compose("additionalVocabularyModel", i);
    }
    if (e.hasVocabularyLimitations()) {
      for (MIFVocabularyLimitation i : e.getVocabularyLimitationList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFVOCABULARY_LIMITATION, i, xml).compose("vocabularyLimitation", i);
    }
    if (e.hasSubjectAreaPackages()) {
      for (MIFSubjectAreaPackage i : e.getSubjectAreaPackageList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFSUBJECT_AREA_PACKAGE, i, xml).compose("subjectAreaPackage", i);
    }
    if (e.hasDefinitionalCodes()) {
      for (MIFVocabularyCodeRef i : e.getDefinitionalCodeList())
    	  MIFTypeRegistry.getComposer(MIFElementType.MIFVOCABULARY_CODE_REF, i, xml).compose("definitionalCode", i);
    }
  }

  /**
   * Superclass attributes are emitted first. Each attribute here is written only when its has*
   * check holds, and the booleans are written as the literal text true or false.
   */
  protected void composeAttributes(MIFBaseObject element) throws OHFException, IOException {
	 super.composeAttributes(element);
	 MIFStaticModelBase e = (MIFStaticModelBase) element;
	 if (e.hasRepresentationKind())
		 xml.attribute("representationKind", e.getRepresentationKind().asAttributeContent(), true);
	 if (e.hasIsSerializable())
		 xml.attribute("isSerializable", Boolean.toString(e.getIsSerializable()), true);
	 if (e.hasConformanceLevel())
		 xml.attribute("conformanceLevel", e.getConformanceLevel().asAttributeContent(), true);
	 if (e.hasIsAbstract())
		 xml.attribute("isAbstract", Boolean.toString(e.getIsAbstract()), true);
  }


}
