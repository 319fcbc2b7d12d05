/*
 * Base for a labelled form input: a subclass builds its main decorated field, while this class
 * builds the label, lays out label, field and an optional side control in the parent's grid or
 * table-wrap layout, and shows the required, error and hover cues. Subclasses call createLabel
 * before fillIntoGrid, because the layout and setFieldRequired both use the label and its
 * decoration. Focus that lands on the label or on a decoration wrapper is sent on to the main
 * field's control. Edits are reported through a single listener, and subclasses read the dirty,
 * readOnly and enable flags when they commit or enable their controls.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import org.eclipse.jface.fieldassist.DecoratedField;
import org.eclipse.jface.fieldassist.FieldDecoration;
import org.eclipse.jface.fieldassist.FieldDecorationRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;

public abstract class CMEPropertyEditor {

	private int id;
	/**
	 * Decoration shown at the top right of the main field by setFieldDecoration, kept so that the
	 * next call can hide it first.
	 */
	private FieldDecoration currentDecor;
	private FieldDecoration requiredDecor;
	protected Label label;
	protected DecoratedField decoratedLabel;
	protected boolean dirty;
	protected boolean ignoreModify = false;
	protected boolean readOnly = false;
	protected boolean enable = true;
	/**
	 * Main field background saved before the error red is applied; null means no error colour is
	 * showing.
	 */
	private Color bgColor;

	protected ICMEPropertyEditorListener listener;
	
	/**
	 * Moves focus from a wrapper or label onto the main field's control, so clicking or tabbing
	 * there lands in the input.
	 */
	private FocusAdapter focusToMainField = new FocusAdapter() {
		public void focusGained(FocusEvent e) {
			getDecoratedField().getControl().setFocus();
		}
	};
	
	public CMEPropertyEditor(int id) {
		this.setId(id);
	}
	
	public void dispose() {
	}

	public boolean isDirty() {
		return dirty;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public abstract String getValue();

	public abstract void setValue(String value);

	protected void createLabel(Composite parent, String labelText, CMEFormControlCreator creator) {
		decoratedLabel = new DecoratedField(parent, SWT.NONE, creator);
		creator.getToolkit().adapt(decoratedLabel.getLayoutControl(), true, true);

		label = (Label) decoratedLabel.getControl();
		label.setText(labelText);
		
		// Decorators
		requiredDecor = FieldDecorationRegistry.getDefault().getFieldDecoration(FieldDecorationRegistry.DEC_REQUIRED);
		// The required marker is attached once here and hidden at once; setFieldRequired only
		// shows or hides it afterwards.
		decoratedLabel.addFieldDecoration(requiredDecor, SWT.TOP | SWT.LEFT, false);
		getDecoratedLabel().hideDecoration(requiredDecor);
		
		decoratedLabel.getLayoutControl().addFocusListener(focusToMainField);
		label.addFocusListener(focusToMainField);
	}
	
	public String getFieldLabel() {
		return label.getText();
	}
	
	// To be implemented in derivatives to return the 'main field' used to accept the input
	// Used for setting the focus and highlighting
	protected abstract DecoratedField getDecoratedField();

	protected DecoratedField getDecoratedLabel() {
		return decoratedLabel;
	}

	public void setFormEntryListener(ICMEPropertyEditorListener listener) {
		this.listener = listener;
	}

	protected void fixDecoratedFieldFocus() {
		getDecoratedField().getLayoutControl().addFocusListener(focusToMainField);
	}
	
	protected void fillIntoGrid(Composite parent, int indent, DecoratedField field, Control control, int height) {
		// Layout the fields
		Layout layout= parent.getLayout();
		if (layout instanceof GridLayout) {
			int span= ((GridLayout) layout).numColumns;
			GridData gd;

			gd= new GridData(GridData.VERTICAL_ALIGN_CENTER);
			gd.horizontalIndent= indent;
			decoratedLabel.getLayoutControl().setLayoutData(gd);

			// With numColumns 3, the label takes one column, so the field spans 2 without a side
			// control or 1 with one; only a field spanning a single column grabs extra width.
			int tspan= control != null ? span - 2 : span - 1;
			gd= new GridData(GridData.HORIZONTAL_ALIGN_FILL);
			gd.horizontalSpan= tspan;
			gd.grabExcessHorizontalSpace= tspan == 1;
			// A small width hint keeps the field's preferred width from growing with its content,
			// so its width comes from fill and grab instead.
			gd.widthHint= 10;
			field.getLayoutControl().setLayoutData(gd);

			if (control != null) {
				gd= new GridData(GridData.VERTICAL_ALIGN_CENTER);
				control.setLayoutData(gd);
			}

		} else if (layout instanceof TableWrapLayout) {
			int span= ((TableWrapLayout) layout).numColumns;
			TableWrapData td;

			td= new TableWrapData();
			// A height of -1 means no fixed height and the label aligns to the top; otherwise the
			// label is centred beside a field that gets that height hint.
			td.valign= (height == -1) ? TableWrapData.TOP : TableWrapData.MIDDLE;
			td.indent= indent;
			decoratedLabel.getLayoutControl().setLayoutData(td);

			int tspan= control != null ? span - 2 : span - 1;
			td= new TableWrapData(TableWrapData.FILL);
			td.colspan= tspan;
			td.grabHorizontal= tspan == 1;
			td.valign= TableWrapData.TOP;
			if (height > -1) {
				td.heightHint= height;
			}

			field.getLayoutControl().setLayoutData(td);

			if (control != null) {
				td= new TableWrapData();
				td.valign= TableWrapData.TOP;
				control.setLayoutData(td);
			}
		}
	}

	public void setEditable(boolean editable) {
		setReadOnly(!editable);
	}
	
	public void commit() {
	}

	public void valueChangedFailed() {
		showFieldError();
	}
	
	public void valueChangedSuccess() {
		hideFieldError();
	}
	
	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public boolean isEnable() {
		return enable;
	}
	
	public void setEnable(boolean isEnable) {
		this.enable = isEnable;
	}
	
	public void setFieldRequired(boolean required) {
		if (required) {
			getDecoratedLabel().showDecoration(requiredDecor);
		} else {
			getDecoratedLabel().hideDecoration(requiredDecor);
		}
	}
	
	public void showFieldError() {
		Control c = getDecoratedField().getControl();
		// The colour is saved only on the first call, so repeated errors don't overwrite the
		// original colour with red.
		if (bgColor == null) {
			bgColor = c.getBackground();
		}
		c.setBackground(c.getDisplay().getSystemColor(SWT.COLOR_RED));
	}
	
	public void hideFieldError() {
		if (bgColor == null)
			return; //warning is not shown
		getDecoratedField().getControl().setBackground(bgColor);
		// Cleared so that a later showFieldError saves the current colour again.
		bgColor = null;
	}
	
	protected void setFieldDecoration(FieldDecoration decor) {
		// Only one field decoration is shown at a time; passing null just removes the current one.
		if (currentDecor != null) {
			getDecoratedField().hideDecoration(currentDecor);
		}
		if (decor != null) {
			getDecoratedField().addFieldDecoration(decor, SWT.TOP | SWT.RIGHT, false);
			getDecoratedField().showDecoration(decor);
		}
		this.currentDecor = decor;
	}

	public void setHoverText(String hoverText) {
		if (hoverText != null)
			getDecoratedField().showHoverText(hoverText);
		else
			getDecoratedField().hideHover();
	}
}
