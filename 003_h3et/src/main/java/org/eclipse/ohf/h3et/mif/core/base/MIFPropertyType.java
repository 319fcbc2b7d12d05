package org.eclipse.ohf.h3et.mif.core.base;

/**
 * Value type of a numbered property of a MIF object.
 */
public enum MIFPropertyType {
  PROPERTY_TYPE_STRING,
  PROPERTY_TYPE_BOOLEAN,
  PROPERTY_TYPE_INT,
  /** an int where -1 stands for unbounded ("*") */
  PROPERTY_TYPE_INT_UNBOUNDED,
  PROPERTY_TYPE_REAL,
  PROPERTY_TYPE_ENUM,
  PROPERTY_TYPE_DATETIME,
  PROPERTY_TYPE_OID,
  PROPERTY_TYPE_UUID
}
