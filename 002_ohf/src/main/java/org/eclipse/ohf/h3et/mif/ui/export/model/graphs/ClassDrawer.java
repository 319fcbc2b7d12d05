/*
 * Turns one class element of a static model into a diagram node and draws it with Java 2D. The
 * constructor reads the position, size and orientation from the graphic information. It then finds
 * the class element by the graphic link id and branches on its kind (CMET reference, flat class or
 * template parameter) to work out the RIM category and the text lines. drawElement picks a shape
 * from the orientation. Each shape routine fills and outlines the node and sets textBox, and the
 * text lines are then laid out inside textBox. So a shape routine must always run before the text
 * is drawn.
 */
package org.eclipse.ohf.h3et.mif.ui.export.model.graphs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.base.TextFragment;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivationList;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementDefinition;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFContainedGraphNode;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFNodeOrientation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelClassTemplateParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFUtilities;
import org.eclipse.ohf.h3et.mif.ui.MIFUIActivator;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.repository.definitions.SpecialArtefactKind;

public class ClassDrawer extends BaseModelDrawer
{
   public static final Color FILL_COLOR = Color.GREEN;
   /**
    * Pixels taken from the bound for the pointed head in drawBasicClass; VERTICAL_HEAD is also the
    * arrow size passed in drawRoleShape.
    */
   public static final int HORIZONTAL_HEAD = 8;
   public static final int VERTICAL_HEAD = 8;
   /**
    * Dashed 5 on, 5 off; used only for the outline of choice boxes.
    */
   public static final BasicStroke ROLECHOICE_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 4.0f, new float[]{5.0f, 5.0f}, 0.0f);
   /**
    * Shorter 3 on, 3 off dash; used for the outline of CMET references in basicDrawing.
    */
   public static final BasicStroke REF_STROKE = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 2.0f, new float[]{3.0f, 3.0f}, 0.0f);

   /**
    * retrieveEntityData sets at most one of these three fields, chosen by the element kind; the
    * other two stay null.
    */
   private MIFFlatClass mifClass;
   private MIFStaticModelClassTemplateParameter mifTemplate;
   private MIFCommonModelElementRef cmetRef;
   /**
    * Each inner list is one drawn line of fragments; it stays null when the element is none of the
    * three kinds, and then no text is drawn.
    */
   private List<List<TextFragment>> texts;
   protected Dimension size;
   /**
    * Area that receives the text; every shape routine reassigns it on each draw.
    */
   protected Rectangle textBox;
   /**
    * Null for templates and when the RIM lookup fails; it picks the fill colour and enables
    * association-based titles.
    */
   protected RIMClassCategorization rimCategory;
   protected MIFNodeOrientation nodeOrientation;
   /**
    * Used only to resolve a class name to its graphic link id in getAssociatedClassId.
    */
   private MIFStaticModel model;

   /**
    * Instantiates the class drawer and retrieve data needed to draw class in a diagram
    * @param mifDocument the mif document loaded in memory
    * @param model the static model containing the class
    * @param graphInfo the class graphic information that will drive the graphics
    * @param repositoryContext the context of the repository
    * @throws H3ETException
    */
   public ClassDrawer(MIFDocument mifDocument, MIFStaticModel model, MIFClassGraphicInformation graphInfo, RepositoryContext repositoryContext) throws H3ETException
   {
      super(mifDocument);
      this.model = model;
      // Fills id, bound and orientation first, because the entity lookup that follows is keyed on
      // id.
      retrieveGraphicInfo(graphInfo, repositoryContext);

   }

   /**
    * Retrieve instance data from MIF Class graphic information
    * @param graphInfo the mif class graphic information
    * @param repositoryContext the repository context
    * @throws H3ETException could not retrieve flat class data
    */
   private void retrieveGraphicInfo(MIFClassGraphicInformation graphInfo, RepositoryContext repositoryContext) throws  H3ETException
   {
      // This id is used both to find the class element by graphic link id and, later, compared
      // against participant class names in the association searches.
      this.id = graphInfo.getSemanticLinkId();
      MIFContainedGraphNode graphNode = graphInfo.getGraphElement();
      this.shapeId = graphNode.getShapeId();
      this.root = MifHelper.getPointFromMIFPoint(graphNode.getPosition());
      this.size = MifHelper.getDimensionFromMIFDimension(graphNode.getSize());
      // For example, root (10,20) and size 100x40 give a bound spanning x 10..110 and y 20..60.
      this.bound = new Rectangle(this.root, this.size);
      // A null orientation makes drawElement fall back to a plain filled rectangle.
      this. nodeOrientation = graphNode.getNodeOrientation();
      retrieveEntityData(repositoryContext);
   }

   private void retrieveEntityData(RepositoryContext mifContext) throws H3ETException
   {
      // An element with no matching graphic link aborts construction with an exception.
      MIFClassElement classElement = getStaticModel().getClassElementByGraphicLinkId(this.id);
      if(classElement == null)
         throw new H3ETException("Unable to retrieve class with id: " + this.id);
       // The checks run in order, so a CMET reference wins over a class or a template if an
       // element has more than one.
       if (classElement.hasCommonModelElementRef()) {
           this.cmetRef = classElement.getCommonModelElementRef();
           this.rimCategory = getCmetRIMCategory(mifContext);
           mkCmetTexts(mifContext);
       } else if (classElement.hasClass_()) {
           this.mifClass = classElement.getClass_();
           // The category must be set before mkFlatClassTexts runs, because isActOrParticipation
           // reads it to decide the title.
           rimCategory = getFlatClassRimCategory(mifContext);
           mkFlatClassTexts();
       } else if (classElement.hasTemplateParameter()) {
           this.mifTemplate = classElement.getTemplateParameter();
           // Templates have no category, so fillShapeByRimClass asks for the colour of a null
           // category.
           this.rimCategory = null;
           mkTemplateTexts();
       }
   }

	/**
	 * Loads the RIM document, finds the RIM class this flat class derives from and classifies it
	 * by that class name. A missing RIM document raises H3ETException. A NullPointerException
	 * anywhere in the lookup chain is printed and yields null, so drawing continues without a
	 * category.
	 */
	private RIMClassCategorization getFlatClassRimCategory(RepositoryContext mifContext) throws H3ETException
	  {
		  try {
		  MIFDocument mifDoc = mifContext.loadSpecial(SpecialArtefactKind.RIM);
		  if(mifDoc == null)
			  throw new H3ETException("Could not load the RIM");
			MIFStaticModel rimModel = mifDoc.getStaticModel();
			MIFClassDerivation derivation = MIFUtilities.getRIMClassDerivation(this.mifClass, getStaticModel());
			return MIFUtilities.getClassCategorisation(rimModel, derivation.getClassName());
		  }
		  catch (NullPointerException npe ) {
			  npe.printStackTrace();
			  return null;
		  }
	  }

   /**
    * Same classification as for flat classes, except that the derivation is taken from the CMET's
    * derived-from list, using the model's RIM derivation id. An empty or absent list yields null.
    */
   private RIMClassCategorization getCmetRIMCategory(RepositoryContext mifContext) throws H3ETException
   {
   	 try  {
    MIFDocument mifDoc = mifContext.loadSpecial(SpecialArtefactKind.RIM);
      if(mifDoc == null)
         throw new H3ETException("Could not load the RIM");
      MIFStaticModel rimModel = mifDoc.getStaticModel();
      String derivationID = getStaticModel().getRIMDerivationId();
      MIFClassDerivationList derivationList = this.cmetRef.getDerivedFromList();
      if(derivationList == null || derivationList.isEmpty())
         return null;
      MIFClassDerivation rimClassDerivation = derivationList.getByStaticModelDerivationId(derivationID);
      // If the list lookup gives null, getClassName throws and the handler below returns null.
      return MIFUtilities.getClassCategorisation(rimModel, rimClassDerivation.getClassName());
   	 }
   	 catch (NullPointerException npe )
   	 {
   		 npe.printStackTrace();
   		 return null;
   	 }

   }

    /**
     * Builds four lines: a "CMET" header, optionally followed by ": (code)" holding the defining
     * vocabulary code, then the reference name with "Universal" removed, then "[universal]", then
     * the CMET name in parentheses with a fragment argument of 0 instead of 1. Any failure while
     * reading the code is swallowed, which leaves the header as just "CMET".
     */
    private void mkCmetTexts(RepositoryContext mifContext) throws H3ETException {
        List<TextFragment> line;
        String dvCode = null;
        try {
            MIFCommonModelElementDefinition cmetDef = mifContext.getCmetDefn(this.cmetRef.getName(), getStaticModel().getImportedCommonModelElementPackage());
            dvCode = cmetDef.getDefiningVocabulary().getCode().getCode();
        } catch (Exception e) {
            // not much to do here
        }

        this.texts = new ArrayList<>();
        // The line returned by addTextLine is the list that receives the following fragments.
        line = GraphicHelper.addTextLine(this.texts);
        line.add(new TextFragment(1, "CMET"));
        if(dvCode != null)
            line.add(new TextFragment(1, ": (" + dvCode + ")"));
        line = GraphicHelper.addTextLine(this.texts);
        // For example, a reference named "R_PatientUniversal" is shown as "R_Patient".
        line.add(new TextFragment(1, this.cmetRef.getName().replace("Universal", "")));
        line = GraphicHelper.addTextLine(this.texts);
        line.add(new TextFragment(1, "[universal]"));
        line = GraphicHelper.addTextLine(this.texts);
        line.add(new TextFragment(0, "(" + this.cmetRef.getCmetName() + ")"));
    }

    /**
     * The title comes from an association end name for participation and act-relationship classes,
     * and otherwise from the class name; each attribute then adds one line from its own diagram
     * presentation.
     */
    private void mkFlatClassTexts()
    {
        List<TextFragment> line;
        this.texts = new ArrayList<>();
        line = GraphicHelper.addTextLine(this.texts);
        if(isActOrParticipation())
           mkTitleFromAssoc(line);
        // Still empty both for classes that are not acts or participations and for acts whose name
        // matched no association end.
        if(line.size() == 0)
           line.add(new TextFragment(1, this.mifClass.getName()));
       for(MIFAttribute attr : this.mifClass.getAttributeList())
       {
          this.texts.add(attr.getDiagramPresentation());
       }
    }
    
    private void mkTemplateTexts()
    {
        List<TextFragment> line;
        this.texts = new ArrayList<>();
        line = GraphicHelper.addTextLine(this.texts);
        line.add(new TextFragment(1, this.mifTemplate.getName()));
    }

    /**
     * Adds the name of the first traversable association end whose participant is this class, then
     * stops, so the order of the association list decides the title when several ends match.
     */
    private void mkTitleFromAssoc(List<TextFragment> line)
    {
       for(MIFAssociation assoc : getStaticModel().getAssociationList())
       {
          for(MIFAssociationEnd assocEnd : assoc.getTraversableConnectionList())
          {
             if(assocEnd.getParticipantClassName().equals(this.mifClass.getName()))
             {
                line.add(new TextFragment(1, assocEnd.getName()));
                return;
             }
          }
       }
    }

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.ui.export.model.graphs.BaseModelDrawer#drawElement(java.awt.Graphics2D)
	 */
	@Override
	public Rectangle drawElement(final Graphics2D g2d) 
	{
	   // Each branch below sets textBox, which the text drawing after the dispatch relies on.
	   if(this.nodeOrientation == null)
	   {
	      basicDrawing(g2d);
	   }
	   else if(this.nodeOrientation == MIFNodeOrientation.LANDSCAPE ||
	      this.nodeOrientation == MIFNodeOrientation.PORTRAIT)
	   {
	      drawChoiceBox(g2d);
	   }
	   else if(this.nodeOrientation == MIFNodeOrientation.UP ||
	      this.nodeOrientation == MIFNodeOrientation.DOWN ||
	      this.nodeOrientation == MIFNodeOrientation.LEFT ||
	      this.nodeOrientation == MIFNodeOrientation.RIGHT)
	   {
	      drawBasicClass(g2d);
       }
	   else if(this.nodeOrientation == MIFNodeOrientation.UPLEFT ||
	      this.nodeOrientation == MIFNodeOrientation.UPRIGHT ||
	      this.nodeOrientation == MIFNodeOrientation.DOWNLEFT ||
	      this.nodeOrientation == MIFNodeOrientation.DOWNRIGHT)
	   {
	      drawRoleShape(g2d);
	   }
	   else if(MIFUIActivator.getDefault().isDebugging())
	      throw new AssertionError("Unknown orientation: " + this.nodeOrientation);
	   // Null only when the element was none of the three kinds.
	   if(this.texts != null)
	   {
      	   // A copy is needed because textBox may be the same object as bound, and grow would
      	   // otherwise shrink the bound too.
      	   Rectangle textBound = new Rectangle(textBox);
      	   // Insets the text by one pixel on each side so it stays off the outline.
      	   textBound.grow(-1, -1);
   	   
      	   // The y coordinate is moved down one font height because text is drawn at its baseline.
      	   Point startPoint = new Point(textBound.x, textBound.y + g2d.getFontMetrics().getHeight());
      	   GraphicHelper.drawTextFragments(g2d, textBound, startPoint, this.texts);
	   }
      // The full bound is returned whatever shape was drawn.
      return this.bound;
	}

   /**
    * Draws the node as the bound with the corner that overlaps the associated class cut away, and
    * adds an arrowhead along the uncut edge that points to the cut. Example: with bound
    * (0,0,100,60) and an overlap of (50,30,50,30), minY 30 > 0, so textBox is (0,0,100,30). maxX
    * 100 is not below 100, so the bottom-right corner is cut, and the polygon runs
    * (0,0),(0,60),(50,60),(50,30),(100,30),(100,0). The arrow goes from (0,60) to (50,60).
    */
   private void drawRoleShape(final Graphics2D g2d)
   {
      String assocClass = getAssociatedClass();
      String assocClassId = getAssociatedClassId();
      Rectangle assocBound = getAssociatedClassBound(assocClass, assocClassId);

      // Without a bound for the associated class, the node is drawn as a plain rectangle.
      if(assocBound == null)
         basicDrawing(g2d);
      else
      {
         Rectangle intersect = this.bound.intersection(assocBound);
         Polygon sp = new Polygon();
         int[] arrowHead = new int[4];
         // An overlap below the top edge means the cut is at the bottom, so the text goes above
         // it; otherwise the cut is at the top and the text goes below it.
         if(intersect.getMinY() > this.bound.getMinY())
         {
            
            this.textBox = new Rectangle(this.bound.x, this.bound.y, this.bound.width,(int)(intersect.getMinY() - this.bound.y));
            // An overlap that ends before the right edge lies at the left, so the bottom-left
            // corner is cut and the arrow runs from the right along the bottom edge.
            if(intersect.getMaxX() < this.bound.getMaxX())
            {
               sp.addPoint(this.bound.x, this.bound.y);
               sp.addPoint(this.bound.x, (int)intersect.getMinY());
               sp.addPoint((int)intersect.getMaxX(), (int)intersect.getMinY());
               sp.addPoint((int)intersect.getMaxX(), (int)this.bound.getMaxY());
               sp.addPoint((int)this.bound.getMaxX(), (int)this.bound.getMaxY());
               sp.addPoint((int)this.bound.getMaxX(), this.bound.y);
               sp.addPoint(this.bound.x, this.bound.y);
               // arrowHead holds x1, y1, x2, y2: from the far corner of the edge to the edge of
               // the cut.
               arrowHead[0] = (int)this.bound.getMaxX();
               arrowHead[1] = (int)this.bound.getMaxY();
               arrowHead[2] = (int)intersect.getMaxX();
               arrowHead[3] = (int)this.bound.getMaxY();
            }
            else
            {
               sp.addPoint(this.bound.x, this.bound.y);
               sp.addPoint(this.bound.x, (int)this.bound.getMaxY());
               sp.addPoint((int)intersect.getMinX(), (int)this.bound.getMaxY());
               sp.addPoint((int)intersect.getMinX(), (int)intersect.getMinY());
               sp.addPoint((int)this.bound.getMaxX(), (int)intersect.getMinY());
               sp.addPoint((int)this.bound.getMaxX(), this.bound.y);
               sp.addPoint(this.bound.x, this.bound.y);
               arrowHead[0] = this.bound.x;
               arrowHead[1] = (int)this.bound.getMaxY();
               arrowHead[2] = (int)intersect.getMinX();
               arrowHead[3] = (int)this.bound.getMaxY();
            }
         }
         else
         {
            this.textBox = new Rectangle(this.bound.x, (int)intersect.getMaxY(), this.bound.width,(int)(this.bound.getMaxY() - intersect.getMaxY()));
            // Same test as above for a top cut: the top-left corner is cut here, and the top-right
            // corner in the else branch, with the arrow along the top edge.
            if(intersect.getMaxX() < this.bound.getMaxX())
            {
               sp.addPoint(this.bound.x, (int)intersect.getMaxY());
               sp.addPoint(this.bound.x, (int)this.bound.getMaxY());
               sp.addPoint((int)this.bound.getMaxX(), (int)this.bound.getMaxY());
               sp.addPoint((int)this.bound.getMaxX(), this.bound.y);
               sp.addPoint((int)intersect.getMaxX(), this.bound.y);
               sp.addPoint((int)intersect.getMaxX(), (int)intersect.getMaxY());
               sp.addPoint(this.bound.x, (int)intersect.getMaxY());
               arrowHead[0] = (int)this.bound.getMaxX();
               arrowHead[1] = this.bound.y;
               arrowHead[2] = (int)intersect.getMaxX();
               arrowHead[3] = this.bound.y;
            }
            else
            {
               sp.addPoint(this.bound.x, this.bound.y);
               sp.addPoint(this.bound.x, (int)this.bound.getMaxY());
               sp.addPoint((int)this.bound.getMaxX(), (int)this.bound.getMaxY());
               sp.addPoint((int)this.bound.getMaxX(), (int)intersect.getMaxY());
               sp.addPoint((int)intersect.getMinX(), (int)intersect.getMaxY());
               sp.addPoint((int)intersect.getMinX(), this.bound.y);
               sp.addPoint(this.bound.x, this.bound.y);
               arrowHead[0] = this.bound.x;
               arrowHead[1] = this.bound.y;
               arrowHead[2] = (int)intersect.getMinX();
               arrowHead[3] = this.bound.y;
            }
         }
         // Fill comes before the outline, because filling resets the colour that the outline is
         // drawn with.
         fillShapeByRimClass(g2d, sp);
         g2d.draw(sp);
         GraphicHelper.drawArrowHead(g2d, arrowHead[0], arrowHead[1], arrowHead[2], arrowHead[3], VERTICAL_HEAD);
      }
   }

   /**
    * Scans the class graphic entries of the HL7 diagram for the one whose semantic link id equals
    * assocClassId and builds its rectangle. It returns null if nothing matches or if the diagram
    * lookup throws H3ETException, which is printed.
    */
   private Rectangle getAssociatedClassBound(String assocClass, String assocClassId)
   {
      Rectangle result = null;
      try
      {
         MIFStaticPackageDiagramGraphicInformation diagramInfo = MifHelper.findHL7GraphicRepresentation(getStaticModel().getGraphicRepresentationList());
         MIFClassGraphicInformation graphNode;

         for(Iterator iterator = diagramInfo.getClass_List().iterator(); iterator.hasNext();)
         {
            graphNode = (MIFClassGraphicInformation) iterator.next();
            if(graphNode.getSemanticLinkId().equals(assocClassId))
            {
               java.awt.Point root = MifHelper.getPointFromMIFPoint(graphNode.getGraphElement().getPosition());
               java.awt.Dimension size = MifHelper.getDimensionFromMIFDimension(graphNode.getGraphElement().getSize());
               result = new Rectangle(root, size);
               break;
            }
         }
      }
      catch(H3ETException h3et)
      {
         h3et.printStackTrace();
      }
      return result;
   }

   /**
    * Picks the other class of this node's association: the first non-traversable end if there is
    * one, and otherwise the last traversable end whose participant differs from this.id. It
    * returns null when no association is found or its non-traversable list is null.
    */
   private String getAssociatedClass()
   {
      String destClass = null;
      MIFAssociation myAssoc = getMyAssociation();
      if(myAssoc != null && myAssoc.getNonTraversableConnectionList() != null)
      {
         if(myAssoc.getNonTraversableConnectionList().size() <= 0)
         {
            for(MIFAssociationEnd assocEnd : myAssoc.getTraversableConnectionList())
            {
               if(assocEnd.getParticipantClassName().equals(this.id))
                  continue;
               destClass = assocEnd.getParticipantClassName();
            }
         }
         else
         {
            destClass = myAssoc.getNonTraversableConnectionList().get(0).getParticipantClassName();
         }
      }
      return destClass;
   }
   
   /**
    * Chooses the class the same way as getAssociatedClass, then resolves that name through the
    * model to the class's graphic link id. It returns null if there is no association or the model
    * has no class of that name.
    */
   private String getAssociatedClassId()
   {
      String destClass = null;
      MIFAssociation myAssoc = getMyAssociation();
      if(myAssoc == null)
         return null;
      if(myAssoc.getNonTraversableConnectionList().size() <= 0)
      {
         for(MIFAssociationEnd assocEnd : myAssoc.getTraversableConnectionList())
         {
            if(assocEnd.getParticipantClassName().equals(this.id))
               continue;
            destClass = assocEnd.getParticipantClassName();
         }
      }
      else
      {
         destClass = myAssoc.getNonTraversableConnectionList().get(0).getParticipantClassName();
      }
      MIFFlatClass flatClass = model.getClassByName(destClass);
      if(flatClass == null)
    	  return null;
      return flatClass.getGraphicLinkId();
   }

   /**
    * Returns the first association with a traversable end whose participant class name equals
    * this.id, or null if there is none.
    */
   private MIFAssociation getMyAssociation()
   {
      for(MIFAssociation assoc : getStaticModel().getAssociationList())
      {
         for(MIFAssociationEnd assocEnd : assoc.getTraversableConnectionList())
         {
            if(assocEnd.getParticipantClassName().equals(this.id))
               return assoc;
         }
      }
      return null;
   }

   /**
    * Draws a box with a pointed head of HORIZONTAL_HEAD or VERTICAL_HEAD pixels on the oriented
    * side, taking the head out of textBox. Example UP: bound (10,20,100,40) gives textBox
    * (10,28,100,32), with the apex at (60,20).
    */
   private void drawBasicClass(final Graphics2D g2d)
   {
      this.textBox = new Rectangle(this.bound);
      Dimension boundSize = this.bound.getSize();
      Polygon poly = new Polygon();
      if(this.nodeOrientation == MIFNodeOrientation.UP)
      {
         this.textBox.setSize(boundSize.width, boundSize.height-VERTICAL_HEAD);
         this.textBox.setLocation(this.root.x, this.root.y+VERTICAL_HEAD);

         // The polygon repeats its first point to close the outline.
         poly.addPoint((int)this.textBox.getCenterX(), this.root.y);
         poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMinY());
         poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMaxY());
         poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMaxY());
         poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMinY());
         poly.addPoint((int)this.textBox.getCenterX(), this.root.y);
      }
      else if(this.nodeOrientation == MIFNodeOrientation.DOWN)
      {
         // For DOWN, textBox keeps the root location and only loses height, so the head fills the
         // bottom strip up to bound.getMaxY().
         this.textBox.setSize(boundSize.width, boundSize.height-VERTICAL_HEAD);

         poly.addPoint((int)this.textBox.getCenterX(),(int)this.bound.getMaxY());
          poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMaxY());
          poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMinY());
          poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMinY());
          poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMaxY());
          poly.addPoint((int)this.textBox.getCenterX(),(int)this.bound.getMaxY());
      }
      else if(this.nodeOrientation == MIFNodeOrientation.LEFT)
      {
         this.textBox.setSize(boundSize.width-HORIZONTAL_HEAD, boundSize.height);
         this.textBox.setLocation(this.root.x+HORIZONTAL_HEAD, this.root.y);

         poly.addPoint(this.root.x,(int)this.textBox.getCenterY());
         poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMinY());
         poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMinY());
         poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMaxY());
         poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMaxY());
         poly.addPoint(this.root.x,(int)this.textBox.getCenterY());
      }
      else if(this.nodeOrientation == MIFNodeOrientation.RIGHT)
      {
         // For RIGHT, only the width shrinks, leaving the head in the strip at the right edge.
         this.textBox.setSize(boundSize.width-HORIZONTAL_HEAD, boundSize.height);

         poly.addPoint((int)this.bound.getMaxX(),(int)this.textBox.getCenterY());
         poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMinY());
         poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMinY());
         poly.addPoint((int)this.textBox.getMinX(),(int)this.textBox.getMaxY());
         poly.addPoint((int)this.textBox.getMaxX(),(int)this.textBox.getMaxY());
         poly.addPoint((int)this.bound.getMaxX(),(int)this.textBox.getCenterY());
      }
      fillShapeByRimClass(g2d, poly);
      g2d.draw(poly);
   }

   /**
    * Outline only, with no fill; the previous stroke is restored so later drawing keeps its own
    * stroke.
    */
   private void drawChoiceBox(final Graphics2D g2d)
   {
      Stroke currentStroke = g2d.getStroke();
      g2d.setStroke(ROLECHOICE_STROKE);
      g2d.draw(this.bound);
      g2d.setStroke(currentStroke);
      // The text area shares the bound object, which is why drawElement copies it before
      // insetting.
      this.textBox = this.bound;
   }

   /**
    * Fills by RIM category, then outlines; CMET references get the dashed REF_STROKE outline.
    */
   private void basicDrawing(Graphics2D g2d)
   {
   	  fillShapeByRimClass(g2d, this.bound);
   	  
      if(cmetRef != null)
      {
         Stroke currentStroke = g2d.getStroke();
         g2d.setStroke(REF_STROKE);
         g2d.draw(this.bound);
         g2d.setStroke(currentStroke);
      }
      else
         g2d.draw(this.bound);
      this.textBox = this.bound;
   }

	/**
	 * True only when the category is PARTICIPATION or ACT_RELATIONSHIP; a null category gives
	 * false.
	 */
	private boolean isActOrParticipation() {
		if (this.rimCategory != null
				&& (this.rimCategory == RIMClassCategorization.PARTICIPATION || this.rimCategory == RIMClassCategorization.ACT_RELATIONSHIP))
			return true;
		return false;
	}
    
    /**
     * Fills with the category colour and then resets to DEFAULT_COLOR, so callers fill first and
     * outline afterwards in the default colour.
     */
    protected void fillShapeByRimClass(Graphics2D g2d, Shape shape)
    {
    	g2d.setColor(GraphicHelper.getRIMCategoryColor(this.rimCategory));
    	g2d.fill(shape);
    	g2d.setColor(DEFAULT_COLOR);
    }

}
