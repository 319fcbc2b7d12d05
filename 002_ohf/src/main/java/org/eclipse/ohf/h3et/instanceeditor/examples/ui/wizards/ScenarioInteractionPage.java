/*
 * Builds a wizard page where the user assembles a scenario as a tree of interaction models, each
 * naming an interaction from the project's repository, a sender and a receiver application, and a
 * time offset in seconds. Interaction definitions come from the repository context of the project
 * chosen on the main page, and the applications come from the application page; both are reloaded
 * when either source changes. A child item in the tree is an interaction sent in response to its
 * parent, and the offered parents come from each interaction's receiver responsibilities crossed
 * with the models already in the tree. Every tree edit flattens the tree back into a pre-order
 * model list and recomputes those choices. Validation colours an item yellow when its time is not
 * later than the interaction before it.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ApplicationModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.InteractionModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalInteraction;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFReceiverResponsibility;
import org.eclipse.ohf.h3et.repository.RepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IPropertyListener;

/**
 * The page is its own listener for the buttons, the tree and the combos, so widgetSelected and
 * modifyText branch on the event source; propertyChanged lets an outside source trigger the same
 * reload that showing the page does.
 */
public class ScenarioInteractionPage extends WizardPage 
  implements SelectionListener, ModifyListener, IPropertyListener {

  public final static String PAGE_NAME = "ScenarioInteractionPage";

  public final static String TITLE = "Selected Scenario Interactions";

  /**
   * Shared by all instances and assigned in each constructor, so the static conversion helpers
   * below work only once a page has been constructed.
   */
  private static DatatypeFactory timeFact = null;

  /**
   * Builds a day-time duration from milliseconds, so its day, hour, minute and second fields hold
   * the broken-down value; for example 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second.
   */
  protected static Duration convertSecondsToDuration(long seconds) {    
    return timeFact.newDurationDayTime(seconds * 1000L);
  }

  /**
   * Formats without zero padding, so 90061 seconds reads as 1d 1:1:1 and 3605 seconds as 0d 1:0:5.
   */
  protected static String convertSecondToString(long seconds) {
    Duration dur = convertSecondsToDuration(seconds);
    return new StringBuilder(String.valueOf(dur.getDays())).append("d ")
      .append(dur.getHours()).append(':').append(dur.getMinutes())
      .append(':').append(dur.getSeconds()).toString();
  }

  /**
   * Inverse of the breakdown above: days 1, hours 1, minutes 1 and seconds 1 give 86400 + 3600 +
   * 60 + 1 = 90061.
   */
  protected static long convertDurationToTime(int days, int hours, int minutes, int seconds) {
    return days * 86400 + hours * 3600 + minutes * 60 + seconds;
  }

  private Group editGrp;
  /**
   * Tree item being edited; widgetSelected resets it from the tree selection after handling every
   * event, and Save and the move buttons act on it.
   */
  private TreeItem current;

  private Label lblInteraction;
  private Label lblSender;
  private Label lblReceiver;
  private Label lblResponse;
  private Label lblTime;

  private Combo  interaction;
  private Combo  sender;
  private Combo  receiver;
  private Combo  response;
  private Spinner spDay;
  private Spinner spHour;
  private Spinner spMinute;
  private Spinner spSecond;

  private Button btnAddNew;
  private Button btnSave;
  private Button btnDelete;
  private Tree   interactionTree;
  private Button btnUp;
  private Button btnDown;

  private Button btnSaveProfile;

  private IProject project;
  /**
   * Interaction refs in repository order; index i here is item i of the interaction combo, which
   * is how combo selections are mapped back to refs.
   */
  private List<MIFPackageRef> interactions;
  /**
   * Display label per ref, filename plus business name, used for tree text and response labels.
   */
  private Map<MIFPackageRef, String> interactionNames;
  /**
   * Same order as the sender and receiver combos; its identity is compared with the application
   * page's list to detect a changed model set.
   */
  private List<ApplicationModel> appModels;
  /**
   * For each loaded interaction, the local interactions its receiver may invoke in response, taken
   * from its receiver responsibilities.
   */
  private Map<MIFPackageRef, List<MIFPackageRef>> modelResponseChoices;
  /**
   * Inverse view over the current tree: for an interaction ref, the models already in the tree
   * whose interaction may trigger it; rebuilt by calcInvokerChoices.
   */
  private Map<MIFPackageRef, List<InteractionModel>> invokerChoices;
  /**
   * Pre-order flattening of the tree's models, rebuilt after each tree change and handed out by
   * getInteractionModels.
   */
  private List<InteractionModel> interactionModels;

  private ScenarioBuilderWizard wizardOwner;
  private ScenarioBuilderPage mainPage;
  private ScenarioBuilderApplicationPage appPage;

  public ScenarioInteractionPage(ScenarioBuilderWizard wizardOwner,
      ScenarioBuilderPage mainPage, ScenarioBuilderApplicationPage appPage) {
    super(PAGE_NAME);

    // The factory is created first; a failure is logged and rethrown unchecked, so no page exists
    // without a working time converter.
    try {
      timeFact = DatatypeFactory.newInstance();
    } catch (Exception e) {
      Activator.getDefault().getLog().log(new Status(IStatus.ERROR, 
          "org.eclipse.ohf.h3et.instanceeditor.examples.ui", 
          new StringBuilder("Exception ").append(e.getLocalizedMessage()).toString(), 
          e));
      throw new RuntimeException(e);
    }

    interactions = new ArrayList<MIFPackageRef>();
    interactionNames = new HashMap<MIFPackageRef, String>();
    modelResponseChoices = new HashMap<MIFPackageRef, List<MIFPackageRef>>();
    invokerChoices = new HashMap<MIFPackageRef, List<InteractionModel>>();
    interactionModels = new ArrayList<InteractionModel>();

    setTitle(TITLE);
    setPageComplete(false);
    
    this.wizardOwner = wizardOwner;
    this.mainPage = mainPage;
    this.appPage = appPage;
    // Captured here so the first setVisible can compare it with the main page's project.
    this.project = mainPage.getProject();
  }

  @Override
  public void createControl(Composite parent) {
    // Two-column grid: the edit group and its Add/Save buttons share the first row, the tree and
    // its move/delete buttons the second, and the profile button spans both at the bottom, so the
    // add calls must keep this order. addInteractionEditGroup must also run before
    // addInteractionTree, which copies the edit labels' text into the column headings.
    Composite root = new Composite(parent, SWT.NONE);
    root.setFont(parent.getFont());
    root.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    root.setLayout(new GridLayout(2, false));
    setControl(root);

    addInteractionEditGroup(root);
    addInteractionButtons(root);
    addInteractionTree(root);
    addTreeButtons(root);
    
    btnSaveProfile = new Button(root, SWT.PUSH);
    btnSaveProfile.setText("Save Scenario Wizard Profile");
    btnSaveProfile.setLayoutData(new GridData(SWT.RIGHT, SWT.BOTTOM, false, true, 2, 1));
    btnSaveProfile.addSelectionListener(new SelectionAdapter() {
      
      @Override
      public void widgetSelected(SelectionEvent e) {
        saveProfile();
      }      
    });
  }

  private void saveProfile() {
    wizardOwner.addProfile();
  }

  private void addInteractionEditGroup(Composite root) {
    Composite parent = new Composite(root, SWT.NONE);
    parent.setFont(parent.getFont());
    parent.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
    parent.setLayout(new GridLayout(1, false));

    editGrp = new Group(parent, SWT.SHADOW_ETCHED_IN);
    editGrp.setText("Interactions");
    editGrp.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    editGrp.setLayout(new GridLayout(2, false));

    lblInteraction = new Label(editGrp, SWT.NONE);
    lblInteraction.setText("Interaction: ");
    lblInteraction.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

    // Read-only combos only hold text from their item list, so a combo's selection index maps
    // straight back to the backing lists.
    interaction = new Combo(editGrp, SWT.READ_ONLY | SWT.DROP_DOWN);
    interaction.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    interaction.addModifyListener(this);

    lblSender = new Label(editGrp, SWT.NONE);
    lblSender.setText("Sender: ");
    lblSender.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

    sender = new Combo(editGrp, SWT.READ_ONLY | SWT.DROP_DOWN);
    sender.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    sender.addModifyListener(this);

    lblReceiver = new Label(editGrp, SWT.NONE);
    lblReceiver.setText("Receiver: ");
    lblReceiver.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

    receiver = new Combo(editGrp, SWT.READ_ONLY | SWT.DROP_DOWN);
    receiver.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    receiver.addModifyListener(this);

    lblResponse = new Label(editGrp, SWT.NONE);
    lblResponse.setText("In response to: ");
    lblResponse.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

    response = new Combo(editGrp, SWT.READ_ONLY | SWT.DROP_DOWN);
    response.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));

    // Initial population runs before the response listener is attached, because modifyText reads
    // btnAddNew, which addInteractionButtons creates later; interactionTree does not exist yet
    // either, which is why updateInteractionModel checks it for null.
    updateInteractionModel();
    updateResponseList();
    response.addModifyListener(this);

    lblTime = new Label(editGrp, SWT.NONE);
    lblTime.setText("Interaction time: ");
    lblTime.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));

    addTimeUI(editGrp);
  }

  private void addTimeUI(Composite parent) {
    Composite timeGrp = new Composite(parent, SWT.NONE);
    timeGrp.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    // Eight equal columns hold four label and spinner pairs on a single row.
    timeGrp.setLayout(new GridLayout(8, true));

    // Add days
    Label lbl = new Label(timeGrp, SWT.NONE);
    lbl.setText(" Days:");
    lbl.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));

    spDay = new Spinner(timeGrp, SWT.WRAP | SWT.BORDER);
    spDay.setMinimum(0);
    spDay.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));

    // Add Hours
    lbl = new Label(timeGrp, SWT.NONE);
    lbl.setText(" Hours:");
    lbl.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));

    spHour = new Spinner(timeGrp, SWT.WRAP | SWT.BORDER);
    spHour.setMinimum(0);
    // Hours, minutes and seconds get explicit bounds and wrap at the ends; the day spinner sets
    // only a minimum.
    spHour.setMaximum(24);
    spHour.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));

    // Add minutes
    lbl = new Label(timeGrp, SWT.NONE);
    lbl.setText(" Minutes:");
    lbl.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));

    spMinute = new Spinner(timeGrp, SWT.WRAP | SWT.BORDER);
    spMinute.setMinimum(0);
    spMinute.setMaximum(60);
    spMinute.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));

    // Add seconds
    lbl = new Label(timeGrp, SWT.NONE);
    lbl.setText(" Seconds:");
    lbl.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));

    spSecond = new Spinner(timeGrp, SWT.WRAP | SWT.BORDER);
    spSecond.setMinimum(0);
    spSecond.setMaximum(60);
    spSecond.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, true, false));
  }

  private void addTreeButtons(Composite root) {
    Composite parent = new Composite(root, SWT.NONE);
    parent.setFont(parent.getFont());
    parent.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
    parent.setLayout(new FillLayout(SWT.VERTICAL));

    btnUp = new Button(parent, SWT.PUSH);
    btnUp.setText("Up");
    btnUp.setEnabled(false);
    btnUp.addSelectionListener(this);

    btnDown = new Button(parent, SWT.PUSH);
    btnDown.setText("Down");
    btnDown.setEnabled(false);
    btnDown.addSelectionListener(this);

    btnDelete = new Button(parent, SWT.PUSH);
    btnDelete.setText("Delete");
    btnDelete.setEnabled(false);
    btnDelete.addSelectionListener(this);
  }

  private void addInteractionButtons(Composite root) {
    Composite parent = new Composite(root, SWT.NONE);
    parent.setFont(parent.getFont());
    parent.setLayoutData(new GridData(SWT.CENTER, SWT.CENTER, false, false));
    parent.setLayout(new FillLayout(SWT.VERTICAL));

    btnAddNew = new Button(parent, SWT.PUSH);
    btnAddNew.setText("Add New");
    btnAddNew.setEnabled(false);
    btnAddNew.addSelectionListener(this);

    btnSave = new Button(parent, SWT.PUSH);
    btnSave.setText("Save changes");
    btnSave.setEnabled(false);
    btnSave.addSelectionListener(this);
  }

  private void addInteractionTree(Composite root) {
    interactionTree = new Tree(root, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
    interactionTree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    interactionTree.setLinesVisible(true);
    interactionTree.setHeaderVisible(true);
    interactionTree.addSelectionListener(this);

    // Weights 4:1:1:1 give the interaction column four sevenths of the width; the column order
    // must match the indices 0 to 3 written by setTreeItemTextWithModel.
    TableLayout layout = new TableLayout();
    layout.addColumnData(new ColumnWeightData(4));
    layout.addColumnData(new ColumnWeightData(1));
    layout.addColumnData(new ColumnWeightData(1));
    layout.addColumnData(new ColumnWeightData(1));
    interactionTree.setLayout(layout);

    TreeColumn col;
    col = new TreeColumn(interactionTree, SWT.LEFT);
    col.setText(lblInteraction.getText());
    col.setResizable(true);

    col = new TreeColumn(interactionTree, SWT.LEFT);
    col.setText(lblSender.getText());
    col.setResizable(true);

    col = new TreeColumn(interactionTree, SWT.LEFT);
    col.setText(lblReceiver.getText());
    col.setResizable(true);

    col = new TreeColumn(interactionTree, SWT.LEFT);
    col.setText("Time");
    col.setResizable(true);
  }

  // IPropertyListener
  @Override
  public void propertyChanged(Object source, int propId) {
    // Nothing is refreshed until a load has filled interactions.
    if ((project == null) || (interactions == null) || (interactions.size() == 0)) {
      return;
    }
    // Same project and the same application-model list object: only the sender and receiver combos
    // need a rebuild, and only when their item count no longer matches the list size, such as
    // after an application was added to that list.
    if ((project == mainPage.getProject()) && (appModels == appPage.getModels())) {
      if (appModels.size() != sender.getItemCount()) {
        reloadAppModels();
        updateInteractionModel();
        updateResponseList();
      }
    } else {
      // A different project or model list invalidates everything; reloadSourceInteractions also
      // disposes all tree items, so the scenario built so far is dropped.
      reloadSourceInteractions();
      reloadAppModels();
      updateInteractionModel();
      updateResponseList();
    }
    setPageComplete((interactionModels != null) && (interactionModels.size() > 0) && validate());
  }

  // WizardPage
  @Override
  public void setVisible(boolean visible) {
    // Only the change to visible reloads; the check on the control's current visibility skips
    // repeated calls while the page is already shown.
    if (visible && !getControl().isVisible()) {
      // Nothing upstream changed, so the existing tree is kept as is.
      if ((project != null) && (project == mainPage.getProject()) && (appModels == appPage.getModels())) {
        super.setVisible(visible);
        return;
      }
      
      reloadSourceInteractions();
      reloadAppModels();
      updateInteractionModel();
      updateResponseList();
      // Completion needs at least one model in the tree and a fully valid time order.
      setPageComplete((interactionModels != null) && (interactionModels.size() > 0) && validate());
    } 
    super.setVisible(visible);
  }

  /**
   * Sender and receiver get identical item lists in appModels order, so a selection index in
   * either combo is an index into appModels.
   */
  private void reloadAppModels() {
    sender.removeAll();
    receiver.removeAll();

    appModels = appPage.getModels();
    for (ApplicationModel model : appModels) {
      sender.add(model.getName());
      receiver.add(model.getName());
    }
  }

  private void reloadSourceInteractions() {
    interactions.clear();
    interaction.removeAll();
    modelResponseChoices.clear();
    invokerChoices.clear();

    // Existing items reference models built from the old refs, so the whole tree is disposed along
    // with the lists.
    for (TreeItem item : interactionTree.getItems()) {
      item.dispose();
    }

    project = mainPage.getProject();
    if (project != null) {
      try {
        RepositoryContext context = RepositoryFactory.getRepositoryContext(project, null);
        // An empty ref set to the IN artifact kind is handed to the iterator, and every ref it
        // yields is collected.
        MIFPackageRef ref = new MIFPackageRef(null);
        ref.setArtifact(MIFArtifactKind.IN);

        Iterator<MIFPackageRef> iter = context.getArtefactIterator(ref);
        while (iter.hasNext()) {
          ref = iter.next();
          interactions.add(ref);
        }
        // All refs are collected before this loop, so a response may point to any loaded
        // interaction; each document is loaded to read its display name and the interactions its
        // receiver responsibilities invoke.
        for (MIFPackageRef mifRef : interactions) {
          List<MIFPackageRef> choice = modelResponseChoices.get(mifRef);
          if (choice == null) {
            choice = new ArrayList<MIFPackageRef>();
            modelResponseChoices.put(mifRef, choice);
          }

          MIFDocument doc = context.load(mifRef, MIFLoadScope.DATA, null);
          // Checked only when assertions are enabled; otherwise the document is used as an
          // interaction without checking.
          assert doc.getKind() == MIFDocumentKind.INTERACTION;
          MIFGlobalInteraction inRef = doc.getInteraction();
          String interactionName = new StringBuilder(
              String.valueOf(mifRef.asFilename())).append(" - ")
          .append(getInteractionName(mifRef, inRef)).toString();
          interactionNames.put(mifRef, interactionName);
          interaction.add(interactionName);

          if (inRef.hasReceiverResponsibilitieses()) {
            for (MIFReceiverResponsibility resp : inRef.getReceiverResponsibilitiesList()) {
              // Invoked refs are matched to the loaded refs by filename, so map keys share
              // identity with the entries of interactions; an invoked interaction absent from this
              // project is left out of the choices.
              ref = resp.getInvokeInteraction();
              ref = convertToLocalInteraction(ref);
              if (ref != null) {
                choice.add(ref);
              }
            }
          }
        }
        // The drop-down shows at most 12 rows, fewer when fewer interactions exist.
        interaction.setVisibleItemCount(Math.min(12, interactions.size()));
      } catch (H3ETException e) {
        Activator.getDefault().getLog().log(new Status(IStatus.ERROR, 
            "org.eclipse.ohf.h3et.instanceeditor.examples.ui", 
            new StringBuilder("Exception ").append(e.getLocalizedMessage()).toString(), 
            e));
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Uses the first business name when the interaction has any; otherwise nothing follows the
   * separator in the label.
   */
  private String getInteractionName(MIFPackageRef ref, MIFGlobalInteraction inRef) {
    if (inRef.getBusinessNameList().size() > 0) {
      return inRef.getBusinessNameList().get(0).getName();
    }
    return "";
  }

  /**
   * Prefers the label cached by reloadSourceInteractions, falling back to the bare filename for
   * refs it did not record.
   */
  private String getInteractionName(MIFPackageRef ref) {
    if (interactionNames.containsKey(ref)) {
      return interactionNames.get(ref);
    }
    return ref.asFilename();
  }

  /**
   * Linear search by filename; returns null when no loaded ref matches or when reading a filename
   * throws, the latter being logged.
   */
  private MIFPackageRef convertToLocalInteraction(MIFPackageRef ref) {
    try {
      String refName = ref.asFilename();

      for (MIFPackageRef in : interactions) {
        if (in.asFilename().equals(refName)) {
          return in;
        }
      }
    } catch (Exception e) {
      Activator.getDefault().getLog().log(new Status(IStatus.ERROR, 
          "org.eclipse.ohf.h3et.instanceeditor.examples.ui", 
          new StringBuilder("Exception ").append(e.getLocalizedMessage()).toString(), 
          e));
    }
    return null;
  }


  // SelectionListener
  @Override
  public void widgetDefaultSelected(SelectionEvent e) {/* do nothing */}

  @Override
  public void widgetSelected(SelectionEvent e) {
    
    // Handles one action per event, then always refreshes the button states and edit fields from
    // the tree selection, so each branch only needs to leave the right item selected.
    Object src = e.getSource();
    if (src == btnAddNew) {
      if (validateInteractionDetails()) {
        InteractionModel model = newInteractionModel();
        TreeItem item;
        // With the response combo disabled no invoker exists in the tree, so the new model becomes
        // a top-level item; otherwise it goes under the tree item of the chosen invoker.
        if (!response.isEnabled()) {
          item = new TreeItem(interactionTree, SWT.NONE);
        } else {  
          TreeItem parent = findTreeParentFromSelection(response.getSelectionIndex());
          item = new TreeItem(parent, SWT.NONE);
          parent.setExpanded(true);
        }
        setTreeItemTextWithModel(model, item);
        // Flattening again adds the new model and may open new response choices for later
        // additions.
        updateInteractionModel();
        interactionTree.setSelection(item);
      }
    } else if (src == btnSave) {
      if ((current != null) && (validateInteractionDetails() && validateModifiedDetails())) {
        InteractionModel model = (InteractionModel) current.getData();
        // A changed invoker means the item must move: its subtree is rebuilt under the new parent,
        // then the model's link is updated and the old item disposed; validateModifiedDetails has
        // already rejected a move beneath the item's own descendants.
        if (model.getInResponseTo() != getResponseToInteractionModel()) {
          TreeItem copyCurrent = copySubtree(current, response.getSelectionIndex());
          updateModelParent(response.getSelectionIndex());
          current.dispose();
          current = copyCurrent;
          interactionTree.setSelection(current);
        }
        saveModelChanges(model);
        setTreeItemTextWithModel(model, current);
        updateInteractionModel();
        interactionTree.setSelection(current);
      }
    } else if (src == btnDelete) {
      if (current != null) {
        current.dispose();
        current = null;
        updateInteractionModel();
        updateResponseList();
      }
    } else if (((src == btnUp) || (src == btnDown)) && (current != null)) {
      TreeItem copyCurrent;
      if (current.getParentItem() != null) {
        int currentIndex = current.getParentItem().indexOf(current);
        // The copy is inserted while the original still holds its slot: up inserts at index-1,
        // before the previous sibling; down inserts at index+2, after the next one. Example: with
        // siblings A, B, C, moving A down inserts at 2 (A, B, A', C), and disposing A leaves B,
        // A', C.
        int newIndex = (src == btnUp) ?  currentIndex - 1 : currentIndex + 2; 
        copyCurrent = new TreeItem(current.getParentItem(), SWT.NONE, newIndex);
        current.getParentItem().setExpanded(true);
      } else {
        int currentIndex = current.getParent().indexOf(current);
        int newIndex = (src == btnUp) ?  currentIndex - 1 : currentIndex + 2; 
        copyCurrent = new TreeItem(current.getParent(), SWT.NONE, newIndex);
      }
      // Only the tree position changes; the model and its inResponseTo link are reused, so the
      // children copied below keep pointing at the same parent model.
      copyCurrent.setData(current.getData());
      copySubtreeChildren(current, copyCurrent);
      current.dispose();
      current = copyCurrent;
      updateInteractionModel();
      interactionTree.setSelection(current);
    }
    
    btnDelete.setEnabled(interactionTree.getSelectionCount() > 0);
    btnSave.setEnabled(interactionTree.getSelectionCount() > 0);
    current = (interactionTree.getSelectionCount() > 0) ? 
     interactionTree.getSelection()[0] : null;
    
    if (current != null) {
      updateEditFields((InteractionModel)current.getData());
      btnUp.setEnabled(false);
      btnDown.setEnabled(false);
      // Up is offered unless the item is first among its siblings and Down unless it is last, so a
      // move never leaves the sibling list.
      if (current.getParentItem() != null) {
        int currentIndex = current.getParentItem().indexOf(current);
        btnDown.setEnabled(current.getParentItem().getItemCount() - 1 > currentIndex);
        btnUp.setEnabled(currentIndex > 0);
      } else {
        int currentIndex = current.getParent().indexOf(current);
        btnDown.setEnabled(current.getParent().getItemCount() - 1 > currentIndex);
        btnUp.setEnabled(currentIndex > 0);
      }
    }
    // The sender is free only when no invoker is selected, since modifyText fixes a response's
    // sender to the invoker's receiver.
    sender.setEnabled(!response.isEnabled() || (response.getSelectionIndex() < 0));
    setPageComplete((interactionModels != null) && (interactionModels.size() > 0) && validate());
  }

  /**
   * A negative index means no invoker was chosen, making the model top-level; otherwise the parent
   * item located from the response selection supplies the new invoker.
   */
  private void updateModelParent(int parentIndex) {
    InteractionModel currentModel = (InteractionModel)current.getData();
    if (parentIndex >= 0) {
      TreeItem parent = findTreeParentFromSelection(parentIndex);
      currentModel.setInResponseTo((InteractionModel)parent.getData());
    } else {
      currentModel.setInResponseTo(null);
    }
  }

  /**
   * A negative index places the copy at the top level, otherwise under the item of the selected
   * invoker; the subtree copied is that of current.
   */
  private TreeItem copySubtree(TreeItem item, int newIndex) {
    TreeItem newCurrent; 
    if (newIndex < 0) {
      newCurrent = new TreeItem(interactionTree, SWT.NONE);
    } else { 
      TreeItem parent = findTreeParentFromSelection(newIndex);
      newCurrent = new TreeItem(parent, SWT.NONE);
      parent.setExpanded(true);
    }
    copySubtreeChildren(current, newCurrent);
    return newCurrent;
  }

  /**
   * Recursively recreates the source's children under newParent with the same model objects,
   * expanding each copied level; the caller disposes the source afterwards.
   */
  private void copySubtreeChildren(TreeItem parent, TreeItem newParent) {
    setTreeItemTextWithModel((InteractionModel)parent.getData(), newParent);
    for (TreeItem item : parent.getItems()) {
      TreeItem newItem = new TreeItem(newParent, SWT.NONE);
      copySubtreeChildren(item, newItem);
    }
    newParent.setExpanded(true);
  }

  /**
   * Each item is added before its children are visited, so the list is in pre-order and each model
   * follows its invoker; for example, a tree A(B(C)), D gives A, B, C, D.
   */
  private void updateInteractionModel() {
    interactionModels.clear();
    if ((interactionTree != null) && (interactionTree.getItemCount() > 0)) {
      for (TreeItem item : interactionTree.getItems()) {
        InteractionModel model = (InteractionModel)item.getData(); 
        interactionModels.add(model);
        updateInteractionModel(item);
      }
    }
    calcInvokerChoices();
  }

  /**
   * Example: if model M uses interaction X and X's receiver may invoke Y, then M is listed under
   * Y, so choosing Y in the interaction combo offers M as the invoker; a model appears once per
   * response its interaction allows.
   */
  private void calcInvokerChoices() {
    invokerChoices.clear();
    for (InteractionModel model : interactionModels) {
      MIFPackageRef invoker = model.getInteraction();
      if (modelResponseChoices.get(invoker) != null) {
        for (MIFPackageRef response : modelResponseChoices.get(invoker)) {
          List<InteractionModel> invokerChoice = invokerChoices.get(response);
          if (invokerChoice == null) {
            invokerChoice = new ArrayList<InteractionModel>();
            invokerChoices.put(response, invokerChoice);
          }
          invokerChoice.add(model);
        }
      }
    }
  }

  private void updateInteractionModel(TreeItem parent) {
    if (parent.getItemCount() <= 0) {
      return;
    }
    for (TreeItem item : parent.getItems()) {
      InteractionModel model = (InteractionModel)item.getData();
      interactionModels.add(model);
      updateInteractionModel(item);
    }
  }

  /**
   * The previous text is read before removeAll so the same invoker stays selected while it is
   * still offered; otherwise the first choice is selected. With no interaction selected, or no
   * invoker in the tree for it, the combo is disabled.
   */
  private void updateResponseList() {
    String text = response.getText();
    response.removeAll();

    List<InteractionModel> choices = null;
    int selectedInteraction = interaction.getSelectionIndex();
    if (selectedInteraction >= 0) {
      choices = invokerChoices.get(interactions.get(selectedInteraction));
    } 
    if ((choices == null) || (choices.size() == 0)) {
      response.setEnabled(false);
      return;
    }
    response.setEnabled(true);
    for (InteractionModel choice : choices) {
      // Items are added in the order of choices, so a response index is also an index into
      // invokerChoices for the selected interaction, which getResponseToInteractionModel relies
      // on.
      response.add(getModelLabel(choice));
    }
    if ((text.length() != 0) && (response.indexOf(text) >= 0)) {
      response.setText(text);
    } else {
      response.setText(response.getItem(0));
    }
  }

  /**
   * Produces labels of the form #label (SenderApp ->ReceiverApp).
   */
  private String getModelLabel(InteractionModel model) {
    return new StringBuilder("#")
    .append(getInteractionName(model.getInteraction()))
    .append(" (").append(model.getSender().getName())
    .append(" ->").append(model.getReceiver().getName()).append(')').toString();
  }

  /**
   * Walks from the selected invoker up its inResponseTo chain, stacking each model below the root,
   * then finds the root among top-level items by identity and pops the stack to descend one level
   * per model. Returns null when a step finds no matching item, and expects an invoker to be
   * selected, since the walk starts from it.
   */
  private TreeItem findTreeParentFromSelection(int index) {
    InteractionModel model =  getResponseToInteractionModel();
    Stack<InteractionModel> modelStack = new Stack<InteractionModel>();
    while (model.getInResponseTo() != null) {
      modelStack.push(model);
      model = model.getInResponseTo();
    }
    TreeItem result = null;
    for (TreeItem item : interactionTree.getItems()) {
      if (item.getData() == model) {
        result = item;
        break;
      }
    }
    while ((result != null) && (modelStack.size() > 0)) {
      model = modelStack.pop();
      for (TreeItem item : result.getItems()) {
        if (item.getData() == model) {
          result = item;
          break;
        }
      }
    }
    return result;
  }

  /**
   * Expects the model's interaction, sender and receiver to be present in the current lists; an
   * index of -1 would make getItem fail.
   */
  private void updateEditFields(InteractionModel model) {

    int interactionIndex = interactions.indexOf(model.getInteraction());
    int senderIndex = appModels.indexOf(model.getSender());
    int receiverIndex = appModels.indexOf(model.getReceiver());

    interaction.setText(interaction.getItem(interactionIndex));
    sender.setText(sender.getItem(senderIndex));
    receiver.setText(receiver.getItem(receiverIndex));
    // The response list must be rebuilt for the new interaction before the invoker can be selected
    // in it.
    updateResponseList();
    if (model.getInResponseTo() != null) {
      List<InteractionModel> choices = invokerChoices.get(model.getInteraction());
      // The invoker's position in invokerChoices for this interaction equals its position in the
      // response combo.
      response.select(choices.indexOf(model.getInResponseTo()));
    } else if (response.isEnabled()) {
      response.setText(response.getItem(0));
    }
    // Example: 3725 seconds fills the spinners with 0 days, 1 hour, 2 minutes and 5 seconds.
    Duration dur = convertSecondsToDuration(model.getSeconds());
    spDay.setSelection(dur.getDays());
    spHour.setSelection(dur.getHours());
    spMinute.setSelection(dur.getMinutes());
    spSecond.setSelection(dur.getSeconds());
  }

  /**
   * Reads combo selections as indexes into interactions and appModels, so each combo must have a
   * selection; inResponseTo is not touched here.
   */
  private void saveModelChanges(InteractionModel model) {
    int interactionIndex = interaction.getSelectionIndex();
    int senderIndex = sender.getSelectionIndex();
    int receiverIndex = receiver.getSelectionIndex();

    model.setInteraction(interactions.get(interactionIndex));
    model.setSender(appModels.get(senderIndex));
    model.setReceiver(appModels.get(receiverIndex));
    model.setSeconds(convertDurationToTime(spDay.getSelection(), spHour.getSelection(), 
        spMinute.getSelection(), spSecond.getSelection()));
  }

  private void setTreeItemTextWithModel(InteractionModel model, TreeItem item) {
    item.setData(model);
    item.setText(0, getInteractionName(model.getInteraction()));
    item.setText(1, model.getSender().getName());
    item.setText(2, model.getReceiver().getName());
    item.setText(3, convertSecondToString(model.getSeconds()));
  }

  /**
   * When an invoker is selected and all time spinners are zero, the time defaults to one second
   * after the invoker (31 for an invoker at 30), which meets the strictly-later rule in
   * validateTreeItems.
   */
  private InteractionModel newInteractionModel() {
    InteractionModel model = new InteractionModel(); 
    saveModelChanges(model);

    long duration = convertDurationToTime(spDay.getSelection(), spHour.getSelection(), 
        spMinute.getSelection(), spSecond.getSelection());
    if (response.isEnabled()) {
      InteractionModel parent = getResponseToInteractionModel();
      model.setInResponseTo(parent);
      if (duration == 0) {
        model.setSeconds(parent.getSeconds() + 1);
      }
    }
    return model;
  }

  /**
   * Returns null when no interaction or invoker is selected, when the combo is disabled, or when
   * the tree holds no invoker for that interaction.
   */
  private InteractionModel getResponseToInteractionModel() {
    if (interaction.getSelectionIndex() < 0) {
      return null;
    }
    MIFPackageRef currentInteraction = interactions.get(interaction.getSelectionIndex());
    List<InteractionModel> choices = invokerChoices.get(currentInteraction);
    if ((choices == null) || !response.isEnabled() || (response.getSelectionIndex() < 0)) {
      return null;
    }
    return choices.get(response.getSelectionIndex());
  }

  /**
   * Rejects moving a model beneath itself: starting from the newly chosen invoker, the
   * inResponseTo chain is followed to the root, and meeting the model on the way means the invoker
   * is one of its descendants. Example: with B responding to A, making A respond to B walks B,
   * then A, and fails.
   */
  private boolean validateModifiedDetails() {
    InteractionModel model = (InteractionModel)current.getData();
    if (model.getInResponseTo() == getResponseToInteractionModel()) {
      return true;
    }
    InteractionModel invokeModel = getResponseToInteractionModel();
    while (invokeModel != null) {
      if (invokeModel == model) {
        MessageDialog.openError(getShell(), "Invalid interaction details", 
        "Interaction cannot be modified to belong to an interaction hierarchy triggered by itself.");
        return false;
      }
      invokeModel = invokeModel.getInResponseTo();
    }
    return true;
  }

  /**
   * Checks the fields in order and reports only the first empty one; the response check applies
   * only while that combo is enabled.
   */
  private boolean validateInteractionDetails() {
    if (interaction.getText().length() == 0) {
      MessageDialog.openError(getShell(), "Invalid interaction details", "Interaction cannot be null");
      return false;
    }
    if (sender.getText().length() == 0) {
      MessageDialog.openError(getShell(), "Invalid interaction details", "Sender cannot be null");
      return false;
    }
    if (receiver.getText().length() == 0) {
      MessageDialog.openError(getShell(), "Invalid interaction details", "Receiver cannot be null");
      return false;
    }
    if  ((response.isEnabled()) && (response.getSelectionIndex() < 0)) {
      MessageDialog.openError(getShell(), "Invalid interaction details", "Response to cannot be None");
      return false;
    }
    return true;
  }

  private boolean validate() {
    return validateTreeItems(interactionTree.getItems(), -1);
  }

  /**
   * Each item must be strictly later than the last accepted time at its level, which starts as its
   * parent's time; the -1 passed at the top lets a time of 0 pass, and a failed item does not
   * advance that time. Example: siblings 10, 10, 12 under a parent at 5 colour the second 10
   * yellow and accept 12.
   */
  private boolean validateTreeItems(TreeItem[] items, long time) {
    boolean isValid = true;
    for (TreeItem item : items) {
      InteractionModel model = (InteractionModel)item.getData();
      if (model.getSeconds() > time) {
        item.setBackground(item.getDisplay().getSystemColor(SWT.COLOR_WHITE));
        time = model.getSeconds();
      } else {
        isValid = false;
        item.setBackground(item.getDisplay().getSystemColor(SWT.COLOR_YELLOW));
      }
      if (item.getItemCount() > 0) {
        // The recursion comes before the && so children are always coloured, even when isValid is
        // already false.
        isValid = validateTreeItems(item.getItems(), time) && isValid;
      }
    }
    // Each level sets the message, and the top-level call finishes last, so its overall result is
    // what remains shown.
    if (!isValid) {
      setErrorMessage("Warning: Some interaction(s), highlighted in yellow, are sent earlier or at the same time as its preceeding interactions");
    } else {
      setErrorMessage(null);
    }
    return isValid;
  }

  /**
   * Reloading disposes the current tree; each profile model's interaction is then resolved to a
   * loaded ref by filename.
   */
  public void applyProfile(ScenarioBuilderWizardProfile profile) {
    reloadSourceInteractions();
    reloadAppModels();
    List<InteractionModel> interactionList = profile.getModel().getInteractions();
    for (InteractionModel model : interactionList) {
      // A profile saved in this session holds the interaction itself, one read from file its name.
      MIFPackageRef ref = resolvePackageRefFromName(model.getInteraction() != null ? model.getInteraction().asFilename() : model.getInteractionFileName());
      // On the first unresolved name the profile's own interaction list is emptied, so the
      // tree-building loop below adds nothing.
      if (ref == null) {
        // Cannot load interactions
        interactionList.clear();
        MessageDialog.openError(getShell(), "Error loading interaction", 
            new StringBuilder("Unable to load interaction '")
            .append(model.getInteractionFileName()).append("' for profile '")
            .append(profile.getProfileName())
            .append("'. Interaction tree will not be loaded").toString());
        break;
      }
      model.setInteraction(ref);
    }
    // Items are created in list order and each parent is looked up in the tree built so far, so an
    // invoker must come before its responses, as in the pre-order list getInteractionModels
    // yields; a model whose invoker is not yet in the tree becomes top-level.
    for (InteractionModel model : interactionList) {
      TreeItem parent = findTreeItemByInteractionModel(model.getInResponseTo(), interactionTree.getItems());
      TreeItem item;
      if (parent == null) {
        item = new TreeItem(interactionTree, SWT.NONE);
      } else {
        item = new TreeItem(parent, SWT.NONE);
        parent.setExpanded(true);
      }
      setTreeItemTextWithModel(model, item);
    }
    updateInteractionModel();
    updateResponseList();
    setPageComplete((interactionModels != null) && (interactionModels.size() > 0) && validate());
  }

  /**
   * Depth-first search by equals, checking each item before its subtree; a null model matches
   * nothing.
   */
  private TreeItem findTreeItemByInteractionModel(InteractionModel model, TreeItem[] items) {
    if (model != null) {
      for (TreeItem item : items) {
        if (model.equals(item.getData())) {
          return item;
        }
        TreeItem recurseResult = findTreeItemByInteractionModel(model, item.getItems());
        if (recurseResult != null) {
          return recurseResult;
        }
      }
      return null;
    } else {
      return null;
    }
  }

  /**
   * Returns the loaded ref with that filename, or null when the repository no longer holds it.
   */
  private MIFPackageRef resolvePackageRefFromName(String interactionFileName) {
    for (MIFPackageRef ref : interactions) {
      if (ref.asFilename().equals(interactionFileName)) {
        return ref;
      }
    }
    return null;
  }

  /**
   * Add New is re-evaluated after every text change and needs interaction, sender and receiver all
   * selected.
   */
  @Override
  public void modifyText(ModifyEvent e) {
    if (e.getSource() == interaction) {
      updateResponseList();
      sender.setEnabled(!response.isEnabled() || (response.getSelectionIndex() < 0));
    } else if (e.getSource() == response) {
      // A chosen invoker fixes the direction: the new sender is the invoker's receiver and the new
      // receiver its sender, and the sender combo is locked.
      InteractionModel responseValue = getResponseToInteractionModel();
      if (responseValue != null) {
        if ((current != null) 
            && (!response.isEnabled() || (response.getSelectionIndex() >= 0))) {
          // Save is withheld when the chosen invoker is the edited model itself.
          btnSave.setEnabled(responseValue != (InteractionModel)current.getData());
        }
        sender.setEnabled(false);
        sender.select(appModels.indexOf(responseValue.getReceiver()));
        receiver.select(appModels.indexOf(responseValue.getSender()));
      } 
    }
    btnAddNew.setEnabled((interaction.getSelectionIndex() > -1)
        && (sender.getSelectionIndex() > -1) && (receiver.getSelectionIndex() > -1));
  }

  /**
   * An unmodifiable view of the live list, so it reflects later tree edits.
   */
  public List<InteractionModel> getInteractionModels() {
    return Collections.unmodifiableList(interactionModels);
  }

  /**
   * These accessors hand out the live widgets rather than their values, so callers can read or
   * drive the page's controls directly.
   */
  public Combo getInteraction() {
    return interaction;
  }

  public Combo getSender() {
    return sender;
  }

  public Combo getReceiver() {
    return receiver;
  }

  public Combo getResponse() {
    return response;
  }

  public Spinner getSpDay() {
    return spDay;
  }

  public Spinner getSpHour() {
    return spHour;
  }

  public Spinner getSpMinute() {
    return spMinute;
  }

  public Spinner getSpSecond() {
    return spSecond;
  }

  public Button getBtnAddNew() {
    return btnAddNew;
  }

  public Button getBtnSave() {
    return btnSave;
  }

  public Button getBtnDelete() {
    return btnDelete;
  }

  public Button getBtnUp() {
    return btnUp;
  }

  public Button getBtnDown() {
    return btnDown;
  }

  public Tree getInteractionTree() {
    return interactionTree;
  }  
}
