package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IDOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IModelServices;
import org.eclipse.ohf.h3et.instanceeditor.core.util.DOMBuilderUtils;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.w3c.dom.Document;

/**
 * This is a new wizard for creating new H3ET message instances. This wizard
 * creates one file with the extension ".xml". This file contains the XML
 * instance of the H3ET message.
 *
 */
public class NewMessageInstanceWizard extends NewInstanceWizard
{
	public final static String GENERATED_DOCUMENT_DESCRIPTION = "Generated with message instance wizard";

	@Override
	protected IFile getSelectedDefinitionFile()
	{
		return ((SelectMessageDefinitionPage) selectDefinitionPage).getFile();
	}

	@Override
	protected SelectDefinitionPage makeSelectionPage(boolean mifSelected)
	{
		// The previous definition is reused only when the current selection is not itself a .mif
		// file.
		if (prevDefinition != null && !mifSelected)
			return new SelectMessageDefinitionPage(new StructuredSelection(prevDefinition));
		return new SelectMessageDefinitionPage(selection);
	}

	@Override
	protected String getWizardWindowTitle()
	{
		return "New Message Instance Wizard";
	}

	@Override
	protected boolean generate(InstanceEditorContext context, IDOMArtifactBuilder generator, IFile destFile)
	{
		IModelServices modelServices = context.getModelServices();
		if (modelServices == null)
			return false;
		Document doc;
		try {
			// The root comes from the options page, unlike CDA documents, which always use a fixed
			// root.
			modelServices.setRootName(messageInstanceOptionsPage.getRootName());
			// The number of "../" equals the project-relative segments minus one. For example,
			// "a/b/m.xml" has 3 segments, so this is "../../".
			StringBuffer pathToWorkspaceRoot = new StringBuffer();
			// one '../' for each folder between the project and the file
			for (int i=1; i<destFile.getProjectRelativePath().segmentCount(); i++)
				pathToWorkspaceRoot.append("../");
			doc = generator.generateMessageInstance(context, GENERATED_DOCUMENT_DESCRIPTION, pathToWorkspaceRoot.toString());
			if (generator.getBuildPolicy().isBuildAllChoices())
				DOMBuilderUtils.commentRedundantHL7Elements(doc.getDocumentElement());
		} catch (H3ETException e) {
			// On failure nothing has been written yet, but the file created in performFinish stays
			// in place.
			handleException("Error generating message instance.", e);
			return false;
		}

		try {
			createMessageInstance(destFile, doc);
		} catch (Exception e) {
			handleException("Error creating message instance file "
					+ destFile.getName(), e);
			return false;
		}

		// open the newly created file in the workbench
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		try {
			// The file was written through java.io, so the whole project is refreshed before it is
			// revealed. A refresh failure is only printed, and opening still goes ahead.
			destFile.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
		BasicNewResourceWizard.selectAndReveal(destFile, workbenchWindow);

		openEditor(destFile);

		return true;
	}

	/**
	 * Caution: This method may return null since the page may not have been initialized yet.
	 * @return the selected definition
	 */
	@Override
	public SelectDefinitionPage getDefinitionPage()
	{
		return selectDefinitionPage;
	}
	
}
