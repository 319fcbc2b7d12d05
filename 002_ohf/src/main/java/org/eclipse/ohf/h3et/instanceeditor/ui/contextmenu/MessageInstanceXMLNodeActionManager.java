/*
 * Builds the design view's context menu. On each request it resolves the editor context, asks the
 * context's query service what may be deleted or added around the selected nodes, and wraps each
 * answer in a MessageInstanceNodeAction. Those actions call back through IModelUpdater. Each
 * action's edits are recorded on the structured model between beginNodeAction and endNodeAction,
 * new nodes are formatted inside an about-to-change/changed pair, and the viewer's selection is
 * moved.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextSource;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions.AddAttributeAction;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions.AddChildCommentAction;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions.AddElementAction;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions.DeleteAction;
import org.eclipse.ohf.utilities.DOMUtils;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.eclipse.wst.xml.ui.internal.actions.MenuBuilder;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the context menu of the message instance design view for the selected DOM nodes from
 * the editor context's query service: delete, add attributes, add child elements, add elements
 * before and after, and comments. As the IModelUpdater of those actions, it records each action's
 * edits on the structured model as one undoable change.
 */
@SuppressWarnings("restriction")
public class MessageInstanceXMLNodeActionManager implements IModelUpdater {

	private static final String ADD_ATTRIBUTE_MENU_NAME = "Add attributes";
	private static final String ADD_ELEMENT_MENU_NAME = "Add child elements";
	private static final String ADD_ELEMENT_BEFORE_MENU_NAME = "Add elements before";
	private static final String ADD_ELEMENT_AFTER_MENU_NAME = "Add elements after";

	protected IStructuredModel model;

	protected Viewer viewer;

	/**
	 * Replaced on every fillContextMenu call and read by the contribute methods and the
	 * AddElementAction instances they create; null after a failed lookup.
	 */
	protected InstanceEditorContext context;

	/**
	 * The context comes from the viewer when it is an editor context source (as the design view
	 * is), else from the active message instance editor.
	 */
	public MessageInstanceXMLNodeActionManager(IStructuredModel model, Viewer viewer) {
		this.model = model;
		this.viewer = viewer;
	}

	/**
	 * Only DOM nodes of the selection count. Delete is offered for any of them; the add menus only
	 * when one node is selected. Without an editor context the menu stays empty.
	 */
	public void fillContextMenu(IMenuManager menu, ISelection selection) {
		// Non-node entries of a selection are dropped, so a mixed selection acts only on its DOM
		// nodes.
		List<Node> nodes = new ArrayList<Node>();
		if (selection instanceof IStructuredSelection)
			for (Object o : ((IStructuredSelection) selection).toList())
				if (o instanceof Node)
					nodes.add((Node) o);
		try {
			context = viewer instanceof IEditorContextSource ? ((IEditorContextSource) viewer).getContext()
					: InstanceEditorUIActivator.getActiveEditorContext();
		} catch (H3ETException e) {
			context = null;
			InstanceEditorUIActivator.handleException(e, "No editor context for the context menu");
		}
		if (context == null || nodes.isEmpty())
			return;
		contributeDeleteMenu(menu, nodes);
		// The sibling menus need an Element parent to insert into, so the document's root element
		// gets the child menus only.
		if (nodes.size() == 1 && nodes.get(0) instanceof Element) {
			contributeAddChildrenMenu(menu, (Element) nodes.get(0));
			if (nodes.get(0).getParentNode() instanceof Element)
				contributeAddSiblingsMenu(menu, (Element) nodes.get(0));
		}
	}

	/**
	 * A selection the model does not let go of gets a disabled action rather than none.
	 */
	protected void contributeDeleteMenu(IMenuManager menu, List<Node> nodes) {
		try {
			// canRemove is asked about the whole list at once; when it says no, the action gets an
			// empty list and nothing is deleted.
			List<Node> removable = context.getQueryService().canRemove(nodes) ? nodes : new ArrayList<Node>();
			DeleteAction delete = new DeleteAction(removable, this);
			delete.setEnabled(!removable.isEmpty());
			menu.add(delete);
		} catch (H3ETException e) {
			// On a query failure no delete item is added at all, not even a disabled one.
			InstanceEditorUIActivator.handleException(e, "Could not query whether " + nodes + " may be removed");
		}
	}

