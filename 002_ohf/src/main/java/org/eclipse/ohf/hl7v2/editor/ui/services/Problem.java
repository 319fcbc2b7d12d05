package org.eclipse.ohf.hl7v2.editor.ui.services;

import org.w3c.dom.Node;

/**
 * A finding about the edited document, located either by a DOM node (v2.xml) or by offset, length
 * and 0-based line in the text (vertical bar).
 */
public interface Problem {

	/**
	 * @return 1 information, 2 warning, 4 error
	 */
	public int getSeverity();

	public String getMessage();

	public Node getNode();

	public int getOffset();

	public int getLength();

	public int getLineNumber();
}
