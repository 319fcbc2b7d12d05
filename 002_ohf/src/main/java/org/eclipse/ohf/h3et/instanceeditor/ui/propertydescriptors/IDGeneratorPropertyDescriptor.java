package org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.w3c.dom.Attr;

/**
 * The value of an attribute that can be generated (an II root, a code system OID, a URL): its
 * editor takes typed text, and its button puts in a new value made by the attribute's property.
 */
public class IDGeneratorPropertyDescriptor extends PropertyDescriptor {

	private final Attr attr;
	private final InstanceDatatypeServices datatypeServices;

	public IDGeneratorPropertyDescriptor(Object id, String displayName, Attr attr, InstanceDatatypeServices datatypeServices) {
		super(id, displayName);
		this.attr = attr;
		this.datatypeServices = datatypeServices;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		return new DialogCellEditor(parent) {
			private Text text;

			@Override
			protected Control createContents(Composite cell) {
				text = new Text(cell, SWT.NONE);
				text.setFont(cell.getFont());
				text.addModifyListener(e -> markDirty());
				text.addTraverseListener(e -> {
					if (e.detail == SWT.TRAVERSE_RETURN)
						fireApplyEditorValue();
				});
				return text;
			}

			@Override
			protected Button createButton(Composite cell) {
				Button button = super.createButton(cell);
				button.setText("Generate");
				return button;
			}

			@Override
			protected void updateContents(Object value) {
				if (text != null && !text.getText().equals(value == null ? "" : value.toString()))
					text.setText(value == null ? "" : value.toString());
			}

			@Override
			protected Object doGetValue() {
				return text.getText();
			}

			@Override
			protected void doSetFocus() {
				text.setFocus();
				text.selectAll();
			}

			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				return generate();
			}
		};
	}

	/**
	 * @return a new value for the attribute, or null when its property is unknown or generates none
	 */
	String generate() {
		try {
			PropertyId id = datatypeServices.getPropertyId(attr);
			return id == null ? null : id.generate();
		} catch (H3ETException e) {
			return null;
		}
	}
}
