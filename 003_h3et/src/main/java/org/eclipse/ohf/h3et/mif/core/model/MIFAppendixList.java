/*
 * Ordered list of appendix objects that adds no behaviour of its own to ArrayList.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFAppendixList extends ArrayList<MIFAppendix> {

  private static final long serialVersionUID = 1L;
}
