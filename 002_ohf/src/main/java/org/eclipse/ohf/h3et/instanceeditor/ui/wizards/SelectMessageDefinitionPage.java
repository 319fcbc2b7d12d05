/*
 * Wizard page where the user picks a message definition file, hosting a
 * SelectMessageDefinitionPanel that shows only .mif files while the page is visible. Every
 * selection change first marks the page incomplete, then validates under a busy cursor. A page is
 * valid when a file is selected and the MessageInstanceOptionsPage, looked up by name in the
 * NewMessageInstanceWizard, yields at least one root name suggestion for it. computeErrorMessage
 * runs similar checks but only returns a message, while validatePage also sets the page error.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page asks user to select a message definition to use for this message
 * instance. This page is used by the new message instance wizard.
 * This page cooperates with MessageInstanceOptions page.
 */
public class SelectMessageDefinitionPage extends SelectDefinitionPage {

	protected SelectMessageDefinitionPanel panel;

	private IStructuredSelection selection;

	public SelectMessageDefinitionPage(IStructuredSelection selection) {
		super("Select Message Definition Page");
		this.selection = selection;
		// Starts incomplete so the wizard keeps Next and Finish disabled until a valid file is
		// chosen.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "org.eclipse.ohf.h3et.instanceeditor.ui.new_instance_wizard_context");
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));
		// Set as the page control before the panel is built inside it.
		setControl(composite);

		panel = new SelectMessageDefinitionPanel(composite, selection);
		panel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.GRAB_HORIZONTAL
				| GridData.GRAB_VERTICAL));
		SelectMessageDefinitionPanel.SelectionListener listener = new SelectMessageDefinitionPanel.SelectionListener() {
			public void completionStateChanged() {
				// Marked incomplete first so the page cannot advance while validation is still
				// running.
				setPageComplete(false);
				// A null display makes BusyIndicator use the current thread's display; validation
				// runs on the UI thread.
				BusyIndicator.showWhile(null, new Runnable() {
					public void run() {
						setPageComplete(validatePage());
					}
				});
			}
		};
		panel.setListener(listener);
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			setTitle("Select message definition");
			setDescription("Please select a message definition.");
			// Reapplied on every show, so the panel lists only files ending in .mif.
			panel.setFilterExtensions(new String[] { ".mif" });
		}
		panel.setVisibleHelper(visible);
	}

	public IFile getFile() {
		return panel.getFile();
	}
	
	/**
	 * The last failing check sets the result: an inaccessible file with no root names returns "No
	 * root nodes in file". Page state and the error line are left untouched.
	 */
	public String computeErrorMessage() {
		String errorMessage = null;
		IFile file = getFile();
		if (file != null) {
			if (!file.isAccessible()) {
				errorMessage = new StringBuilder("File ").append(file.getName()).append(" is not accessible.").toString();
			}
			
			// Requires the page to live in a NewMessageInstanceWizard that has a page named
			// "Select Message Instance Options Page".
			NewMessageInstanceWizard wiz = (NewMessageInstanceWizard) getWizard();
			MessageInstanceOptionsPage optionsPage = (MessageInstanceOptionsPage) wiz.getPage("Select Message Instance Options Page");
			
			List<String> nameSuggestions = optionsPage.createNameSuggestions(getFile());
			if (nameSuggestions.isEmpty()) {
				errorMessage = "No root nodes in file";
			}
		}
		return errorMessage;
	}
	
	private boolean validatePage() {
		boolean result = true;
		String errorMessage = null;
		IFile file = getFile();
		if (file != null) {
			if (!file.isAccessible()) {
				errorMessage = new StringBuilder("File ").append(file.getName()).append(" is not accessible.").toString();
			}
			
			NewMessageInstanceWizard wiz = (NewMessageInstanceWizard) getWizard();
			MessageInstanceOptionsPage optionsPage = (MessageInstanceOptionsPage) wiz.getPage("Select Message Instance Options Page");
			
			// Root names come from the options page; an empty list means the file cannot drive an
			// instance.
			List<String> nameSuggestions = optionsPage.createNameSuggestions(getFile());
			if (nameSuggestions.isEmpty()) {
				// When both checks fail, this message replaces the accessibility message.
				errorMessage = new StringBuilder("Unable to identify root node in static model file ").append(file.getName()).append(".").toString();
				result = false;
			}
		}
		else {
			// With no file the page is incomplete and errorMessage stays null, so any earlier
			// error is cleared.
			result = false;
		}
		this.setErrorMessage(errorMessage);
		return result;
	}

}
