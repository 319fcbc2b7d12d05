/*
 * Parameterized run of the scenario builder wizard, one test instance per profile XML found
 * directly under TestData/ScenarioBuilderProfiles in the test bundle. Each profile is paired with
 * a same-named .ver entry. setUp replaces the activator's profile list with the profiles parsed
 * from that file, checks the same empty test folder and opens the wizard. testRun applies the
 * second profile, finishes the wizard and waits for the builder job, running example generation
 * itself when the profile does not generate. It then checks that one message file exists per
 * interaction. tearDown deletes every entry not starting with a dot, so each parameter starts from
 * an empty folder.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests.wizards;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ohf.h3et.core.tests.BasePluginUITest;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats.ScenarioBuilderWizardProfileXMLParser;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.popup.actions.ExampleGeneration;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests.IExamplesUIConsts;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards.ScenarioBuilderWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.ui.wizards.IWizardRegistry;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;
import org.osgi.framework.Bundle;

/**
 * Test cases for scenario builder wizard.
 * 
 */
@RunWith(Parameterized.class)
public class ScenarioBuilderWizardTestCases extends BasePluginUITest implements
		IExamplesUIConsts {

	/**
	 * Profile file and its paired .ver entry for this parameter; the rest is fixture state rebuilt
	 * in setUp.
	 */
	private URL profileUrl;
	private URL validation;
	private List<ScenarioBuilderWizardProfile> builderProfiles;
	private IWorkbench workbench;
	private WizardDialog dialog;
	private ScenarioBuilderWizard wizard;
	private IWizardDescriptor wizardDesc;
	private IProject testProject;
	private IFolder testFolder;

	/**
	 * Retrieve the list of sample profiles.
	 * 
	 * @return a list of profile and validation URL pairs
	 * @throws Exception the test data are corrupted
	 */
	@SuppressWarnings("unchecked")
	@Parameters
	public static List<Object[]> retrieveTestData() throws Exception {
		List<Object[]> result = new ArrayList<Object[]>();

		Bundle bundle = Platform.getBundle(
				"org.eclipse.ohf.h3et.instanceeditor.examples.ui.tests");

		// The false argument keeps the search to the folder itself, with no subfolders, and only
		// names ending in .xml match.
		Enumeration<URL> e = bundle.findEntries("TestData/ScenarioBuilderProfiles",
				"*.xml", false);

	    while (e.hasMoreElements()) {
			URL profile = e.nextElement();
			String profileFileName = profile.getFile();
			// Remove trailing .xml
			profileFileName = profileFileName.
					substring(0, profileFileName.length() - 4);
			// getEntry returns null when no such entry exists, so the second element may be null.
			URL validation = bundle.getEntry(profileFileName + ".ver");
	    	// Each two-element array becomes the constructor's (profile, validation) arguments for
	    	// one test instance.
	    	result.add(new URL[]{ profile, validation });
	    }

	    return result;
	}

	/**
	 * Load the list of scenario builder profiles.
	 * 
	 * @param stream input stream
	 * @return the list of scenario builder profiles
	 * @throws Exception associated to H3ET artifacts
	 */
	public static ArrayList<ScenarioBuilderWizardProfile>
				loadScenarioBuilderProfiles(InputStream stream)
			throws Exception {
		// A new parser is created on each call; the caller owns the stream.
		return new ScenarioBuilderWizardProfileXMLParser().loadProfiles(
				stream);
	}

	/**
	 * Create the test using the URL to the profile input file
	 * @param profile
	 */
	public ScenarioBuilderWizardTestCases(URL profile, URL validation)
			throws Exception {
		super();

		this.profileUrl = profile;
		this.validation = validation;
	}

	@SuppressWarnings("unchecked")
	@Before
	public void setUp() throws Exception {
		Activator activator = Activator.getDefault();
		builderProfiles = activator.getScenarioBuilderProfiles();
		// The activator returns a list shared across tests, so it is cleared before this
		// parameter's profiles go in; otherwise earlier profiles would remain.
		builderProfiles.clear();
		builderProfiles.addAll(loadScenarioBuilderProfiles(profileUrl.openStream()));

		IWorkspaceRoot wpRoot = ResourcesPlugin.getWorkspace().getRoot();

		testProject = wpRoot.getProject("ca.infoway.cerx.mif21");
		Assert.assertTrue("Test project 'ca.infoway.cerx.mif21"
						+ "' is invalid or not exist", testProject != null
						&& testProject.exists());

		testFolder = testProject.getFolder("unitTests");
		Assert.assertTrue("Test folder 'ca.infoway.cerx.mif21/unitTests" +
						"' is invalid or not exist ", testFolder != null &&
						testFolder.exists());

		// tearDown deletes everything it finds here, so the test insists the folder starts empty
		// rather than risk deleting unrelated files.
		Assert.assertEquals("Test folder '" + testFolder.getLocation() +
				"' is not empty", 0, testFolder.members().length);

		workbench = PlatformUI.getWorkbench();

		IWizardRegistry wizardRegistry = workbench.getNewWizardRegistry();
		wizardDesc = wizardRegistry.findWizard(
				"org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizard.ScenarioBuilderWizard");

		Assert.assertNotNull("Wizard ScenarioBuilder is missing", wizardDesc);

		// Cast to the concrete wizard, which testRun needs for applyProfile.
		wizard = (ScenarioBuilderWizard)wizardDesc.createWizard();
		Assert.assertNotNull(wizard);

		wizard.init(workbench, new StructuredSelection(testFolder));

		dialog = new WizardDialog(workbench.getActiveWorkbenchWindow ().
				getShell(), wizard);
		dialog.create();
	}

	/**
	 * @throws Exception associated to H3ET artifacts
	 */
	@After
	public void tearDown() throws Exception {
		if (dialog != null) {
			dialog.close();
		}
		// Pending jobs are drained before deleting so nothing writes into the folder after
		// cleanup.
		waitForJobs();

		File testDir = new File(testFolder.getLocation ().toOSString());
		for (File file: testDir.listFiles()) {
			if (!file.getName().startsWith("."))
			deleteRecursively(file);
		}

		// A depth-one refresh suffices because only direct children of the folder were removed.
		testFolder.refreshLocal(IResource.DEPTH_ONE, null);

		waitForJobs();
	}

	/**
	 * Runs the test.
	 * 
	 * @throws Exception associated to H3ET artifacts
	 * @throws CoreException associated to eclipse artifacts
	 */
	@Test
	public void testRun() throws Exception {
		// Index 1 is the second profile, so every profile file must define at least two, or get
		// throws IndexOutOfBoundsException.
		ScenarioBuilderWizardProfile profile = builderProfiles.get(1);
		ScenarioModel scenario = profile.getModel();

		// The profile must target the test project and send both outputs to the test folder, since
		// tearDown only cleans that folder.
		Assert.assertEquals("Wizard profile must use the test project",
				testProject.getName(), profile.getProject());
		Assert.assertEquals("Wizard profile must specify the unit test folder" +
				" for scenario output", testFolder,
				testProject.getFolder(scenario.getFolder()));
		Assert.assertEquals("Wizard profile must specify the unit test folder" +
				" for message output", testFolder, testProject
				.getFolder(scenario.getOutputFolder()));

		wizard.applyProfile(profile, true);

		Assert.assertTrue(wizard.canFinish());
		Assert.assertTrue(wizard.performFinish());

		waitForJobs(ScenarioBuilderWizard.ScenarioBuilderJob.class);

		// The scenario file is named after the scenario, e.g. "Demo" gives "Demo.scenario" in the
		// test folder.
		IFile scenarioFile = testFolder.getFile(scenario.getName() +
				".scenario");
		Assert.assertTrue(scenarioFile.exists());

		// When the profile does not generate messages at finish, generation is run here: the job
		// gets the scenario file as its selection, and join blocks until it ends.
		if (!scenario.isGenerate()){
			ExampleGeneration generateJob = getGenerationJob();

			generateJob.selectionChanged(null, createSelection(scenarioFile));
			generateJob.schedule();
			generateJob.join();
		}

		int noMessages = 0;
		StringBuilder foundMembers = new StringBuilder();
		// Messages are counted as files named "<scenario> - ….xml", e.g. "Demo - 1.xml"; their
		// names are collected for the failure text, and the count must equal the number of
		// interactions.
		String messagePrefix = scenario.getName() + " - ";
		for (IResource member: testFolder.members()) {
			if (member instanceof IFile) {
				String memberName = member.getName();
				if (memberName.startsWith(messagePrefix) &&
						memberName.endsWith(".xml")) {
					noMessages++;
					foundMembers.append(memberName).append(", ");
				}
			}
		}

		Assert.assertEquals("Not enough message generated. Found only "
				+ foundMembers.toString(), scenario.getInteractions().size(),
				noMessages);
	}

	/**
	 * Assemble a selection to trigger the test
	 * 
	 * @param scenarioFile the file to be selected
	 * @return the build
	 */
	private ISelection createSelection(IFile scenarioFile) {
		return new StructuredSelection(scenarioFile);
	}

	/**
	 * Access the message generation job looking for the job running
	 * 
	 * @return the job
	 */
	private ExampleGeneration getGenerationJob() {
		// Looks up jobs in the "Example Generation" family and reuses the first match, otherwise
		// creates a fresh job.
		Job[] jobs = Job.getJobManager().find("Example Generation");

		if ( jobs != null && jobs.length > 0) {
			return (ExampleGeneration)jobs[0];
		}

		return new ExampleGeneration();
	}
}
