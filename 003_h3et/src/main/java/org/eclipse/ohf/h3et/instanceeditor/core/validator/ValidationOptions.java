package org.eclipse.ohf.h3et.instanceeditor.core.validator;

/**
 * Options of one validation run, handed through the validator to the datatype checks. Callers
 * use the defaults.
 */
public class ValidationOptions {

}
