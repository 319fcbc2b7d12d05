/*
 * Supplies a property-sheet entry whose editor is a file selection cell editor filtered by the
 * given pattern and described with the attribute's name. The editor is cached and reused across
 * calls.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.propertydescriptor;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.w3c.dom.Attr;

public class FileSelectionPropertyDescriptor extends PropertyDescriptor {

	private static final String SELECT_FILE_BUTTON_TITLE = "Select file";
	private String initialFilter;
	private CellEditor cellEditor = null;
	private Composite parent;

	public FileSelectionPropertyDescriptor(Object id, Attr attribute, String initialFilter) {
		super(id, SELECT_FILE_BUTTON_TITLE);
		setDescription("Select file for attribute '" + attribute.getName() +  "'");
		this.initialFilter = initialFilter;
	}

	public CellEditor createPropertyEditor(Composite parent) {
		// A new editor is built on the first call, after the cached control is gone or disposed,
		// or when a different parent composite is passed in.
		if (cellEditor == null || cellEditor.getControl() == null || cellEditor.getControl().isDisposed() || parent != this.parent)
			cellEditor = new FileSelectionCellEditor(parent, getDescription(), initialFilter);
		// Remembering the parent lets the next call detect a parent change and build a fresh
		// editor.
		this.parent = parent;
		return cellEditor;
	}

}
