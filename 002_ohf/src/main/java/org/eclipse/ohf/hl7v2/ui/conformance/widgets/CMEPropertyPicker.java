/*
 * Combo-box property editor that commits on every text change: each modify event marks it dirty,
 * tells the listener, and then stores the combo text as the value and fires comboValueChanged.
 * Enter and focus loss also commit when dirty, and Escape reselects the stored value. setValue
 * with notification blocked sets ignoreModify, so a selection made in code is not reported as an
 * edit.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CMEPropertyPicker extends CMEPropertyEditor {

	private DecoratedField field;
	protected Combo combo;
	protected String value;

	public CMEPropertyPicker(Composite parent, FormToolkit toolkit, String labelText, int id) {
		super(id);
		createControl(parent, toolkit, labelText, SWT.NONE);
	}

	public CMEPropertyPicker(Composite parent, FormToolkit toolkit, String labelText, int id, int comboStyle) {
		super(id);
		createControl(parent, toolkit, labelText, comboStyle);
	}

	public void dispose() {
		super.dispose();
	}

	protected void createControl(Composite parent, FormToolkit toolkit, String labelText, int comboStyle) {
		createLabel(parent, labelText, new CMEFormControlCreator(toolkit, 1));

		// The combo sits inside a decorated field and is laid out by fillIntoGrid with no side
		// control and no fixed height.
		field = new DecoratedField(parent, SWT.BORDER | SWT.DROP_DOWN | comboStyle, new CMEFormControlCreator(toolkit, 3));
		toolkit.adapt(field.getLayoutControl(), true, true);
		combo = (Combo) field.getControl();
		addListeners();

		fillIntoGrid(parent, 0, field, null, -1);
		fixDecoratedFieldFocus();
	}
	
	/**
	 * The base only records read-only state, but this override enables or disables the combo
	 * itself.
	 */
	public void setEditable(boolean editable) {
		combo.setEnabled(editable);		
	}
	
	private void addListeners() {
		combo.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				keyReleaseOccured(e);
			}
		});

		combo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				changeOccured(e);
			}
		});
		combo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (dirty) {
					commit();
				}
			}
		});
	}

	/**
	 * Only refocuses the combo; the base red background is not applied here.
	 */
	public void valueChangedFailed() {
		combo.setFocus();
	}
	
	public void commit() {
		if (dirty) {
			this.value = combo.getText();
			if (listener != null)
				listener.comboValueChanged(this);
		}
		dirty = false;
	}
	
	public void cancelEdit() {
		dirty = false;
		writeCombo();
	}
	
	protected void changeOccured(ModifyEvent e) {
		if (ignoreModify)
			return;
		dirty = true;
		if (listener != null)
			listener.controlDirty(this);
		// Because it commits at once, the listener gets controlDirty and then comboValueChanged
		// for every keystroke or selection.
		commit();
	}

	protected DecoratedField getDecoratedField() {
		return field;
	}

	public Combo getCombo() {
		return combo;
	}

	protected void keyReleaseOccured(KeyEvent e) {
		if (e.character == SWT.CR) { //save on enter
			if (dirty) {
				commit();
			}
		} else if (e.character == '\033') { //reset on escape
			writeCombo();
			dirty = false;
		}
	}
	
	public String getValue() {
		return this.value;
	}

	public void setValue(String newVal) {
		this.value = newVal;
		writeCombo();
	}
	
	public void setValue(String value, boolean blockNotification) {
		this.ignoreModify = blockNotification;
		setValue(value);
		// Reset to false, not to the value it had before.
		this.ignoreModify = false;
	};
	
	public void removeAll() {
		combo.removeAll();
	}
	
	public void addItem(String newChoice) {
		combo.add(newChoice);
	}
	
	protected void writeCombo() {
		// Selects the first item equal to value, e.g. items A, B, C with value B selects index 1;
		// with no match the current selection is left as it is.
		int offset = -1;
		for (String item : combo.getItems()) {
			offset++;
			if (item.equals(value)) {
				combo.select(offset);
				return;
			}
		}
	}
	
}
