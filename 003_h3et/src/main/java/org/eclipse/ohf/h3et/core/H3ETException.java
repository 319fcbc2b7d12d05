/*
 * Three constructors pass a message, a cause, or both straight to OHFException; the serial version
 * is fixed at 1.
 */
package org.eclipse.ohf.h3et.core;

import org.eclipse.ohf.utilities.OHFException;

/**
 * The checked exception of the modelling tools.
 */
public class H3ETException extends OHFException {

  private static final long serialVersionUID = 1L;

  public H3ETException(String message) {
    super(message);
  }

  public H3ETException(Throwable cause) {
    super(cause);
  }

  public H3ETException(String message, Throwable cause) {
    super(message, cause);
  }
}
