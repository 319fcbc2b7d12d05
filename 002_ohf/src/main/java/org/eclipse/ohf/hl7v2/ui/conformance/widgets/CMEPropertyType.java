/*
 * Text property editor with no behaviour of its own: each constructor passes its arguments
 * unchanged to the matching CMEPropertyText constructor, so it lays out, edits and commits the
 * same way.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class CMEPropertyType extends CMEPropertyText {

	public CMEPropertyType(Composite parent, FormToolkit toolkit, String labelText, int id) {
		super(parent, toolkit, labelText, id);
	}

	public CMEPropertyType(Composite parent, FormToolkit toolkit, String labelText, int id, int style) {
		super(parent, toolkit, labelText, id, style);
	}

	public CMEPropertyType(Composite parent, FormToolkit toolkit, String labelText, String browseText, String clearText, int id) {
		super(parent, toolkit, labelText, browseText, clearText, id);
	}
}
