/*
 * Wizard page that wraps a SelectCDADefinitionPanel, which supplies the chosen file and CDA
 * profile. The page starts incomplete. A listener on the panel recomputes completion whenever its
 * state changes. getFile and getSelectedProfile delegate to the panel, which exists only after
 * createControl.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders.CDAProfile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class SelectCDADefinitionPage extends SelectDefinitionPage {

	protected SelectCDADefinitionPanel panel;
	private IStructuredSelection selection;

	/**
	 * Constructor for SelectCDADefinitionPage.
	 */
	public SelectCDADefinitionPage(IStructuredSelection selection)
	{
		super("Select CDA Profile Page");
		this.selection = selection;
		// Keeps Next and Finish disabled until a file has been chosen.
		setPageComplete(false);
	}

	@Override
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "org.eclipse.ohf.h3et.instanceeditor.ui.new_cda_wizard");
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		setControl(composite);

		panel = new SelectCDADefinitionPanel(composite, selection);
		panel.setLayoutData(new GridData(GridData.FILL_BOTH));
		SelectCDADefinitionPanel.SelectionListener listener = new SelectCDADefinitionPanel.SelectionListener() {
			public void completionStateChanged() {
				// The page is marked incomplete first, so it stays unfinishable while validation
				// runs under the busy cursor.
				setPageComplete(false);
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						setPageComplete(validatePage());
					}
				});
			}
		};

		// Add the listener to all panel controls
		panel.setListener(listener);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			setTitle("Select CDA profile");
			setDescription("Please select a CDA Profile to use.");
		}
		// Needs panel, which is only created in createControl.
		panel.setVisibleHelper(visible);
	}

	/**
	 * Get the selected model to base the instance on.
	 * @return the selected file
	 */
	public IFile getFile()
	{
		return panel.getFile();
	}

	/**
	 * Runs the same accessibility check as validatePage without changing the page state. It
	 * returns null when no file is chosen or the file is accessible.
	 */
	public String computeErrorMessage()
	{
		String errorMessage = null;

		IFile file = getFile();
		if (file != null && !file.isAccessible())
			errorMessage = "File " + file.getName() + " is not accessible.";

		return errorMessage;
	}

	private boolean validatePage()
	{
		boolean result = true;
		String errorMessage = null;

		IFile file = getFile();
		// With no file the page is incomplete but shows no error.
		if (file == null) {
			setErrorMessage(null);
			return false;
		}

		if (!file.isAccessible())
			errorMessage = "File " + file.getName() + " is not accessible.";

		// An inaccessible file shows an error message, but the returned result is still true.
		setErrorMessage(errorMessage);

		return result;
	}
	
	public CDAProfile getSelectedProfile() {
		return panel.getProfile();
	}

}
