/*
 * For a choice, adds whether its target crosses a model boundary, and that target's model
 * reference and model.
 */
package org.eclipse.ohf.h3et.ssm;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * A choice of an abstract clone class.
 */
public interface ExtendingClass extends CloneClass {

  boolean doesTargetCrossBoundary() throws H3ETException;
  MIFPackageRef getTargetModelRef() throws H3ETException;
  MIFStaticModel getTargetModel();
}
