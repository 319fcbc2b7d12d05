/*
 * Builds the right-click menu for a tree of DOM nodes and acts as the model updater that the
 * menu's actions call back into. fillContextMenu gathers the selected DOM nodes, clears the cached
 * parser and passes the nodes to contributeActions. contributeActions adds a delete entry for any
 * non-empty selection. For exactly one element it also adds submenus for attributes, child
 * elements, siblings before and after, and comments. A query-service call that returns null
 * triggers at most one reparse of the owner document per menu fill, after which that call is
 * repeated. beginNodeAction and endNodeAction bracket an action's edits as one recorded change on
 * the structured model.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.contextmenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.ExampleDocumentParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.contextmenu.actions.AddChildAttributeAction;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.contextmenu.actions.AddChildElementAction;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.IModelUpdater;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceNodeAction;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions.AddChildCommentAction;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions.DeleteAction;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDOMUtils;
import org.eclipse.ohf.utilities.DOMUtils;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.eclipse.wst.xml.ui.internal.actions.MenuBuilder;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class ScenarioXMLNodeActionManager implements IModelUpdater {

	/**
	 * Labels of the four submenus built by contributeAddChildrenMenu and
	 * contributeAddSiblingsMenu.
	 */
	private static final String ADD_ATTRIBUTE_MENU_NAME = "Add Attributes";

	private static final String ADD_ELEMENT_MENU_NAME = "Add child elements";

	private static final String ADD_ELEMENT_BEFORE_MENU_NAME = "Add elements before";

	private static final String ADD_ELEMENT_AFTER_MENU_NAME = "Add elements after";

	private Viewer viewer;

	private IScenarioEditorContext context;

	private IStructuredModel model;

	/**
	 * Built lazily by reparseWhenNeeded; null means no reparse has happened since the menu was
	 * last filled.
	 */
	protected ExampleDocumentParser parser = null;

	public ScenarioXMLNodeActionManager(IScenarioEditorContext context,
			IStructuredModel model, Viewer viewer) {
		this.context = context;
		this.model = model;
		this.viewer = viewer;
	}

	@Override
	public void beginNodeAction(MessageInstanceNodeAction action) {
		// The action itself is the recording requester, so endNodeAction must be given the same
		// action object to close this recording.
		model.beginRecording(action, action.getUndoDescription());
	}

	@Override
	public void endNodeAction(MessageInstanceNodeAction action) {
		model.endRecording(action);
	}

	public void reformat(final Node newElement, final boolean deep) {
		try {
			// aboutToChangeModel and the changedModel call in finally stay paired even if
			// formatting throws, so the model's change notifications stay balanced.
			model.aboutToChangeModel();
			IStructuredFormatProcessor formatProcessor = new FormatProcessorXML();
			formatProcessor.formatNode(newElement);
		} finally {
			model.changedModel();
		}
	}

	@Override
	public void setViewerSelection(List<Node> selectedNodes) {
		// Without a viewer the selection is left as is; the second argument asks the viewer to
		// reveal the new selection.
		if (viewer != null) {
			viewer.setSelection(new StructuredSelection(selectedNodes),
					true);
		}
	}

	protected void contributeAction(IMenuManager menu, Action action) {
		// Null actions are skipped so callers can pass an action that may not have been built.
		if (action != null) {
			menu.add(action);
		}
	}

	public void fillContextMenu(IMenuManager menuManager, ISelection selection) {
		List<Node> selections = new ArrayList<Node>();
		// A selection that is not structured, or holds no DOM nodes, yields an empty list, and
		// then contributeActions adds nothing.
		if(selection instanceof IStructuredSelection ) {
			IStructuredSelection structuredSelection = (IStructuredSelection) selection;
			for (Iterator iterator = structuredSelection.iterator(); iterator.hasNext();) {
				Object item = iterator.next();
				if(item instanceof Node) {
					selections.add((Node) item);
				}
			}
		}
		// Clearing the parser lets each opening of the menu reparse the document once more.
		parser = null;

		contributeActions(menuManager, selections);
	}

    /**
     * Returns true if reparsing was actually performed.
     * 
     * @throws XmlPullParserException
     * @throws H3ETException
     */
	protected boolean reparseWhenNeeded(Document doc) throws H3ETException, XmlPullParserException {
		// Only the first call after a reset parses and returns true, so callers repeat a failed
		// query at most once per menu fill; later null results stay null.
		if (parser == null) {
			parser = new ExampleDocumentParser();
			parser.parse(doc, new HashMap<>());
			return true;
		}
		return false;
	}

	protected void contributeActions(IMenuManager menu, List<Node> selection) {
		List<Node> implicitlySelectedNodeList = null;
		// The delete list comes from MIFDOMUtils.getSelectedNodes applied to the explicit
		// selection, not from the raw selection itself.
		if (selection.size() > 0) {
			implicitlySelectedNodeList = MIFDOMUtils
					.getSelectedNodes(selection, true);
			contributeDeleteMenu(menu, implicitlySelectedNodeList);
		}

		// Add menus need one target, so a multi-node selection gets only the delete entry.
		if (selection.size() == 1) {
			Node node = selection.get(0);
			contributeAddChildrenMenu(menu, node);
			contributeAddSiblingsMenu(menu, node);
		}
	}

	protected void contributeDeleteMenu(IMenuManager menu,
			List<Node> selection) {
		try {
			boolean canRemove = context.getQueryService().canRemove(
					selection);
			// Removal is all or nothing: if the set cannot be removed, the action gets an empty
			// list and is shown disabled rather than hidden.
			List<Node> resultList = canRemove ? selection
					: new ArrayList<Node>();
			DeleteAction deleteAction = new DeleteAction(resultList, this);
			deleteAction.setEnabled(resultList.size() > 0);
			contributeAction(menu, deleteAction);
		} catch (H3ETException h3et) {
			// On a query failure no delete entry is added; the message lists each node's local
			// name, each followed by ", ".
			StringBuilder errMsg = new StringBuilder(
					"Could not query values for :");
			for (Node node : selection) {
				errMsg.append(node.getLocalName()).append(", ");
			}
			Activator.handleException(h3et, errMsg.toString());
		}
	}
	protected void contributeAddChildrenMenu(IMenuManager menu, Node parent) {
		if (parent instanceof Element) {
			Element element = (Element) parent;
			// Both submenus are added before querying, so they appear even when a query fails or
			// returns nothing.
			MenuManager attributeManager = new MenuManager(ADD_ATTRIBUTE_MENU_NAME);
			MenuManager elementManager = new MenuManager(ADD_ELEMENT_MENU_NAME);
			menu.add(attributeManager);
			menu.add(elementManager);

			
				List<Attr> addAttributes = new ArrayList<>();
				try {
					addAttributes = context.getQueryService()
							.getPossibleAttributes(element);
					// Example: the attribute query returns null, so the document is reparsed and
					// queried again; if the later element query also returns null,
					// reparseWhenNeeded returns false and that submenu stays empty.
					if (addAttributes == null
							&& reparseWhenNeeded(element.getOwnerDocument())) {
						addAttributes = context.getQueryService()
								.getPossibleAttributes(element);
					}
					if (addAttributes != null) {
						createChildrenAttributeActions(attributeManager,
								addAttributes, element);
					}
				} catch (Exception parseError) {
					Activator.handleException(
							parseError,
							"Exception when query for model of "
									+ parent.getNodeName());
				}
			
		

			try {
				Map<QName, Integer> addElements = context.getQueryService()
						.getPossibleChildElements(element);
				if (addElements == null
						&& reparseWhenNeeded(element.getOwnerDocument())) {
					addElements = context.getQueryService()
							.getPossibleChildElements(element);
				}
				if (addElements != null) {
					createChildrenElementActions(elementManager, addElements,
							element);
				}
			} catch (Exception parseError) {
				Activator.handleException(parseError,
						"Exception when query for model of "
								+ parent.getNodeName());
			}

			// contribute comments
			createCommentChildrenActions(elementManager, parent);
		}
	}

	/**
	 * Each map value is an index among the parent's element children only; text and comment nodes
	 * are not counted. With children a, b, c, index 1 inserts before b, while index 3 gives a null
	 * reference and appends.
	 */
	private void createChildrenElementActions(IMenuManager parent,
			Map<QName, Integer> addElements, Element parentNode) {
		List<Element> existings = new ArrayList<>();
		for (Node node = parentNode.getFirstChild(); node != null; node = node
				.getNextSibling()) {
			if (node instanceof Element) {
				existings.add((Element) node);
			}
		}
		List<Action> actionList = new ArrayList<Action>();
		for (QName name : addElements.keySet()) {
			int addIndex = addElements.get(name);
			actionList.add(new AddChildElementAction(this, context, parentNode,
					addIndex < existings.size() ? existings.get(addIndex)
							: null, name));
		}

		MenuBuilder menuBuilder = new MenuBuilder();
		menuBuilder.populateMenu(parent, actionList, false);
	}

	private void createChildrenAttributeActions(IMenuManager parent,
			List<Attr> attributes, Element targetNode) {
		List<Action> actionList = new ArrayList<Action>();
		for (Attr attr : attributes) {
			actionList.add(new AddChildAttributeAction(this, targetNode, attr));
		}

		MenuBuilder menuBuilder = new MenuBuilder();
		menuBuilder.populateMenu(parent, actionList, false);
	}

	private void contributeAddSiblingsMenu(IMenuManager menu, Node node) {
		// Siblings are offered only when the parent is an element, so the document root gets none;
		// the cast in createSiblingElementActions relies on this check.
		if (node instanceof Element && node.getParentNode() instanceof Element) {
			Element element = (Element) node;
			MenuManager beforeManager = new MenuManager(
					ADD_ELEMENT_BEFORE_MENU_NAME);
			MenuManager afterManager = new MenuManager(
					ADD_ELEMENT_AFTER_MENU_NAME);
			menu.add(beforeManager);
			menu.add(afterManager);

			try {
				List<QName> addElements = context.getQueryService()
						.queryBeforeElementNames(element);
				if (addElements == null
						&& reparseWhenNeeded(element.getOwnerDocument())) {
					addElements = context.getQueryService()
							.queryBeforeElementNames(element);
				}
				if (addElements != null) {
					createSiblingElementActions(beforeManager, addElements,
							node, true);
				}
				// The comment entry follows any sibling element actions in each of the before and
				// after submenus.
				createCommentChildrenActions(beforeManager, node);
			} catch (Exception parseError) {
				Activator
						.handleException(
								parseError,
								"Exception when query for model of "
										+ node
												.getParentNode()
												.getNodeName());
			}

			try {
				List<QName> addElements = context.getQueryService()
						.queryAfterElementNames(
								element);
				if (addElements == null
						&& reparseWhenNeeded(element.getOwnerDocument())) {
					addElements = context.getQueryService()
							.queryAfterElementNames(element);
				}
				if (addElements != null) {
					createSiblingElementActions(afterManager, addElements,
							node, false);
				}
				createCommentChildrenActions(afterManager, node);
			} catch (Exception parseError) {
				Activator
						.handleException(
								parseError,
								"Exception when query for model of "
										+ node
												.getParentNode()
												.getNodeName());
			}
		}
	}

	private void createSiblingElementActions(IMenuManager menu,
			List<QName> elementNames, Node targetNode, boolean before) {
		if (elementNames == null || targetNode == null) {
			throw new IllegalArgumentException("Arguments cannot be null.");
		}
		Element parent = (Element) targetNode.getParentNode();
		Node refNode = targetNode;
		// For "after", the reference is the next sibling; when the target is last this is null,
		// and DOM insertBefore then appends.
		if (!before) {
			refNode = targetNode.getNextSibling();
		}
		List<Action> actionList = new ArrayList<Action>();
		for (QName name : elementNames) {
			// All actions share one reference node, so each inserts at the same position relative
			// to the target.
			actionList.add(new AddChildElementAction(this, context, parent,
					refNode, name));
		}
		MenuBuilder menuBuilder = new MenuBuilder();
		menuBuilder.populateMenu(menu, actionList, false);
	}

	private void createCommentChildrenActions(IMenuManager menu,
			Node targetNode) {
		// The comment action is offered only when DOMUtils.isCommentAllowed accepts the target
		// node.
		if (DOMUtils.isCommentAllowed(targetNode)) {
			contributeAction(menu, new AddChildCommentAction(this, targetNode));
		}
	}
}
