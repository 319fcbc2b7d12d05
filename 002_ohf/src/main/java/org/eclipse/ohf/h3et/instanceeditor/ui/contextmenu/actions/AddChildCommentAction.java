/*
 * Inserts an empty comment under a parent node, before a reference node or at the end, then
 * formats the parent and selects the comment. It runs as one undoable node action.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.actions;

import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.IModelUpdater;
import org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu.MessageInstanceNodeAction;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Inserts an empty comment into the node's children, before the reference node (at the end when
 * there is none), and selects it.
 */
public class AddChildCommentAction extends MessageInstanceNodeAction {

	public static final String ACTION_DESCRIPTION = "Add Comment";

	private Node parent;

	private Node refNode;

	public AddChildCommentAction(IModelUpdater modelUpdater, Node parent) {
		// A null reference node means the comment is appended as the last child.
		this(modelUpdater, parent, null);
	}

	public AddChildCommentAction(IModelUpdater modelUpdater, Node parent, Node refNode) {
		super(modelUpdater, ACTION_DESCRIPTION);
		setText("Comment");
		setDescription(ACTION_DESCRIPTION);
		this.parent = parent;
		this.refNode = refNode;
	}

	@Override
	public void execute() {
		// The parent may be the document itself, whose getOwnerDocument returns null in DOM.
		Document doc = parent instanceof Document ? (Document) parent : parent.getOwnerDocument();
		Comment comment = doc.createComment("");
		// DOM's insertBefore appends when refNode is null.
		parent.insertBefore(comment, refNode);
		format(parent, false);
		setFocus(comment);
	}
}
