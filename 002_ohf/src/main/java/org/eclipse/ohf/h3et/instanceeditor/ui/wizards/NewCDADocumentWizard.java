/*
 * Specialises the instance wizard for CDA documents. The definition file and profile come from a
 * CDA profile page. generate configures the model services from that profile with the root element
 * ClinicalDocument, then builds the DOM, writes it, formats it and opens it. A step that fails
 * reports through handleException and returns false, which stops the steps after it.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IDOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IModelServices;
import org.eclipse.ohf.h3et.instanceeditor.core.util.DOMBuilderUtils;
import org.eclipse.ohf.h3et.instanceeditor.ui.contentproviders.CDAProfile;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.newresource.BasicNewResourceWizard;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.w3c.dom.Document;

/**
 * Create and populate a new CDA document
 */
public class NewCDADocumentWizard extends NewInstanceWizard {

	public final static String GENERATED_DOCUMENT_DESCRIPTION = "Generated with CDA Document wizard";

	@Override
	protected IFile getSelectedDefinitionFile() {
		// The cast relies on makeSelectionPage having created a SelectCDADefinitionPage.
		return ((SelectCDADefinitionPage) selectDefinitionPage).getFile();
	}
	
	@Override
	protected SelectDefinitionPage makeSelectionPage(boolean mifSelected) {
		// The mifSelected flag is ignored, so the page always starts from the wizard's own
		// selection.
		return new SelectCDADefinitionPage(selection);
	}
	
	protected String getWizardWindowTitle()
	{
		return "New CDA Document Wizard";
	}

	@Override
	protected boolean generate(InstanceEditorContext context, IDOMArtifactBuilder generator, IFile destFile)
	{
		CDAProfile profile =  ((SelectCDADefinitionPage) selectDefinitionPage).getSelectedProfile();
		
		IModelServices modelServices = context.getModelServices();
		if (modelServices== null)
			return false;
		Document doc;
		try {
			// These setters must run before generateMessageInstance, which builds from the
			// configured artefact, root and mode.
			modelServices.setArtefact(profile.getModelName());
			modelServices.setRootName("ClinicalDocument");
			// Templated profiles generate in TEMPLATED_EXAMPLE mode and all others in NORMAL mode.
			modelServices.setMode(profile.isTemplated() ? SSMMode.TEMPLATED_EXAMPLE : SSMMode.NORMAL);
			
			// For a project-relative path such as cda/out/doc.xml (3 segments), the loop runs for
			// i=1 and i=2 and gives "../../". A file at the project root gets "".
			StringBuffer pathToWorkspaceRoot = new StringBuffer();
			// one '../' for each folder between the project and the file
			for (int i=1; i<destFile.getProjectRelativePath().segmentCount(); i++)
				pathToWorkspaceRoot.append("../");
			doc = generator.generateMessageInstance(context, GENERATED_DOCUMENT_DESCRIPTION, pathToWorkspaceRoot.toString());
			// When every choice is built, the redundant HL7 elements are turned into comments in
			// the DOM before it is serialised.
			if (generator.getBuildPolicy().isBuildAllChoices())
				DOMBuilderUtils.commentRedundantHL7Elements(doc.getDocumentElement());
		} catch (H3ETException e) {
			handleException("Error generating message instance.", e);
			// Returning false keeps performFinish from caching this folder, definition and policy.
			return false;
		}

		try {
			createMessageInstance(destFile, doc);
		} catch (Exception e) {
			handleException("Error creating message instance file "
					+ destFile.getName(), e);
			return false;
		}

		// clean up the file, to look pretty
		IStructuredFormatProcessor formatProcessor = new FormatProcessorXML();
		try {
			// Formatting rewrites the file that createMessageInstance just wrote, so it must run
			// after that write.
			formatProcessor.formatFile(destFile);
			// Refreshes the workspace so it sees the changes made on disk.
			destFile.refreshLocal(IResource.DEPTH_ONE, null);
		} catch (Exception e2) {
			handleException("Unable to open " + destFile.getName(), e2);
			return false;
		}

		// open the newly created file in the workbench
		IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		BasicNewResourceWizard.selectAndReveal(destFile, workbenchWindow);

		openEditor(destFile);

		// Returning true lets performFinish remember the choices for the next run.
		return true;
	}

}
