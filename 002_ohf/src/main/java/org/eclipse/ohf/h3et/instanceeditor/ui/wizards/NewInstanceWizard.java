package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildOptions;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IDOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.ui.ImageDescriptorCache;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.sse.core.utils.StringUtils;
import org.w3c.dom.Document;

/**
 * This is a new wizard for creating new H3ET message instances. This wizard
 * creates one file with the extension ".xml". This file contains the XML
 * instance of the H3ET message.
 * 
 */
public abstract class NewInstanceWizard extends Wizard implements INewWizard
{
	/** The selected MIF, cached */
	protected static IFile prevDefinition = null;
	
	/** The containing folder, cached */
	protected static IContainer prevDir = null;
	
	/** cached build policy **/
	protected static BuildPolicy buildPolicy = new BuildPolicy();
	
	/** The selection that this wizard navigates from */
	protected IStructuredSelection selection;

	/** The new message file creation page. */
	protected NewMessageInstanceFilePage newFilePage;

	/** The select interaction page. */
	protected SelectDefinitionPage selectDefinitionPage;

	/** The message instance options page */
	protected MessageInstanceOptionsPage messageInstanceOptionsPage;

	/**
	 * This is replaced by the options page's build options after each successful generate.
	 */
	private BuildOptions buildOptions = new BuildOptions();
	
	/**
	 * Constructor for NewInstanceWizard.
	 */
	public NewInstanceWizard()
	{
		super();
		// This runs from the constructor before subclass fields are initialised, so
		// implementations must return a value that does not depend on instance state.
		setWindowTitle(getWizardWindowTitle());
		setDefaultPageImageDescriptor(ImageDescriptorCache.getInstance().newMessageInstanceWizardBanner);
	}

