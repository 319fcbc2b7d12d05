package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * The code system a code is taken from.
 */
public interface Context {
  public UID codeSystem();
  public ST codeSystemName();
  public ST codeSystemVersion();
}
