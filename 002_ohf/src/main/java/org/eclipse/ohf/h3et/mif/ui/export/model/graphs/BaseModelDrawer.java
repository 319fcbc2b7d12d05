/*
 * Holds the state shared by the model drawers: the document's static model, fetched once in the
 * constructor, plus root point, bound, visibility, id and shape id. Subclasses fill these in while
 * reading graphic information, and drawElement uses them.
 */
package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;

public abstract class BaseModelDrawer implements MifGraphicalReprensentationConstants, GraphicConstants {
  private MIFGlobalStaticModel staticModel;

 
  protected Point root;

  /**
   * Stays null until a subclass sets it.
   */
  protected Rectangle bound = null;

  protected boolean visible = true;
  
  protected String id;

  protected String shapeId;
  
  public BaseModelDrawer( MIFDocument doc ) throws H3ETException {
    this.staticModel = doc.getStaticModel();
  }
  
  public MIFGlobalStaticModel getStaticModel() {
    return this.staticModel;
  }
  
  public Point getRoot() {
    return root;
  }
  
  public String getName() {
    return id;
  }
  
  public String getShapeId() {
    return shapeId;
  }

  public Rectangle getBound() {
    return bound;
  }

  abstract public Rectangle drawElement( Graphics2D g2d );

}
