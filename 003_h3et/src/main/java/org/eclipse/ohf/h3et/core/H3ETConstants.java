package org.eclipse.ohf.h3et.core;

/**
 * Constants shared by the modelling tools; implemented by the classes that use them.
 */
public interface H3ETConstants {

}
