package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

/**
 * A plain ArrayList of MIFPropertyGroup items that adds no behavior of its own.
 */
public class MIFPropertyGroupList extends ArrayList<MIFPropertyGroup> {

  private static final long serialVersionUID = 1L;
}
