package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.ssm.PackageRef;

public class PackageRefImpl implements PackageRef {

  private MIFPackageRef ref;

  public PackageRefImpl(MIFPackageRef ref) {
    this.ref = ref;
  }

  /**
   * The id of the package, or "" when there is no package location.
   */
  public String toString() {
    return ref == null ? "" : ref.asId();
  }
}
