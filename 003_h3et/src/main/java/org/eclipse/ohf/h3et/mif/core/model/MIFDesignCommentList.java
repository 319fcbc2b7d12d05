/*
 * A typed ArrayList of MIFDesignComment items with no added behavior.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFDesignCommentList extends ArrayList<MIFDesignComment> {

  private static final long serialVersionUID = 1L;
}
