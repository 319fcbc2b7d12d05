/*
 * A serializable ArrayList of MIFHistoryItem entries adding no behaviour.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFHistoryItemList extends ArrayList<MIFHistoryItem> {

  private static final long serialVersionUID = 1L;
}
