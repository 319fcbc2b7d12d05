/*
 * An ArrayList of MIFReplaceElementContent items that adds only a serialVersionUID.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFReplaceElementContentList extends ArrayList<MIFReplaceElementContent> {

  private static final long serialVersionUID = 1L;
}
