/*
 * A plain ArrayList of MIFMapping entries with no added behaviour.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFMappingList extends ArrayList<MIFMapping> {

  private static final long serialVersionUID = 1L;
}
