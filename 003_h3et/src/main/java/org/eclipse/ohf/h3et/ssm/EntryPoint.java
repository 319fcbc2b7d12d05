package org.eclipse.ohf.h3et.ssm;

import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPoint;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;

public interface EntryPoint extends CloneClass {

  /**
   * The reference the model was loaded by: the model's own or an interaction's.
   */
  MIFPackageRef getLoaded();
  MIFEntryPoint getMifEntryPoint();
}
