package org.eclipse.ohf.h3et.ssm;

/**
 * The package location of a static model (see StaticModel.getPackageLocation).
 */
public interface PackageRef {
}
