/*
 * Draws one note or constraint of a static-model diagram as a white box, with a link line to the
 * element it annotates. The constructor reads the semantic link id, position, size and anchor
 * waypoints from the graphic information. It then looks up the annotation in the static model's id
 * map and turns it into text lines. drawElement uses that stored state: it draws the link, then
 * the filled and outlined box, then the text if an annotation was found.
 */
package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.TextFragment;
import org.eclipse.ohf.h3et.mif.core.model.MIFBasicAnnotation;
import org.eclipse.ohf.h3et.mif.core.model.MIFFormalConstraint;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphConnectorWithEdge;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphNodeWithOptionalConnection;
import org.eclipse.ohf.h3et.mif.core.model.MIFNodeWithConnectionGraphicInformation;
import org.eclipse.swt.SWT;

public class AnnotationDrawer extends  BaseModelDrawer
{
  public static final Color FILL_COLOR = Color.WHITE;

  protected MIFBasicAnnotation annotation;
  
  protected List<List<TextFragment>> texts;
  
  protected Dimension size;
  
  protected List<Point> wayPoints;
  
  public AnnotationDrawer( MIFDocument doc, MIFNodeWithConnectionGraphicInformation graphInfo ) throws H3ETException {
    super(doc);
    retrieveGraphicInfo( graphInfo );
  }
  
  /**
   * Sets the inherited id, shapeId, root and bound, so it must run before drawElement; bound is
   * built from root and size.
   */
  private void retrieveGraphicInfo( MIFNodeWithConnectionGraphicInformation graphInfo ) throws H3ETException {
    id = graphInfo.getSemanticLinkId();
 
    MIFGraphNodeWithOptionalConnection graphNode = graphInfo.getGraphElement();
    shapeId = graphNode.getShapeId();
    root = MifHelper.getPointFromMIFPoint( graphNode.getPosition() );
    size = MifHelper.getDimensionFromMIFDimension( graphNode.getSize() );
    bound = new Rectangle( root,  size );
    
    // The anchorage connector supplies the waypoints of the line drawn to the annotated element.
    MIFGraphConnectorWithEdge anchorage = graphNode.getAnchorage();
    wayPoints = MifHelper.getWayPoints( anchorage );
      
    retrieveEntityData();
  }

  private void retrieveEntityData() {
    // check to see wether id or "{" + id + "}" is used by the model
    Map<String, MIFBaseObject> idMap = getStaticModel().getIdMap();
    // The model may key the annotation by the plain id or by the id wrapped in braces; for id "A1"
    // it tries "A1" first, then "{A1}". If neither key holds a MIFBasicAnnotation, annotation and
    // texts stay null and the box is drawn empty.
    if ( idMap.containsKey( id ) && idMap.get( id ) instanceof MIFBasicAnnotation )
      annotation = (MIFBasicAnnotation)idMap.get( id );
    else {
      String key = "{" + id + "}";
      if ( idMap.containsKey( key ) && idMap.get( key ) instanceof MIFBasicAnnotation )
        annotation = (MIFBasicAnnotation)idMap.get( key );
    }  
      
    if ( annotation != null )
      mkDisplayableTexts();
  }
  
  private void mkDisplayableTexts() {
    texts = new ArrayList<List<TextFragment>>();
    List<TextFragment> line;
    // Always produces two lines: a bold heading, "Constraint:" for formal constraints and "Note:"
    // for any other annotation, then a plain line with the annotation text.
    if ( annotation instanceof MIFFormalConstraint) {
      line = GraphicHelper.addTextLine(texts);
      line.add(new TextFragment( SWT.BOLD, "Constraint:" ));     
    } else {
      line = GraphicHelper.addTextLine(texts);
      line.add(new TextFragment(SWT.BOLD, "Note:" ));     
    }
    
    line = GraphicHelper.addTextLine(texts);
    line.add(new TextFragment(SWT.NONE, MifHelper.getAnnotationAsText(annotation)));
  }

  /**
   * Draw the note/constraint to the given graphics2D
   * 
   * @param g2d used to draw the note/constraint
   * @returns the bounds of the drawn object
   */
  public Rectangle drawElement( Graphics2D g2d ) {

    // Draw link to the annotated element
    GraphicHelper.drawLink(g2d, wayPoints, true, 8);

    //  - add the rectangle in white
    g2d.setColor(FILL_COLOR);
    // The link is drawn before the box, so the fill covers any part of the line inside the bound;
    // the outline comes after the fill so it is not painted over.
    g2d.fill(bound);
    g2d.setColor(DEFAULT_COLOR);
    g2d.draw(bound);

    // draw text in the box
    if (texts != null) 
    {
      Rectangle textBound = new Rectangle(bound);
      // Shrinking by one pixel on each side keeps the text off the outline.
      textBound.grow( -1, -1 );

      // The start point is one font height below the inner top edge, leaving room for the first
      // line of text.
      Point startPoint = new Point(textBound.x,textBound.y+g2d.getFontMetrics().getHeight());
      GraphicHelper.drawTextFragments(g2d, textBound, startPoint, texts);
    }
    
    // return the bound that is used
    return bound;
  }

}
