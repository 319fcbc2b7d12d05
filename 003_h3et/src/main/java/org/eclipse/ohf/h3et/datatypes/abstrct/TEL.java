package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Telecommunication address.
 */
public interface TEL extends URL {
}
