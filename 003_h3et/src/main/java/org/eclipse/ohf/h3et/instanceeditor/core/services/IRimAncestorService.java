package org.eclipse.ohf.h3et.instanceeditor.core.services;

import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.w3c.dom.Element;

/**
 * Tells which RIM class category an instance element derives from.
 */
public interface IRimAncestorService {

  /**
   * @return the categorisation, or null when the element is not known
   */
  public RIMClassCategorization getRIMAncestorType(Element messageInstanceElement);
}
