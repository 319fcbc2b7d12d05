package org.eclipse.ohf.h3et.ssm;

/**
 * The header of a static model (see StaticModel.getHeader).
 */
public interface Header {
}
