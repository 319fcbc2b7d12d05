package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Universal resource locator: a scheme and an address, as in "tel:+1 555 0100".
 */
public interface URL extends ANY {
  public CS scheme();
  public ST address();
}
