/*
 * Serializable ArrayList typed to hold MIFAddElementContent items.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFAddElementContentList extends ArrayList<MIFAddElementContent> {

  private static final long serialVersionUID = 1L;
}
