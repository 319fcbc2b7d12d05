/*
 * Reads and writes a publication group, which holds published items, nested groups and following
 * text on top of the fields that MIFPublicationBaseXML handles. The streaming and DOM paths
 * recognise the same three child names, get a child parser from MIFTypeRegistry by element type
 * and xsi:type, append the child model object to its list and then parse its content; other names
 * go to the superclass. publishedGroup children are handled by another MIFPublicationGroupXML, so
 * parsing and composing both recurse to any nesting depth.
 */
package org.eclipse.ohf.h3et.mif.core.formats;

import java.io.IOException;
import java.util.Map;

import org.eclipse.ohf.h3et.mif.core.MIFDOMParserException;
import org.eclipse.ohf.h3et.mif.core.MIFTypeRegistry;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFComplexMarkupWithLanguage;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFPublicationGroup;
import org.eclipse.ohf.h3et.mif.core.model.MIFPublicationItem;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MIFPublicationGroupXML extends MIFPublicationBaseXML {


	/**
	 * Parsing constructor; the parent, parsing information and id map go to the base class and are
	 * passed unchanged to every child parser created here.
	 */
	public MIFPublicationGroupXML(MIFBaseObject parent, ParsingInformation information, Map<String, MIFBaseObject> idMap) {
		super(parent, information, idMap);
	}

	/**
	 * Supplies the model object; this MIFPublicationGroup is what item() casts back to.
	 */
	protected MIFBaseObject createElement(MIFBaseObject parent) {
		return new MIFPublicationGroup(parent);
	}

	public MIFPublicationGroup item() {
		return (MIFPublicationGroup) element;
	}

	/**
	 * Expects the parser on this group's start tag and leaves it just past the matching end tag;
	 * it throws if the child loop stops on any other event or name.
	 */
	public void parse(XmlPullParser xpp, String elementName) throws XmlPullParserException, IOException, OHFException {
		parseAttributes(xpp);
		xpp.next();
		// Text events are stepped over, and each start tag goes to parseElement, which must
		// consume the child's entire subtree.
		while (xpp.getEventType() == XmlPullParser.START_TAG || xpp.getEventType() == XmlPullParser.TEXT)
		{
	  	if (xpp.getEventType() == XmlPullParser.TEXT) 
	  		xpp.next();
		else
			parseElement(xpp);
		}

		if (xpp.getEventType() != XmlPullParser.END_TAG)
			throw new XmlPullParserException("	XML is wrongly formed");
		else if (!xpp.getName().equals(elementName))
			throw new XmlPullParserException("	XML has been wrongly processed - expected '"+elementName+"' found '"+xpp.getName()+"'" );
		else
			xpp.next();
	}

	/**
	 * All three properties are lists, so repeated elements accumulate in document order. A nested
	 * group is attached to this group before its own children are read.
	 */
	public void parseElement(XmlPullParser xpp) throws XmlPullParserException, IOException, OHFException {
		if (xpp.getName().equals("publishedItem")) {
			MIFPublicationItemXML obj = (MIFPublicationItemXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPUBLICATION_ITEM, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().getPublishedItemList().add(obj.item());
			obj.parse(xpp, "publishedItem");
		} else if (xpp.getName().equals("publishedGroup")) {
			MIFPublicationGroupXML obj = (MIFPublicationGroupXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFPUBLICATION_GROUP, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().getPublishedGroupList().add(obj.item());
			obj.parse(xpp, "publishedGroup");
		} else if (xpp.getName().equals("followingText")) {
			MIFComplexMarkupWithLanguageXML obj = (MIFComplexMarkupWithLanguageXML) MIFTypeRegistry.getPullParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, xpp.getAttributeValue("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap);
			item().getFollowingTextList().add(obj.item());
			obj.parse(xpp, "followingText");
		} else 
			super.parseElement(xpp);
	}

	/**
	 * Own names, each led by ", ", then the superclass's list: ", publishedItem, publishedGroup,
	 * followingText" followed by the base names.
	 */
	public String getElementNames() {
		return ""
		+ ", publishedItem, publishedGroup, followingText" + super.getElementNames()
		;
	}

	/**
	 * DOM version of parseElement, matching on the local name and reading xsi:type with
	 * getAttributeNS; nested publishedGroup elements recurse in the same way.
	 */
	public void parseChild(Element elem, Map<MIFBaseObject, Element> domMap) throws MIFDOMParserException{
		if (elem.getLocalName().equals("publishedItem")) {
			MIFPublicationItemXML obj = (MIFPublicationItemXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPUBLICATION_ITEM, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().getPublishedItemList().add(obj.item());
			obj.parseContent(elem, domMap);
		} else if (elem.getLocalName().equals("publishedGroup")) {
			MIFPublicationGroupXML obj = (MIFPublicationGroupXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFPUBLICATION_GROUP, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().getPublishedGroupList().add(obj.item());
			obj.parseContent(elem, domMap);
		} else if (elem.getLocalName().equals("followingText")) {
			MIFComplexMarkupWithLanguageXML obj = (MIFComplexMarkupWithLanguageXML) MIFTypeRegistry.getDomParser(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, elem.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), item(), information, idMap, elem);
			item().getFollowingTextList().add(obj.item());
			obj.parseContent(elem, domMap);
		} else 
			super.parseChild(elem, domMap);
	}

	public MIFPublicationGroupXML(XMLWriter xml) {
		super(xml);
	}

	public void compose(String name, MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
		composePublicationGroup(name, (MIFPublicationGroup) element);
	}

	/**
	 * Attributes are composed before the mif2 element is opened, then the children are written and
	 * the element is closed.
	 */
	public void composePublicationGroup(String name, MIFPublicationGroup element) throws OHFException, XmlPullParserException, IOException {
		composeAttributes(element);
		xml.open("urn:hl7-org:v3/mif2", name);
		composeElements(element);
		xml.close();
	}

	/**
	 * Inherited children come first, then every published item, every nested group (composed
	 * recursively) and every following text, always in this order whatever the input order was.
	 */
	protected void composeElements(MIFBaseObject element) throws OHFException, XmlPullParserException, IOException {
		super.composeElements(element);
		MIFPublicationGroup e = (MIFPublicationGroup)element;
		if (e.hasPublishedItems()) {
			for (MIFPublicationItem v : e.getPublishedItemList()) {
			    MIFTypeRegistry.getComposer(MIFElementType.MIFPUBLICATION_ITEM, v, xml).compose("publishedItem", v);
			}
		}
		if (e.hasPublishedGroups()) {
			for (MIFPublicationGroup v : e.getPublishedGroupList()) {
			    MIFTypeRegistry.getComposer(MIFElementType.MIFPUBLICATION_GROUP, v, xml).compose("publishedGroup", v);
			}
		}
		if (e.hasFollowingTexts()) {
			for (MIFComplexMarkupWithLanguage v : e.getFollowingTextList()) {
			    MIFTypeRegistry.getComposer(MIFElementType.MIFCOMPLEX_MARKUP_WITH_LANGUAGE, v, xml).compose("followingText", v);
			}
		}
	}

}
