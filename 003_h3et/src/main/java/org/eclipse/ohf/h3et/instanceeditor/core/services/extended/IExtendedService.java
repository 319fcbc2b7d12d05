package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.EditorConstraint;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Contract for extended services. Each registered service is created and given initService once,
 * when the services are loaded. The add methods receive the current choices and return the
 * extended result, and the constraint methods return the restricted result. The base
 * implementation returns the same collection instance it receives. Services are consulted in
 * registration order.
 */
public interface IExtendedService
{
	/**
	 * Return values of isAllowedText. TEXT_NO_COMMENT is the default returned by
	 * BaseExtendedService.
	 */
	public static final int TEXT_NO_COMMENT = 0;
	public static final int TEXT_ALLOWED = 1;
	public static final int TEXT_DISALLOWED = 2;
	/**
	 * Initialises the service with the context.
	 *
	 * @param context the context for this service.
	 */
	public void initService(InstanceEditorContext context);

	/**
	 * Tests if this service is applied to the certain constraint set. This method does not test semantics, but only whether or not this service
	 *  governs the listed constraint modality. Note that an object can be
	 *  'applied' to multiple modalities.
	 *
	 * @param constraints - the set of constraints to test
	 */
	public boolean isApplied(EditorConstraint constraints) throws H3ETException;

	/**
	 * Can these nodes be safely removed from their parent?
	 *
	 * @param parentNodeList the nodes to be removed.
	 */
	public boolean canRemove(List<? extends Node> parentNodeList) throws H3ETException;

	/**
	 * Add content choices to the currently available selection range.
	 *
	 * @param parentNode the node being edited
	 * @param currentContentChoices a set of content entries into which more can be inserted
	 * @return a set containing the choices beyond those originally provided
	 */
	public abstract Set<String> addContentChoices(Node parentNode, Set<String> currentContentChoices)
	throws H3ETException;

	/**
	 * Restrict content choices that can be entered on the current element.
	 *
	 * @param parentNode the node being edited
	 * @param currentContentChoices the set of content entries to restrict
	 * @return the restricted set of choices
	 */
	public abstract Set<String> constraintContentChoices(Node parentNode, Set<String> currentContentChoices)
	throws H3ETException;

	/**
	 * Add possible child elements to the currently available selection range.
	 *
	 * @param parentNode the element being edited
	 * @param currentChildElementChoices a map of child entries into which more can be inserted
	 * @return a map containing the choice, together with the count of how many children of that type are required
	 */
	public abstract Map<QName, Integer> addPossibleChildElements(Element parentNode, Map<QName, Integer> currentChildElementChoices)
	throws H3ETException;

	/**
	 * Restrict possible child elements that can be added to the currently available selection range.
	 *
	 * @param parentNode the element being edited
	 * @param currentChildElementChoices the map of child entries to restrict
	 * @return a map containing the choice, together with the count of how many children of that type are required
	 */
	public abstract Map<QName, Integer> constraintPossibleChildElements(Element parentNode, Map<QName, Integer> currentChildElementChoices)
	throws H3ETException;

	/**
	 * Add possible attributes choices to the currently available selection range.
	 *
	 * @param parentNode the element being edited
	 * @param currentAttributeChoices a list of attribute entries which might be inserted onto the object
	 * @return a list containing the choices beyond those originally provided
	 */
	public abstract List<Attr> addPossibleAttributes(Element parentNode, List<Attr> currentAttributeChoices)
	throws H3ETException;

	/**
	 * Restrict attributes that can be inserted on the currently available selection range.
	 *
	 * @param parentNode the element being edited
	 * @param currentAttributeChoices the list of attribute entries to restrict
	 * @return the restricted list of attribute choices
	 */
	public abstract List<Attr> constraintPossibleAttributes(Element parentNode, List<Attr> currentAttributeChoices)
	throws H3ETException;

	/**
	 * Gives a yes/no answer and may throw. isAllowedText instead returns a TEXT_ constant and does
	 * not throw.
	 */
	public abstract boolean isTextAllowed(Element parentNode)
	throws H3ETException;

	/**
	 * Returns one of TEXT_NO_COMMENT, TEXT_ALLOWED or TEXT_DISALLOWED.
	 */
	public abstract int isAllowedText(Element parentNode);

	/**
	 * Topologically, where should this node be located in the context of its peers with respect to element ordering?
	 *
	 * @param selectedNode Node for which ordering is being queried
	 * @return list of element names that should come before the node
	 */
	public abstract List<QName> queryBeforeElementNames(Node selectedNode)
	throws H3ETException;

	/**
	 * Counterpart of queryBeforeElementNames: the element names that should come after the node.
	 */
	public abstract List<QName> queryAfterElementNames(Node selectedNode)
	throws H3ETException;

	/**
	 * Determine what RIM (or base-class) type the object can be created from. The base-class driver determines
	 * what message part can be used to create the object.
	 *
	 * @param element The particular element for which a descriptor is needed.
	 * @return the RIM class categorisation, or null if unknown
	 */
	public abstract RIMClassCategorization getRIMAncestorType(Element element)
	throws H3ETException;

	/**
	 * Constructs the set of special actions which can be applied to this element.
	 *
	 * @param element The particular element for which a descriptor is needed.
	 * @return A set of the special actions available on the element, or NULL if none or unknown.
	 */
	public Set<SpecialAction> getSpecialActions(Element element);

	/**
	 * Does this object support partial fragments for use in e.g. narratives etc? If so, this allows editing without
	 * the root element namespace and name. If not, then the root and namespace must exist (e.g. CDA documents)
	 *
	 * @param parentNode the node being tested
	 * @return true if fragments are supported, false if not
	 */
	public abstract boolean supportsFragments(Element parentNode);

}
