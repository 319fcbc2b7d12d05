package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions;

import java.util.List;

import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.IModelUpdater;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceNodeAction;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * Removes the nodes from their parents (attributes from their elements); the parent of the first
 * one is selected afterwards.
 */
public class DeleteAction extends MessageInstanceNodeAction {

	public static final String ACTION_DESCRIPTION = "Delete";

	private List<Node> nodes;

	public DeleteAction(List<Node> nodes, IModelUpdater modelUpdater) {
		super(modelUpdater, ACTION_DESCRIPTION);
		setText(ACTION_DESCRIPTION);
		setDescription(ACTION_DESCRIPTION);
		this.nodes = nodes;
	}

	@Override
	public void execute() {
		Node focus = null;
		for (Node node : nodes) {
			Node parent = node instanceof Attr ? ((Attr) node).getOwnerElement() : node.getParentNode();
			// a node already gone with an ancestor deleted before it
			if (parent == null)
				continue;
			if (node instanceof Attr)
				((Attr) node).getOwnerElement().removeAttributeNode((Attr) node);
			else
				parent.removeChild(node);
			if (focus == null)
				focus = parent;
		}
		if (focus != null)
			setFocus(focus);
	}
}
