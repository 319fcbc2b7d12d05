package org.eclipse.ohf.h3et.instanceeditor.examples.ui.propertydescriptor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.WorkspaceResourceUtils;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.FilteredResourcesSelectionDialog;

/**
 * Edits a file reference (an include's fileName, a fragmentLocation): its button lets the user
 * pick a workspace file, offered by the filter (e.g. "*.params"), and gives its path relative to
 * the folder of the file open in the active editor (the workspace path when there is none).
 */
public class FileSelectionCellEditor extends DialogCellEditor {

	private final String title;
	private final String filter;

	public FileSelectionCellEditor(Composite parent, String title, String filter) {
		super(parent);
		this.title = title;
		this.filter = filter;
	}

	@Override
	protected Object openDialogBox(Control cellEditorWindow) {
		FilteredResourcesSelectionDialog dialog = new FilteredResourcesSelectionDialog(cellEditorWindow.getShell(), false,
				ResourcesPlugin.getWorkspace().getRoot(), IResource.FILE);
		dialog.setTitle(title);
		dialog.setInitialPattern(filter);
		if (dialog.open() != Window.OK || !(dialog.getFirstResult() instanceof IFile))
			return null;
		IFile file = (IFile) dialog.getFirstResult();
		IFile edited = getEditedFile();
		if (edited == null)
			return file.getFullPath().toPortableString();
		return WorkspaceResourceUtils.getRelativePath(edited.getParent().getFullPath(), file.getFullPath());
	}

	private IFile getEditedFile() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IEditorPart editor = window == null || window.getActivePage() == null ? null : window.getActivePage().getActiveEditor();
		return editor == null ? null : editor.getEditorInput().getAdapter(IFile.class);
	}
}
