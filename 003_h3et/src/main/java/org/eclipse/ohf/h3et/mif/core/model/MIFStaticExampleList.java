/*
 * An ArrayList of MIFStaticExample items that adds only a serialVersionUID.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFStaticExampleList extends ArrayList<MIFStaticExample> {

  private static final long serialVersionUID = 1L;
}
