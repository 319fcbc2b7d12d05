package org.eclipse.ohf.h3et.core.ocl.utilities;

/**
 * A fault in OCL text or in a model built from it; the Lexer writes where in the text it was met
 * into the message.
 */
public class OCLException extends Exception {

  private static final long serialVersionUID = 1L;

  public OCLException(String message) {
    super(message);
  }
}
