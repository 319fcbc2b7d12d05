package org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A value that is a set of codes from a list, held as the codes separated by spaces (as in a
 * "use" attribute). Its editor opens a dialog with a check box per code. When verified, a value
 * holding a code outside the list is refused; otherwise such codes are kept.
 */
public class EnumeratedSetPropertyDescriptor extends PropertyDescriptor {

	private final String currentValue;
	private final List<String> values;
	private final boolean verify;

	public EnumeratedSetPropertyDescriptor(Object id, String displayName, String currentValue, List<String> values, boolean verify) {
		super(id, displayName);
		this.currentValue = currentValue;
		this.values = values;
		this.verify = verify;
	}

	static List<String> tokens(Object value) {
		String s = value == null ? "" : value.toString().trim();
		return s.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split("\\s+")));
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = new DialogCellEditor(parent) {
			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				return openSetDialog(cellEditorWindow.getShell(), getValue());
			}
		};
		if (verify)
			editor.setValidator(value -> values.containsAll(tokens(value)) ? null
					: "'" + value + "' holds a value that is not allowed");
		editor.setValue(currentValue == null ? "" : currentValue);
		return editor;
	}

	/**
	 * @return the codes checked in the dialog, in the list's order, followed (when not verified) by
	 *         the value's codes that are not in the list; null when the dialog is cancelled
	 */
	String openSetDialog(Shell shell, Object value) {
		List<String> chosen = tokens(value);
		CheckboxTableViewer[] list = new CheckboxTableViewer[1];
		Dialog dialog = new Dialog(shell) {
			@Override
			protected void configureShell(Shell newShell) {
				super.configureShell(newShell);
				newShell.setText(getDisplayName());
			}

			@Override
			protected Control createDialogArea(Composite parent) {
				Composite area = (Composite) super.createDialogArea(parent);
				list[0] = CheckboxTableViewer.newCheckList(area, SWT.BORDER);
				list[0].getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
				list[0].setContentProvider(ArrayContentProvider.getInstance());
				list[0].setInput(values);
				list[0].setCheckedElements(chosen.toArray());
				return area;
			}

			@Override
			protected void okPressed() {
				List<String> result = new ArrayList<String>();
				for (String v : values)
					if (list[0].getChecked(v))
						result.add(v);
				if (!verify)
					for (String v : chosen)
						if (!values.contains(v))
							result.add(v);
				chosen.clear();
				chosen.addAll(result);
				super.okPressed();
			}
		};
		return dialog.open() == Window.OK ? String.join(" ", chosen) : null;
	}
}
