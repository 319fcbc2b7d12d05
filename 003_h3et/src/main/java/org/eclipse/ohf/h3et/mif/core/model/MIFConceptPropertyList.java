/*
 * A plain ArrayList of concept property nodes, with no added behavior.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFConceptPropertyList extends ArrayList<MIFConceptProperty> {

  private static final long serialVersionUID = 1L;
}
