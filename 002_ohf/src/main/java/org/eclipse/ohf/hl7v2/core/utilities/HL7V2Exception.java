package org.eclipse.ohf.hl7v2.core.utilities;

/**
 * Raised when an HL7 v2 message or its definitions cannot be read, built or checked.
 */
public class HL7V2Exception extends Exception {

	private static final long serialVersionUID = 2687352716395816227L;

	public HL7V2Exception(String message) {
		super(message);
	}

	public HL7V2Exception(String message, Throwable cause) {
		super(message, cause);
	}
}
