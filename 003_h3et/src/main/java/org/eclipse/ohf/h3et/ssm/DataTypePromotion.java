package org.eclipse.ohf.h3et.ssm;

/**
 * A type a datatype may be promoted to (see DataTypeImpl.getPromotions).
 */
public interface DataTypePromotion {
}
