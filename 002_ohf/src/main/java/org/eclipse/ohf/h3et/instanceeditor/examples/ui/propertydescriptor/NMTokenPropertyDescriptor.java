package org.eclipse.ohf.h3et.instanceeditor.examples.ui.propertydescriptor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.ohf.utilities.xml.XMLUtil;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * A text property whose value must be an XML name token (a parameter name, a prefix, an element
 * name); other text is refused by the editor.
 */
public class NMTokenPropertyDescriptor extends TextPropertyDescriptor {

	public NMTokenPropertyDescriptor(Object id, String displayName) {
		super(id, displayName);
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = super.createPropertyEditor(parent);
		if (editor != null)
			editor.setValidator(value -> value == null || XMLUtil.isNMToken(value.toString()) ? null
					: "'" + value + "' is not a valid name token");
		return editor;
	}
}