	protected void contributeAddChildrenMenu(IMenuManager menu, Element element) {
		MenuManager attributeMenu = new MenuManager(ADD_ATTRIBUTE_MENU_NAME);
		MenuManager elementMenu = new MenuManager(ADD_ELEMENT_MENU_NAME);
		// The submenus are added before they are filled, so they still appear when a query below
		// fails.
		menu.add(attributeMenu);
		menu.add(elementMenu);
		IInstanceModelQuery query = context.getQueryService();
		try {
			List<Action> actions = new ArrayList<Action>();
			for (Attr attr : query.getPossibleAttributes(element))
				actions.add(new AddAttributeAction(this, element, attr));
			new MenuBuilder().populateMenu(attributeMenu, actions, false);
		} catch (H3ETException e) {
			InstanceEditorUIActivator.handleException(e, "Could not query the attributes of " + element.getNodeName());
		}
		try {
			Map<QName, Integer> names = query.getPossibleChildElements(element);
			// Only the names are used; the map's Integer values are ignored, and the entries
			// follow the map's key order.
			populate(elementMenu, new ArrayList<QName>(names.keySet()), element, null);
		} catch (H3ETException e) {
			InstanceEditorUIActivator.handleException(e, "Could not query the children of " + element.getNodeName());
		}
		// The comment entry comes after the element entries, and only where DOMUtils allows a
		// comment in the element.
		if (DOMUtils.isCommentAllowed(element))
			elementMenu.add(new AddChildCommentAction(this, element));
	}

	protected void contributeAddSiblingsMenu(IMenuManager menu, Element element) {
		MenuManager beforeMenu = new MenuManager(ADD_ELEMENT_BEFORE_MENU_NAME);
		MenuManager afterMenu = new MenuManager(ADD_ELEMENT_AFTER_MENU_NAME);
		menu.add(beforeMenu);
		menu.add(afterMenu);
		// This cast holds because fillContextMenu calls this method only when the parent is an
		// Element.
		Element parent = (Element) element.getParentNode();
		IInstanceModelQuery query = context.getQueryService();
		try {
			populate(beforeMenu, query.queryBeforeElementNames(element), parent, element);
			// When the element is last its next sibling is null, so an "after" element is appended
			// and the parent's children are then reordered by AddElementAction.
			populate(afterMenu, query.queryAfterElementNames(element), parent, element.getNextSibling());
		} catch (H3ETException e) {
			InstanceEditorUIActivator.handleException(e, "Could not query the siblings of " + element.getNodeName());
		}
		// Both comment entries are added even when the sibling query fails.
		beforeMenu.add(new AddChildCommentAction(this, parent, element));
		afterMenu.add(new AddChildCommentAction(this, parent, element.getNextSibling()));
	}

	private void populate(IMenuManager menu, List<QName> names, Element parent, Node refNode) {
		List<Action> actions = new ArrayList<Action>();
		for (QName name : names)
			actions.add(new AddElementAction(this, context, parent, refNode, name));
		new MenuBuilder().populateMenu(menu, actions, false);
	}

	@Override
	public void beginNodeAction(MessageInstanceNodeAction action) {
		// The action object itself is the recording's requester, so endNodeAction must be passed
		// the same object; run() does this in a finally block.
		model.beginRecording(action, action.getUndoDescription());
	}

	@Override
	public void endNodeAction(MessageInstanceNodeAction action) {
		model.endRecording(action);
	}

	@Override
	public void reformat(Node node, boolean deep) {
		try {
			// Listeners see the formatting as one model change, and finally makes sure
			// changedModel follows even when formatting throws.
			model.aboutToChangeModel();
			IStructuredFormatProcessor formatProcessor = new FormatProcessorXML();
			formatProcessor.formatNode(node);
		} finally {
			model.changedModel();
		}
	}

	@Override
	public void setViewerSelection(List<Node> selectedNodes) {
		// Passing true also reveals the new selection in the viewer; without a viewer the
		// selection is left alone.
		if (viewer != null)
			viewer.setSelection(new StructuredSelection(selectedNodes), true);
	}
}
