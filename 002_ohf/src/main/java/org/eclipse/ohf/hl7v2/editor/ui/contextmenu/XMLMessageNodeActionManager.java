package org.eclipse.ohf.hl7v2.editor.ui.contextmenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AbstractXMLContextMenuAction;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AddAttributeAction;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AddCommentAction;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AddElementAction;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AddProcessingInstructionAction;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AddTextAction;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.DeleteNodeAction;
import org.eclipse.ohf.hl7v2.editor.ui.services.EditorContext;
import org.eclipse.ohf.hl7v2.editor.ui.util.XMLUtil;
import org.eclipse.ohf.hl7v2.ui.Activator;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.eclipse.wst.xml.ui.internal.actions.MenuBuilder;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class to construct an enabled/disabled context menu based on the selected
 * nodes.
 */
public class XMLMessageNodeActionManager implements IStructureModelUpdater {

	/** The calling viewer. */
	protected Viewer viewer;

	/** The structured model. */
	protected IStructuredModel structuredModel;

	/** The context. */
	private EditorContext context;

	/**
	 * Instantiates a new xML message node action manager.
	 * 
	 * @param model
	 *            the model
	 * @param viewer
	 *            the viewer
	 */
	public XMLMessageNodeActionManager(IStructuredModel model, Viewer viewer) {
		// If the context lookup fails, the exception is reported and context stays null.
		this.viewer = viewer;
		this.structuredModel = model;
		try {
			this.context = Activator.getActiveEditorContext();
		} catch (HL7V2Exception e) {
			Activator.handleException(e, "Could not obtain editor context!");
		}
	}

	/**
	 * Populate context menu.
	 * 
	 * @param mgr
	 *            the mgr
	 * @param selection
	 *            the selection
	 */
	public void populateContextMenu(IMenuManager mgr, ISelection selection) {
		List<Node> selections = getSelections(selection);
		createMenuActions(mgr, selections);
	}

