/*
 * Abstract base for wizard pages whose subclasses each return the workspace file the user picked
 * through getFile; both constructors pass straight to WizardPage.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

public abstract class SelectDefinitionPage extends WizardPage {

	protected SelectDefinitionPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}

	protected SelectDefinitionPage(String pageName) {
		super(pageName);
	}

	/**
	 * Get the selected file from this page.
	 * 
	 * @return IFile
	 */
	abstract public IFile getFile();
}
