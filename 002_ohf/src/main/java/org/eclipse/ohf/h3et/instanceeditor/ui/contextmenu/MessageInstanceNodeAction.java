package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu;

import java.util.Collections;

import org.eclipse.wst.xml.ui.internal.actions.NodeAction;
import org.w3c.dom.Node;

/**
 * A context menu action on the instance's DOM: run() brackets execute() between the updater's
 * begin and end, so its edits undo as one step under the undo description.
 */
@SuppressWarnings("restriction")
public abstract class MessageInstanceNodeAction extends NodeAction {

	protected IModelUpdater modelUpdater;

	private String undoDescription;

	protected MessageInstanceNodeAction(IModelUpdater modelUpdater) {
		this.modelUpdater = modelUpdater;
	}

	protected MessageInstanceNodeAction(IModelUpdater modelUpdater, String undoDescription) {
		this.modelUpdater = modelUpdater;
		this.undoDescription = undoDescription;
	}

	@Override
	public String getUndoDescription() {
		return undoDescription;
	}

	public void setUndoDescription(String undoDescription) {
		this.undoDescription = undoDescription;
	}

	@Override
	public void run() {
		modelUpdater.beginNodeAction(this);
		try {
			execute();
		} finally {
			modelUpdater.endNodeAction(this);
		}
	}

	public abstract void execute();

	protected void format(Node node, boolean deep) {
		modelUpdater.reformat(node, deep);
	}

	protected void setFocus(Node node) {
		modelUpdater.setViewerSelection(Collections.singletonList(node));
	}
}
