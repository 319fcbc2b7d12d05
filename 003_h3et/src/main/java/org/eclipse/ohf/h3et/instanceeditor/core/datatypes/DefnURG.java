package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;

/**
 * Uncertain range: an interval whose boundaries are uncertain, each saying whether it is
 * inclusive.
 */
public class DefnURG extends DefnIVL {

  public DefnURG(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected TypeId boundType() {
    return TypeId.URXB;
  }

  @Override
  protected PropertyId[] ids() {
    return new PropertyId[] { PropertyId.piURG_low, PropertyId.piURG_center, PropertyId.piURG_width, PropertyId.piURG_high };
  }
}
