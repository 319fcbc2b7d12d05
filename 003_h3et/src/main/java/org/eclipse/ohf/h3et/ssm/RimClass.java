/*
 * A RIM class with its superclass, specializations and RIM associations.
 */
package org.eclipse.ohf.h3et.ssm;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;

public interface RimClass extends ClassArtefact {

  /**
   * Null at the top of the hierarchy; getRimClassCategorisation walks up this chain.
   */
  RimClass getSuperClass() throws H3ETException;
  boolean isDocument() throws H3ETException;
  List<RimClass> getSpecializations();
  List<RimAssociation> getRimAssociations() throws H3ETException;
}
