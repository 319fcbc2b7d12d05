package org.eclipse.ohf.h3et.ssm;

import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;

/**
 * A parameter of a datatype property, or a type parameter of a datatype.
 */
public interface Parameter {

  String getName();
  DataType getDataType();
  MIFIdentifiedDataType getType();
}
