package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.hl7v2.core.definitions.model.DataTypeDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.Definitions;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentGroupDefn;
import org.eclipse.ohf.hl7v2.core.message.model.Component;
import org.eclipse.ohf.hl7v2.core.message.model.Content;
import org.eclipse.ohf.hl7v2.core.message.model.ContentEscape;
import org.eclipse.ohf.hl7v2.core.message.model.DataItem;
import org.eclipse.ohf.hl7v2.core.message.model.Field;
import org.eclipse.ohf.hl7v2.core.message.model.Item;
import org.eclipse.ohf.hl7v2.core.message.model.Message;
import org.eclipse.ohf.hl7v2.core.message.model.Segment;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Decodes a message in the v2.xml form into the message model. The root names the structure;
 * below it a name with a dot is a group and any other a segment; below a segment every element is
 * a field and below a field or component every element a component, numbered by the digits after
 * the last dot whatever comes before them (the validator checks the names). Components are only
 * read below values of a known data type. Each node read gets its item as DOM user data under
 * EditorServices.ITEM_KEY, text nodes included, and each item but text gets its Element as user
 * data. Nodes not read get nothing.
 */
public class DOMParser {

	private Element root;
	private Definitions definitions;

	public DOMParser(Element root) {
		this.root = root;
	}

	public void decode(Message msg) throws HL7V2Exception {
		if (root.getLocalName() == null)
			throw new HL7V2Exception("The v2.xml document must be read with namespaces");
		definitions = msg.getDefinitions();
		msg.setStructId(root.getLocalName());
		link(root, msg);
		decodeGroup(root, definitions.getStructure(msg.getStructId()), msg);
	}

	private void decodeGroup(Element element, SegmentGroupDefn group, Message msg) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			Element child = (Element) node;
			String name = child.getLocalName();
			if (name.indexOf('.') >= 0) {
				SegmentGroupDefn sub = group == null ? null : group.findGroup(name);
				if (sub != null) {
					child.setUserData(EditorServices.ITEM_KEY, sub, null);
					decodeGroup(child, sub, msg);
				}
			} else {
				Segment segment = new Segment(msg, name, definitions.getSegment(name));
				msg.getSegments().add(segment);
				link(child, segment);
				decodeSegment(child, segment);
			}
		}
	}

	private void decodeSegment(Element element, Segment segment) {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			int index = node.getNodeType() == Node.ELEMENT_NODE ? index(node.getLocalName()) : -1;
			if (index > 0) {
				Field field = new Field(segment, index, segment.getDefinition() == null ? null : segment.getDefinition().getField(index));
				segment.getFields().add(field);
				link((Element) node, field);
				decodeData((Element) node, field);
			}
		}
	}

	private void decodeData(Element element, DataItem item) {
		DataTypeDefn type = definitions.getDataType(item.getDataTypeCode());
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
				if (!StringUtils.isWhitespace(node.getNodeValue())) {
					Content content = new Content(item, node.getNodeValue());
					item.getContents().add(content);
					node.setUserData(EditorServices.ITEM_KEY, content, null);
				}
			} else if (node.getNodeType() == Node.ELEMENT_NODE) {
				Element child = (Element) node;
				if (child.getLocalName().equals("escape")) {
					ContentEscape escape = new ContentEscape(item, child.getAttribute("V"));
					item.getContents().add(escape);
					link(child, escape);
				} else if (type != null && index(child.getLocalName()) > 0) {
					int index = index(child.getLocalName());
					Component component = new Component(item, index, type.getComponent(index));
					item.getComponents().add(component);
					link(child, component);
					decodeData(child, component);
				}
			}
		}
	}

	private void link(Element element, Item item) {
		element.setUserData(EditorServices.ITEM_KEY, item, null);
		item.setUserData(element);
	}

	/**
	 * @return the number after the last dot of the name, or -1
	 */
	static int index(String name) {
		String digits = name.substring(name.lastIndexOf('.') + 1);
		return name.indexOf('.') > 0 && digits.length() > 0 && StringUtils.isNumeric(digits) && digits.length() < 6 ? Integer.parseInt(digits) : -1;
	}
}
