/*
 * Plain list of attribute content nodes, adding nothing to ArrayList.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFAttributeContentList extends ArrayList<MIFAttributeContent> {

  private static final long serialVersionUID = 1L;
}
