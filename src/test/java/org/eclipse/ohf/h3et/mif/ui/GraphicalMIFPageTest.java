/*
 * Loads the sample static model through the repository context that RepositoryContextTest opens
 * and renders it with GraphicalMIFPage.drawDiagram into a BufferedImage without a display. The
 * checks compare single pixels at fixed coordinates with colour constants for class fills by RIM
 * category, association lines and empty background. A second test breaks the model in two ways and
 * checks the H3ETException messages.
 */
package org.eclipse.ohf.h3et.mif.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.ui.export.model.graphs.GraphicConstants;
import org.eclipse.ohf.h3et.mif.ui.viewers.GraphicalMIFPage;
import org.eclipse.ohf.h3et.repository.RepositoryContextTest;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.junit.Test;

/**
 * Draws the diagram of the sample static model PRPA_MT101001UV headlessly, as the MIF editor's
 * graphical page does.
 */
public class GraphicalMIFPageTest {

  private static MIFDocument sample(RepositoryContext ctx) throws Exception {
    // DATA scope loads the full model, graphic representation included, which drawing needs.
    return ctx.load(RepositoryContextTest.ref("PRPA_MT101001UV"), MIFLoadScope.DATA, null);
  }

  private static void assertPixel(Color expected, BufferedImage image, int x, int y) {
    // Comparing hex strings of the ARGB values shows both colours in readable form, with the
    // coordinates in the message.
    assertEquals("pixel " + x + "," + y, Integer.toHexString(expected.getRGB()), Integer.toHexString(image.getRGB(x, y)));
  }

  @Test
  public void drawsStaticModelDiagram() throws Exception {
    RepositoryContext ctx = RepositoryContextTest.open();
    BufferedImage image = GraphicalMIFPage.drawDiagram(sample(ctx), ctx);
    // classes as boxes filled in the colour of their RIM category, outlined
    assertPixel(GraphicConstants.ROLE_COLOR, image, 177, 147); // Patient
    assertPixel(GraphicConstants.DEFAULT_COLOR, image, 20, 147);
    assertPixel(GraphicConstants.ENTITY_COLOR, image, 427, 117); // Person
    assertPixel(GraphicConstants.ENTITY_COLOR, image, 177, 287); // CMET E_Organization
    // associations as lines through their way points, the head at the anchor
    assertPixel(GraphicConstants.DEFAULT_COLOR, image, 240, 100);
    assertPixel(GraphicConstants.DEFAULT_COLOR, image, 254, 98);
    assertPixel(GraphicConstants.DEFAULT_COLOR, image, 100, 190);
    assertPixel(GraphicConstants.DEFAULT_COLOR, image, 98, 214);
    // This point lies off every shape and line, so it keeps the background colour.
    assertPixel(GraphicConstants.BACKGROUND_COLOR, image, 220, 250);
  }

  @Test
  public void refusesDiagramsItCannotDraw() throws Exception {
    RepositoryContext ctx = RepositoryContextTest.open();
    MIFDocument doc = sample(ctx);
    // Pointing the first class shape at a semantic link id that no class has makes drawing fail
    // with that id in the message.
    doc.getStaticModel().getGraphicRepresentationList().get(0).getClass_List().get(0).setSemanticLinkId("Nobody");
    try {
      GraphicalMIFPage.drawDiagram(doc, ctx);
      fail();
    } catch (H3ETException e) {
      assertEquals("Unable to retrieve class with id: Nobody", e.getMessage());
    }
    // With the graphic representation list emptied there is no HL7-notation diagram left to draw.
    doc.getStaticModel().getGraphicRepresentationList().clear();
    try {
      GraphicalMIFPage.drawDiagram(doc, ctx);
      fail();
    } catch (H3ETException e) {
      assertEquals("The static model has no graphic representation in HL7 notation", e.getMessage());
    }
  }
}
