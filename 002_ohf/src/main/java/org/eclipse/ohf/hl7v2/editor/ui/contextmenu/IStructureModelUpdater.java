package org.eclipse.ohf.hl7v2.editor.ui.contextmenu;

import java.util.List;

import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions.AbstractXMLContextMenuAction;
import org.w3c.dom.Node;

/**
 * What a context menu action needs from the editor around it: its edits grouped into one undoable
 * change, new nodes formatted, and the viewer's selection moved.
 */
public interface IStructureModelUpdater {

	public void beginNodeAction(AbstractXMLContextMenuAction action);

	public void endNodeAction(AbstractXMLContextMenuAction action);

	public void reformat(Node newElement, boolean deep);

	public void setViewerSelection(List list);
}
