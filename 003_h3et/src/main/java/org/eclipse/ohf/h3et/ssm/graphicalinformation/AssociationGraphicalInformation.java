package org.eclipse.ohf.h3et.ssm.graphicalinformation;

import org.eclipse.ohf.h3et.mif.core.model.MIFGraphConnectorWithEdge;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.h3et.ssm.Association;

/**
 * The edge that the first diagram of the model which draws the association draws it with.
 */
public class AssociationGraphicalInformation implements GraphicalInformation {

  private MIFGraphConnectorWithEdge graphElement;

  public AssociationGraphicalInformation(MIFStaticModel model, Association association) {
    String id = association.getMIFAssociation().getGraphicLinkId();
    for (MIFStaticPackageDiagramGraphicInformation diagram : model.getGraphicRepresentationList()) {
      MIFGraphEdgeGraphicInformation edge = id == null ? null : diagram.getAssociationList().getBySemanticLinkId(id);
      if (graphElement == null && edge != null)
        graphElement = edge.getGraphElement();
    }
  }

  /**
   * Null when no diagram draws the association.
   */
  public MIFGraphConnectorWithEdge getGraphElement() {
    return graphElement;
  }
}
