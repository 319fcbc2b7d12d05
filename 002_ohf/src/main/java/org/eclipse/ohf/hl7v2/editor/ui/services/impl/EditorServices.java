package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

/**
 * Base of the editor services: the names they share.
 */
public class EditorServices {

	/** The namespace of the v2.xml form. */
	public static final String V2XML_NAMESPACE = "urn:hl7-org:v2xml";

	/** The DOM user-data key under which a node holds its message item. */
	public static final String ITEM_KEY = "org.eclipse.ohf.hl7v2.dom.item";

	public EditorServices() {
		super();
	}
}
