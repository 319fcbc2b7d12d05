/*
 * Plain ArrayList of attribute value references, adding no methods.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFAttributeValueRefList extends ArrayList<MIFAttributeValueRef> {

  private static final long serialVersionUID = 1L;
}
