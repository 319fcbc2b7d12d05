/*
 * Exercises the scenario builder new-wizard through its three pages inside a real workbench
 * dialog. setUp requires an existing test project whose folder is empty. It then looks the wizard
 * up by id in the new-wizard registry, initialises it with that folder as the selection, and
 * creates the dialog so the page widgets exist. The tests type into those widgets and fire
 * SWT.Selection events on buttons directly, then check enablement and item counts after each step.
 * The basic test finishes the wizard, waits for the builder job and deletes the generated files,
 * so the empty-folder precondition still holds next time.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests.wizards;

import java.io.File;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ohf.h3et.core.tests.BasePluginUITest;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests.IExamplesUIConsts;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards.ScenarioBuilderApplicationPage;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards.ScenarioBuilderPage;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards.ScenarioBuilderWizard;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards.ScenarioInteractionPage;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.ui.wizards.IWizardRegistry;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ScenarioBuilderWizardTest extends BasePluginUITest implements
		IExamplesUIConsts {

	/**
	 * Fixture state rebuilt by setUp before every test; tearDown only closes the dialog.
	 */
	private IWorkbench workbench;
	private WizardDialog dialog;
	private IWorkbenchWizard wizard;
	private IWizardDescriptor wizardDesc;
	private IProject testProject;
	private IFolder testFolder;

	/**
	 * Wizard test case fixture setup.
	 * 
	 * @throws Exception an error occurs
	 */
	@Before
	public void setUp() throws Exception {
		IWorkspaceRoot wpRoot = ResourcesPlugin.getWorkspace().getRoot();

		// getProject returns a handle whether or not the project exists, so exists() is what
		// actually proves the fixture project is present.
		testProject = wpRoot.getProject("ca.infoway.cerx.mif21");
		Assert.assertTrue("Test project 'ca.infoway.cerx.mif21"
						+ "' is invalid or not exist", testProject != null
						&& testProject.exists());

		testFolder = testProject.getFolder("unitTests");
		Assert.assertTrue("Test folder 'ca.infoway.cerx.mif21/unitTests" +
						"' is invalid or not exist ", testFolder != null &&
						testFolder.exists());

		// The later check that files were generated only counts entries on disk, so leftovers from
		// an earlier run would make it pass; the test refuses to start on a non-empty folder.
		Assert.assertEquals("Test folder '" + testFolder.getLocation() +
				"' is not empty", 0, testFolder.members().length);

		workbench = PlatformUI.getWorkbench();

		IWizardRegistry wizardRegistry = workbench.getNewWizardRegistry();
		// Returns null when no wizard with this id is registered, which the next assertion turns
		// into a readable failure.
		wizardDesc = wizardRegistry.findWizard(
				"org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizard.ScenarioBuilderWizard");

		Assert.assertNotNull("Wizard ScenarioBuilder is missing", wizardDesc);

		wizard = wizardDesc.createWizard();
		Assert.assertNotNull(wizard);

		// The folder selection is what seeds the first page's defaults; the test later expects
		// that page's project and both folders to come from it.
		wizard.init(workbench, new StructuredSelection(testFolder));

		dialog = new WizardDialog(workbench.getActiveWorkbenchWindow ().
				getShell(), wizard);
		// create() builds the dialog shell and the page controls, which every test reads and fires
		// events on without ever opening the dialog.
		dialog.create();
	}

	/**
	 * Wizard test case fixture teardown.
	 */
	@After
	public void tearDown() {
		// dialog stays null if setUp failed before the dialog was built, so there is nothing to
		// close.
		if (dialog != null) {
			dialog.close();
		}
	}

	/**
	 * Wizard features test.
	 * 
	 * @throws Exception the test design is broken
	 * @throws CoreException some resources can't be deleted 
	 */
	@Test
	public void wizardBasicExecution() throws Exception {
		// Finish starts disabled because the application and interaction pages both begin
		// incomplete, as the checks further down confirm.
		Assert.assertEquals(3, wizard.getPageCount());
		Assert.assertFalse(wizard.canFinish());

		// Check first page
		ScenarioBuilderPage builderPage = (ScenarioBuilderPage)
			wizard.getPage("ScenarioBuilderPage");

		Assert.assertEquals("ScenarioName", builderPage.getScenarioName());
		Assert.assertTrue(builderPage.getProject().equals(testProject));
		// Both folders are expected as a slash plus the folder's portable project-relative path,
		// e.g. "/unitTests" for a folder directly under the project.
		Assert.assertEquals("/" + testFolder.getProjectRelativePath().
				toPortableString(), builderPage.getScenarioFolder());
		Assert.assertEquals("/" + testFolder.getProjectRelativePath().
				toPortableString(), builderPage.getOutputFolder());
		Assert.assertFalse(builderPage.isCommonCMET());
		Assert.assertFalse(builderPage.isCommonWrapper());
		Assert.assertFalse(builderPage.isGenerate());
		Assert.assertFalse(builderPage.getBuildPolicy().isBuildOptional());
		Assert.assertFalse(builderPage.isOverwriteFragments());
		Assert.assertFalse(builderPage.isOverwriteParameter());

		// Check Application Page
		ScenarioBuilderApplicationPage appPage =
			(ScenarioBuilderApplicationPage)
				wizard.getPage("ScenarioBuilderApplicationPage");

		// These are the application page's prefilled field values; the table starts empty, so the
		// page is incomplete.
		Assert.assertEquals("UniqueName", appPage.getTxtName().getText());
		Assert.assertEquals("A12345", appPage.getTxtExtension().getText());
		Assert.assertEquals("1.2.3.4.5", appPage.getTxtRoot().getText());
		Assert.assertEquals("http://10.0.0.1:1001", appPage.getTxtURL().getText());
		Assert.assertEquals(0, appPage.getAppTable().getItemCount());
		Assert.assertFalse(appPage.isPageComplete());

		// Check Interaction Page
		ScenarioInteractionPage interactionPage =
			(ScenarioInteractionPage)wizard.getPage("ScenarioInteractionPage");

		Assert.assertEquals(0, interactionPage.getSender().getItemCount());
		Assert.assertEquals(0, interactionPage.getReceiver().getItemCount());
		Assert.assertEquals(0, interactionPage.getResponse().getItemCount());
		Assert.assertEquals(0, interactionPage.getInteractionTree().
				getItemCount());
		Assert.assertFalse(interactionPage.isPageComplete());

		// Changing the name is enough to enable Add As New here; once the row is added the fields
		// match an existing row and the button disables again, which the next asserts check.
		appPage.getTxtName().setText("UniqueName1");
		Assert.assertTrue(appPage.getBtnAddAsNew().isEnabled());
		appPage.getBtnAddAsNew().notifyListeners(SWT.Selection, null);
		Assert.assertEquals(1, appPage.getAppTable().getItemCount());
		Assert.assertFalse(appPage.getBtnAddAsNew().isEnabled());

		// For the second application both the name and the root are changed before adding.
		appPage.getTxtName().setText("UniqueName2");
		appPage.getTxtRoot().setText("1.2.3.4.50");
		Assert.assertTrue(appPage.getBtnAddAsNew().isEnabled());
		appPage.getBtnAddAsNew().notifyListeners(SWT.Selection, null);
		Assert.assertEquals(2, appPage.getAppTable().getItemCount());
		Assert.assertFalse(appPage.getBtnAddAsNew().isEnabled());

		// Two applications in the table make the page complete.
		Assert.assertTrue(appPage.isPageComplete());

		// The dialog is never navigated, so setVisible(true) is called by hand; afterwards both
		// sender and receiver list the two added applications, up from zero.
		interactionPage.setVisible(true);

		Assert.assertEquals(2, interactionPage.getSender().getItemCount());
		Assert.assertEquals(2, interactionPage.getReceiver().getItemCount());

		Assert.assertEquals(0, interactionPage.getInteractionTree().
				getItemCount());
		Assert.assertFalse(interactionPage.getBtnAddNew().isEnabled());
		// Add New becomes enabled only once an interaction, a sender and a receiver are all
		// chosen; index 0 and 1 are the two different applications.
		interactionPage.getInteraction().select(0);
		interactionPage.getSender().select(0);
		interactionPage.getReceiver().select(1);
		Assert.assertTrue(interactionPage.getBtnAddNew().isEnabled());
		interactionPage.getBtnAddNew().notifyListeners(SWT.Selection, null);
		Assert.assertEquals(1, interactionPage.getInteractionTree().
				getItemCount());
		Assert.assertTrue(interactionPage.isPageComplete());

		Assert.assertTrue(wizard.canFinish());
		// Finishing hands the work to a background builder job, so the output is not yet on disk
		// when this returns.
		Assert.assertTrue(wizard.performFinish());

		// Wait for the builder job, refresh the workspace view of the folder so it sees the new
		// files, then wait for any jobs that follow.
		waitForJobs(ScenarioBuilderWizard.ScenarioBuilderJob.class);
		testFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
		waitForJobs();

		// Lists the folder on disk through java.io, independent of the workspace resource tree.
		File folder = new File(testFolder.getLocationURI());
		File[] generatedResources = folder.listFiles();
		Assert.assertTrue(generatedResources.length > 0);

		// Deleting the output restores the empty-folder precondition; entries whose names begin
		// with a dot are left in place.
		for (File resource: generatedResources) {
			if (!resource.getName().startsWith("."))
				deleteRecursively(resource);
		}

		// Refresh again so the workspace drops its records of the deleted files.
		testFolder.refreshLocal(IResource.DEPTH_INFINITE, null);

		waitForJobs();
	}

	/**
	 * Check the correct sender and response population
	 * 
	 * @throws Exception an error occurs
	 */
	@Test
	public void testAutoPopulateWithInteractionResponse() throws Exception {
		// Check Application Page
		ScenarioBuilderApplicationPage appPage =
			(ScenarioBuilderApplicationPage)
				wizard.getPage("ScenarioBuilderApplicationPage");

		// Three applications are added here, each with a distinct name and, after the first, a
		// distinct root.
		appPage.getTxtName().setText("UniqueName1");

		Assert.assertTrue(appPage.getBtnAddAsNew().isEnabled());
		appPage.getBtnAddAsNew().notifyListeners(SWT.Selection, null);
		Assert.assertEquals(1, appPage.getAppTable().getItemCount());
		Assert.assertFalse(appPage.getBtnAddAsNew().isEnabled());

		appPage.getTxtName().setText("UniqueName2");
		appPage.getTxtRoot().setText("1.2.3.4.52");
		Assert.assertTrue(appPage.getBtnAddAsNew().isEnabled());
		appPage.getBtnAddAsNew().notifyListeners(SWT.Selection, null);
		Assert.assertEquals(2, appPage.getAppTable().getItemCount());
		Assert.assertFalse(appPage.getBtnAddAsNew().isEnabled());

		Assert.assertTrue(appPage.isPageComplete());

		// A third application shows that sender and receiver list every table row, giving three
		// items each.
		appPage.getTxtName().setText("UniqueName3");
		appPage.getTxtRoot().setText("1.2.3.4.53");
		Assert.assertTrue(appPage.getBtnAddAsNew().isEnabled());
		appPage.getBtnAddAsNew().notifyListeners(SWT.Selection, null);
		Assert.assertEquals(3, appPage.getAppTable().getItemCount());
		Assert.assertFalse(appPage.getBtnAddAsNew().isEnabled());

		Assert.assertTrue(appPage.isPageComplete());

		ScenarioInteractionPage interactionPage =
			(ScenarioInteractionPage)wizard.getPage("ScenarioInteractionPage");

		interactionPage.setVisible(true);

		Assert.assertEquals(3, interactionPage.getSender().getItemCount());
		Assert.assertEquals(3, interactionPage.getReceiver().getItemCount());
		Assert.assertEquals(0, interactionPage.getInteractionTree().
				getItemCount());
		Assert.assertFalse(interactionPage.getBtnAddNew().isEnabled());
		interactionPage.getInteraction().select(0);
		interactionPage.getSender().select(0);
		interactionPage.getReceiver().select(1);
		Assert.assertTrue(interactionPage.getBtnAddNew().isEnabled());
		interactionPage.getBtnAddNew().notifyListeners(SWT.Selection, null);
		Assert.assertEquals(1, interactionPage.getInteractionTree().
				getItemCount());
		Assert.assertTrue(interactionPage.isPageComplete());

		// Choosing the second interaction enables the response list with a single choice; picking
		// it disables the sender and forces it to index 1, the receiver used for the first
		// interaction, while the receiver stays editable.
		interactionPage.getInteraction().select(1);
		Assert.assertTrue(interactionPage.getResponse().isEnabled());
		Assert.assertEquals(1, interactionPage.getResponse().getItemCount());
		interactionPage.getResponse().select(0);
		Assert.assertFalse(interactionPage.getSender().isEnabled());
		Assert.assertEquals(1, interactionPage.getSender().getSelectionIndex());
		Assert.assertTrue(interactionPage.getReceiver().isEnabled());
	}
}
