/*
 * A wizard page whose fields, combos and check boxes edit one ScenarioModel. Each control
 * registers a refresher that copies the model value into the widget, and a listener that writes
 * the widget value back and calls changed(). changed() checks the project and name, updates the
 * page's completeness and notifies the property listeners, which the wizard uses to keep its later
 * pages in step. Choosing a profile goes through the wizard, which calls back applyProfile; that
 * replaces the model and then runs every refresher.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPropertyListener;

/**
 * The scenario builder wizard's first page: the scenario's name, project and folders (from the
 * resource selected when the wizard opened) and how its fragments are built. A saved profile may
 * be picked to fill all pages. Listeners hear of every change (property id 0).
 */
public class ScenarioBuilderPage extends WizardPage {

	public static final String PAGE_NAME = "ScenarioBuilderPage";
	public static final String TITLE = "Scenario Builder";
	/**
	 * The order matters: the choices listener maps index 1 to all choices, 2 to one of each, and
	 * anything else to the first choice.
	 */
	private static final String[] CHOICES = { "First choice", "All choices", "One of each choice" };

	private final ScenarioBuilderWizard wizard;
	/** the settings of this page; its applications and interactions are not used */
	private ScenarioModel settings = new ScenarioModel();
	private IProject project;
	private final List<IPropertyListener> listeners = new ArrayList<IPropertyListener>();
	/**
	 * One per control, run by refresh(); each pushes the current model value into its widget.
	 */
	private final List<Runnable> refreshers = new ArrayList<Runnable>();
	private Combo profileCombo;
	private Combo projectCombo;

	public ScenarioBuilderPage(ScenarioBuilderWizard wizard, IStructuredSelection selection) {
		super(PAGE_NAME);
		setTitle(TITLE);
		setDescription("Name the scenario, say where it goes and how its fragments are built");
		this.wizard = wizard;
		// Matches index 0 of the choices combo, so a new page shows "First choice".
		settings.getBuildPolicy().setBuildFirstChoice();
		Object item = selection == null ? null : selection.getFirstElement();
		IResource resource = item instanceof IResource ? (IResource) item
				: item instanceof IAdaptable ? ((IAdaptable) item).getAdapter(IResource.class) : null;
		if (resource != null && resource.getProject() != null) {
			project = resource.getProject();
			// A selected file gives its parent folder. For example, /proj/a/b.xml gives
			// project-relative "a" and folder "/a", and the project itself gives "/".
			IContainer container = resource instanceof IContainer ? (IContainer) resource : resource.getParent();
			settings.setFolder("/" + container.getProjectRelativePath().toPortableString());
			settings.setOutputFolder(settings.getFolder());
		}
	}

