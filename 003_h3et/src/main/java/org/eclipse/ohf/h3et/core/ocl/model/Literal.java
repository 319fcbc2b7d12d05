package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A value written in the text: a token, collection, tuple or null.
 */
public abstract class Literal extends Invocation {
}
