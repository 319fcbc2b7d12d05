package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.base.TextFragment;
import org.eclipse.swt.SWT;

/**
 * Drawing steps the diagram drawers share.
 */
public class GraphicHelper implements GraphicConstants {

  /**
   * Appends a new, empty text line to texts and returns it.
   */
  public static List<TextFragment> addTextLine(List<List<TextFragment>> texts) {
    List<TextFragment> line = new ArrayList<TextFragment>();
    texts.add(line);
    return line;
  }

  /**
   * Draws the lines of text, the first with its base line at start, each next one a font height
   * lower; the fragments of a line follow each other, bold or italic as their SWT style says. The
   * text is cut at the sides and the foot of bound (descenders of a line ending on its foot stay).
   */
  public static void drawTextFragments(Graphics2D g2d, Rectangle bound, Point start, List<List<TextFragment>> texts) {
    Shape clip = g2d.getClip();
    Font font = g2d.getFont();
    int lineHeight = g2d.getFontMetrics().getHeight();
    g2d.clip(new Rectangle(bound.x, bound.y, bound.width, bound.height + g2d.getFontMetrics().getDescent()));
    int y = start.y;
    for (List<TextFragment> line : texts) {
      int x = start.x;
      for (TextFragment fragment : line) {
        int style = ((fragment.getStyle() & SWT.BOLD) != 0 ? Font.BOLD : Font.PLAIN)
            | ((fragment.getStyle() & SWT.ITALIC) != 0 ? Font.ITALIC : Font.PLAIN);
        g2d.setFont(font.deriveFont(style));
        g2d.drawString(fragment.getText(), x, y);
        x += g2d.getFontMetrics().stringWidth(fragment.getText());
      }
      y += lineHeight;
    }
    g2d.setFont(font);
    g2d.setClip(clip);
  }

  /**
   * Draws a line through the points; with arrow, a head of the given size at the last point.
   */
  public static void drawLink(Graphics2D g2d, List<Point> points, boolean arrow, int headSize) {
    for (int i = 1; i < points.size(); i++)
      g2d.drawLine(points.get(i - 1).x, points.get(i - 1).y, points.get(i).x, points.get(i).y);
    if (arrow && points.size() >= 2) {
      Point from = points.get(points.size() - 2);
      Point to = points.get(points.size() - 1);
      drawArrowHead(g2d, from.x, from.y, to.x, to.y, headSize);
    }
  }

  /**
   * Fills a head with its tip at (x2, y2), pointing the way from (x1, y1) to (x2, y2): size deep
   * and size wide. Two equal points give no direction and no head.
   */
  public static void drawArrowHead(Graphics2D g2d, int x1, int y1, int x2, int y2, int size) {
    double length = Math.hypot(x2 - x1, y2 - y1);
    if (length == 0)
      return;
    double dx = (x2 - x1) / length;
    double dy = (y2 - y1) / length;
    double baseX = x2 - dx * size;
    double baseY = y2 - dy * size;
    Polygon head = new Polygon();
    head.addPoint(x2, y2);
    head.addPoint((int) Math.round(baseX - dy * size / 2), (int) Math.round(baseY + dx * size / 2));
    head.addPoint((int) Math.round(baseX + dy * size / 2), (int) Math.round(baseY - dx * size / 2));
    g2d.fill(head);
  }

  /**
   * The fill of a class of the RIM category; a class without one is grey.
   */
  public static Color getRIMCategoryColor(RIMClassCategorization category) {
    if (category == RIMClassCategorization.ACT)
      return ACT_COLOR;
    if (category == RIMClassCategorization.ACT_RELATIONSHIP)
      return ACT_RELATIONSHIP_COLOR;
    if (category == RIMClassCategorization.PARTICIPATION)
      return PARTICIPATION_COLOR;
    if (category == RIMClassCategorization.ENTITY)
      return ENTITY_COLOR;
    if (category == RIMClassCategorization.ROLE)
      return ROLE_COLOR;
    if (category == RIMClassCategorization.ROLE_LINK)
      return ROLE_LINK_COLOR;
    return NO_CATEGORY_COLOR;
  }
}
