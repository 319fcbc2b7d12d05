/*
 * Describes an address part as string data that also carries a partType code attribute, which is
 * added after the inherited properties.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;

/**
 * Address part: text with its part type.
 */
public class DefnADXP extends DefnST {

  public DefnADXP(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * Replaces the inherited name list, so language and partType are the names this type reports.
   */
  @Override
  protected String[] names() {
    return new String[] { "language", "partType" };
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("partType", TypeId.CS, PropertyId.piADXP_partType, info.getProperty("partType"));
  }

  @Override
  protected String getXsiType() {
    return "ADXP";
  }
}
