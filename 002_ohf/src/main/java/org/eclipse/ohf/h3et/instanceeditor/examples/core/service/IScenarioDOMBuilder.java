package org.eclipse.ohf.h3et.instanceeditor.examples.core.service;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * <p>
 * IScenarioDOMBuilder builds the DOM nodes for elements inserted into a scenario file.
 * </p>
 * 
 * <p>
 * The IScenarioDOMBuilder would take element on which the insert of next child element should occur and the qualified name of the element to be inserted. The builder would
 * select the appropriate format and build the namespace specific components.
 * </p>
 * 
 * <p>
 * The IScenarioDOMBuilder will return an array of nodes for the element that is created along with its contents.
 * </p>
 * 
 * @see IScenarioInstanceQuery
 * 
 */
public interface IScenarioDOMBuilder {

	/**
	 * Builds DOM for the given element/namespace
	 * 
	 * @param parent
	 *            element that is destination.
	 * @param nodeToInsert
	 *            qualified name of the node that is to be inserted.
	 * @return Node[] An array of elements that have to be created in the DOM. If an invalid value is sent, an empty array is returned;
	 * @throws H3ETException
	 */
	Node[] build(Element parent, QName nodeToInsert) throws H3ETException;
}
