/*
 * Checked H3ETException subtype carrying only a message, so callers can catch this case apart from
 * other H3ET failures.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services;

import org.eclipse.ohf.h3et.core.H3ETException;

public class UnknownHL7ContentException extends H3ETException {

	private static final long serialVersionUID = 5759243523238202411L;

	public UnknownHL7ContentException(String string) {
		super(string);
	}

}
