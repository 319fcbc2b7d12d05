/*
 * Default behaviour for extended services, so a subclass overrides only the hooks it needs. The
 * add and constraint hooks hand back the caller's choices unchanged. These hooks, canRemove and
 * isApplied first require initService to have set a context, and throw H3ETException otherwise.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.services.EditorConstraint;
import org.eclipse.ohf.h3et.instanceeditor.core.services.V3QueryService;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class BaseExtendedService extends V3QueryService implements IExtendedService
{

	public boolean canRemove(List<? extends Node> nodeList) throws H3ETException
	{
		this.validateServiceState();
		return true;
	}

	public boolean isApplied(EditorConstraint constraint) throws H3ETException
	{
		this.validateServiceState();
		// Not applied to any constraint by default; a service governs constraints only once it
		// overrides this.
		return false;
	}

	public Set<String> addContentChoices(Node node, Set<String> currentChoices)
	throws H3ETException
	{
		this.validateServiceState();
		// Returning the same set adds and removes nothing, so passing choices through this service
		// leaves them as they were.
		return currentChoices;
	}

	public List<Attr> addPossibleAttributes(Element element, List<Attr> currentChoices)
	throws H3ETException
	{
		this.validateServiceState();
		return currentChoices;
	}

	public Map<QName, Integer> addPossibleChildElements(Element parent, Map<QName, Integer> currentChoices)
	throws H3ETException
	{
		this.validateServiceState();
		return currentChoices;
	}

	public Set<String> constraintContentChoices(Node node, Set<String> currentChoices)
	throws H3ETException
	{
		this.validateServiceState();
		return currentChoices;
	}

	public List<Attr> constraintPossibleAttributes(Element element, List<Attr> currentChoices)
	throws H3ETException
	{
		this.validateServiceState();
		return currentChoices;
	}

	public Map<QName, Integer> constraintPossibleChildElements(Element parent, Map<QName, Integer> currentChoices)
	throws H3ETException
	{
		this.validateServiceState();
		return currentChoices;
	}

	public List<QName> queryAfterElementNames(Node selectedNode) throws H3ETException
	{
		// A new empty list on each call, so a caller may add to it without touching other results;
		// no ordering is imposed.
		return new ArrayList<QName>();
	}

	public List<QName> queryBeforeElementNames(Node selectedNode) throws H3ETException
	{
		return new ArrayList<QName>();
	}

	public RIMClassCategorization getRIMAncestorType(Element element) throws H3ETException
	{
		// Null lets RIMAncestorService move on to the next registered service.
		return null;
	}

	public Set<SpecialAction> getSpecialActions(Element element)
	{
		return null;
	}

	public boolean supportsFragments(Element element)
	{
		return true;
	}

	public boolean isTextAllowed(Element element) throws H3ETException
	{
		return true;
	}

	public int isAllowedText(Element element)
	{
		// No opinion on text content, as opposed to TEXT_ALLOWED or TEXT_DISALLOWED.
		return TEXT_NO_COMMENT;
	}

}
