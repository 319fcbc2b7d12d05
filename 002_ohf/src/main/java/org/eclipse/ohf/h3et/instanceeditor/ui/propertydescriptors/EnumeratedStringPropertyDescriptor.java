package org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors;

import java.util.Arrays;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * A value picked from a list of strings in a combo box, which also takes typed text. When verified,
 * a value outside the list is refused.
 */
@SuppressWarnings("restriction")
public class EnumeratedStringPropertyDescriptor extends org.eclipse.wst.xml.ui.internal.properties.EnumeratedStringPropertyDescriptor {

	private final boolean verify;

	public EnumeratedStringPropertyDescriptor(Object id, String displayName, String[] values, boolean verify) {
		super(id, displayName, values);
		this.verify = verify;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = super.createPropertyEditor(parent);
		if (verify)
			editor.setValidator(value -> value == null || Arrays.asList(fValues).contains(value) ? null
					: "'" + value + "' is not one of the allowed values");
		return editor;
	}
}
