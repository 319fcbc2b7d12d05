package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * Coded simple value: a code whose code system is given by its context.
 */
public interface CS extends CD {
}
