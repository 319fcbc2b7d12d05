package org.eclipse.ohf.h3et.instanceeditor.examples.core.base;

/**
 * Value type of a numbered property of an example object.
 */
public enum ExamplePropertyType {
  PROPERTY_TYPE_STRING,
  /** a name token (xs:NMTOKEN) */
  PROPERTY_TYPE_MNTOKEN,
  PROPERTY_TYPE_URI,
  PROPERTY_TYPE_INT,
  PROPERTY_TYPE_REAL,
  PROPERTY_TYPE_ENUM,
  PROPERTY_TYPE_BOOLEAN
}
