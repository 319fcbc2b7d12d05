/*
 * Declares what every data type value offers: its null flavor, asked either as a plain Java
 * boolean or as a three-valued BL, plus equality and identity, its literal, its flavor ids and its
 * update metadata.
 */
package org.eclipse.ohf.h3et.datatypes.abstrct;

import org.eclipse.ohf.h3et.datatypes.Type;

/**
 * The root of the data type values.
 */
public interface ANY {
  public Type datatype();
  public Object implementationHandle();
  public NullFlavor getNf();
  public CS nullFlavor();
  public String nullFlavorText();
  public boolean isnull();
  public boolean nonnull();
  public BL isNull();
  public BL nonNull();
  public BL notApplicable();
  public BL unknown();
  public BL other();
  /**
   * DomANY answers NI here, and compares identical by reference.
   */
  public BL equal(ANY x);
  public BL identical(ANY x);
  public String asLiteral();
  public DSET<ST> flavorId();
  public boolean hasFlavor(String flavor);
  public CS updateMode();
  public II controlActIdRef();
  public IVL<? extends TS> validTime();
}