	protected abstract String getWizardWindowTitle();

	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
		this.selection = selection;
	}

	public void addPages()
	{
		// This is true only when the first selected element is an IFile whose extension is exactly
		// "mif".
		boolean mifSelected = (!selection.isEmpty() && selection.getFirstElement() instanceof IFile && "mif"
				.equals(((IFile) selection.getFirstElement()).getFileExtension()));
		this.selectDefinitionPage = makeSelectionPage(mifSelected);
		addPage(selectDefinitionPage);

		// Either use the previous folder, or create a new page that uses the
		// selection to determine the above folder.
		if (prevDir != null)
			newFilePage = new NewMessageInstanceFilePage(
					"Select New Filename",
					new StructuredSelection(prevDir));
		else
			newFilePage = new NewMessageInstanceFilePage("Select New Filename",
					selection);
		addPage(newFilePage);

		messageInstanceOptionsPage = new MessageInstanceOptionsPage(
				new BuildPolicy(buildPolicy.getPolicy()), buildOptions);
		addPage(messageInstanceOptionsPage);
	}

	protected abstract SelectDefinitionPage makeSelectionPage(boolean mifSelected);

	public void createPageControls(Composite pageContainer)
	{
		// Inherited
	}

	/**
	 * Pages follow each other: definition, file name, options. Moving on from
	 * a page prepares the next one.
	 */
	public IWizardPage getNextPage(IWizardPage currentPage)
	{
		// Returns null after the options page, so that page is the last one. Leaving a page
		// prepares the next one: the file name is suggested, then the definition file is passed to
		// the options page.
		IWizardPage page = null;
		if (currentPage == selectDefinitionPage) {
			newFilePage.setFileName(getSuggestedFileName());
			page = newFilePage;
		}
		if (currentPage == newFilePage) {
			messageInstanceOptionsPage.setMIFFile(getSelectedDefinitionFile());
			page = messageInstanceOptionsPage;
		}
		return page;
	}

	protected abstract IFile getSelectedDefinitionFile();
	
	/**
	 * It doesn't make sense to allow folder selection here - we need a project
	 * for the UML model; therefore, get the IProject of the selected file.
	 */
	protected IPath getSelectedContainerPath() {
		// Returns the full path of the project that contains the selected definition file.
		return getProjectFromPath(getSelectedDefinitionFile().getFullPath()).getFullPath();
	}

	/**
	 * Based on the selected message definition file, suggest a resonable file
	 * name for the target message instance. This keeps the first 5
	 * chars, puts "EX" in place of the next two and keeps the rest, e.g.
	 * PRPA_RM201301.mif becomes PRPA_EX201301.xml. "_RM" is replaced by "_MT".
	 */
	protected String getSuggestedFileName()
	{
		// Example: "PRPA_RM201301.mif" has the extension "mif", so name is "PRPA_RM201301." with
		// its dot kept. It becomes "PRPA_EX201301." and then "PRPA_EX201301.xml".
		String suggestedFileName = "NewMessage.xml";

		// try to build a name from the selected file.
		IFile mifFile = getSelectedDefinitionFile();
		if (mifFile != null) {
			String fullName = mifFile.getName();	// filename with extension
			String extension = mifFile.getFileExtension();	// actual extension without the dot, typically mif
			// get the name up to the extension
			String name = fullName.substring(0, fullName.lastIndexOf(extension));

			// Names too short to hold the code are used unchanged
			if (name.length() >= 7) {
				name = new StringBuilder()
				.append(name.substring(0, 5))
				.append("EX")
				.append(name.substring(7))
				.toString();
			}
		
			suggestedFileName = new StringBuilder().append(name).append("xml").toString();
			// After the first step this affects only "_RM" occurring later in the name.
			suggestedFileName = StringUtils.replace(suggestedFileName, "_RM", "_MT");		
		}
		return suggestedFileName;
	}
	
	/**
	 * This wizard can finish once a root name has been chosen
	 */
	public boolean canFinish() {
		// Finishing depends only on the options page having a root name, whatever the other pages
		// hold.
		if (messageInstanceOptionsPage.getRootName() != null)
			return true;
		return false;
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. It
	 * creates the new file and generates the instance into it.
	 */
	public boolean performFinish()
	{
		// Buttons are disabled before any work starts, so Finish cannot start a second generation.
		disableWizard();

		// if the name has no extension, add the default one
		String fileName = newFilePage.getFileName();
		Path path = new Path(fileName);
		// A name without a dot gets the page's default extension. For example, "foo" becomes
		// "foo.xml".
		if (path.getFileExtension() == null) {
			newFilePage.setFileName(fileName.concat(newFilePage.getDefaultFileExtension()));
		}
		
		InstanceEditorContext context = messageInstanceOptionsPage.getStaticModelContext();
		IDOMArtifactBuilder generator = context.getArtifactBuilder();

		// The file is created before generation and is not removed if generate fails.
		IFile newFile = newFilePage.createNewFile();
		generator.setBuildPolicy(messageInstanceOptionsPage.getBuildPolicy());
		generator.setBuildOptions(messageInstanceOptionsPage.getBuildOptions());
		// The static caches (folder, definition, policy) and the options are updated only on
		// success. The method returns true either way, so the wizard closes.
		if (generate(context, generator, newFile))
		{
			prevDir = newFile.getParent();
			prevDefinition = getSelectedDefinitionFile();
			buildPolicy = messageInstanceOptionsPage.getBuildPolicy();
			buildOptions = messageInstanceOptionsPage.getBuildOptions();
		}

		return true;
	}

	protected abstract boolean generate(InstanceEditorContext context, IDOMArtifactBuilder generator, IFile destFile);

	private void disableWizard()
	{
		// This method stops the 'Finish' button from getting pressed a second time
		Control[] controls = getContainer().getShell().getChildren();
		// Walks the whole control tree. Only Buttons are disabled, and other controls stay
		// enabled.
		disableControls(controls);
	}

	private void disableControls(Control[] controls)
	{
		for (Control c : controls) {
			if (c instanceof Button)
				c.setEnabled(false);
			if (c instanceof Composite)
				disableControls(((Composite) c).getChildren());
		}
	}

	public void openEditor(IFile file)
	{
		String editorId = null;
		try {
			// The editor is chosen from the file name and its content type. Without a default
			// editor, editorId stays null.
			IContentDescription description = file.getContentDescription();
			IEditorDescriptor desc = PlatformUI.getWorkbench().getEditorRegistry()
					.getDefaultEditor(file.getLocation().toOSString(),
							description == null ? null : description.getContentType());
			if (desc != null)
				editorId = desc.getId();
		} catch (final CoreException e) {
			// hmm, something is horribly wrong.
			return;
		}
		IWorkbenchWindow dw = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			// With no active window or page, nothing is opened.
			if (dw != null) {
				IWorkbenchPage page = dw.getActivePage();
				if (page != null)
					page.openEditor(new FileEditorInput(file), editorId, true);
			}
		} catch (PartInitException e) {
			return;
		}
	}

	/**
	 * General exception handling and logging
	 */
	protected void handleException(String message, Exception e) {
		// The new error status is added to the service information, shown in a dialog and also
		// written to the plug-in log.
		MultiStatus errorStatus = InstanceEditorUIActivator.getDefault().getServiceInfo(e);
		IStatus status= new Status(
				IStatus.ERROR,
				InstanceEditorUIActivator.getDefault().getBundle().getSymbolicName(),
				IStatus.ERROR,
				message,
				e);
		errorStatus.add(status);
		Shell shell = InstanceEditorUIActivator.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		ErrorDialog.openError(shell, "New Message Instance Wizard Error", message, errorStatus);
		InstanceEditorUIActivator.getDefault().getLog().log(status);
	}
	
	/**
	 * Utility function to find a project from a path.
	 * It validates the path, and then gets the project
	 * @param path -- containg legal UNIX-path to the project directory
	 * @return the project, or null if the path is null
	 */
	protected IProject getProjectFromPath(IPath path) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = null;
		
		// A path that validates as a project path, such as "/P", is used as the project name. Any
		// other path, such as "/P/dir/a.mif", is treated as a file and its project is used.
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
	 * Create a message instance using the doc built from the build process.
	 * 
	 * @param newFile
	 * @throws Exception
	 */
	protected void createMessageInstance(IFile newFile, Document doc) throws Exception {
		// The file is written at its local file-system location, so the workspace must be
		// refreshed afterwards to see it.
		OutputStream out = new FileOutputStream(new File(newFile.getLocation().toOSString()));
		try {
			OutputFormat format = new OutputFormat(doc);
			// Output is indented by 2 spaces and wrapped at 65 characters.
			format.setLineWidth(65);
			format.setIndenting(true);
			format.setIndent(2);
			XMLSerializer serializer = new XMLSerializer(out, format);
			serializer.serialize(doc);
		} finally {
			out.close();
		}
	}
	
	/**
	 * Caution: This method may return null since the page may not have been initialized yet.
	 * @return the selected definition
	 */
	public SelectDefinitionPage getDefinitionPage()
	{
		return selectDefinitionPage;
	}
	
}
