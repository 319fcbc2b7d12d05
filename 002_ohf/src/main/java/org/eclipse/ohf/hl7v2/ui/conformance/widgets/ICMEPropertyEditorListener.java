/*
 * Callbacks an editor sends to its listener: button clicks, committed text or combo values, and
 * edits that mark it dirty.
 */
package org.eclipse.ohf.hl7v2.ui.conformance.widgets;

public interface ICMEPropertyEditorListener {

	public void clearButtonSelected(CMEPropertyEditor field);
	
	public void browseButtonSelected(CMEPropertyEditor field);

	public void textValueChanged(CMEPropertyEditor field);

	public void comboValueChanged(CMEPropertyPicker field);

	public void controlDirty(CMEPropertyEditor field);
	
}
