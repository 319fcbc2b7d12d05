/*
 * Keeps MIFClassGeneralization items in insertion order and adds linear lookups by name and by
 * graphic link id to the ArrayList it extends. Each lookup scans from the front and stops at the
 * first match, so with duplicate keys the earliest item wins. Items whose key is null never match,
 * and a null argument matches nothing. The two list methods join every key, each followed by a
 * comma, and print a null key as "null".
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFClassGeneralizationList extends ArrayList<MIFClassGeneralization>
{
	private static final long serialVersionUID = 1L;

	public MIFClassGeneralization getByName(String value)
	{
		for (MIFClassGeneralization item : this)
			if ((item.getName() != null) && (item.getName().equals(value)))
				return item;
		return null;
	}

	/**
	 * For names a and b the result is "a,b,"; an empty list gives an empty string.
	 */
	public String listNames() 
	{
		 StringBuilder sb = new StringBuilder();
		 for (MIFClassGeneralization item : this)
		 {
			 sb.append(item.getName());
			 sb.append(","); 
		 }
		 return sb.toString(); 
	}

	public boolean containsByName(String value)
	{
		for (MIFClassGeneralization item : this)
			if ((item.getName() != null) && (item.getName().equals(value)))
				return true;
		return false;
	}

	public MIFClassGeneralization getByGraphicLinkId(String value)
	{
		for (MIFClassGeneralization item : this)
			if ((item.getGraphicLinkId() != null) && (item.getGraphicLinkId().equals(value)))
				return item;
		return null;
	}

	public String listGraphicLinkIds() 
	{
		 StringBuilder sb = new StringBuilder();
		 for (MIFClassGeneralization item : this)
		 {
			 sb.append(item.getGraphicLinkId());
			 sb.append(","); 
		 }
		 return sb.toString(); 
	}

	public boolean containsByGraphicLinkId(String value)
	{
		for (MIFClassGeneralization item : this)
			if ((item.getGraphicLinkId() != null) && (item.getGraphicLinkId().equals(value)))
				return true;
		return false;
	}

}
