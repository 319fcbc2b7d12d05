/*
 * Reads a publication documentation element into a MIFPublicationDocumentation model object, from
 * either a streaming pull parser or a DOM element, and writes it back through an XMLWriter.
 * Parsing dispatches each recognised child to a parser obtained from MIFTypeRegistry, chosen by
 * element type and the child's xsi:type, and hands any other name to the base class. Composing
 * writes the inherited children first and then the six documentation children in a fixed order.
 * Instances built with a parent, parsing information and id map parse; instances built with an
 * XMLWriter compose.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAppendix;
import org.eclipse.ohf.h3et.mif.core.model.MIFDesignComment;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFOpenIssue;
import org.eclipse.ohf.h3et.mif.core.model.MIFOtherAnnotation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPublicationDocumentation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFPublicationDocumentationXML extends MIFBaseObjectXML {


	/**
	 * Parsing constructor; the same parsing information and id map are passed to every child
	 * parser this class creates.
	 */
	public MIFPublicationDocumentationXML(MIFBaseObject parent, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
		super(parent, information, idMap);
	}

	/**
	 * Supplies the model object for this element; returning a MIFPublicationDocumentation is what
	 * makes the cast in item() valid.
	 */
	protected MIFBaseObject createElement(MIFBaseObject parent) {
		return new MIFPublicationDocumentation(parent);
	}

	public MIFPublicationDocumentation item() {
		return (MIFPublicationDocumentation) element;
	}

	/**
	 * Expects the parser on this element's start tag, reads its attributes, consumes the children,
	 * and leaves the parser just past the matching end tag.
	 */
	public void parse(XmlPullParser xpp, String elementName) throws XmlPullParserException, IOException, OHFException {
		parseAttributes(xpp);
		xpp.next();
		// Text between children, such as indentation, is stepped over; parseElement must consume a
		// whole child, including its end tag, so that the loop then sees the next sibling or this
		// element's end tag.
		while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT)
		{
	  	if (xpp.getEventType() == XmlPullParser.TEXT) 
	  		xpp.next();
		else
			parseElement(xpp);
		}

		// Any event other than an end tag, such as end of document, means the input is malformed.
		// An end tag with another name means a child parser stopped in the wrong place: parse(xpp,
		// "walkthrough") that stops on </appendix> throws "expected 'walkthrough' found
		// 'appendix'".
		if (xpp.getEventType() != XmlPullParser.END_TAG)
			throw new XmlPullParserException("	XML is wrongly formed");
		else if (!xpp.getName().equals(elementName))
			throw new XmlPullParserException("	XML has been wrongly processed - expected '"+elementName+"' found '"+xpp.getName()+"'" );
		else
			xpp.next();
	}

	/**
	 * Each child's model object is linked to item() before its own content is parsed. description
	 * and walkthrough are assigned through setters, and the other four are appended to lists, so
	 * repeated elements accumulate in document order. The casts assume the registry returns a
	 * parser of the expected family even when xsi:type names a derived type.
	 */
	public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
		if (xpp.getName().equals("description")) {
			MIFCascadableAnnotationXML obj = (MIFCascadableAnnotationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCASCADABLE_ANNOTATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().setDescription(obj.item());
			obj.parse(xpp, "description");
		} else if (xpp.getName().equals("designComments")) {
			MIFDesignCommentXML obj = (MIFDesignCommentXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFDESIGN_COMMENT, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().getDesignCommentsList().add(obj.item());
			obj.parse(xpp, "designComments");
		} else if (xpp.getName().equals("walkthrough")) {
			MIFContextAnnotationXML obj = (MIFContextAnnotationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCONTEXT_ANNOTATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().setWalkthrough(obj.item());
			obj.parse(xpp, "walkthrough");
		} else if (xpp.getName().equals("openIssue")) {
			MIFOpenIssueXML obj = (MIFOpenIssueXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFOPEN_ISSUE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().getOpenIssueList().add(obj.item());
			obj.parse(xpp, "openIssue");
		} else if (xpp.getName().equals("appendix")) {
			MIFAppendixXML obj = (MIFAppendixXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFAPPENDIX, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().getAppendixList().add(obj.item());
			obj.parse(xpp, "appendix");
		} else if (xpp.getName().equals("otherAnnotation")) {
			MIFOtherAnnotationXML obj = (MIFOtherAnnotationXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFOTHER_ANNOTATION, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().getOtherAnnotationList().add(obj.item());
			obj.parse(xpp, "otherAnnotation");
		} else 
			super.parseElement(xpp);
	}

	/**
	 * Own child names, each led by ", ", followed by the superclass's list, so the full set of
	 * accepted names is built by concatenation up the hierarchy.
	 */
	public String getElementNames() {
		return ""
		+ ", description, designComments, walkthrough, openIssue, appendix, otherAnnotation" + super.getElementNames()
		;
	}

	/**
	 * DOM counterpart of parseElement, with the same six names and the same attach-then-parse
	 * order; it matches on the local name, reads xsi:type with getAttributeNS, and passes domMap
	 * on to each child's parseContent.
	 */
	public void parseChild(Element elem, Map<MIFBaseObject, Element> domMap) throws MIFDOMParserException{
		if (elem.getLocalName().equals("description")) {
			MIFCascadableAnnotationXML obj = (MIFCascadableAnnotationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCASCADABLE_ANNOTATION, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().setDescription(obj.item());
			obj.parseContent(elem, domMap);
		} else if (elem.getLocalName().equals("designComments")) {
			MIFDesignCommentXML obj = (MIFDesignCommentXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFDESIGN_COMMENT, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().getDesignCommentsList().add(obj.item());
			obj.parseContent(elem, domMap);
		} else if (elem.getLocalName().equals("walkthrough")) {
			MIFContextAnnotationXML obj = (MIFContextAnnotationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCONTEXT_ANNOTATION, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().setWalkthrough(obj.item());
			obj.parseContent(elem, domMap);
		} else if (elem.getLocalName().equals("openIssue")) {
			MIFOpenIssueXML obj = (MIFOpenIssueXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFOPEN_ISSUE, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().getOpenIssueList().add(obj.item());
			obj.parseContent(elem, domMap);
		} else if (elem.getLocalName().equals("appendix")) {
			MIFAppendixXML obj = (MIFAppendixXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFAPPENDIX, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().getAppendixList().add(obj.item());
			obj.parseContent(elem, domMap);
		} else if (elem.getLocalName().equals("otherAnnotation")) {
			MIFOtherAnnotationXML obj = (MIFOtherAnnotationXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFOTHER_ANNOTATION, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().getOtherAnnotationList().add(obj.item());
			obj.parseContent(elem, domMap);
		} else 
			super.parseChild(elem, domMap);
	}

	public MIFPublicationDocumentationXML(XMLWriter xml) {
		super(xml);
	}

	/**
	 * Generic entry point used on composers returned by MIFTypeRegistry.getComposer; it narrows
	 * the element to MIFPublicationDocumentation.
	 */
	public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
		composePublicationDocumentation(name, (MIFPublicationDocumentation) element);
	}

	/**
	 * Attributes are composed before the element is opened in the mif2 namespace, and the children
	 * are written between open and close, which must stay paired.
	 */
	public void composePublicationDocumentation(String name, MIFPublicationDocumentation element) throws OHFException, XmlPullParserException, IOException {
		composeAttributes(element);
		xml.open("urn:hl7-org:v3/mif2", name);
		composeElements(element);
		xml.close();
	}

	/**
	 * Parsing accepts children in any order, but composing always writes the inherited children
	 * first, then description, designComments, walkthrough, openIssue, appendix and
	 * otherAnnotation. Any child the has-methods report absent is skipped. Each composer lookup
	 * receives the value as well as its element type.
	 */
	protected void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
		super.composeElements(element);
		MIFPublicationDocumentation e = (MIFPublicationDocumentation)element;
		if (e.hasDescription()) {
			MIFTypeRegistry.getComposer(MIFElementType.MIFCASCADABLE_ANNOTATION, e.getDescription(), xml).compose("description", e.getDescription());
		}
		if (e.hasDesignCommentses()) {
			for (MIFDesignComment v : e.getDesignCommentsList()) {
			    MIFTypeRegistry.getComposer(MIFElementType.MIFDESIGN_COMMENT, v, xml).compose("designComments", v);
			}
		}
		if (e.hasWalkthrough()) {
			MIFTypeRegistry.getComposer(MIFElementType.MIFCONTEXT_ANNOTATION, e.getWalkthrough(), xml).compose("walkthrough", e.getWalkthrough());
		}
		if (e.hasOpenIssues()) {
			for (MIFOpenIssue v : e.getOpenIssueList()) {
			    MIFTypeRegistry.getComposer(MIFElementType.MIFOPEN_ISSUE, v, xml).compose("openIssue", v);
			}
		}
		if (e.hasAppendixs()) {
			for (MIFAppendix v : e.getAppendixList()) {
			    MIFTypeRegistry.getComposer(MIFElementType.MIFAPPENDIX, v, xml).compose("appendix", v);
			}
		}
		if (e.hasOtherAnnotations()) {
			for (MIFOtherAnnotation v : e.getOtherAnnotationList()) {
			    MIFTypeRegistry.getComposer(MIFElementType.MIFOTHER_ANNOTATION, v, xml).compose("otherAnnotation", v);
			}
		}
	}

}
