package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.ohf.hl7v2.core.definitions.model.ComponentDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.DataTypeDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.Definitions;
import org.eclipse.ohf.hl7v2.core.definitions.model.FieldDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentGroupDefn;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentStructureDefn;
import org.eclipse.ohf.hl7v2.editor.ui.services.EditorQueryService;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers from the definitions and the element names of a v2.xml document: the root names a
 * message structure, and each element below stands for the group, segment, field or component of
 * that name in its parent's definition. New children are those absent (the context menu counts
 * their insertion places on that); before and after a node, entries that may repeat are offered
 * too. Where a segment appears more than once in a structure, its first place counts.
 */
public class EditorQueryServiceImpl extends EditorServices implements EditorQueryService {

	private Definitions definitions;

	public EditorQueryServiceImpl(Definitions definitions) {
		super();
		this.definitions = definitions;
	}

	public boolean canRemove(List<Node> nodes) {
		for (Node node : nodes) {
			Node parent = node instanceof Attr ? ((Attr) node).getOwnerElement() : node.getParentNode();
			if (parent == null || parent.getNodeType() == Node.DOCUMENT_NODE)
				return false;
			if (node.getNodeType() == Node.ELEMENT_NODE && isRequired(node) && count(parent, node.getLocalName()) == 1)
				return false;
		}
		return true;
	}

	/**
	 * @return whether the parent's definition requires the element: a required field, or a segment
	 *         or group that is not optional (at its first place)
	 */
	private boolean isRequired(Node element) {
		Object owner = definitionOf(element.getParentNode());
		if (owner instanceof SegmentGroupDefn) {
			for (SegmentStructureDefn entry : ((SegmentGroupDefn) owner).getChildren())
				if (entry.getName().equals(element.getLocalName()))
					return !entry.isOptional();
		}
		Object defn = definitionOf(element);
		return defn instanceof FieldDefn && ((FieldDefn) defn).isRequired();
	}

