package org.eclipse.ohf.h3et.ssm;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

public interface ClassArtefact extends Artefact {

  ClassArtefact getParent();
  MIFStaticModel getSourceModel();
  String getInstanceName() throws H3ETException;
  String getRawInstanceName() throws H3ETException;
  RimClass getRimClass() throws H3ETException;
  RIMClassCategorization getRimClassCategorisation() throws H3ETException;
  boolean isAbstract() throws H3ETException;
  boolean isTransmission() throws H3ETException;
  boolean isAct() throws H3ETException;
  /**
   * The attributes, then the associations, in model order.
   */
  List<Feature> getFeatures() throws H3ETException;
  List<Attribute> getAttributes() throws H3ETException;
  List<Association> getAssociations() throws H3ETException;
  /**
   * The feature with the name, or else with the instance name; null when there is none.
   */
  Feature getFeatureByName(String name) throws H3ETException;
  MIFFlatClass getMIFClass();
  String getBusinessName();
  String getRawBusinessName();
  boolean hasBusinessName();
}
