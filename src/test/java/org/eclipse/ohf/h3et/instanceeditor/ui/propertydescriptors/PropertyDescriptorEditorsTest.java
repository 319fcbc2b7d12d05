package org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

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
			Assume.assumeNoException(e);
		}
	}

	@After
	public void tearDown() {
		if (shell != null)
			shell.dispose();
	}

	@Test
	public void verifiedListRefusesOtherValues() {
		String[] codes = { "EVN", "INT", "RQO" };
		CellEditor verified = new EnumeratedStringPropertyDescriptor("moodCode", "moodCode", codes, true).createPropertyEditor(shell);
		assertEquals(null, verified.getValidator().isValid("INT"));
		assertTrue(verified.getValidator().isValid("XYZ").contains("XYZ"));
		CellEditor free = new EnumeratedStringPropertyDescriptor("type", "type", codes, false).createPropertyEditor(shell);
		assertEquals(null, free.getValidator());
		free.setValue("RQO");
		assertEquals("RQO", free.getValue());
	}

	@Test
	public void setEditorHoldsCodesSeparatedBySpaces() {
		CellEditor editor = new EnumeratedSetPropertyDescriptor("use", "use", "H WP", Arrays.asList("H", "HP", "WP"), true).createPropertyEditor(shell);
		assertEquals("H WP", editor.getValue());
		assertEquals(null, editor.getValidator().isValid("HP  WP"));
		assertFalse(editor.getValidator().isValid("H XX") == null);
		assertEquals(Arrays.asList("H", "WP"), EnumeratedSetPropertyDescriptor.tokens(" H  WP "));
	}
}
