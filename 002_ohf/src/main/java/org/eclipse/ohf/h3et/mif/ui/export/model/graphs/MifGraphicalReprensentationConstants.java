package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDiagramPresentationKind;

/**
 * What the drawers read of a static model's graphic representations.
 */
public interface MifGraphicalReprensentationConstants {

  /**
   * The diagrams are drawn from the representation in HL7 (RMIM) notation.
   */
  MIFStaticModelDiagramPresentationKind DRAWN_PRESENTATION = MIFStaticModelDiagramPresentationKind.HL7;
}
