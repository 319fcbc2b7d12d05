/*
 * A typed list that holds only global serialized static model objects.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFGlobalSerializedStaticModelList extends ArrayList<MIFGlobalSerializedStaticModel> {

  private static final long serialVersionUID = 1L;
}
