/*
 * Plain ArrayList of formal constraints that adds no behaviour of its own.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFFormalConstraintList extends ArrayList<MIFFormalConstraint> {

  private static final long serialVersionUID = 1L;
}
