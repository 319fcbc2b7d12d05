package org.eclipse.ohf.h3et.mif.core;

/**
 * How much of a MIF file a load reads: IDENTITY stops once the package location is known, DATA
 * and EVERYTHING read the whole file.
 */
public enum MIFLoadScope {
  IDENTITY,
  DATA,
  EVERYTHING
}
