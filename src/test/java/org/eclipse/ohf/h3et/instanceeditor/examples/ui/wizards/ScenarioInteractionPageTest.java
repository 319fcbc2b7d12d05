/*
 * Drives the scenario builder wizard's application and interaction pages on a plain SWT Shell,
 * with no workbench. setUp skips every test when no display is available, and tearDown disposes
 * the shell. The first test types a name with no row selected and checks that Save stays disabled.
 * The second test fills the application page from a profile and adds one interaction through the
 * Add button. It then builds a new profile from both pages, applies it through the wizard, and
 * checks that no dialog opened and that the single interaction is still there.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ApplicationModel;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioModel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Needs an X display (e.g. Xvfb); skipped without one. The wizard's application and interaction
 * pages on a Shell, for a project on the sample repository; no workbench.
 */
public class ScenarioInteractionPageTest {

  private Display display;
  private Shell shell;

  @Before
  public void setUp() {
    // Checking DISPLAY first makes the test count as skipped, not failed, on a machine without X.
    Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
    try {
      display = Display.getDefault();
    } catch (SWTError e) {
      // Display creation can throw SWTError even with DISPLAY set, and assumeNoException turns
      // that into a skip as well.
      Assume.assumeNoException(e);
    }
    shell = new Shell(display);
  }

  @After
  public void tearDown() {
    // JUnit still runs tearDown when setUp stops at an assumption before the shell exists, so the
    // null check is needed.
    if (shell != null)
      shell.dispose();
  }

  @Test
  public void editingWithNoRowSelectedLeavesSaveDisabled() throws Exception {
    ScenarioBuilderApplicationPage page = new ScenarioBuilderApplicationPage();
    page.createControl(shell);
    page.getTxtName().setText("Clinic");
    assertFalse(page.getBtnSave().isEnabled());
  }

  @Test
  public void aProfileSavedInTheSessionAppliesWithItsInteractions() throws Exception {
    // The proxy answers only getLocation (the test repository directory), getProjectRelativePath
    // (empty) and getProject (the proxy itself). Every other call returns null, so a call to a
    // method with a primitive return type would throw.
    IProject project = (IProject) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IProject.class }, (p, m, a) ->
        m.getName().equals("getLocation") ? new Path(new File("src/test/resources/repository").getAbsolutePath())
        : m.getName().equals("getProjectRelativePath") ? Path.EMPTY : m.getName().equals("getProject") ? p : null);
    ScenarioBuilderWizard wizard = new ScenarioBuilderWizard();
    wizard.init(null, new StructuredSelection(project));
    wizard.addPages();
    ScenarioBuilderApplicationPage appPage = (ScenarioBuilderApplicationPage) wizard.getPage(ScenarioBuilderApplicationPage.PAGE_NAME);
    ScenarioInteractionPage page = (ScenarioInteractionPage) wizard.getPage(ScenarioInteractionPage.PAGE_NAME);
    // No wizard dialog is opened, so each page builds its controls straight on the test shell.
    appPage.createControl(shell);
    page.createControl(shell);
    ScenarioModel apps = new ScenarioModel("Apps");
    DTFactory f = new DTFactory(null);
    apps.getApplications().add(new ApplicationModel("Clinic", f.newII("1.2.3", "c"), "http://clinic"));
    apps.getApplications().add(new ApplicationModel("Lab", f.newII("1.2.4", "l"), "http://lab"));
    // The profile holds two applications, so sender and receiver below can be set to different
    // entries, index 0 and index 1.
    appPage.applyProfile(new ScenarioBuilderWizardProfile("Apps", apps, ""));

    // an interaction added with the Add button
    page.setVisible(true);
    // Sender and receiver get different indices, and the Add button is then fired with a selection
    // event, as a click would fire it.
    page.getInteraction().select(0);
    page.getSender().select(0);
    page.getReceiver().select(1);
    page.getBtnAddNew().notifyListeners(SWT.Selection, new Event());
    assertEquals(1, page.getInteractionModels().size());

    // the pages saved as profile 'Fresh' (as addProfile does), then picked again
    ScenarioModel model = new ScenarioModel("Fresh");
    // The pages' current lists are copied into the model, so the profile holds exactly what the
    // pages show.
    model.getApplications().addAll(appPage.getModels());
    model.getInteractions().addAll(page.getInteractionModels());
    ScenarioBuilderWizardProfile fresh = new ScenarioBuilderWizardProfile("Fresh", model, "");
    List<String> dialogs = new ArrayList<String>();
    // The runnable is queued before applyProfile. If applyProfile opens a modal dialog, that
    // dialog's own event loop runs it, and it records and closes every shell except the test
    // shell, so nothing blocks.
    display.asyncExec(() -> {
      for (Shell s : Display.getCurrent().getShells())
        if (s != shell) {
          dialogs.add(s.getText());
          s.close();
        }
    });
    wizard.applyProfile(fresh, false);
    // Pending events are drained so that the queued runnable also runs when no dialog opened.
    while (display.readAndDispatch())
      ;
    // An empty list means applyProfile opened no dialog. One model and one tree row mean the
    // interaction was applied once, neither dropped nor duplicated.
    assertEquals("[]", dialogs.toString());
    assertEquals(1, page.getInteractionModels().size());
    assertEquals(1, page.getInteractionTree().getItemCount());
  }
}
