package org.eclipse.ohf.h3et.instanceeditor.core;

/**
 * Constants shared by the instance editor; implemented by the classes that use them. The text
 * answers (TEXT_*) belong to IExtendedService and are not repeated here, since classes implement
 * both interfaces.
 */
public interface InstanceConstants {

}
