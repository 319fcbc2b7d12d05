/*
 * An ArrayList typed to MIFOpenIssue, adding no behaviour of its own.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFOpenIssueList extends ArrayList<MIFOpenIssue> {

  private static final long serialVersionUID = 1L;
}
