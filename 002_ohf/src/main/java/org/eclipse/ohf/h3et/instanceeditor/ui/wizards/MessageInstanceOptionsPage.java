package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.ContextManager;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildOptions;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IModelServices;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IWizardExtension;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

/**
 * The last page of the new instance wizards: the root element of the instance (named after the
 * chosen model, with the class where the model's entry point is a choice), how the builder fills
 * it in, and the option groups of the installed wizard extensions.
 */
public class MessageInstanceOptionsPage extends WizardPage {

	public static final String PAGE_NAME = "Select Message Instance Options Page";

	private static final String[] CHOICE_LABELS = { "Take choices in turn", "Build the first choice", "Build all choices", "Build different choices" };

	private BuildPolicy buildPolicy;

	private final BuildOptions buildOptions;

	private IFile mifFile;

	private IFile contextFile;

	private InstanceEditorContext context;

	private String rootName;

	private Combo rootNames;

	private Composite extensionGroups;

	public MessageInstanceOptionsPage(BuildPolicy buildPolicy, BuildOptions buildOptions) {
		super(PAGE_NAME);
		this.buildPolicy = buildPolicy;
		this.buildOptions = buildOptions;
		setTitle("Message instance options");
		setDescription("Choose the root element of the instance and how it is built.");
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		new Label(composite, SWT.NONE).setText("Root element:");
		rootNames = new Combo(composite, SWT.READ_ONLY);
		rootNames.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		rootNames.addListener(SWT.Selection, e -> setRootName(rootNames.getText()));

		Group policy = new Group(composite, SWT.NONE);
		policy.setText("Build policy");
		policy.setLayout(new GridLayout());
		policy.setLayoutData(new GridData(SWT.FILL, SWT.TOP, true, false, 2, 1));
		Button optional = new Button(policy, SWT.CHECK);
		optional.setText("Build optional elements");
		optional.setSelection(buildPolicy.isBuildOptional());
		optional.addListener(SWT.Selection, e -> buildPolicy.setBuildOptional(optional.getSelection()));
		boolean[] chosen = { !buildPolicy.isBuildFirstChoice() && !buildPolicy.isBuildAllChoices() && !buildPolicy.isBuildDifferentChoices(),
				buildPolicy.isBuildFirstChoice(), buildPolicy.isBuildAllChoices(), buildPolicy.isBuildDifferentChoices() };
		for (int i = 0; i < CHOICE_LABELS.length; i++) {
			int choice = i;
			Button button = new Button(policy, SWT.RADIO);
			button.setText(CHOICE_LABELS[i]);
			button.setSelection(chosen[i]);
			button.addListener(SWT.Selection, e -> {
				if (button.getSelection())
					setChoice(choice);
			});
		}

		extensionGroups = new Composite(composite, SWT.NONE);
		extensionGroups.setLayout(new GridLayout());
		extensionGroups.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		setControl(composite);
		update();
	}

	private void setChoice(int choice) {
		switch (choice) {
		case 0: buildPolicy = new BuildPolicy(buildPolicy.getPolicy() & BuildPolicy.BUILD_OPTIONAL); break;
		case 1: buildPolicy.setBuildFirstChoice(); break;
		case 2: buildPolicy.setBuildAllChoices(); break;
		default: buildPolicy.setBuildDifferentChoices();
		}
	}

	private void setRootName(String name) {
		rootName = name == null || name.isEmpty() ? null : name;
		setPageComplete(rootName != null);
	}

	/**
	 * Called with the definition chosen on the first page before this page is shown.
	 */
	public void setMIFFile(IFile file) {
		mifFile = file;
		if (getControl() != null)
			update();
	}

	/**
	 * Fills the root names from the definition and hosts the option groups of the wizard
	 * extensions of its context.
	 */
	private void update() {
		List<String> names = mifFile == null ? new ArrayList<String>() : createNameSuggestions(mifFile);
		rootNames.setItems(names.toArray(new String[0]));
		if (!names.isEmpty())
			rootNames.select(0);
		setRootName(rootNames.getText());
		for (Control c : extensionGroups.getChildren())
			c.dispose();
		if (context != null)
			for (IWizardExtension extension : context.getExtendedServiceManager().getWizards())
				extension.createOptionGroup(extensionGroups, buildOptions);
		extensionGroups.getParent().layout(true, true);
	}

	/**
	 * The root names an instance of the definition may have: the model's id, and where its entry
	 * point is a choice, the id with each class of the choice ("PRPA_MT201301UV02.Person"). None
	 * when no model can be read from the file.
	 */
	public List<String> createNameSuggestions(IFile file) {
		List<String> names = new ArrayList<String>();
		try {
			IModelServices model = getContext(file).getModelServices();
			String id = model.getArtefact().asFilename();
			CloneClass entry = model.getEntryPoint();
			if (entry.isAbstract())
				for (ExtendingClass choice : entry.getChoices())
					names.add(id + "." + choice.getName());
			else
				names.add(id);
		} catch (H3ETException e) {
			InstanceEditorUIActivator.handleException(e, "Could not read a model from " + file.getName());
		}
		return names;
	}

	private InstanceEditorContext getContext(IFile file) throws H3ETException {
		if (context == null || !file.equals(contextFile)) {
			context = null;
			context = ContextManager.createEditorContextForMifFile(file);
			contextFile = file;
		}
		return context;
	}

	/**
	 * The context of the definition last read, which the instance is generated in.
	 */
	public InstanceEditorContext getStaticModelContext() {
		return context;
	}

	/**
	 * Null until a root name is chosen.
	 */
	public String getRootName() {
		return rootName;
	}

	public BuildPolicy getBuildPolicy() {
		return buildPolicy;
	}

	public BuildOptions getBuildOptions() {
		return buildOptions;
	}
}
