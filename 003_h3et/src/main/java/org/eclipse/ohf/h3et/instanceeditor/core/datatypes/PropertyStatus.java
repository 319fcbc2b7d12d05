package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

/**
 * How a datatype property shows in an instance node: written there, absent, not applicable to
 * that kind of node, computed from other properties, taken from its default, or supplied by an
 * extension whose value is read later.
 */
public enum PropertyStatus {
  PRESENT, NOT_PRESENT, NOT_DEFINED, DERIVED, FROM_DEFAULT, VALUE_PENDING
}
