package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import java.util.Stack;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildOptions;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM builders are registered as "builder" extensions and created without initService, so the
 * editor context is passed to each method that needs it. Several builders may trap the same
 * construction request through isApplicable, and build returns the nodes it produced, usually one.
 * checkRoot lets a builder adjust the root element even when the document is copied wholesale.
 */
public interface IExtendedDOMBuilder
{

	/**
	 * During DOM building should a request of a certain type be trapped here?
	 * Multiple traps can occur for any particular construction.
	 * @param parentNode element under which the construction occurs
	 * @param elementName - name of the element to add to the message
	 * @param buildBased - the build policy
	 * @return - boolean true if the construction must occur here
	 * @throws H3ETException
	 */
	boolean isApplicable(Element parentNode, QName elementName, BuildPolicy buildBased) throws H3ETException;

	/**
	 * Handle the construction request.
	 *
	 * @param parentNode element under which the construction occurs
	 * @param elementName - name of the element to add to the message
	 * @param buildBased - the build policy
	 * @return - the resulting sub-tree of XML, which can be multiple nodes but in the majority of cases should be just 1
	 * @throws H3ETException
	 */
	Node[] build(Element parentNode, QName elementName, BuildPolicy buildBased) throws H3ETException;

	/**
	 *
	 * @param context the editor context
	 * @param source the source to write from
	 * @param attribute the association to check
	 * @param parent context for the subtree
	 * @return true if something was already written
	 *
	 * Used to copy data from one object to another.
	 */
	public boolean checkWriteContent(final InstanceEditorContext context,
			Object source, Association attribute, CloneClass parent) ;

	/**
	 * Write data into a document
	 *
	 * @param context the editor context
	 * @param source the source to write from
	 * @param attribute the association to write
	 * @param parent context for the subtree
	 * @param elementList stack of elements being written
	 * @param e the target element
	 * @throws H3ETException
	 */
	public void writeContent(final InstanceEditorContext context,
			Object source, Association attribute, CloneClass parent,
			Stack<Element> elementList, Element e) throws H3ETException ;
	/**
	 * Check root of document.
	 * Used as an extension point when building the tree to allow modification of the output even when it's being copied wholesale, such as CDA documents
	 *
	 * @param context the editor context
	 * @param source the source to write from
	 * @param buildBased the build options
	 * @param element the root element
	 */
	public void checkRoot(final InstanceEditorContext context,
			Object source, BuildOptions buildBased, Element element) ;


}
