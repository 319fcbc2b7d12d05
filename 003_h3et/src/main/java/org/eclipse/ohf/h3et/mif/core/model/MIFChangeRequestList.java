/*
 * A plain ArrayList of change requests with no added behaviour.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFChangeRequestList extends ArrayList<MIFChangeRequest> {

  private static final long serialVersionUID = 1L;
}
