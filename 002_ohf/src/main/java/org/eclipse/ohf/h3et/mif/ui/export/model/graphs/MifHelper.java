package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFBasicAnnotation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDimension;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphConnectorWithEdge;
import org.eclipse.ohf.h3et.mif.core.model.MIFPoint;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;

/**
 * Reads the MIF diagram information as java.awt geometry. MIF coordinates are decimals; they are
 * rounded to whole pixels.
 */
public class MifHelper implements MifGraphicalReprensentationConstants {

  public static Point getPointFromMIFPoint(MIFPoint point) {
    return new Point(toPixels(point.getX()), toPixels(point.getY()));
  }

  public static Dimension getDimensionFromMIFDimension(MIFDimension dimension) {
    return new Dimension(toPixels(dimension.getWidth()), toPixels(dimension.getHeight()));
  }

  private static int toPixels(String value) {
    return (int) Math.round(Double.parseDouble(value));
  }

  /**
   * The points of a connector's line: its own position, the edge's way points, then the anchor's
   * position. A node without a connector has no line.
   */
  public static List<Point> getWayPoints(MIFGraphConnectorWithEdge connector) {
    List<Point> result = new ArrayList<Point>();
    if (connector == null)
      return result;
    result.add(getPointFromMIFPoint(connector.getPosition()));
    for (MIFPoint waypoint : connector.getGraphEdge().getWaypointList())
      result.add(getPointFromMIFPoint(waypoint));
    result.add(getPointFromMIFPoint(connector.getGraphEdge().getAnchor().getPosition()));
    return result;
  }

  /**
   * @throws H3ETException if the model has no diagram in HL7 notation
   */
  public static MIFStaticPackageDiagramGraphicInformation findHL7GraphicRepresentation(
      List<MIFStaticPackageDiagramGraphicInformation> representations) throws H3ETException {
    for (MIFStaticPackageDiagramGraphicInformation representation : representations)
      if (representation.getPresentation() == DRAWN_PRESENTATION)
        return representation;
    throw new H3ETException("The static model has no graphic representation in " + DRAWN_PRESENTATION + " notation");
  }

  /**
   * The annotation's text without its markup, white space collapsed.
   */
  public static String getAnnotationAsText(MIFBasicAnnotation annotation) {
    if (!annotation.hasText() || annotation.getText().getContent() == null)
      return "";
    return annotation.getText().getContent().replaceAll("<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">")
        .replace("&quot;", "\"").replace("&amp;", "&").replaceAll("\\s+", " ").trim();
  }
}
