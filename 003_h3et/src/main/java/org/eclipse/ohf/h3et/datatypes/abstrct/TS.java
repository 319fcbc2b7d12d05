package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Point in time.
 */
public interface TS extends QTY {
}
