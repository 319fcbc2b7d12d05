/*
 * Deletes the listed DOM nodes in list order as one undoable step, since the base class's run()
 * wraps execute() between the updater's begin and end calls.
 */
package org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions;

import java.util.List;

import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.IStructureModelUpdater;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * Removes the nodes from their parents (attributes from their elements).
 */
public class DeleteNodeAction extends AbstractXMLContextMenuAction {

	private List<Node> nodes;

	public DeleteNodeAction(IStructureModelUpdater updater, List<Node> nodes) {
		super(updater, "Delete", "Delete");
		this.nodes = nodes;
	}

	@Override
	protected void execute() {
		for (Node node : nodes) {
			// DOM attributes have no parent node, so they are removed through their owner element
			// instead.
			if (node instanceof Attr)
				((Attr) node).getOwnerElement().removeAttributeNode((Attr) node);
			else
				node.getParentNode().removeChild(node);
		}
	}
}
