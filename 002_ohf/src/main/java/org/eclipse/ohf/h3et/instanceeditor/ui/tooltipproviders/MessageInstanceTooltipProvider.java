/*
 * Builds tooltip text for a tree item whose data is a DOM node by collecting the active editor's
 * annotations that start inside that node's source range. getTooltip caches the text per item,
 * loadAnnotationModel and isOfInterest come from the superclass, and loadAnnotations filters the
 * annotations and formats them one per line: errors first, then warnings, then hints. Nodes with
 * children get a capped list plus a summary of counts.
 */
package org.eclipse.ohf.h3et.instanceeditor.ui.tooltipproviders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.Position;
import org.eclipse.jface.text.source.Annotation;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ohf.h3et.instanceeditor.ui.util.MessageInstanceDesignViewErrorProvider;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.xml.core.internal.document.NodeImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/**
 * Provides the tooltip for the MessageInstanceDesignViewTreeViewer 
 *
 */
public class MessageInstanceTooltipProvider extends MessageInstanceDesignViewErrorProvider {
	
	/**
	 * Cap on listed messages, applied only to nodes that have child nodes; leaf nodes list every
	 * match.
	 */
	private static final int ERROR_DISPLAY_LIMIT = 5;
	private TreeItem tipItem;
	private String tip;
	
	public MessageInstanceTooltipProvider() {
		super();
	}		
	  
	public String getTooltip(TreeItem i) {
		// The text is recomputed only when the hovered item changes, so hovering the same item
		// again returns the cached text even if the annotations changed meanwhile.
		if (i != tipItem) {
			tipItem = i;
			tip = null;
  	   		Object o = i.getData();   		
  	   		if (o instanceof Node)
  	  	   		tip = getTooltip(((NodeImpl) o));
  	   	}
  	   	return tip;
	}

	private String getTooltip(IDOMNode aNode) {
		String result = null;

		IAnnotationModel annotationModel = loadAnnotationModel();
		if (annotationModel != null){
			result = loadAnnotations( annotationModel, aNode );
		}
		return result;
	}
  	  
	private String loadAnnotations(IAnnotationModel annotationModel, IDOMNode aNode) {
		int limit = aNode.hasChildNodes() ? ERROR_DISPLAY_LIMIT : Integer.MAX_VALUE; 
		List<Annotation> annots = new ArrayList<Annotation>();
		for (Iterator<Annotation> annotationIterator = annotationModel.getAnnotationIterator(); annotationIterator.hasNext();){
			Annotation a = annotationIterator.next();
			Position pos = annotationModel.getPosition( a );
			if (!a.isMarkedDeleted() && !a.isPersistent() && pos != null){
				// Half-open range: an annotation counts if its start offset lies in [start, end)
				// of the node, so a parent also collects its descendants' annotations.
				if (pos.getOffset() >= aNode.getStartOffset() && pos.getOffset() < aNode.getEndOffset() && isOfInterest(a)){
					annots.add(a);
				}
			}
		}
		// NB: only display messages for which there's room in the limit
		int ecount = 0;
		int wcount = 0;
		int icount = 0;
		boolean room = true;
		StringBuilder bldr = new StringBuilder();
		for (Annotation a: annots){
			if (a.getType().contains(".error")){
				ecount++;	
				if (room){
					bldr.append("Error: ");
					bldr.append(a.getText());
					bldr.append("\r\n");
				}
			}
			// Rechecked after every annotation in every pass, so once the total reaches the limit,
			// all later passes append nothing. With limit 5, three errors and four warnings list
			// all three errors and the first two warnings.
			room = ecount + icount + wcount < limit;
		}
		for (Annotation a: annots){
			if (a.getType().contains(".warning")){
				wcount++;
				if (room){
					bldr.append("Warning: ");
					bldr.append(a.getText());
					bldr.append("\r\n");
				}
			}
			room = ecount + icount + wcount < limit;
		}
		for (Annotation a: annots){
			if (a.getType().contains(".info")){
				icount++;
				if (room){
					bldr.append("Hint: ");
					bldr.append(a.getText());
					bldr.append("\r\n");
				}
			}
			room = ecount + icount + wcount < limit;
		}
		// NB: if there are more messages than room for them, say so
		if (annots.size() > limit){
			bldr.append("Only "+Integer.toString(limit)+" Items displayed. ");
			bldr.append(ecount);
			bldr.append(ecount == 1 ? " error, " : " errors, ");
			bldr.append(wcount);
			bldr.append(wcount == 1 ? " warning, " : " warnings, ");
			bldr.append(icount);
			bldr.append(icount == 1 ? " hint\r\n" : " hints\r\n");		
		}
		return bldr.toString();
	}	
}
