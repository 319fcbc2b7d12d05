/*
 * Elements with a name that can be read and set, as Scoped.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

public interface Named {

  String getName();

  void setName(String name);
}
