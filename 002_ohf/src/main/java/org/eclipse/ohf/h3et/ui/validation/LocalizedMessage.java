package org.eclipse.ohf.h3et.ui.validation;

import org.eclipse.core.resources.IFile;

/**
 * A validation message with its text given as it is, placed at a line, offset and length of a
 * file. Severities are those of IMessage (1 high, 2 normal, 4 low), which are also those of the
 * instance editor's problems.
 */
public class LocalizedMessage extends org.eclipse.wst.validation.internal.operations.LocalizedMessage {

	public LocalizedMessage(String text, int severity) {
		super(severity, text);
	}

	public LocalizedMessage(IFile file, String text, int severity, int line, int offset, int length) {
		super(severity, text, file);
		setLineNo(line);
		setOffset(offset);
		setLength(length);
	}
}
