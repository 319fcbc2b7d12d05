package org.eclipse.ohf.hl7v2.editor.ui.services;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers what the definitions allow to be added or removed at a node of a v2.xml document.
 */
public interface EditorQueryService {

	public boolean canRemove(List<Node> nodes);

	/**
	 * @return new attributes the element may take
	 */
	public List<Attr> getPossibleAttributes(Element element);

	/**
	 * @return names of the child elements the element's definition allows and the element does not
	 *         hold, each with its 1-based position in the definition
	 */
	public Map<String, Integer> getPossibleNewChildElements(Element element);

	/**
	 * @return the entries ordered by position
	 */
	public List<Map.Entry<String, Integer>> sortedChildrenMap(Map<String, Integer> children);

	public boolean canHaveText(Element element);

	/**
	 * @return names of the elements that may be added just before the node, in order
	 */
	public List<String> queryBeforeElementNames(Node node);

	/**
	 * @return names of the elements that may be added just after the node, in order
	 */
	public List<String> queryAfterElementNames(Node node);

	/**
	 * @return a new element of that name for the parent, not yet inserted
	 */
	public Element createElement(Element parent, String name);
}
