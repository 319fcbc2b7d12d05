/*
 * Wizard page for editing a list of applications, each with a name, an II id (root plus optional
 * extension) and a URL, held as rows of an SWT table whose items carry their ApplicationModel as
 * data. Typing in the four fields runs modifyText, which checks the fields and enables or disables
 * Add and Save, including duplicate checks against the table. Button clicks and row selections go
 * through widgetSelected, which changes the table, reruns validate() to set page completeness and
 * notifies the property listeners. getModels builds cachedModels lazily from the table, and delete
 * and applyProfile reset it to null. createControl must run before any other method that touches
 * the widgets.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.TEL;
import org.eclipse.ohf.h3et.datatypes.utilities.DatatypeProblem;
import org.eclipse.ohf.h3et.datatypes.utilities.DatatypeProblems;
import org.eclipse.ohf.h3et.datatypes.utilities.Validator;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ApplicationModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IPropertyListener;

/**
 * Allows the user to create a list of ApplicationModels either by entering
 * data into the fields or by selecting a row in the table for populating the
 * fields and then modifying the data.
 * 
 */
public class ScenarioBuilderApplicationPage extends WizardPage implements
		SelectionListener, ModifyListener {

	/**
	 * PAGE_NAME is passed to the superclass and TITLE is set in the constructor; the four default
	 * values fill the text fields when the edit panel is built.
	 */
	public static final String PAGE_NAME = "ScenarioBuilderApplicationPage";
	public static final String TITLE = "Edit Scenario Application";
	public static final String DEFAULT_APP_NAME = "UniqueName";
	public static final String DEFAULT_APP_ROOT = "1.2.3.4.5";
	public static final String DEFAULT_APP_EXTENSION = "A12345";
	public static final String DEFAULT_APP_URL = "http://10.0.0.1:1001";

	private Table appTable;
	private Button btnAddAsNew;
	private Button btnSave;
	private Button btnDelete;
	private Group editGrp;
	private Label lblName;
	private Label lblRoot;
	private Label lblExtension;
	private Label lblURL;
	private Text txtName;
	private Text txtRoot;
	private Text txtExtension;
	private Text txtURL;
	private Button btnRootGeneration;
	/**
	 * Null means getModels must rebuild the list from the table items; when non-null it holds the
	 * same ApplicationModel objects stored as item data, so Add appends to it and Save's in-place
	 * edits show up in it.
	 */
	private List<ApplicationModel> cachedModels;
	private List<IPropertyListener> listeners = new ArrayList<IPropertyListener>();
	/**
	 * Set only while a table selection copies a row into the fields, so the four setText calls do
	 * not rerun field validation.
	 */
	private boolean isSelfModify = false;

	public ScenarioBuilderApplicationPage() {
		super(PAGE_NAME);
		setTitle(TITLE);
		// The page starts incomplete because validate() requires at least two table rows.
		setPageComplete(false);
	}

	/**
	 * A listener already registered is not added again, so it is notified only once per change.
	 */
	public boolean addPropertyListener(IPropertyListener listener) {
		if (!listeners.contains(listener))
			return listeners.add(listener);
		return false;
	}

	public boolean removePropertyListener(IPropertyListener listener) {
		return listeners.remove(listener);
	}

	private void firePropertyChanges() {
		for (IPropertyListener listener : listeners) {
			// Every listener gets the same property id 0 after each selection event, whether or
			// not anything changed.
			listener.propertyChanged(this, 0);
		}

	}

	@Override
	public void createControl(Composite parent) {

		Composite root = new Composite(parent, SWT.NONE);
		root.setFont(parent.getFont());
		root.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		root.setLayout(new GridLayout(1, false));

		setControl(root);

		// -------- Add the edit panel
		addEditPanel(root);

		// -------- Add the buttons
		addButtons(root);

		// -------- Add the table control
		addTable(root);
	}

	/**
	 * The group uses a three-column grid: each row has a label and a text spanning two columns,
	 * except the root row, whose third cell holds the Generate OID button.
	 */
	private void addEditPanel(Composite root) {

		Composite parent = new Composite(root, SWT.NONE);
		parent.setFont(parent.getFont());
		parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		parent.setLayout(new GridLayout(1, false));

		editGrp = new Group(parent, SWT.SHADOW_ETCHED_IN);
		editGrp.setText("Application");
		editGrp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		editGrp.setLayout(new GridLayout(3, false));

		lblName = new Label(editGrp, SWT.NONE);
		lblName.setText("Name: ");
		lblName.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false,
				false));

		txtName = new Text(editGrp, SWT.BORDER | SWT.SINGLE);
		txtName.setText(DEFAULT_APP_NAME);
		txtName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		lblRoot = new Label(editGrp, SWT.NONE);
		lblRoot.setText("ID's Root: ");
		lblRoot.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false,
				false));

		txtRoot = new Text(editGrp, SWT.BORDER | SWT.SINGLE);
		txtRoot.setText(DEFAULT_APP_ROOT);
		txtRoot.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

		btnRootGeneration = new Button(editGrp, SWT.PUSH);
		btnRootGeneration.setText("Generate OID");
		btnRootGeneration.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
		btnRootGeneration.addSelectionListener(this);

		lblExtension = new Label(editGrp, SWT.NONE);
		lblExtension.setText("ID's Extension: ");
		lblExtension.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false,
				false));

		txtExtension = new Text(editGrp, SWT.BORDER | SWT.SINGLE);
		txtExtension.setText(DEFAULT_APP_EXTENSION);
		txtExtension.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

		lblURL = new Label(editGrp, SWT.NONE);
		lblURL.setText("URL: ");
		lblURL.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false,
				false));

		txtURL = new Text(editGrp, SWT.BORDER | SWT.SINGLE);
		txtURL.setText(DEFAULT_APP_URL);
		txtURL.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		
		// Modify listeners are attached after the default texts are set, so filling the defaults
		// does not trigger modifyText.
		txtName.addModifyListener(this);
		txtRoot.addModifyListener(this);
		txtExtension.addModifyListener(this);
		txtURL.addModifyListener(this);
	}

	private void addButtons(Composite root) {

		Composite parent = new Composite(root, SWT.NONE);
		parent.setFont(parent.getFont());
		parent.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
		parent.setLayout(new FillLayout(SWT.HORIZONTAL));

		btnAddAsNew = new Button(parent, SWT.PUSH);
		btnAddAsNew.setText("Add as New");
		btnAddAsNew.addSelectionListener(this);

		btnSave = new Button(parent, SWT.PUSH);
		btnSave.setText("Save changes");
		// Save and Delete stay disabled until a table row is selected.
		btnSave.setEnabled(false);
		btnSave.addSelectionListener(this);

		btnDelete = new Button(parent, SWT.PUSH);
		btnDelete.setText("Delete");
		btnDelete.setEnabled(false);
		btnDelete.addSelectionListener(this);
	}

	/**
	 * Must run after addEditPanel because the column headers copy the label texts; the 3:2:2:3
	 * weights give name and URL the wider columns.
	 */
	private void addTable(Composite root) {

		appTable = new Table(root, SWT.BORDER | SWT.FULL_SELECTION
				| SWT.SINGLE);
		appTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		appTable.setHeaderVisible(true);
		appTable.addSelectionListener(this);

		TableLayout layout = new TableLayout();
		layout.addColumnData(new ColumnWeightData(3, true));
		layout.addColumnData(new ColumnWeightData(2, true));
		layout.addColumnData(new ColumnWeightData(2, true));
		layout.addColumnData(new ColumnWeightData(3, true));

		appTable.setLayout(layout);

		// Column order 0 name, 1 root, 2 extension, 3 URL is relied on by setModelToTableItem, the
		// row-copy branch of widgetSelected, enablingAddAndSave and validate.
		TableColumn col = new TableColumn(appTable, SWT.LEFT);
		col.setText(lblName.getText());
		col.setMoveable(false);

		col = new TableColumn(appTable, SWT.LEFT);
		col.setText(lblRoot.getText());
		col.setMoveable(false);

		col = new TableColumn(appTable, SWT.LEFT);
		col.setText(lblExtension.getText());
		col.setMoveable(false);

		col = new TableColumn(appTable, SWT.LEFT);
		col.setText(lblURL.getText());
		col.setMoveable(false);
	}

	@Override
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	@Override
	public void widgetSelected(SelectionEvent e) {

		Object src = e.getSource();

		if (src == btnAddAsNew || src == btnSave) {

			// Validate the input fields
			String problemMsg = validateInputFields(true);
			// Null means the fields passed; the string "abort" means the user declined a warning,
			// so no error dialog is shown and nothing changes.
			if (problemMsg != null) {
				// Found at least 1 error - block edits, alert user
				// and return

				// Ignore problem message if user aborted a warning
				if (!"abort".equals(problemMsg)) {
					MessageDialog.openError(getShell(), "Invalid application details", problemMsg);
				}
			} else {
				// Build a new model entry from the input fields

				final TableItem item;
				if (src == btnAddAsNew) {

					// Add a model instance to the list of models
					II id = buildAppId();
					ApplicationModel appModel = new ApplicationModel(txtName.getText(), id, txtURL.getText());

					// Add table entry
					item = new TableItem(appTable, SWT.NONE);
					setModelToTableItem(item, appModel);

					// Add table data to cached list
					if (cachedModels != null) {
						cachedModels.add(appModel);
					}

				} else { // btnSave

					// Save is enabled only while a row is selected, and the table allows a single
					// selection, so this array holds exactly one item.
					item = appTable.getSelection()[0];

					// The model is changed in place, so the cached list, when present, already
					// holds the edited object and needs no rebuild.
					ApplicationModel appModel = (ApplicationModel) item.getData();
					appModel.setName(txtName.getText());
					appModel.setUrl(txtURL.getText());
					II id = buildAppId();
					appModel.setId(id);

					setModelToTableItem(item, appModel);
				}

				// Selecting the new or edited row lets the button updates at the end of this
				// method see a selection.
				appTable.setSelection(item);
				appTable.setFocus();
			}

		} else if (src == btnDelete) {

			// Confirm delete action
			if (cachedModels != null
					&& !MessageDialog
							.openConfirm(
									getShell(),
									"Delete application warning",
									"Delete applications would deleted all defined interactions. Do you want to continue ?")) {
				// Abort
				return;
			}
			// Dropping the cache makes the next getModels call rebuild the list without the
			// removed row.
			cachedModels = null;
			appTable.remove(appTable.getSelectionIndex());

		} else if (src == appTable) {

			// Copy table data to the edit fields
			TableItem item = appTable.getSelection()[0];
			isSelfModify = true;
			txtName.setText(item.getText(0));
			txtRoot.setText(item.getText(1));
			txtExtension.setText(item.getText(2));
			txtURL.setText(item.getText(3));
			isSelfModify = false;

		} else if (src == btnRootGeneration) {

			// Unlike the row copy, this setText is not guarded by isSelfModify, so the new root is
			// validated through modifyText.
			txtRoot.setText(PropertyId.generateOID());

		}

		// validate() first refreshes field errors and the Add and Save state through
		// modifyText(null), then applies the table-wide rules.
		setPageComplete(validate());
		firePropertyChanges();

		btnDelete.setEnabled(appTable.getSelectionCount() > 0);
		// Save is disabled right after a row is clicked because the fields then equal that row; a
		// later edit re-enables it through enablingAddAndSave.
		btnSave.setEnabled(appTable.getSelectionCount() > 0 && src != appTable);

	}

	/**
	 * Applies validation checks to the data fields.
	 * 
	 * @return A string with error message if the check fails, "abort" if the
	 *         user declined a warning, otherwise null.
	 */
	private String validateInputFields(boolean warningCheck) {

		if (txtName.getText().length() == 0
				|| txtRoot.getText().length() == 0) {

			return "Application must have name and ID's root.";

		} else if (!StringUtils.isAlphanumeric(txtName.getText())) {

			return "Application Name must be alphanumeric (" + txtName.getText() + ")";
		}

		// Validate II
		II id = buildAppId();
		DatatypeProblems problems = new Validator(new DTFactory(null)).validate(id, null, TypeId.II);

		// Validate TEL
		if (txtURL.getText().length() > 0) {
			TEL tel = new DTFactory(null).newTEL(txtURL.getText());
			problems.addAll(new Validator(new DTFactory(null)).validate(tel, null, TypeId.TEL));
		}

		StringBuilder result = new StringBuilder();
		for (DatatypeProblem p : problems) {
			// level 3: error
			if (p.getLevel() == 3) {
				result.append(" * ").append(p.getMessage()).append('\n');
			}
		}
		if (result.length() > 0) {
			return result.toString();
		}

		// Optional add warning check (level 2: warning)
		if (warningCheck) {
			for (DatatypeProblem p : problems) {
				if (p.getLevel() == 2
						&& !MessageDialog.openQuestion(getShell(),
								"Application detail warning", p.getMessage()
										+ ". Continue?")) {

					return "abort";
				}
			}
		}

		return null;
	}

	/**
	 * Builds an <code>II</code> from the root and extension fields.
	 * 
	 * @return The II instance.
	 */
	private II buildAppId() {

		if (txtExtension.getText().length() == 0) {
			return new DTFactory(null).newII(txtRoot.getText());
		} else {
			return new DTFactory(null).newII(txtRoot.getText(), txtExtension.getText());
		}
	}

	/**
	 * Starts with Add enabled and Save enabled if a row is selected, then disables either button
	 * for duplicates. A duplicate found in the selected row itself blocks only Add, since saving a
	 * row under its own name or id is allowed. For example, with rows A and B, B selected and name
	 * field "A", both Add and Save are disabled because the match is row A.
	 */
	private void enablingAddAndSave(boolean warnMessage) {
		btnAddAsNew.setEnabled(true);
		btnSave.setEnabled(appTable.getSelectionCount() > 0);
		// Clears any warning left over from the previous check before new messages are built.
		setMessage(null, IMessageProvider.WARNING);

		StringBuilder addMessage = new StringBuilder();
		StringBuilder saveMessage = new StringBuilder();
		TableItem selectedItem = null;
		if (appTable.getSelectionCount() > 0) {
			selectedItem = appTable.getItem(appTable.getSelectionIndex());
		}

		// Check for duplicate name
		II id = buildAppId();
		String name = txtName.getText();
		for (TableItem item : appTable.getItems()) {
			if (name.equals(item.getText(0))) {
				btnAddAsNew.setEnabled(false);
				addMessage.append("duplicated name");
				if (selectedItem != item) {
					btnSave.setEnabled(false);
					saveMessage.append("duplicated name");
				}
			}
		}

		// Check for duplicate id
		String idString = id.root().asString() + "::" + id.extension().asString();
		for (TableItem item : appTable.getItems()) {
			String n = item.getText(1) + "::" + item.getText(2);
			if (idString.equals(n)) {
				btnAddAsNew.setEnabled(false);
				if (addMessage.length() > 0) {
					addMessage.append(", ");
				}
				addMessage.append("duplicated id");
				if (selectedItem != item) {
					btnSave.setEnabled(false);
					if (saveMessage.length() > 0) {
						saveMessage.append(", ");
					}
					saveMessage.append("duplicated id");
				}
			}
		}

		// Show message to user
		if (warnMessage) {
			StringBuilder message = new StringBuilder();
			if (addMessage.length() > 0) {
				message.append("* Unable to create new application with: ").append(addMessage).append("\n");
			}
			if (saveMessage.length() > 0) {
				message.append(" * Unable to update existing application to: ").append(saveMessage).append("\n");
			}
			if (message.length() > 0) {
				setMessage(message.toString(), IMessageProvider.WARNING);
			}
		}

	}

	/**
	 * Transfers data from an <code>ApplicationModel</code> to a
	 * <code>TableItem</code>
	 * 
	 * @param item
	 *            The table item to update.
	 * @param appModel
	 *            The model to base the table item text on.
	 */
	private void setModelToTableItem(TableItem item, ApplicationModel appModel) {
		// Storing the model as item data lets Save and getModels get back the object behind a row.
		item.setData(appModel);
		item.setText(0, appModel.getName());
		item.setText(1, appModel.getId().root().asString());
		item.setText(2, appModel.getId().extension().asString());
		item.setText(3, appModel.getUrl());
	}

	/**
	 * Validation logic is:
	 * <ul>
	 * <li>must be at least 2 rows in the table</li>
	 * <li>application names in the table must be unique</li>
	 * <li>application (root, extension) pairs in the table must be unique</li>
	 * </ul>
	 * 
	 * @return True if validation successful.
	 */
	private boolean validate() {

		modifyText(null);
		if (getErrorMessage() != null) {
			// Exit fast if validateInputFields detects a problem
			return false;
		}

		// Check list size
		if (appTable.getItemCount() < 2) {
			setErrorMessage("Need at least 2 unique application");
			return false;
		}

		// Check for duplicate names
		Set<String> names = new HashSet<String>();
		for (TableItem item : appTable.getItems()) {
			if (names.contains(item.getText(0))) {
				setErrorMessage("Application names must be unique");
				return false;
			}
			names.add(item.getText(0));
		}

		// Check for duplicate ids
		Set<String> ids = new HashSet<String>();
		for (TableItem item : appTable.getItems()) {
			// Rows with equal root and empty extension collide too, since both keys end in "::"
			// followed by the same extension text.
			String n = item.getText(1) + "::" + item.getText(2);
			if (ids.contains(n)) {
				setErrorMessage("Application ids must be unique");
				return false;
			}
			ids.add(n);
		}

		setErrorMessage(null);
		return true;
	}

	/**
	 * Applies / restores UI state from the saved state in the provided profile.
	 * 
	 * @param profile
	 *            The profile to load from.
	 */
	public void applyProfile(ScenarioBuilderWizardProfile profile) {

		// Clear current entries and cache
		cachedModels = null;
		for (TableItem item : appTable.getItems()) {
			item.dispose();
		}

		// Add table entries
		for (ApplicationModel appModel : profile.getModel().getApplications()) {

			// Add table entry
			TableItem item = new TableItem(appTable, SWT.NONE);
			setModelToTableItem(item, appModel);
		}

		// Complete eval
		setPageComplete(validate());
	}

	@Override
	public void modifyText(ModifyEvent e) {
		// Skips validation while widgetSelected copies a row into the fields.
		if (isSelfModify) {
			return;
		}

		String s = validateInputFields(false);
		if (s != null) {
			btnAddAsNew.setEnabled(false);
			btnSave.setEnabled(false);
			setErrorMessage(s);
			return;
		}
		setErrorMessage(null);

		// A real modify event carries a non-null event, so only actual typing shows duplicate
		// warnings.
		enablingAddAndSave(e != null);
	}

	/**
	 * @return The cached list of models. Returns the cached list if possible,
	 *         otherwise builds a new list.
	 *  
	 */
	public List<ApplicationModel> getModels() {
		// The list returned is the internal cache itself, so later Add actions append to the list
		// a caller already holds.
		if (cachedModels == null) {
			cachedModels = new ArrayList<ApplicationModel>();
			for (TableItem item : appTable.getItems()) {
				cachedModels.add((ApplicationModel) item.getData());
			}
		}
		return cachedModels;
	}

	/**
	 * The widget getters return null until createControl has run.
	 */
	public Table getAppTable() {
		return appTable;
	}

	public Button getBtnAddAsNew() {
		return btnAddAsNew;
	}

	public Button getBtnSave() {
		return btnSave;
	}

	public Button getBtnDelete() {
		return btnDelete;
	}

	public Text getTxtName() {
		return txtName;
	}

	public Text getTxtRoot() {
		return txtRoot;
	}

	public Text getTxtExtension() {
		return txtExtension;
	}

	public Text getTxtURL() {
		return txtURL;
	}

	public Button getBtnRootGeneration() {
		return btnRootGeneration;
	}

}
