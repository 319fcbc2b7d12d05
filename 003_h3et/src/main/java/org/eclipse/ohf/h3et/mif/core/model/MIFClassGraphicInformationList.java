/*
 * Extends ArrayList with lookups by semantic link id. The get method returns the first item whose
 * id equals the argument, or null if none does. The contains method reports whether such an item
 * exists. The list method joins every id, each followed by a comma. Items with null ids never
 * match.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFClassGraphicInformationList extends ArrayList<MIFClassGraphicInformation>
{
	private static final long serialVersionUID = 1L;

	public MIFClassGraphicInformation getBySemanticLinkId(String value)
	{
		for (MIFClassGraphicInformation item : this)
			if ((item.getSemanticLinkId() != null) && (item.getSemanticLinkId().equals(value)))
				return item;
		return null;
	}

	public String listSemanticLinkIds() 
	{
		 StringBuilder sb = new StringBuilder();
		 for (MIFClassGraphicInformation item : this)
		 {
			 sb.append(item.getSemanticLinkId());
			 sb.append(","); 
		 }
		 return sb.toString(); 
	}

	public boolean containsBySemanticLinkId(String value)
	{
		for (MIFClassGraphicInformation item : this)
			if ((item.getSemanticLinkId() != null) && (item.getSemanticLinkId().equals(value)))
				return true;
		return false;
	}

}
