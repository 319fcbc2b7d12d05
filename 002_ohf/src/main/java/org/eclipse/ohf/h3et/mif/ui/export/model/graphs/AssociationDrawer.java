/*
 * Draws one association edge of a static-model diagram, with a label giving multiplicity and name
 * near its end. The constructor builds the path from start point, edge waypoints and anchor point.
 * It finds the matching association in the static model, builds the label, decides visibility and
 * records the shape ids at both ends. calcBoundLimit turns those shape ids into class bounds
 * through a map of class drawers, and drawElement then places the label beside the class box.
 * Calls therefore go constructor, calcBoundLimit, drawElement; without calcBoundLimit the label
 * sits at the end point.
 */
package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.base.TextFragment;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphConnectorWithEdge;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFGraphEdgeWithAnchor;
import org.eclipse.ohf.h3et.mif.core.model.MIFPoint;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFUtilities;
import org.eclipse.swt.SWT;

public class AssociationDrawer extends BaseModelDrawer {
  
  protected MIFAssociation mifAssoc;
  
  protected List<Point> wayPoints;

  /**
   * Holds at most one label line; stays empty when no association matches the id.
   */
  private List<List<TextFragment>> texts = new ArrayList<List<TextFragment>>();
  
  private String className;

  /**
   * Index 0 is the shape at the anchor, which is the path's end point; index 1 is the shape at the
   * start position.
   */
  private String[] connectShapes = new String[2];

  /**
   * Filled by calcBoundLimit in connectShapes order, with the larger of two overlapping class
   * bounds at index 0.
   */
  private Rectangle[] bounds = new Rectangle[2];
  
  public AssociationDrawer( MIFDocument doc, MIFGraphEdgeGraphicInformation graphInfo ) throws H3ETException {
    super(doc);
    retrieveGraphicInfo( graphInfo );
    
  }

  /**
   * retrieveEntityData must run before calcVisibility, because it sets the className that
   * calcVisibility checks; in the other order the association would always stay visible.
   */
  private void retrieveGraphicInfo( MIFGraphEdgeGraphicInformation graphInfo ) {
    id = graphInfo.getSemanticLinkId();
    
    MIFGraphConnectorWithEdge graphNode = graphInfo.getGraphElement();
    shapeId = graphNode.getShapeId();
    root = MifHelper.getPointFromMIFPoint( graphNode.getPosition() );
    getAssocWaypoints( graphNode );
    retrieveEntityData();
    
    calcVisibility();
    
    //retrieve connect information (if any)
    connectShapes[1] = graphNode.getConnectToShapeId();
    connectShapes[0] = graphNode.getGraphEdge().getAnchor().getConnectToShapeId();
  }
  
  /**
   * The path is the start position, then each edge waypoint, then the anchor position, so it has
   * at least two points and its last point is the label's reference.
   */
  private void getAssocWaypoints( MIFGraphConnectorWithEdge graphNode ) {
    wayPoints = new ArrayList<Point>();
    
    // add start point(!)
    wayPoints.add( MifHelper.getPointFromMIFPoint( graphNode.getPosition() ) );
    
    // add way points of edge
    MIFGraphEdgeWithAnchor edge = graphNode.getGraphEdge();
    for( MIFPoint waypoint : edge.getWaypointList() ) {
      wayPoints.add( MifHelper.getPointFromMIFPoint(waypoint) );
    }
    
    // add end point(!)
    wayPoints.add( MifHelper.getPointFromMIFPoint( edge.getAnchor().getPosition() ) );
  }

  /**
   * Matches on the association's graphic link id and uses the first traversable end for the
   * multiplicity and participant class. An association with no traversable ends is skipped even
   * when its id matches.
   */
  private void retrieveEntityData() 
  {
    // search for AssociationEnd holding id
    for( MIFAssociation assoc : getStaticModel().getAssociationList() )
      for( MIFAssociationEnd assocEnd : assoc.getTraversableConnectionList() )
        if ( assoc.getGraphicLinkId().equals( id ) ) {
          mifAssoc = assoc;
          
          mkAssocTexts( assocEnd );
          
          className = assocEnd.getParticipantClassName();
          return;
        }
  }

  private void mkAssocTexts( MIFAssociationEnd assocEnd ) {
    if ( mifAssoc == null )
      return;
    
    String text = "";  
    
    // Multiplicity
    if ( assocEnd.getMinimumMultiplicity().intValue() == Integer.MAX_VALUE )
      text += " *";
    else
      text += " " + assocEnd.getMinimumMultiplicity().toString();
    // For minimum 0, maximum Integer.MAX_VALUE and id "author" the label becomes " 0..* author ".
    text += "..";
    
    // Multiplicity
    if ( assocEnd.getMaximumMultiplicity().intValue() == Integer.MAX_VALUE )
      text += "* ";
    else
      text += assocEnd.getMaximumMultiplicity().toString() + " ";
    
    // getName returns the inherited id, so the label shows the semantic link id rather than the
    // participant class name.
    text += getName() + " ";
    
    List<TextFragment> line = GraphicHelper.addTextLine(texts);
    line.add(new TextFragment( SWT.NONE, text));
  }

  private void calcVisibility() 
  {
    // If no association or class element was found, the association stays visible.
    if (className == null)
      return;
    
    MIFClassElement classElement = getStaticModel().getClassElementByName( className );
    if ( classElement == null )
      return;
    
    // hide connectors to Participations and ActRelationships
    if( classElement.hasClass_() ) {
      // Associations whose participant class derives from Participation or ActRelationship are
      // hidden; drawElement then returns only the end-point rectangle.
      MIFClassDerivation derivation = MIFUtilities.getRIMClassDerivation( classElement.getClass_(), getStaticModel() );
      if ( derivation.getClassName().equals( "Participation" ) || derivation.getClassName().equals
          ( "ActRelationship" )  )
          visible = false;
    }
  }

