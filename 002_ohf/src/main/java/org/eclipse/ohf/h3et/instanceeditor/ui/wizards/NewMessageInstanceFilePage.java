package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

/**
 * The new file page that is shown when generating a new message instance file.
 * When the page becomes visible, a reasonable file name is chosen (in
 * setVisible()) based on the filename and path selected in the MIF file. If
 * that file exists, then _02, _03, ... is appended.
 * 
 */
public class NewMessageInstanceFilePage extends WizardNewFileCreationPage
{
	/**
	 * The dot is part of the value, because it is appended verbatim to base names.
	 */
	private String defaultFileExtension = ".xml";

	public NewMessageInstanceFilePage(String pageName,
			IStructuredSelection selection)
	{
		super(pageName, selection);
		setTitle("Name the new message instance");
		setDescription("Enter a name for your new message instance.");
	}

	private IProject getProjectFromPath(IPath path) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = null;
		
		if (path != null) {
			// Validate the container path.
			if (workspace.validatePath(path.toString(), IResource.PROJECT).isOK())
				project = workspace.getRoot().getProject(path.toString());
			else
				project = workspace.getRoot().getFile(path).getProject();
		}
		return project;
	}
	
	
	/**
	 * This check only adds a warning. The result is always the superclass's validity.
	 */
	protected boolean validatePage() {
		boolean pageValid = super.validatePage();

		IPath container = getContainerFullPath();
		if (container == null)
			return pageValid;
		IProject project = getProjectFromPath(container);
		if (project == null)
			return pageValid;
		
		// get the wizard of this page
		NewInstanceWizard wiz = (NewInstanceWizard)this.getWizard();
		if (wiz == null)
			return pageValid;
		
		// instead of getting the mif file from this.getSelectedContainerPath(), get it
		// from the mifPage.getFile() method. This only works if the mif page 
		// already exists.
		SelectMessageDefinitionPage mifPage = (SelectMessageDefinitionPage)wiz.getPage("Select Message Definition Page");
		if (mifPage == null)
			return pageValid;
		IFile MIFFile = mifPage.getFile();
		if (MIFFile == null)
			return pageValid;
		
		// now we have both the path to the eventual message instance, and the path to the MIF file.
		// warn if they are in different projects
		
		IProject mifProject = MIFFile.getProject();

		// The warning appears only for a valid page whose project differs from the definition
		// file's project.
		if (mifProject.equals(project) || !pageValid) {
			setMessage(null);
		} else {
			setMessage("Warning: trying to create message instance in a different H3ET context", IMessageProvider.WARNING);
		}

		return pageValid;
	}

	private String suggestFileName()
	{
		// The existing name counts as the first copy, so numbering starts at _02. For example,
		// when "X.xml" exists, "X_02.xml" is tried, then "X_03.xml". %02d pads only up to 99.
		int count = 0;
		
		String fullName = getFileName();
		int extensionIndex = fullName.lastIndexOf(".xml");
		// Only ".xml" is stripped. Any other extension stays in the base name, and the default
		// extension is added after the number.
		String fileName = extensionIndex >= 0 ? fullName.substring(0, extensionIndex) : fullName;
		IPath containerFullPath = getContainerFullPath();
		if (containerFullPath == null) 
			return fullName;
		IPath path = containerFullPath.append(fullName);

		while (ResourcesPlugin.getWorkspace().getRoot().exists(path)) {
			// the file exists, try the next number
			count++;
			String countString = String.format("%02d", count+1);
			fullName = new StringBuilder().append(fileName).append("_").append(countString).append(defaultFileExtension).toString();
			path = containerFullPath.append(fullName);
		}
		return fullName;
	}

	public String getDefaultFileExtension()
	{
		return defaultFileExtension;
	}

	public void setDefaultFileExtension(String defaultFileExtension)
	{
		this.defaultFileExtension = defaultFileExtension;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The name is rechecked each time the page is shown, so it moves to a free number if the
		// file has appeared in the meantime.
		if (visible)
			setFileName(suggestFileName());
	}

	@Override
	protected IFile createFileHandle(IPath filePath) {
		return super.createFileHandle(filePath);
	}
}
