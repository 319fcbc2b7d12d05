package org.eclipse.ohf.hl7v2.editor.ui.services;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and checks the edited document, in the v2.xml form or as vertical-bar text.
 */
public interface EditorValidator {

	/**
	 * Decodes a v2.xml message element, linking its nodes to the message items.
	 */
	public void parse(Element document);

	/**
	 * Reads vertical-bar text into the editor context's message.
	 */
	public void parse(String content);

	public List<Problem> validate(Document document);

	public List<Problem> validate(String content);
}
