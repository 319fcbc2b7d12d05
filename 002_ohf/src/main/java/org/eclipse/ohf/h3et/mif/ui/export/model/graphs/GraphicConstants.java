package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import java.awt.Color;

/**
 * Colours of the exported diagrams. The RIM category colours are those of HL7 RMIM diagrams.
 */
public interface GraphicConstants {

  Color DEFAULT_COLOR = Color.BLACK;

  Color BACKGROUND_COLOR = Color.WHITE;

  Color ACT_COLOR = new Color(255, 192, 203);

  Color ACT_RELATIONSHIP_COLOR = new Color(255, 222, 227);

  Color PARTICIPATION_COLOR = new Color(160, 210, 255);

  Color ENTITY_COLOR = new Color(160, 235, 160);

  Color ROLE_COLOR = new Color(255, 255, 150);

  Color ROLE_LINK_COLOR = new Color(255, 235, 120);

  /**
   * Fill of classes with no RIM category (CMETs without derivation, template parameters).
   */
  Color NO_CATEGORY_COLOR = new Color(230, 230, 230);
}
