/*
 * A typed ArrayList of MIFElementValueRef items with no added behavior.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFElementValueRefList extends ArrayList<MIFElementValueRef> {

  private static final long serialVersionUID = 1L;
}
