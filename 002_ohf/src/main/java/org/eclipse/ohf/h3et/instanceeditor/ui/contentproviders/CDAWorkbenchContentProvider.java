/*
 * Shows the workspace filtered down to CDA model files. getChildren keeps a subcontainer only when
 * holdsCDAModel finds a model file somewhere beneath it, by a recursive search. Each model file
 * becomes two CDAProfile entries, plain then templated. The viewer input is treated as the root
 * container; any other input gives an empty tree.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;

/**
 * The workspace as a tree of the projects and folders that hold clinical document models, with
 * two CDA profiles (plain and templated) under each model file.
 */
public class CDAWorkbenchContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public Object[] getChildren(Object parent) {
		List<Object> result = new ArrayList<Object>();
		if (parent instanceof IContainer) {
			try {
				for (IResource member : ((IContainer) parent).members()) {
					if (member instanceof IContainer && holdsCDAModel((IContainer) member))
						result.add(member);
					else if (member instanceof IFile && CDAProfile.isCDAModel((IFile) member)) {
						result.add(new CDAProfile((IFile) member, false));
						result.add(new CDAProfile((IFile) member, true));
					}
				}
			} catch (CoreException e) {
				// Children gathered before the failure are still returned.
				InstanceEditorUIActivator.handleException(e, "Could not list " + parent);
			}
		}
		return result.toArray();
	}

	private boolean holdsCDAModel(IContainer container) throws CoreException {
		// Inaccessible containers, such as closed projects, are skipped before members() is asked.
		if (!container.isAccessible())
			return false;
		// The search is depth-first and stops at the first model file found, so a match near the
		// top keeps the scan short.
		for (IResource member : container.members())
			if (member instanceof IContainer ? holdsCDAModel((IContainer) member) : member instanceof IFile && CDAProfile.isCDAModel((IFile) member))
				return true;
		return false;
	}

	public Object getParent(Object element) {
		// A profile's parent is its file's folder, because getChildren lists profiles directly
		// under the folder and leaves the file itself out.
		if (element instanceof CDAProfile)
			return ((CDAProfile) element).getFile().getParent();
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		// True for every container without searching, which stays cheap; containers that
		// getChildren lists already hold a model.
		return element instanceof IContainer;
	}
}
