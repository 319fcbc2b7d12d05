package org.eclipse.ohf.h3et.instanceeditor.ui.contextmenu;

import java.util.List;

import org.w3c.dom.Node;

/**
 * What a context menu action needs from the editor around it: its edits grouped into one undoable
 * change, new nodes formatted, and the viewer's selection moved.
 */
public interface IModelUpdater {

	public void beginNodeAction(MessageInstanceNodeAction action);

	public void endNodeAction(MessageInstanceNodeAction action);

	public void reformat(Node newElement, boolean deep);

	public void setViewerSelection(List<Node> selectedNodes);
}
