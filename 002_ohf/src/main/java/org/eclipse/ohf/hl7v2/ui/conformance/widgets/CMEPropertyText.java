/*
 * Text-field property editor with optional browse and clear push buttons in a row beside the
 * field. Typing only marks it dirty and calls controlDirty; the text becomes the value and is
 * reported through textValueChanged when Enter is pressed, when focus is lost while dirty, or when
 * commit is called. Escape or cancelEdit puts the stored value back. Whether the text can be typed
 * in depends on three flags, textEditable, readOnly and enable, and the background colour is
 * switched to match.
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
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CMEPropertyText extends CMEPropertyEditor {

	private DecoratedField field;
	private Text text;
	private Button browse;
	private Button clear;
	private Composite buttonsPane = null;
	/**
	 * Never null: setValue turns null into an empty string, and getValue trims it on read.
	 */
	private String value = "";
	private boolean textEditable = true;

	public CMEPropertyText(Composite parent, FormToolkit toolkit, String labelText, int id) {
		super(id);
		createControl(parent, toolkit, labelText, null, null, SWT.LEFT | SWT.SINGLE);
	}

	public CMEPropertyText(Composite parent, FormToolkit toolkit, String labelText, int id, int style) {
		super(id);
		createControl(parent, toolkit, labelText, null, null, style);
	}

	public CMEPropertyText(Composite parent, FormToolkit toolkit, String labelText, String browseText, String clearText, int id) {
		super(id);
		createControl(parent, toolkit, labelText, browseText, clearText, SWT.LEFT | SWT.SINGLE);
	}

	public void dispose() {
		super.dispose();
	}

	private void createControl(Composite parent, FormToolkit toolkit, String labelText, String browseText, String clearText, int style) {
		createLabel(parent, labelText, new CMEFormControlCreator(toolkit, 1));

		field = new DecoratedField(parent, style, new CMEFormControlCreator(toolkit, 2));
		toolkit.adapt(field.getLayoutControl(), true, true);
		text = (Text) field.getControl();
		addListeners();

		// The pane exists only when at least one button is requested; it is then passed to
		// fillIntoGrid as the side control, so the field spans one column less.
		if (browseText != null || clearText != null) {
			buttonsPane = toolkit.createComposite(parent);
			RowLayout rowLayout = new RowLayout();
			rowLayout.wrap = false;
			rowLayout.pack = false;
			rowLayout.justify = true;
			rowLayout.type = SWT.HORIZONTAL;
			rowLayout.marginLeft = 0;
			rowLayout.marginTop = 0;
			rowLayout.marginRight = 0;
			rowLayout.marginBottom = 0;
			rowLayout.spacing = 5;
			buttonsPane.setLayout(rowLayout);
		}
		if (browseText != null) {
			browse = toolkit.createButton(buttonsPane, browseText, SWT.PUSH);
			browse.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (listener != null)
						listener.browseButtonSelected(CMEPropertyText.this);
				}
			});
		}

        if (clearText != null) {
			clear = toolkit.createButton(buttonsPane, clearText, SWT.PUSH);
			clear.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (listener != null)
						listener.clearButtonSelected(CMEPropertyText.this);
				}
			});
		}

		// Only a style of exactly SWT.MULTI gets a 200 pixel height hint; any other style,
		// including MULTI combined with other bits, is laid out with no fixed height.
		fillIntoGrid(parent, 0, field, buttonsPane, style == SWT.MULTI ? 200 : -1);
		fixDecoratedFieldFocus();
	}
	
	public boolean isEditable() {
		return !readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		super.setReadOnly(readOnly);
		// The text is editable only if textEditable is set, the editor is not read-only, and it is
		// enabled.
		this.text.setEditable(textEditable && !this.readOnly && isEnable());
        setEditableVisualCue();
		if (this.browse != null)
			this.browse.setEnabled(!readOnly && isEnable());
		if (this.clear != null)
			this.clear.setEnabled(!readOnly && isEnable());
	}
	
	private void addListeners() {
		text.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				keyReleaseOccured(e);
			}
		});

		text.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				editOccured(e);
			}
		});
		text.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (dirty) {
					commit();
				}
			}
		});
	}

	/**
	 * Refocuses and selects all of the text so the user can retype the rejected value.
	 */
	public void valueChangedFailed() {
		text.setFocus();
		text.selectAll();
	}

	/**
	 * Empty override: the text field does not use the base error background, so there is nothing
	 * to clear.
	 */
	public void valueChangedSuccess() {
	}
	
	public void commit() {
		if (dirty) {
			value = text.getText();
			if (listener != null) {
				listener.textValueChanged(this);
			}
		}
		dirty = false;
	}

	public void cancelEdit() {
		text.setText(value != null ? value : "");
		// dirty is cleared after setText because setText fires a modify event, which marks the
		// editor dirty again and calls controlDirty.
		dirty = false;
	}

	private void editOccured(ModifyEvent e) {
		if (ignoreModify)
			return;
		dirty = true;
		if (listener != null) {
			listener.controlDirty(this);
		}
	}

	protected DecoratedField getDecoratedField() {
		return field;
	}

	public Text getText() {
		return text;
	}

	public Button getButton() {
		return browse;
	}
	
	public Button getClearButton() {
		return clear;
	}

	public String getValue() {
		return this.value.trim();
	}

	public void setValue(String value) {
		if (text != null)
			text.setText(value != null ? value : "");
		// setText fires a modify event, so unless ignoreModify is set the editor is left dirty and
		// the listener gets controlDirty.
		this.value = value != null ? value : "";
	}

	private void keyReleaseOccured(KeyEvent e) {
		if (e.character == SWT.CR) { //save on enter
			if (dirty) {
				commit();
			}

		} else if (e.character == '\033') { //reset on escape
			text.setText(value != null ? value : "");
			dirty = false;
		}
	}
	
	public void setValue(String value, boolean blockNotification) {
		this.ignoreModify = blockNotification;
		setValue(value);
		this.ignoreModify = false;
	};
	
	public boolean isTextEditable() {
		return textEditable;
	}

	public void setTextEditable(boolean textEditable) {
		this.textEditable = textEditable;
		this.text.setEditable(textEditable && !this.readOnly && isEnable());
		setEditableVisualCue();
	}
    
	protected void setEditableVisualCue() {
    	// White marks an enabled, editable field; otherwise the light shadow colour shows that it
    	// cannot be typed in.
    	if(text.isEnabled() && text.getEditable()) {
    		text.setBackground(text.getDisplay().getSystemColor(SWT.COLOR_WHITE));
    	} 
    	else {
    		text.setBackground(text.getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
    	}
    }
}