	public void createControl(Composite parent) {
		Composite root = new Composite(parent, SWT.NONE);
		root.setFont(parent.getFont());
		root.setLayout(new GridLayout(2, false));
		setControl(root);

		profileCombo = combo(root, "Profile:");
		// Filled before the selection listener is added, so filling it does not apply a profile.
		refreshProfiles();
		profileCombo.addListener(SWT.Selection, e -> selectProfile(profileCombo.getSelectionIndex()));
		// The lambdas read the settings field on every call, not a captured model, so they still
		// work after applyProfile replaces the settings.
		text(root, "Scenario name:", () -> settings.getName(), v -> settings.setName(v));
		projectCombo = combo(root, "Project:");
		for (IProject p : ResourcesPlugin.getWorkspace().getRoot().getProjects())
			if (p.isOpen())
				projectCombo.add(p.getName());
		// A project that is not open, or not set, has no entry, so indexOf or the null check gives
		// -1.
		refreshers.add(() -> projectCombo.select(project == null ? -1 : projectCombo.indexOf(project.getName())));
		projectCombo.addListener(SWT.Selection, e -> {
			// The combo is read-only, so its text is always one of the listed open project names.
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectCombo.getText());
			changed();
		});
		text(root, "Scenario folder:", () -> settings.getFolder(), v -> settings.setFolder(v));
		text(root, "Output folder:", () -> settings.getOutputFolder(), v -> settings.setOutputFolder(v));
		Combo choices = combo(root, "Association choices:");
		choices.setItems(CHOICES);
		// The all-choices policy is tested first; a policy that is neither all nor different
		// choices shows as first choice.
		refreshers.add(() -> choices.select(getBuildPolicy().isBuildAllChoices() ? 1 : getBuildPolicy().isBuildDifferentChoices() ? 2 : 0));
		choices.addListener(SWT.Selection, e -> {
			if (choices.getSelectionIndex() == 1)
				getBuildPolicy().setBuildAllChoices();
			else if (choices.getSelectionIndex() == 2)
				getBuildPolicy().setBuildDifferentChoices();
			else
				getBuildPolicy().setBuildFirstChoice();
			changed();
		});
		check(root, "Build optional elements", () -> getBuildPolicy().isBuildOptional(), v -> getBuildPolicy().setBuildOptional(v));
		check(root, "Share wrappers between interactions", () -> settings.isShareWrappers(), v -> settings.setShareWrappers(v));
		check(root, "Share CMETs between interactions", () -> settings.isShareCMETS(), v -> settings.setShareCMETS(v));
		check(root, "Make parameters of simple data", () -> settings.isParamSimpleData(), v -> settings.setParamSimpleData(v));
		check(root, "Put fragments in a folder per domain", () -> settings.isFragmentInSubdir(), v -> settings.setFragmentInSubdir(v));
		check(root, "Overwrite existing fragments", () -> settings.isOverwriteFragments(), v -> settings.setOverwriteFragments(v));
		check(root, "Overwrite existing parameter files", () -> settings.isOverwriteParameter(), v -> settings.setOverwriteParameter(v));
		check(root, "Generate the messages when the scenario is built", () -> settings.isGenerate(), v -> settings.setGenerate(v));
		// Runs after every control is registered; setText on the text fields fires their modify
		// listeners, so changed() also sets the initial error message.
		refresh();
	}

	private Combo combo(Composite parent, String label) {
		new Label(parent, SWT.NONE).setText(label);
		Combo combo = new Combo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
		combo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		return combo;
	}

	private void text(Composite parent, String label, Supplier<String> get, Consumer<String> set) {
		new Label(parent, SWT.NONE).setText(label);
		Text text = new Text(parent, SWT.BORDER | SWT.SINGLE);
		text.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// A modify event fired by this setText writes the same value back and calls changed(),
		// which keeps page completeness current after a profile is applied.
		refreshers.add(() -> text.setText(get.get()));
		text.addModifyListener(e -> {
			set.accept(text.getText());
			changed();
		});
	}

	private void check(Composite parent, String label, BooleanSupplier get, Consumer<Boolean> set) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label);
		button.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		refreshers.add(() -> button.setSelection(get.getAsBoolean()));
		button.addListener(SWT.Selection, e -> {
			set.accept(button.getSelection());
			changed();
		});
	}

	/**
	 * Fills the profile list anew: the default profile, then the saved ones.
	 */
	void refreshProfiles() {
		profileCombo.removeAll();
		profileCombo.add(ScenarioBuilderWizardProfile.DEFAULT_PROFILE_NAME);
		// The combo's entry i + 1 is saved profile i, and selectProfile relies on this offset.
		for (ScenarioBuilderWizardProfile profile : Activator.getDefault().getScenarioBuilderProfiles())
			profileCombo.add(profile.getProfileName());
		profileCombo.select(0);
	}

	private void selectProfile(int index) {
		if (index < 0)
			return;
		// Entry 0 is a fresh default profile. Passing false keeps the page's current folders.
		wizard.applyProfile(index == 0 ? new ScenarioBuilderWizardProfile() : Activator.getDefault().getScenarioBuilderProfiles().get(index - 1), false);
	}

	/**
	 * Takes the profile's settings; its project and folders only with location.
	 */
	void applyProfile(ScenarioBuilderWizardProfile profile, boolean location) throws H3ETException {
		// Saved first, because the line below replaces the model that holds them.
		String folder = settings.getFolder();
		String outputFolder = settings.getOutputFolder();
		// Works on a new model built from the profile's model, so later edits on the page act on
		// that new model.
		settings = new ScenarioModel(profile.getModel());
		// An empty project name in the profile leaves the current project as it is.
		if (location && profile.getProject().length() > 0)
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(profile.getProject());
		if (!location) {
			settings.setFolder(folder);
			settings.setOutputFolder(outputFolder);
		}
		// Widgets are refreshed first; changed() then checks the new values and notifies listeners
		// once.
		refresh();
		changed();
	}

	private void refresh() {
		// Before createControl no widgets exist, and the new settings are shown when createControl
		// calls refresh.
		if (getControl() != null)
			for (Runnable r : refreshers)
				r.run();
	}

	private void changed() {
		// The missing project is reported before a blank name. For example, a name of "  " with a
		// project set gives "Name the scenario".
		String error = project == null ? "Select a project" : getScenarioName().trim().length() == 0 ? "Name the scenario" : null;
		setErrorMessage(error);
		setPageComplete(error == null);
		// Iterates over a copy, so a listener may add listeners while being notified.
		for (IPropertyListener listener : new ArrayList<IPropertyListener>(listeners))
			listener.propertyChanged(this, 0);
	}

	public boolean addPropertyListener(IPropertyListener listener) {
		// Refuses a duplicate and then returns false; returns true only when the listener was
		// added.
		return !listeners.contains(listener) && listeners.add(listener);
	}

	public String getScenarioName() {
		return settings.getName();
	}

	public IProject getProject() {
		return project;
	}

	public String getScenarioFolder() {
		return settings.getFolder();
	}

	public String getOutputFolder() {
		return settings.getOutputFolder();
	}

	public boolean isCommonCMET() {
		return settings.isShareCMETS();
	}

	public boolean isCommonWrapper() {
		return settings.isShareWrappers();
	}

	public boolean isParamSimpleData() {
		return settings.isParamSimpleData();
	}

	public boolean isFragmentInSubdir() {
		return settings.isFragmentInSubdir();
	}

	public boolean isGenerate() {
		return settings.isGenerate();
	}

	/**
	 * The live policy of the current settings: the choices combo and the optional check change it
	 * in place, and applyProfile swaps in a different one.
	 */
	public BuildPolicy getBuildPolicy() {
		return settings.getBuildPolicy();
	}

	public boolean isOverwriteFragments() {
		return settings.isOverwriteFragments();
	}

	public boolean isOverwriteParameter() {
		return settings.isOverwriteParameter();
	}
}
