/*
 * An ArrayList typed to MIFNodeWithConnectionGraphicInformation, adding no behaviour of its own.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFNodeWithConnectionGraphicInformationList extends ArrayList<MIFNodeWithConnectionGraphicInformation> {

  private static final long serialVersionUID = 1L;
}
