package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Universally unique identifier, made of its five hexadecimal fields.
 */
public interface UUID extends UID {
  public BIN timeLow();
  public BIN timeMid();
  public BIN timeHighAndVersion();
  public BIN clockSequence();
  public BIN node();
}
