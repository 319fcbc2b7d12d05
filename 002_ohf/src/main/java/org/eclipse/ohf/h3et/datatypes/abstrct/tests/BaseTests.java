package org.eclipse.ohf.h3et.datatypes.abstrct.tests;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.iso.IsoFactory;

/**
 * Base of the data type tests: the factories they make values with, without vocabulary services.
 */
public abstract class BaseTests {

  private static DTFactory factory = new DTFactory(null);
  private static IsoFactory isoFactory = new IsoFactory(null);

  public static DTFactory getFactory() {
    return factory;
  }

  public static IsoFactory getIsoFactory() {
    return isoFactory;
  }
}
