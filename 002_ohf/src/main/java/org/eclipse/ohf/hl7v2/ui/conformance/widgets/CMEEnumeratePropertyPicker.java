package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * A read-only picker over a fixed list of choices, whose value is also known by its position in
 * the list.
 */
public class CMEEnumeratePropertyPicker extends CMEPropertyPicker {

	public CMEEnumeratePropertyPicker(Composite parent, FormToolkit toolkit, String labelText, int id, String[] choices) {
		super(parent, toolkit, labelText, id, SWT.READ_ONLY);
		for (String choice : choices)
			addItem(choice);
	}

	public void setValue(int index, boolean blockNotification) {
		setValue(combo.getItem(index), blockNotification);
	}

	/**
	 * @return the position of the value among the choices, -1 if it is none of them
	 */
	public int getIndex() {
		return value == null ? -1 : combo.indexOf(value);
	}
}
