package org.eclipse.ohf.h3et.instanceeditor.examples.core.service;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This is the scenario creation/edit service that supports the scenario editing needs.
 * <p>
 * Special logic consists of <br>
 * <ul>
 * <li>determining if a particular element in an XML tree can be added/removed</li>
 * <li>determining the choices for scenario specific attributes</li>
 * </ul>
 */
public interface IScenarioInstanceQuery {

	/**
	 * Determines if the selected nodes can be removed from the DOM, applying scenario specific rules.
	 * 
	 * @param nodes
	 *            the nodes to be removed
	 * @return true if the removal can occur, false otherwise
	 */
	boolean canRemove(List<? extends Node> nodes) throws H3ETException;

	/**
	 * Determines if the dialog showing the user the possible new elements can be listed and inserted in front of the current node.
	 * 
	 * @param currentChild
	 *            the currently selected node; can be null to indicate the last place
	 * @return list of possible element names
	 * 
	 */
	List<QName> queryBeforeElementNames(Node currentChild) throws H3ETException;

	/**
	 * Determines if the dialog showing the user the possible new elements can be listed and inserted after the current node.
	 * 
	 * @param currentChild
	 *            the currently selected node; can be null to indicate the last place
	 * @return list of possible element names
	 * 
	 */
	List<QName> queryAfterElementNames(Node currentChild) throws H3ETException;

	/**
	 * Get the new child elements that can be inserted somewhere below parent (not just the first child). If the parent is scenario editor specific and no test specified for that
	 * type of element a null will be returned. Otherwise if the child is not allowed for this test, no answers will be returned
	 * 
	 * @param parent
	 *            the parent element
	 * @return a list of valid child element names
	 * 
	 */
	Map<QName, Integer> getPossibleChildElements(Element parent) throws H3ETException;

	/**
	 * List of possible scenario specific attributes.
	 * 
	 * @return the attributes
	 * @throws H3ETException
	 */
	List<Attr> getPossibleAttributes(Element elem) throws H3ETException;

	/**
	 * Returns a list of values that can be used as the from query.
	 * 
	 * @param attr
	 *            the attribute whose choices are requested
	 * @return the possible values
	 * @throws H3ETException
	 */
	List<String> getContentChoice(Attr attr) throws H3ETException;

	/**
	 * Determines whether text content is allowed for the element.
	 * 
	 * @param elem
	 *            the element to check
	 * @return true if text is allowed, false otherwise
	 * @throws H3ETException
	 */
	boolean isAllowedText(Element elem) throws H3ETException;

	/**
	 * Returns object associated to the node, this implemented by calling either the instance editor or mif instance editor.
	 * 
	 * @param parent
	 *            Node for which to retrieve hl7 context.
	 * @return Object which has the context for editing the parent node.
	 * @throws H3ETException
	 */
	Object getHL7Context(Node parent) throws H3ETException;
}
