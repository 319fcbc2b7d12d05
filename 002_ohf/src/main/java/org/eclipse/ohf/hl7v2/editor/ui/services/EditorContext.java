package org.eclipse.ohf.hl7v2.editor.ui.services;

/**
 * The services of one open HL7 v2 editor.
 */
public interface EditorContext {

	public EditorQueryService getQueryService();
}
