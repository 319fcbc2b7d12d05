package org.eclipse.ohf.h3et.instanceeditor.examples.ui.wizards;

import static org.junit.Assert.assertFalse;

import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Assume;
import org.junit.Test;

/**
 * Needs an X display (e.g. Xvfb); skipped without one. The wizard's application page on a Shell.
 */
public class ScenarioBuilderApplicationPageTest {

  @Test
  public void editingWithNoRowSelectedLeavesSaveDisabled() throws Exception {
    Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
    Display display = null;
    try {
      display = Display.getDefault();
    } catch (SWTError e) {
      Assume.assumeNoException(e);
    }
    Shell shell = new Shell(display);
    try {
      ScenarioBuilderApplicationPage page = new ScenarioBuilderApplicationPage();
      page.createControl(shell);
      page.getTxtName().setText("Clinic");
      assertFalse(page.getBtnSave().isEnabled());
    } finally {
      shell.dispose();
    }
  }
}
