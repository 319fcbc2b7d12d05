package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Concept descriptor: a code in a code system, with its translations and qualifiers.
 */
public interface CD extends ANY {
  public ST code();
  public UID codeSystem();
  public ST codeSystemName();
  public ST codeSystemVersion();
  public ST displayName();
  public ED originalText();
  public DSET<CD> translation();
  public DSET<CS> codingRationale();
  public CD source();
  public UID valueSet();
  public TS valueSetVersion();
  public LIST<CR> qualifier();
  /**
   * True when this concept subsumes the given one.
   */
  public BL implies(CD x);
  public BL isCompositional();
}
