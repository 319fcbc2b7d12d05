/*
 * Holds one editor's shared state: a message manager over the standard definitions, a query
 * service over those same definitions, and the current message, which stays null until setMessage
 * is called.
 */
package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

import org.eclipse.ohf.hl7v2.core.definitions.DefinitionsReader;
import org.eclipse.ohf.hl7v2.core.message.MessageManager;
import org.eclipse.ohf.hl7v2.core.message.model.Message;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.eclipse.ohf.hl7v2.editor.ui.services.EditorContext;
import org.eclipse.ohf.hl7v2.editor.ui.services.EditorQueryService;

/**
 * An editor's context: the message manager over the shipped definitions, the message last read
 * and the query service.
 */
public class EditorContextImpl implements EditorContext {

	private MessageManager manager;
	private Message message;
	private EditorQueryService queryService;

	/**
	 * Construction fails with HL7V2Exception if building the manager over the standard definitions
	 * fails; no context exists without both services.
	 */
	public EditorContextImpl() throws HL7V2Exception {
		manager = new MessageManager(DefinitionsReader.readStandard());
		queryService = new EditorQueryServiceImpl(manager.getDefinitions());
	}

	public MessageManager getManager() {
		return manager;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public EditorQueryService getQueryService() {
		return queryService;
	}
}
