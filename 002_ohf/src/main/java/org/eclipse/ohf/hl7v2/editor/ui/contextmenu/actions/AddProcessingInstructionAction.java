package org.eclipse.ohf.hl7v2.editor.ui.contextmenu.actions;

import java.util.Collections;

import org.eclipse.jface.window.Window;
import org.eclipse.ohf.hl7v2.editor.ui.contextmenu.IStructureModelUpdater;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.xml.ui.internal.dialogs.EditProcessingInstructionDialog;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ProcessingInstruction;

/**
 * Asks for target and data, then inserts the processing instruction into the parent before the
 * reference node (at the end if null). Nothing is inserted if the dialog is cancelled.
 */
public class AddProcessingInstructionAction extends AbstractXMLContextMenuAction {

	private Element parent;
	private Node insertRef;
	private String target;
	private String data;

	public AddProcessingInstructionAction(IStructureModelUpdater updater, Element parent, Node insertRef) {
		super(updater, "Processing Instruction", "Add Processing Instruction");
		this.parent = parent;
		this.insertRef = insertRef;
	}

	@Override
	public void run() {
		EditProcessingInstructionDialog dialog = new EditProcessingInstructionDialog(Display.getCurrent().getActiveShell(), "", "");
		if (dialog.open() == Window.OK) {
			target = dialog.getTarget();
			data = dialog.getData();
			super.run();
		}
	}

	@Override
	protected void execute() {
		ProcessingInstruction pi = parent.getOwnerDocument().createProcessingInstruction(target, data);
		parent.insertBefore(pi, insertRef);
		updater.reformat(parent, false);
		updater.setViewerSelection(Collections.singletonList(pi));
	}
}