	/**
	 * Gets the selections.
	 * 
	 * @param selection
	 *            the selection
	 * 
	 * @return the selections
	 */
	private List<Node> getSelections(ISelection selection) {
		List<Node> selections = new ArrayList<Node>();
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			// Entries that are not DOM nodes are dropped. Any selection that is not structured
			// yields an empty list, so no actions are added.
			for (Iterator i = structuredSelection.iterator(); i.hasNext();) {
				Object o = i.next();
				if (o instanceof Node)
					selections.add((Node) o);
			}
			return selections;
		}
		return selections;
	}

	/**
	 * Creates the menu actions.
	 * 
	 * @param mgr
	 *            the mgr
	 * @param selections
	 *            the selections
	 */
	public void createMenuActions(IMenuManager mgr, List<Node> selections) {
		// Delete Action
		if (selections.size() > 0) {
			createDeleteAction(mgr, selections);
		}

		if (selections.size() == 1) {
			Node node = selections.get(0);
			createAddChildrenMenu(mgr, node);
			createAddSiblingsMenu(mgr, node);
		}
	}

	/**
	 * Creates the delete action.
	 * 
	 * @param mgr
	 *            the mgr
	 * @param selections
	 *            the selections
	 */
	protected void createDeleteAction(IMenuManager mgr, List<Node> selections) {
		try {
			boolean canRemove = context.getQueryService().canRemove(selections);
			// If removal is not allowed, the action is still shown but gets an empty list. That
			// leaves it disabled below rather than absent from the menu.
			List<Node> resultList = canRemove ? selections :
					new ArrayList<Node>();
			DeleteNodeAction deleteNodeAction = new DeleteNodeAction(this,
					resultList);
			deleteNodeAction.setEnabled((resultList.size() > 0) ? true : false);
			contributeAction(mgr, deleteNodeAction);
		} catch (Exception e) {
			StringBuilder errMsg = new StringBuilder();
			// The message is every selected node's local name joined by ", ", with a trailing
			// separator.
			for (Object obj : selections) {
				errMsg.append(((Node) obj).getLocalName()).append(", ");
			}
			handleException(e, errMsg.toString());
		}
	}

	/**
	 * Creates a sub-menu for adding child elements to the selected node.
	 * 
	 * @param menuMgr
	 *            the main menu manager
	 * @param node
	 *            the selected node
	 */
	protected void createAddChildrenMenu(IMenuManager menuMgr, Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			//submenu: Add child
			Element element = (Element) node;
			IMenuManager addAttributeMenu = new MenuManager("Add attributes");
			IMenuManager addChildMenu = new MenuManager("Add children");
			menuMgr.add((IContributionItem) addAttributeMenu);
			menuMgr.add((IContributionItem) addChildMenu);
			//retrieve attributes
			List<Attr> addAttributes = null;
			try {
				addAttributes = context.getQueryService().getPossibleAttributes(
						element);
			} catch (Exception e) {
				handleException(e, element);
			} finally {
				//avoid null pointers if exception 
				if (addAttributes == null)
					addAttributes = new ArrayList<Attr>();
			}
			
			//create actions for Adding attributes
			createChildrenAttributeActions(addAttributeMenu, addAttributes, element);
			
			//retrieve elements
			Map<String, Integer> addElements = null;
			try {
				addElements = context.getQueryService()
						.getPossibleNewChildElements(element);
			} catch (Exception e) {
				handleException(e, element);
			} finally {
				//avoid null pointers if exception 
				if (addElements == null)
					addElements = new HashMap<String, Integer>();
			}
			
			//create actions for Adding elements
			createChildrenElementActions(addChildMenu, addElements, element);
			
			//add a visual separator to the add children menu
			if (addChildMenu.getItems().length > 0)
				addChildMenu.add(new Separator());
			
			//create actions for adding comment, processing instruction/ Text
			createChildrenPIAndCommentActions(addChildMenu, element);
			
		}
	}

	/**
	 * Creates the children attribute actions.
	 * 
	 * @param parentMenu
	 *            the parent menu
	 * @param addAttributes
	 *            the add attributes
	 * @param targetNode
	 *            the target node
	 */
	private void createChildrenAttributeActions(IMenuManager parentMenu,
			List<Attr> addAttributes, Element targetNode) {
		// Callers replace a failed query result with an empty list before calling, so null here
		// means a programming error rather than a query failure.
		if (addAttributes == null || targetNode == null)
			throw new IllegalArgumentException("Passed arguments cannot be null.");
		List<Action> actionList = new ArrayList<Action>();
		for (int t = 0; t < addAttributes.size(); t++) {
			Action action = new AddAttributeAction(this, targetNode, null,
					addAttributes.get(t));
			actionList.add(action);
		}
		MenuBuilder menuBuilder = new MenuBuilder();
		menuBuilder.populateMenu(parentMenu, actionList, false);

	}

	/**
	 * Creates the children element actions.
	 * 
	 * @param parentMenu
	 *            the parent menu
	 * @param addElements
	 *            the add elements
	 * @param target
	 *            the target
	 */
	private void createChildrenElementActions(IMenuManager parentMenu,
			Map<String, Integer> addElements, Element target) {
		if (addElements == null || target == null)
			throw new IllegalArgumentException("Arguments cannot be null.");
		String name = null;
		// The loop relies on this ordering by position. With an unsorted map the skipped-position
		// arithmetic below would produce meaningless offsets.
		List<Map.Entry<String, Integer>> sortedEntries = null;
		try {
			sortedEntries = context.getQueryService()
					.sortedChildrenMap(addElements);
		} catch (Exception e) {
			handleException(e, target);
		} finally {
			//avoid null pointers if exception 
			if (sortedEntries == null)
				sortedEntries = new ArrayList<Map.Entry<String, Integer>>();
		}
		int relativePos = 0;
		int prevAbsPos = 0;
		for (Map.Entry<String, Integer> entry : sortedEntries) {
			// Entries with a null key get no action and do not update prevAbsPos.
			if (entry.getKey() != null) {
				// Value 1 restarts the count at 0. A later entry moves relativePos forward by the
				// number of absolute positions skipped since the previous entry. Equal or adjacent
				// positions leave it unchanged. Example: positions 1, 2, 4 give 0, 0, 1, and a
				// first entry at 3 gives 0 + 3 - 0 - 1 = 2.
				if (entry.getValue().intValue() == 1) {
					relativePos = 0;
				} else if (prevAbsPos < (entry.getValue().intValue() - 1)) {
					relativePos = relativePos + entry.getValue().intValue()
							- prevAbsPos - 1;
				}
				//set up previous absolute position
				prevAbsPos = entry.getValue().intValue();
				//name
				name = entry.getKey();
				//create action at the computed relative position
				Action action = new AddElementAction(this, context, name, target,
						relativePos);
				parentMenu.add(action);
			}
		}
	}

	private void createChildrenPIAndCommentActions(IMenuManager menu,
			Element parent) {
		// Comments and processing instructions share one permission check. They are offered or
		// hidden together.
		if (XMLUtil.isCommentAllowed(parent)) {
			contributeAction(menu, new AddCommentAction(this, parent, null));
			contributeAction(menu, new AddProcessingInstructionAction(this, parent,
					null));
		}
		try {
			// A query failure only skips the text action. The comment and processing instruction
			// actions added above stay in the menu.
			if (context.getQueryService().canHaveText(parent))
				contributeAction(menu, new AddTextAction(this, parent, null));
		} catch (Exception e) {
			handleException(e, parent);
		}

	}

	/**
	 * Creates a sub-menu for adding a sibling element to the selected element.
	 * 
	 * @param menu
	 *            - the main menu.
	 * @param node
	 *            - the selected node
	 */
	protected void createAddSiblingsMenu(IMenuManager menu, Node node) {
		IMenuManager addBeforeMenu = new MenuManager("Add before");
		IMenuManager addAfterMenu = new MenuManager("Add after");
		// Both sibling submenus are added before the parent is checked. For a node whose parent is
		// not an element, such as the document root element, they stay empty.
		menu.add((IContributionItem) addBeforeMenu);
		menu.add((IContributionItem) addAfterMenu);
		Node parentNode = node.getParentNode();
		if (parentNode != null && parentNode instanceof Element) {
			if (parentNode.getNodeType() == Node.ELEMENT_NODE) {
				//get before-element sibling elements 
				List<String> addElements = null;
				try {
					addElements = context.getQueryService().queryBeforeElementNames(
							node);
				} catch (Exception hl7Exception) {
					handleException(hl7Exception, node);
				} finally {
					//avoid null pointers if exception 
					if (addElements == null)
						addElements = new ArrayList<String>();
				}
				// create actions for adding before
				createSiblingElementActions(addBeforeMenu, addElements,
						(Element) parentNode, node, false);
				// The separator appears only when element actions exist, so comment and text
				// actions are not preceded by a lone separator.
				if (addBeforeMenu.getItems().length > 0)
					addBeforeMenu.add(new Separator());
				// create PI and comment actions.
				createSiblingPIAndCommentActions(addBeforeMenu,
						(Element) parentNode, node, false);

				//now afterward elements
				addElements = null;
				try {
					addElements = context.getQueryService().queryAfterElementNames(node);
				} catch (Exception hl7Exception) {
					handleException(hl7Exception, node);
				} finally {
					//avoid null pointers if exception 
					if (addElements == null)
						addElements = new ArrayList<String>();
				}

				// create actions for adding after
				createSiblingElementActions(addAfterMenu, addElements,
						(Element) parentNode, node, true);

				if (addAfterMenu.getItems().length > 0)
					addAfterMenu.add(new Separator());
				// create PI and comment actions.
				createSiblingPIAndCommentActions(addAfterMenu, (Element) parentNode,
						node, true);

			} else if (parentNode.getNodeType() == Node.DOCUMENT_NODE) {

			}
		}
	}

	/**
	 * Creates the sibling element actions.
	 * 
	 * @param menu
	 *            the menu
	 * @param elementNames
	 *            the element names
	 * @param parent
	 *            the parent element
	 * @param refNode
	 *            the ref node
	 * @param isAfter
	 *            whether the action will be placed before or after the selected
	 *            node
	 */
	private void createSiblingElementActions(IMenuManager menu,
			List<String> elementNames, Element parent, Node refNode,
			boolean isAfter) {
		if (elementNames == null || parent == null || refNode == null)
			throw new IllegalArgumentException("Arguments cannot be null.");

		List<Action> actionList = new ArrayList<Action>();
		// For "after", the new node goes before the selected node's next sibling. That reference
		// is null when the selected node is the last child.
		Node insertRef = isAfter ? refNode.getNextSibling() : refNode;
		for (String name : elementNames) {
			Action action = new AddElementAction(this, context, name, parent,
					insertRef);
			actionList.add(action);
		}
		MenuBuilder menuBuilder = new MenuBuilder();
		menuBuilder.populateMenu(menu, actionList, false);
	}

	/**
	 * Creates actions for adding a comment, a processing instruction or text
	 * as a sibling of the selected node.
	 * 
	 * @param menu
	 *            the menu
	 * @param parent
	 *            the parent element
	 * @param refNode
	 *            the selected node
	 * @param isAfter
	 *            whether the nodes are inserted before or after the selected
	 *            node
	 */
	private void createSiblingPIAndCommentActions(IMenuManager menu,
			Element parent, Node refNode, boolean isAfter) {
		if (parent == null || refNode == null)
			throw new IllegalArgumentException("Arguments cannot be null.");
		// The reference is chosen the same way as for sibling elements, so elements, comments and
		// text land at the same spot.
		Node insertRef = isAfter ? refNode.getNextSibling() : refNode;
		if (XMLUtil.isCommentAllowed(parent)) {
			contributeAction(menu, new AddCommentAction(this, parent, insertRef));
			contributeAction(menu, new AddProcessingInstructionAction(this, parent,
					insertRef));
		}
		try {
			if (context.getQueryService().canHaveText(parent))
				contributeAction(menu, new AddTextAction(this, parent, insertRef));
		} catch (Exception e) {
			handleException(e, parent);
		}
	}

	/**
	 * Handle exception.
	 * 
	 * @param e
	 *            the e
	 * @param node
	 *            the node
	 */
	public static void handleException(Exception e, Node node) {
		// getLocalName returns null for nodes created without namespace support, which makes the
		// message read "null".
		handleException(e, new StringBuilder(
				"Could not query values for :").append(node.getLocalName())
				.toString());
	}

	/**
	 * Handle exception.
	 * 
	 * @param e
	 *            the e
	 * @param msg
	 *            the msg
	 */
	public static void handleException(Exception e, String msg) {
		// The plugin's service information is collected first, and this error is appended to it.
		// The dialog therefore shows both together.
		MultiStatus errorStatus = Activator.getDefault().getServiceInfo(e);
		IStatus status = new Status(IStatus.ERROR, Activator.getDefault()
				.getBundle().getSymbolicName(), IStatus.ERROR, msg, e);
		errorStatus.add(status);
		// This opens a modal dialog, so it must run on the UI thread while a workbench window is
		// active.
		Shell shell = Activator.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		ErrorDialog.openError(shell, "HL7V2 Model Query Error",
				"Could not execute model query.", errorStatus);
		// The error is logged as well as shown, so it stays in the log after the dialog is closed.
		Activator.getDefault().getLog().log(status);
	}

	/**
	 * Contribute an action: add it only if not null
	 * 
	 * @param menu
	 *            the menu
	 * @param action
	 *            the action
	 */
	protected void contributeAction(IMenuManager menu, Action action) {
		// Null actions are skipped, so callers may pass a result without checking it first.
		if (action != null)
			menu.add(action);
	}

	// ********************************** IStructureModelUpdater implementation
	// *******************////

	/**
	 * Begin node action.
	 * 
	 * @param action
	 *            the action
	 */
	public void beginNodeAction(AbstractXMLContextMenuAction action) {
		// Every begin must be matched by endNodeAction with the same action object. The model
		// groups the changes in between into one undoable step under the action's description.
		structuredModel.beginRecording(action, action.getUndoDescription());
	}

	/**
	 * End node action.
	 * 
	 * @param action
	 *            the action
	 */
	public void endNodeAction(AbstractXMLContextMenuAction action) {
		structuredModel.endRecording(action);
	}

	/**
	 * Reformat.
	 * 
	 * @param newElement
	 *            the new element
	 * @param deep
	 *            not used
	 */
	public void reformat(Node newElement, boolean deep) {
		try {
			// The change notification is closed in finally, so the aboutToChangeModel/changedModel
			// pair stays balanced even if formatting throws.
			structuredModel.aboutToChangeModel();
			IStructuredFormatProcessor formatProcessor = new FormatProcessorXML();
			// Only the given node is formatted. The deep flag has no effect.
			formatProcessor.formatNode(newElement);
		} finally {
			structuredModel.changedModel();
		}
	}

	/**
	 * Sets the viewer selection.
	 * 
	 * @param list
	 *            the new viewer selection
	 */
	public void setViewerSelection(List list) {
		if (viewer != null) {
			// The second argument asks the viewer to reveal the new selection.
			viewer.setSelection(new StructuredSelection(list), true);
		}

	}

}
