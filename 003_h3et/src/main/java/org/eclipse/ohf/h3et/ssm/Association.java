/*
 * Declares what a simplified static model offers for an association feature: the underlying MIF
 * association, the clone classes at its source and target, the model the target lies in, its
 * binding state and its graphical layout.
 */
package org.eclipse.ohf.h3et.ssm;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.graphicalinformation.GraphicalInformation;

public interface Association extends Feature {

  MIFAssociation getMIFAssociation();
  CloneClass getTarget() throws H3ETException;
  CloneClass getSource() throws H3ETException;
  boolean doesTargetCrossBoundary() throws H3ETException;
  MIFPackageRef getTargetModelRef() throws H3ETException;
  MIFStaticModel getTargetModel();
  boolean hasBinding();
  /**
   * Returns a boxed Boolean, so an implementation can give null as well as true or false.
   */
  Boolean isBound();
  GraphicalInformation getGraphicalInformation() throws H3ETException;
  AssociationDerivationProvider[] getDerivationProviders();
  /**
   * 1: the target is a CMET, 2: a template parameter, 3: a class of the model.
   */
  int getAssociationType() throws H3ETException;
  String getStubName() throws H3ETException;
  String getInstanceName(CloneClass choice) throws H3ETException;
  boolean noReshaping();
  boolean hasInstanceNameOverride() throws H3ETException;
  String getCmetName() throws H3ETException;
  String getClassBusinessName() throws H3ETException;
  String getRawClassBusinessName() throws H3ETException;
}
