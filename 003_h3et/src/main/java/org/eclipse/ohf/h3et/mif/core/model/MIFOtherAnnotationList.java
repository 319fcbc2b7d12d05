/*
 * An ArrayList typed to MIFOtherAnnotation, adding no behaviour of its own.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFOtherAnnotationList extends ArrayList<MIFOtherAnnotation> {

  private static final long serialVersionUID = 1L;
}
