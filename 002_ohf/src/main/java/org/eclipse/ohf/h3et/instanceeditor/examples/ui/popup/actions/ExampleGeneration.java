package org.eclipse.ohf.h3et.instanceeditor.examples.ui.popup.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ScenarioExpander;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * The popup action on a .scenario file and the job it runs: expands the scenario into its message
 * instances (ScenarioExpander) and refreshes the project they are written into. The job belongs
 * to the family FAMILY.
 */
public class ExampleGeneration extends Job implements IObjectActionDelegate {

	public static final String FAMILY = "Example Generation";

	private IFile scenario;

	public ExampleGeneration() {
		super(FAMILY);
		setUser(true);
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		// the scenario comes from the selection
	}

	/**
	 * The first element of the selection that is or adapts to a file is the scenario.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		scenario = null;
		if (selection instanceof IStructuredSelection) {
			Object item = ((IStructuredSelection) selection).getFirstElement();
			if (item instanceof IFile)
				scenario = (IFile) item;
			else if (item instanceof IAdaptable)
				scenario = ((IAdaptable) item).getAdapter(IFile.class);
		}
		if (action != null)
			action.setEnabled(scenario != null);
	}

	public void run(IAction action) {
		if (scenario != null)
			schedule();
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		IFile file = scenario;
		if (file == null)
			return Status.OK_STATUS;
		try {
			new ScenarioExpander(file.getLocation().toFile()).expand(monitor);
			file.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			return Status.OK_STATUS;
		} catch (OperationCanceledException e) {
			return Status.CANCEL_STATUS;
		} catch (Exception e) {
			return new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Generating the examples of " + file.getName() + " failed: " + e.getMessage(), e);
		}
	}

	@Override
	public boolean belongsTo(Object family) {
		return FAMILY.equals(family);
	}
}
