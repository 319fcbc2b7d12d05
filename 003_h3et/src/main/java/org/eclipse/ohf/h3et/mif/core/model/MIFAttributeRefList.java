/*
 * Plain ArrayList of attribute references with no extra behaviour.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFAttributeRefList extends ArrayList<MIFAttributeRef> {

  private static final long serialVersionUID = 1L;
}