	private int count(Node parent, String name) {
		int result = 0;
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
			if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getLocalName()))
				result++;
		return result;
	}

	public List<Attr> getPossibleAttributes(Element element) {
		List<Attr> result = new ArrayList<Attr>();
		// the escape element carries its code in V; no other v2.xml element has attributes
		if ("escape".equals(element.getLocalName()) && !element.hasAttribute("V"))
			result.add(element.getOwnerDocument().createAttributeNS(null, "V"));
		return result;
	}

	public Map<String, Integer> getPossibleNewChildElements(Element element) {
		return absentOrRepeating(element, false);
	}

	public List<Map.Entry<String, Integer>> sortedChildrenMap(Map<String, Integer> children) {
		List<Map.Entry<String, Integer>> result = new ArrayList<Map.Entry<String, Integer>>(children.entrySet());
		Collections.sort(result, new Comparator<Map.Entry<String, Integer>>() {
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return a.getValue().compareTo(b.getValue());
			}
		});
		return result;
	}

	public boolean canHaveText(Element element) {
		DataTypeDefn type = typeOf(definitionOf(element));
		return type != null && type.isPrimitive();
	}

	public List<String> queryBeforeElementNames(Node node) {
		return siblingNames(node, false);
	}

	public List<String> queryAfterElementNames(Node node) {
		return siblingNames(node, true);
	}

	public Element createElement(Element parent, String name) {
		Document doc = parent.getOwnerDocument();
		String prefix = parent.getPrefix();
		return doc.createElementNS(parent.getNamespaceURI(), prefix == null ? name : prefix + ":" + name);
	}

	/**
	 * Names that fit between the node's nearest element siblings with a known place, bounded on
	 * the side of the node by the node's own place if it has one.
	 */
	private List<String> siblingNames(Node node, boolean after) {
		List<String> result = new ArrayList<String>();
		Node parent = node.getParentNode();
		if (!(parent instanceof Element))
			return result;
		Map<String, Integer> all = positions(definitionOf(parent), new HashSet<String>());
		int low = 0;
		int high = Integer.MAX_VALUE;
		for (Node n = node.getPreviousSibling(); n != null && low == 0; n = n.getPreviousSibling())
			low = position(all, n, 0);
		for (Node n = node.getNextSibling(); n != null && high == Integer.MAX_VALUE; n = n.getNextSibling())
			high = position(all, n, Integer.MAX_VALUE);
		int own = position(all, node, -1);
		if (own >= 0 && after)
			low = own;
		else if (own >= 0)
			high = own;
		for (Map.Entry<String, Integer> entry : sortedChildrenMap(absentOrRepeating((Element) parent, true))) {
			if (entry.getValue() >= low && entry.getValue() <= high)
				result.add(entry.getKey());
		}
		return result;
	}

	/**
	 * @return the children the element's definition allows that it does not hold, and with
	 *         withRepeating also those that may repeat
	 */
	private Map<String, Integer> absentOrRepeating(Element element, boolean withRepeating) {
		Set<String> repeating = new HashSet<String>();
		Map<String, Integer> result = positions(definitionOf(element), repeating);
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && !(withRepeating && repeating.contains(child.getLocalName())))
				result.remove(child.getLocalName());
		}
		return result;
	}

	private int position(Map<String, Integer> positions, Node node, int unknown) {
		Integer pos = node.getNodeType() == Node.ELEMENT_NODE ? positions.get(node.getLocalName()) : null;
		return pos == null ? unknown : pos;
	}

	/**
	 * @return the entries a definition allows as children, name to 1-based position; the names of
	 *         those that may repeat go into repeating
	 */
	private Map<String, Integer> positions(Object defn, Set<String> repeating) {
		Map<String, Integer> result = new LinkedHashMap<String, Integer>();
		if (defn instanceof SegmentGroupDefn) {
			int pos = 0;
			for (SegmentStructureDefn entry : ((SegmentGroupDefn) defn).getChildren()) {
				pos++;
				if (!result.containsKey(entry.getName()))
					result.put(entry.getName(), pos);
				if (entry.isRepeating())
					repeating.add(entry.getName());
			}
		} else if (defn instanceof SegmentDefn) {
			SegmentDefn segment = (SegmentDefn) defn;
			for (FieldDefn field : segment.getFields()) {
				result.put(segment.getCode() + "." + field.getIndex(), field.getIndex());
				if (field.isRepeating())
					repeating.add(segment.getCode() + "." + field.getIndex());
			}
		} else {
			DataTypeDefn type = typeOf(defn);
			if (type != null) {
				for (ComponentDefn component : type.getComponents())
					result.put(type.getCode() + "." + component.getIndex(), component.getIndex());
			}
		}
		return result;
	}

	/**
	 * @return the SegmentGroupDefn (message structure or group), SegmentDefn, FieldDefn or
	 *         ComponentDefn the element stands for, or null
	 */
	private Object definitionOf(Node node) {
		String name = node.getLocalName();
		if (node.getNodeType() != Node.ELEMENT_NODE || name == null)
			return null;
		if (node.getParentNode() == null || node.getParentNode().getNodeType() != Node.ELEMENT_NODE)
			return definitions.getStructure(name);
		Object owner = definitionOf(node.getParentNode());
		if (owner instanceof SegmentGroupDefn)
			return name.indexOf('.') >= 0 ? ((SegmentGroupDefn) owner).findGroup(name) : definitions.getSegment(name);
		if (owner instanceof SegmentDefn)
			return ((SegmentDefn) owner).getField(DOMParser.index(name));
		DataTypeDefn type = typeOf(owner);
		return type == null ? null : type.getComponent(DOMParser.index(name));
	}

	private DataTypeDefn typeOf(Object defn) {
		if (defn instanceof FieldDefn)
			return definitions.getDataType(((FieldDefn) defn).getDataElement().getStructureCode());
		if (defn instanceof ComponentDefn)
			return definitions.getDataType(((ComponentDefn) defn).getDataTypeCode());
		return null;
	}
}
