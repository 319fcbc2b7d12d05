package org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions;

import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.IStructureModelUpdater;
import org.eclipse.wst.xml.ui.internal.actions.NodeAction;

/**
 * A context menu action on the DOM: run() brackets execute() between the updater's begin and end,
 * so its edits undo as one step under the undo description.
 */
public abstract class AbstractXMLContextMenuAction extends NodeAction {

	protected IStructureModelUpdater updater;
	private String undoDescription;

	protected AbstractXMLContextMenuAction(IStructureModelUpdater updater, String text, String undoDescription) {
		this.updater = updater;
		this.undoDescription = undoDescription;
		setText(text);
		setDescription(undoDescription);
	}

	@Override
	public String getUndoDescription() {
		return undoDescription;
	}

	@Override
	public void run() {
		updater.beginNodeAction(this);
		try {
			execute();
		} finally {
			updater.endNodeAction(this);
		}
	}

	protected abstract void execute();
}
