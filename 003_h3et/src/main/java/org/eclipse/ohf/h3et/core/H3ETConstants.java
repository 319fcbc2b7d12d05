package org.eclipse.ohf.h3et.core;

/**
 * Constants shared by the H3ET tools; implemented by the classes that use them.
 */
public interface H3ETConstants {

}