  /**
   * Draw the association to the given graphics2D
   * 
   * @param g2d used to draw the association
   * @returns the bounds of the drawn object
   */
  public Rectangle drawElement( Graphics2D g2d ) 
  {
    // The end point gives the bounds if nothing is drawn.
    bound = new Rectangle( wayPoints.get( wayPoints.size() - 1 ) );
    if ( !visible )
      return bound;
    
    //Only draw if the association has relevant waypoints. (discard cases of start point equals to endpoint)
    if ( isVisibleWaypoint() )
      GraphicHelper.drawLink(g2d, wayPoints, true, 8);

    // bound is replaced by the label rectangle, so the returned bound covers the text, not the
    // line.
    bound = calcBound( g2d );
    // The label starts at the bottom-left corner of its rectangle.
    GraphicHelper.drawTextFragments(g2d, bound, new Point(bound.x,(int)bound.getMaxY()), texts);

    // return the bound that is used
    return bound;
  }

  private Rectangle calcBound( Graphics2D g2d ) {
    // Default case
    Point endPoint = wayPoints.get( wayPoints.size() - 1 );
    // The label width is the width of the first fragment's text, or 10 pixels when there is no
    // label.
    int fontHeight = g2d.getFontMetrics().getHeight();
    int sLen = 10; 
    if (texts.size() != 0)
      sLen = g2d.getFontMetrics().stringWidth(texts.get(0).get(0).getText());
    if (bounds[0] == null && bounds[1] == null)
      return new Rectangle ( endPoint.x, endPoint.y, sLen, fontHeight );

    
    // Only one Binding class
    if (bounds[1] == null && bounds[0] != null ) {
      // Copied so that moving it leaves the shared end waypoint unchanged.
      endPoint = new Point(endPoint);
      Rectangle limit = new Rectangle(bounds[0]);
      // After shrinking by 10 pixels per side, a point within 10 pixels of an edge counts as on
      // that edge. For a class at (100,100) sized 200x80 the limit starts at (110,110), so end
      // point (105,150) takes the first branch and the label moves left by its width.
      limit.grow( -10, -10);
      if( endPoint.x <= limit.x )
        endPoint.move( endPoint.x - sLen,  endPoint.y );
      else if( endPoint.y <= limit.y ) {  
          endPoint.move( endPoint.x, bounds[0].y - fontHeight - 1);
      } else if( endPoint.x >= limit.getMaxX() ) {
        endPoint.move( (int)bounds[0].getMaxX(), endPoint.y );
      } else {
        endPoint.move( endPoint.x, (int)bounds[0].getMaxY() );
      } 
      return  new Rectangle ( endPoint.x, endPoint.y, sLen, fontHeight );     
    }
    // Two binding classes
    Rectangle intersect = bounds[0].intersection(bounds[1]);
    if( ((int)intersect.getMaxX() != (int)bounds[0].getMaxX()) &&
        ((int)intersect.getMinY() != (int)bounds[0].getMinY())){
      if ( (int)intersect.getMinX() ==(int)bounds[0].getMinX() )
        endPoint = new Point( (int)intersect.getMinX() - sLen, (int)intersect.getMinY() 
          - fontHeight - 1 );
      else
        endPoint = new Point( (int)intersect.getMaxX(), (int)intersect.getMaxY() );
    } else
      endPoint = new Point ( (int)intersect.getMaxX(), (int)intersect.getMinY() - fontHeight - 1);
    return new Rectangle( endPoint.x, endPoint.y, sLen, fontHeight );
  }

  private boolean isVisibleWaypoint() {
   // Only a path whose start and end points differ gets a line; otherwise only the label is drawn.
   if ( wayPoints.size() >= 2 ) {
     Point startP = wayPoints.get( 0 );
     Point endP = wayPoints.get( wayPoints.size() - 1 );
     if ( startP.x != endP.x || startP.y != endP.y )
       return true;
   }
    
    return false;
  }

  /** Determines the binding classes in class model. If there is only one
   *  it is at bounds[0]. If there exist two they are at bounds[0] and bounds[1],
   *  the larger one at bounds[0]. If the two bounds are identical or do not
   *  intersect, only bounds[0] is kept.
   *  
   * @param idMap
   */
  
  public void calcBoundLimit( Map<String, ClassDrawer> idMap ) {
    // Shape ids not found in idMap are skipped, so a single found class always ends up at index 0.
    int boundCount = 0;
    for( String name : connectShapes ) {
      if ( idMap.containsKey( name ) ) {
        bounds[boundCount] = idMap.get( name ).getBound();
        boundCount ++;
      }
    }
    if (boundCount == 2) {
      Rectangle intersect = bounds[0].intersection( bounds [1] );
      if ( 
        bounds[0] == bounds[1] || intersect.width < 0 || intersect.height < 0 ) {
        bounds[1] = null;
      } else {    
        // The larger area goes to index 0; a 200x80 class (16000) stays ahead of a 100x50 one
        // (5000).
        long area0 = bounds[0].height * bounds[0].width;
        long area1 = bounds[1].height * bounds[1].width;
        if ( area0 < area1 ) {
          Rectangle t = bounds[0];
          bounds[0] = bounds[1];
          bounds[1] = t;
        }
      }
    }
  }
}
