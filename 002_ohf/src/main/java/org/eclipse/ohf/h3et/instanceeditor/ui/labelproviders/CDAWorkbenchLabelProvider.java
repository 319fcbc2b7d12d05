/*
 * Labels the CDA profile tree. Profiles show their own name and the shared file icon, and
 * everything else is handed to one WorkbenchLabelProvider.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.labelproviders;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders.CDAProfile;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Labels the CDA profile tree: resources as the workbench shows them, profiles by their name with
 * the file icon.
 */
public class CDAWorkbenchLabelProvider extends LabelProvider {

	/**
	 * Owned by this provider and disposed with it.
	 */
	private final WorkbenchLabelProvider resources = new WorkbenchLabelProvider();

	@Override
	public String getText(Object element) {
		return element instanceof CDAProfile ? ((CDAProfile) element).getName() : resources.getText(element);
	}

	@Override
	public Image getImage(Object element) {
		// Shared workbench images belong to the workbench and are not disposed here.
		return element instanceof CDAProfile ? PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FILE)
				: resources.getImage(element);
	}

	@Override
	public void dispose() {
		// Disposed first, then the base provider.
		resources.dispose();
		super.dispose();
	}
}
