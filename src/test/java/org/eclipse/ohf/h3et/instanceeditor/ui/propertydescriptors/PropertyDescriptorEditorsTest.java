/*
 * Builds cell editors from three property descriptors on a plain Shell and checks which values
 * they accept. setUp skips the tests when no X display is available, and tearDown disposes the
 * shell. The tests cover a code list that may refuse other values, a set of space-separated codes,
 * and an id editor whose button puts a generated identifier into the root attribute of a generated
 * instance.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * Needs an X display (e.g. Xvfb); skipped without one.
 */
public class PropertyDescriptorEditorsTest {

	private Shell shell;

	@Before
	public void setUp() {
		Assume.assumeTrue("no X display", System.getenv("DISPLAY") != null);
		try {
			shell = new Shell(Display.getDefault());
		} catch (SWTError e) {
			// Display creation can throw SWTError even with DISPLAY set, and that becomes a skip
			// too.
			Assume.assumeNoException(e);
		}
	}

	@After
	public void tearDown() {
		// The shell is null when setUp stopped at an assumption, and tearDown still runs in that
		// case.
		if (shell != null)
			shell.dispose();
	}

	@Test
	public void verifiedListRefusesOtherValues() {
		String[] codes = { "EVN", "INT", "RQO" };
		CellEditor verified = new EnumeratedStringPropertyDescriptor("moodCode", "moodCode", codes, true).createPropertyEditor(shell);
		// The validator answers null for an accepted value and an error text for a refused one,
		// and the error text names the refused value.
		assertEquals(null, verified.getValidator().isValid("INT"));
		assertTrue(verified.getValidator().isValid("XYZ").contains("XYZ"));
		CellEditor free = new EnumeratedStringPropertyDescriptor("type", "type", codes, false).createPropertyEditor(shell);
		// With the flag false no validator is set at all, and a listed value comes back unchanged
		// from setValue.
		assertEquals(null, free.getValidator());
		free.setValue("RQO");
		assertEquals("RQO", free.getValue());
	}

	@Test
	public void setEditorHoldsCodesSeparatedBySpaces() {
		CellEditor editor = new EnumeratedSetPropertyDescriptor("use", "use", "H WP", Arrays.asList("H", "HP", "WP"), true).createPropertyEditor(shell);
		// The initial value given to the descriptor becomes the editor's value.
		assertEquals("H WP", editor.getValue());
		// Runs of spaces between codes are accepted, but a single unknown code makes the whole
		// value invalid.
		assertEquals(null, editor.getValidator().isValid("HP  WP"));
		assertFalse(editor.getValidator().isValid("H XX") == null);
		// tokens trims the string and splits on runs of spaces, so " H  WP " gives [H, WP] with no
		// empty pieces.
		assertEquals(Arrays.asList("H", "WP"), EnumeratedSetPropertyDescriptor.tokens(" H  WP "));
	}

	@Test
	public void idGeneratorButtonPutsInANewIdentifier() throws Exception {
		InstanceEditorContext context = new InstanceEditorContext(BaseRepositoryFactory.getRepositoryContext(new File("src/test/resources/repository"), null, null),
				null, MIFPackageRef.fromFilename("PRPA_MT101001UV", false));
		// The first id element in the HL7 v3 namespace of a freshly generated instance supplies
		// the root attribute the editor is bound to.
		Element id = (Element) context.getArtifactBuilder().generateMessageInstance(context, null, "").getElementsByTagNameNS("urn:hl7-org:v3", "id").item(0);
		CellEditor editor = new IDGeneratorPropertyDescriptor("root", "id generator", id.getAttributeNode("root"), context.getDataTypeService()).createPropertyEditor(shell);
		editor.setValue("1.2.3");
		assertEquals("1.2.3", editor.getValue());
		// The editor's control is a composite: child 0 is the text field and child 1 is the
		// generator button.
		Control[] parts = ((Composite) editor.getControl()).getChildren();
		parts[1].notifyListeners(SWT.Selection, new Event());
		// The generated value must match an uppercase hexadecimal 8-4-4-4-12 UUID form, and the
		// text field must show the same value.
		assertTrue(editor.getValue().toString().matches("[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}"));
		assertEquals(editor.getValue(), ((Text) parts[0]).getText());
	}
}
