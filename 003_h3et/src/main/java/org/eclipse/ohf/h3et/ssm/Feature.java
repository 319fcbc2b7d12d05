package org.eclipse.ohf.h3et.ssm;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * An attribute or association of a class.
 */
public interface Feature extends Artefact {

  ClassArtefact getParent();
  MIFStaticModel getSourceModel();
  String getInstanceName() throws H3ETException;
  String getRawInstanceName() throws H3ETException;
  String getRimPropertyName() throws H3ETException;
  RimClass getRimSource() throws H3ETException;
  boolean hasRimSource();
  /**
   * The RIM class names from the root down to this feature's class, then the RIM property name.
   */
  String getRimPath() throws H3ETException;
  Cardinality getCardinality();
  Conformance getConformance();
  boolean isMandatory();
  String defaultUpdateMode();
  List<String> getUpdateModes();
  String getUpdateModesAsText();
  String getExtensibilityNamespace();
  boolean isExtension();
  boolean isImplicit();
  String getSortKey();
  void setSortKey(String sortKey);
  /**
   * For a feature that reshaping moved up from a collapsed class: the features of the normal model
   * that lead to it, the collapsed associations first and the feature itself last. Null otherwise.
   */
  List<Feature> getOriginalPath();
  Boolean getReshapingAction();
  String getBusinessName(boolean getFromClassIfNotDefined);
  String getRawBusinessName();
  boolean hasBusinessName();
}
