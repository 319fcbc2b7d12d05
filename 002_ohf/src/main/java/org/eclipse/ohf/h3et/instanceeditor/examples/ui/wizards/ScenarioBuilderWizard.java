package org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ScenarioExpander;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.InteractionModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.ohf.h3et.repository.RepositoryFactory;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;

/**
 * Builds a scenario: its settings (ScenarioBuilderPage), the applications that exchange messages
 * (ScenarioBuilderApplicationPage) and the interactions between them (ScenarioInteractionPage).
 * Finishing runs the ScenarioBuilder in a ScenarioBuilderJob, which also generates the messages
 * when asked to. The pages' content can be saved as a profile and taken from one.
 */
public class ScenarioBuilderWizard extends Wizard implements INewWizard {

	public static final String ID = "org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizard.ScenarioBuilderWizard";

	/**
	 * Writes the scenario, its parameter files and fragments into the project, then (if the model
	 * says generate) the message instances, and refreshes the project.
	 */
	public static class ScenarioBuilderJob extends Job {

		private final ScenarioModel model;
		private final IProject project;

		public ScenarioBuilderJob(ScenarioModel model, IProject project) {
			super("Building scenario " + model.getName());
			this.model = model;
			this.project = project;
			setUser(true);
		}

		@Override
		protected IStatus run(IProgressMonitor monitor) {
			try {
				String root = project.getLocation().toOSString() + File.separator;
				new ScenarioBuilder(RepositoryFactory.getRepositoryContext(project, null), monitor, model).generate(root);
				if (model.isGenerate())
					new ScenarioExpander(new File(root + File.separator + model.getFolder(), model.getName() + ".scenario")).expand(monitor);
				project.refreshLocal(IResource.DEPTH_INFINITE, null);
				return Status.OK_STATUS;
			} catch (OperationCanceledException e) {
				return Status.CANCEL_STATUS;
			} catch (Exception e) {
				return new Status(IStatus.ERROR, Activator.PLUGIN_ID, "Building scenario " + model.getName() + " failed: " + e.getMessage(), e);
			}
		}
	}

	private IStructuredSelection selection;
	private ScenarioBuilderPage mainPage;
	private ScenarioBuilderApplicationPage appPage;
	private ScenarioInteractionPage interactionPage;

	public ScenarioBuilderWizard() {
		setWindowTitle("New Scenario");
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.selection = selection;
	}

	@Override
	public void addPages() {
		mainPage = new ScenarioBuilderPage(this, selection);
		appPage = new ScenarioBuilderApplicationPage();
		interactionPage = new ScenarioInteractionPage(this, mainPage, appPage);
		addPage(mainPage);
		addPage(appPage);
		addPage(interactionPage);
		mainPage.addPropertyListener(interactionPage);
		appPage.addPropertyListener(interactionPage);
	}

	@Override
	public boolean performFinish() {
		new ScenarioBuilderJob(createModel(), mainPage.getProject()).schedule();
		return true;
	}

	/**
	 * The scenario the pages describe; interactions are numbered from 1 in their order.
	 */
	private ScenarioModel createModel() {
		ScenarioModel model = new ScenarioModel(mainPage.getScenarioName());
		model.setFolder(mainPage.getScenarioFolder());
		model.setOutputFolder(mainPage.getOutputFolder());
		model.setShareCMETS(mainPage.isCommonCMET());
		model.setShareWrappers(mainPage.isCommonWrapper());
		model.setParamSimpleData(mainPage.isParamSimpleData());
		model.setFragmentInSubdir(mainPage.isFragmentInSubdir());
		model.setGenerate(mainPage.isGenerate());
		model.setOverwriteFragments(mainPage.isOverwriteFragments());
		model.setOverwriteParameter(mainPage.isOverwriteParameter());
		model.setBuildPolicy(mainPage.getBuildPolicy());
		model.getApplications().addAll(appPage.getModels());
		List<InteractionModel> interactions = interactionPage.getInteractionModels();
		for (int i = 0; i < interactions.size(); i++)
			interactions.get(i).setId(i + 1);
		model.getInteractions().addAll(interactions);
		return model;
	}

	/**
	 * Saves the pages' content as a profile under a name the user gives (replacing one of that
	 * name).
	 */
	public void addProfile() {
		InputDialog dialog = new InputDialog(getShell(), "Save Scenario Wizard Profile", "Profile name:", mainPage.getScenarioName(), null);
		if (dialog.open() != Window.OK)
			return;
		try {
			String project = mainPage.getProject() == null ? "" : mainPage.getProject().getName();
			ScenarioBuilderWizardProfile profile = new ScenarioBuilderWizardProfile(dialog.getValue(), createModel(), project);
			List<ScenarioBuilderWizardProfile> profiles = Activator.getDefault().getScenarioBuilderProfiles();
			profiles.removeIf(p -> p.getProfileName().equals(profile.getProfileName()));
			profiles.add(profile);
			Activator.getDefault().saveScenarioBuilderProfiles();
			mainPage.refreshProfiles();
		} catch (Exception e) {
			Activator.handleException(e, "Unable to save the scenario builder profile");
			MessageDialog.openError(getShell(), "Save Scenario Wizard Profile", "Unable to save the profile: " + e.getMessage());
		}
	}

	/**
	 * Fills the pages from (a copy of) the profile; with location, its project and folders are
	 * taken too, else the page keeps its own.
	 */
	public void applyProfile(ScenarioBuilderWizardProfile profile, boolean location) {
		try {
			ScenarioBuilderWizardProfile copy = new ScenarioBuilderWizardProfile(profile);
			mainPage.applyProfile(copy, location);
			appPage.applyProfile(copy);
			interactionPage.applyProfile(copy);
		} catch (Exception e) {
			Activator.handleException(e, "Unable to apply the scenario builder profile " + profile.getProfileName());
			MessageDialog.openError(getShell(), "Scenario Builder Profile", "Unable to apply the profile: " + e.getMessage());
		}
	}
}
