package org.eclipse.ohf.hl7v2.editor.ui.util;

import org.w3c.dom.Element;

/**
 * XML helpers for the v2 editor.
 */
public class XMLUtil {

	/**
	 * Comments (and processing instructions) may go into any element of a document but the
	 * v2.xml escape element, which must stay empty.
	 */
	public static boolean isCommentAllowed(Element element) {
		return element.getOwnerDocument() != null && !"escape".equals(element.getLocalName());
	}
}
