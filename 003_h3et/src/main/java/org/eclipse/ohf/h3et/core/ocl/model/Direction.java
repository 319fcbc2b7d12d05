package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * How a parameter passes its value.
 */
public enum Direction {
  In,
  Out,
  InOut
}
