/*
 * Checks that a new instance wizard's options page starts from the build policy held in the
 * wizard's static buildPolicy field. The test sets that field, builds a wizard whose abstract
 * parts are filled in minimally, adds its pages and reads the policy back from the options page.
 * The field is restored in finally so that other tests see the earlier value.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.wizards;

import static org.junit.Assert.assertEquals;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IDOMArtifactBuilder;
import org.eclipse.swt.widgets.Display;
import org.junit.Assume;
import org.junit.Test;

/**
 * Needs an X display (e.g. Xvfb); skipped without one.
 */
public class NewInstanceWizardTest {

	@Test
	public void optionsPageStartsFromThePolicyOfThePreviousRun() {
		Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
		// The default display is created before any wizard page is built.
		Display.getDefault();
		BuildPolicy saved = NewInstanceWizard.buildPolicy;
		try {
			// The two flags are combined with bitwise OR, and the page must report exactly that
			// combined value.
			NewInstanceWizard.buildPolicy = new BuildPolicy(BuildPolicy.BUILD_OPTIONAL | BuildPolicy.BUILD_ALL_CHOICES);
			NewInstanceWizard wizard = new NewInstanceWizard() {
				protected String getWizardWindowTitle() {
					return "New";
				}

				// A CDA definition page is returned whatever mifSelected says.
				protected SelectDefinitionPage makeSelectionPage(boolean mifSelected) {
					return new SelectCDADefinitionPage(selection);
				}

				protected boolean generate(InstanceEditorContext context, IDOMArtifactBuilder generator, IFile destFile) {
					return false;
				}

				public IFile getSelectedDefinitionFile() {
					return null;
				}
			};
			wizard.init(null, StructuredSelection.EMPTY);
			wizard.addPages();
			assertEquals(BuildPolicy.BUILD_OPTIONAL | BuildPolicy.BUILD_ALL_CHOICES,
					wizard.messageInstanceOptionsPage.getBuildPolicy().getPolicy());
		} finally {
			NewInstanceWizard.buildPolicy = saved;
		}
	}
}
