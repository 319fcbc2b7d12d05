/*
 * Defines a checked exception whose three constructors take a message, a cause or both and pass
 * them straight to Exception.
 */
package org.eclipse.ohf.utilities;

/**
 * The checked exception of these libraries.
 */
public class OHFException extends Exception {

  private static final long serialVersionUID = 1L;

  public OHFException(String message) {
    super(message);
  }

  public OHFException(Throwable cause) {
    super(cause);
  }

  public OHFException(String message, Throwable cause) {
    super(message, cause);
  }
}
