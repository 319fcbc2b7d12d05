/*
 * A typed ArrayList of MIFExampleSystem items with no added behavior.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFExampleSystemList extends ArrayList<MIFExampleSystem> {

  private static final long serialVersionUID = 1L;
}
