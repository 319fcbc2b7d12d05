/*
 * Creates the comment node and inserts it under the parent, then reformats the parent and selects
 * the new comment; the base class's run() wraps these steps in the updater's begin and end calls,
 * so they undo together.
 */
package org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions;

import java.util.Collections;

import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.IStructureModelUpdater;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Inserts an empty comment into the parent before the reference node (at the end if null).
 */
public class AddCommentAction extends AbstractXMLContextMenuAction {

	private Element parent;
	private Node insertRef;

	public AddCommentAction(IStructureModelUpdater updater, Element parent, Node insertRef) {
		super(updater, "Comment", "Add Comment");
		this.parent = parent;
		this.insertRef = insertRef;
	}

	@Override
	protected void execute() {
		Comment comment = parent.getOwnerDocument().createComment("");
		parent.insertBefore(comment, insertRef);
		// Reformats the parent alone, not its descendants (deep is false), once the comment is in
		// place.
		updater.reformat(parent, false);
		updater.setViewerSelection(Collections.singletonList(comment));
	}
}
