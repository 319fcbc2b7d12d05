package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

/**
 * Base of the editor services: the names they share.
 */
public class EditorServices {

	/** The DOM user-data key under which a node holds its message item. */
	public static final String ITEM_KEY = "org.eclipse.ohf.hl7v2.dom.item";
}
