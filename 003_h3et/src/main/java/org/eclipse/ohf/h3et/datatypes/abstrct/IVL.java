package org.eclipse.ohf.h3et.datatypes.abstrct;

/**
 * An interval of quantities.
 */
public interface IVL<T extends QTY> extends QSET<T> {
}
