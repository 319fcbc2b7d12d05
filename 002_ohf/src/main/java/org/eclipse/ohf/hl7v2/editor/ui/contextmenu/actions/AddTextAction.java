package org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions;

import java.util.Collections;

import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.IStructureModelUpdater;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Inserts an empty text node into the parent before the reference node (at the end if null), to be
 * typed into.
 */
public class AddTextAction extends AbstractXMLContextMenuAction {

	private Element parent;
	private Node insertRef;

	public AddTextAction(IStructureModelUpdater updater, Element parent, Node insertRef) {
		super(updater, "Text", "Add Text");
		this.parent = parent;
		this.insertRef = insertRef;
	}

	@Override
	protected void execute() {
		Text text = parent.getOwnerDocument().createTextNode("");
		parent.insertBefore(text, insertRef);
		updater.setViewerSelection(Collections.singletonList(text));
	}
}
