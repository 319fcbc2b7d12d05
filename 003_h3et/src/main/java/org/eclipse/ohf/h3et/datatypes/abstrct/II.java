package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Instance identifier: a root (OID or UUID) with an optional extension.
 */
public interface II extends ANY {
  public UID root();
  public ST extension();
  public ST assigningAuthorityName();
  public BL displayable();
  public ST identifierName();
  public CS reliability();
  public CS scope();
}
