/*
 * Builds a conformance-profile editor page in a real SWT shell and checks a section's property
 * widgets against a CPElement. The widgets must show the element's values, mark the page dirty on
 * edits, write the values back on commit and drop cancelled edits. setUp skips the test through
 * Assume when no display is available, and tearDown disposes the shell and toolkit only if setUp
 * got that far. PropertiesSection is a small CMESection that listens to its two widgets and passes
 * their values into the element it was last reloaded with.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.ohf.hl7v2.core.conformance.model.CPElement;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.eclipse.ohf.hl7v2.ui.conformance.controller.CMEController;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * Needs an X display (e.g. Xvfb); skipped without one.
 */
public class CMEWidgetsTest {

	private Display display;
	private Shell shell;
	private FormToolkit toolkit;

	@Before
	public void setUp() {
		// This check, together with catching SWTError from Display.getDefault, turns a missing
		// display into a skipped test rather than a failure.
		Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
		try {
			display = Display.getDefault();
		} catch (SWTError e) {
			Assume.assumeNoException(e);
		}
		shell = new Shell(display);
		toolkit = new FormToolkit(display);
	}

	@After
	public void tearDown() {
		// The shell stays null when an assumption stopped setUp early, and @After runs even then.
		if (shell != null) {
			shell.dispose();
			toolkit.dispose();
		}
	}

	/** The section of a profile editor page: a name text and a usage picker. */
	static class PropertiesSection extends CMESection implements ICMEPropertyEditorListener {
		/**
		 * Set by reload; set() writes into it, so reload must come before any widget event reaches
		 * this section.
		 */
		CPElement element;
		CMEPropertyText name;
		CMEEnumeratePropertyPicker usage;
		/**
		 * Counts textValueChanged calls, so the test can show that a cancelled edit fires none.
		 */
		int textChanges;

		PropertiesSection(CMEPage page, Composite parent, FormToolkit toolkit) {
			super(page, parent, toolkit, true);
			Composite client = toolkit.createComposite(getSection());
			client.setLayout(new GridLayout(2, false));
			name = new CMEPropertyText(client, toolkit, "Name", CPElement.NAME);
			usage = new CMEEnumeratePropertyPicker(client, toolkit, "Usage", CPElement.USAGE, CPElement.USAGES);
			// The section itself receives the events of both widgets.
			name.setFormEntryListener(this);
			usage.setFormEntryListener(this);
			getSection().setClient(client);
		}

		/**
		 * Fills both widgets from the element; HL7V2Exception is rethrown unchecked because reload
		 * declares no checked exception.
		 */
		public void reload(CPElement element) {
			this.element = element;
			try {
				fillEditor(name, element);
				fillPicker(usage, element);
			} catch (HL7V2Exception e) {
				throw new IllegalStateException(e);
			}
		}

		/**
		 * The name text commits its pending value first, which goes through textValueChanged into
		 * the element. The superclass commit follows, and the test shows the page is no longer
		 * dirty afterwards.
		 */
		public void commit(boolean onSave) {
			name.commit();
			super.commit(onSave);
		}

		public void textValueChanged(CMEPropertyEditor field) {
			// The test expects "  PV1 " to be stored as "PV1", so the value arriving here has been
			// trimmed.
			textChanges++;
			set(field.getId(), field.getValue());
		}

		/**
		 * The property is stored as the selected index in decimal: selecting entry 5 stores "5".
		 */
		public void comboValueChanged(CMEPropertyPicker field) {
			set(field.getId(), Integer.toString(usage.getIndex()));
		}

		public void controlDirty(CMEPropertyEditor field) {
			// Any edit marks the section dirty, which is what makes page.isDirty true before
			// commit.
			markDirty();
		}

		public void browseButtonSelected(CMEPropertyEditor field) {
		}

		public void clearButtonSelected(CMEPropertyEditor field) {
		}

		private void set(int id, String value) {
			try {
				element.setProperty(id, value);
			} catch (HL7V2Exception e) {
				throw new IllegalStateException(e);
			}
		}
	}

	@Test
	public void sectionShowsAndCommitsElementProperties() throws Exception {
		FormEditor editor = new FormEditor() {
			protected void addPages() {
			}

			public FormToolkit getToolkit() {
				return toolkit;
			}

			public void doSave(org.eclipse.core.runtime.IProgressMonitor monitor) {
			}

			public void doSaveAs() {
			}

			public boolean isSaveAsAllowed() {
				return false;
			}
		};
		// A one-element array lets the anonymous page hand the section it creates back to the
		// test.
		final PropertiesSection[] section = new PropertiesSection[1];
		CMEPage page = new CMEPage(editor, "profile", "Profile", new CMEController()) {
			protected void createFormContent(IManagedForm form) {
				form.getForm().getBody().setLayout(new GridLayout());
				section[0] = new PropertiesSection(this, form.getForm().getBody(), form.getToolkit());
				// Registering the section in the inherited sections list lets page.reload, commit
				// and isDirty reach it.
				sections.add(section[0]);
			}
		};
		page.createPartControl(shell);
		shell.open();

		CPElement element = new CPElement();
		element.setProperty(CPElement.NAME, "PID");
		// Usage "1" is an index into USAGES, and the combo shows entry 1 as "RE".
		element.setProperty(CPElement.USAGE, "1");
		page.reload(element);
		assertEquals("PID", section[0].name.getText().getText());
		assertEquals("RE", section[0].usage.getCombo().getText());
		assertFalse(page.isDirty());

		// Typing marks the page dirty but leaves the element unchanged until commit.
		section[0].name.getText().setText("  PV1 ");
		assertTrue(page.isDirty());
		assertEquals("PID", element.getProperty(CPElement.NAME));
		page.commit(false);
		assertEquals("PV1", element.getProperty(CPElement.NAME));
		assertFalse(page.isDirty());

		section[0].usage.getCombo().select(5);
		// select does not send a Modify event, so one is sent by hand to reach comboValueChanged.
		section[0].usage.getCombo().notifyListeners(SWT.Modify, new Event());
		assertEquals("5", element.getProperty(CPElement.USAGE));

		int changes = section[0].textChanges;
		section[0].name.getText().setText("PV2");
		// cancelEdit puts back the last committed text, untrimmed as it was typed.
		section[0].name.cancelEdit();
		assertEquals("  PV1 ", section[0].name.getText().getText());
		page.commit(false);
		// A commit after a cancelled edit makes no textValueChanged call.
		assertEquals("a cancelled edit is not committed", changes, section[0].textChanges);
	}
}
