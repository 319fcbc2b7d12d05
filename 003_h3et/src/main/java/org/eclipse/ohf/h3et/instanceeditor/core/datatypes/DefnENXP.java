/*
 * Describes one name part to the instance editor on top of DefnST. populateProperties adds
 * partType as a single code and qualifier as a set of codes, names() lists them with language, and
 * the xsi type is always ENXP.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;

/**
 * Entity name part: text with its part type and qualifiers.
 */
public class DefnENXP extends DefnST {

  public DefnENXP(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected String[] names() {
    // language is listed here but not added in populateProperties.
    return new String[] { "language", "partType", "qualifier" };
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("partType", TypeId.CS, PropertyId.piENXP_partType, info.getProperty("partType"));
    properties.addAttr("qualifier", new Type(null, TypeId.SET, TypeId.CS), PropertyId.piENXP_qualifier, info.getProperty("qualifier"));
  }

  @Override
  protected String getXsiType() {
    return "ENXP";
  }
}
