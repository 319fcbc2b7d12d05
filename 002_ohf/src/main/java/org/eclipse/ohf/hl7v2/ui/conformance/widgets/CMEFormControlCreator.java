/*
 * Builds a form-styled control for a decorated field, choosing a label, text or combo by the kind
 * fixed at construction; the style given to createControl goes straight to the new control.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import org.eclipse.jface.fieldassist.IControlCreator;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Creates a decorated field's control with a form toolkit: a label, a text or a combo.
 */
public class CMEFormControlCreator implements IControlCreator {

	public static final int LABEL = 1;
	public static final int TEXT = 2;
	public static final int COMBO = 3;

	private FormToolkit toolkit;
	private int kind;

	public CMEFormControlCreator(FormToolkit toolkit, int kind) {
		this.toolkit = toolkit;
		this.kind = kind;
	}

	public FormToolkit getToolkit() {
		return toolkit;
	}

	public Control createControl(Composite parent, int style) {
		switch (kind) {
		case LABEL:
			return toolkit.createLabel(parent, "", style);
		case TEXT:
			return toolkit.createText(parent, "", style);
		case COMBO:
			// A combo is created directly and then adapted, with focus and keyboard tracking on,
			// so it behaves like the toolkit-made controls.
			Combo combo = new Combo(parent, style);
			toolkit.adapt(combo, true, true);
			return combo;
		default:
			// Any kind other than the three constants is rejected only here, when a control is
			// created, not in the constructor.
			throw new IllegalArgumentException("Unknown control kind " + kind);
		}
	}
}
