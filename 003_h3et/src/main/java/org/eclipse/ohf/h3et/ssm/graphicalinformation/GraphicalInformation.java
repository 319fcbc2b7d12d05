package org.eclipse.ohf.h3et.ssm.graphicalinformation;

/**
 * Where a model diagram draws an element.
 */
public interface GraphicalInformation {
}
