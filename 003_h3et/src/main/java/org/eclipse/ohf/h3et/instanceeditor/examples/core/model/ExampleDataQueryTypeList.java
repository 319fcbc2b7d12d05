/*
 * Holds query types and finds them by name with linear scans; items with a null name never match a
 * lookup.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.ArrayList;

public class ExampleDataQueryTypeList extends ArrayList<ExampleDataQueryType> {
	private static final long serialVersionUID = 1L;

	public ExampleDataQueryType getByName(String name)
	{
		for (ExampleDataQueryType item : this)
	  	{
			if ((item.getName() != null) && (item.getName().equals(name)))
			{
				return item;
			}
		}		
		return null;
	}

	public String listNames()
	{
		StringBuilder b = new StringBuilder();
		for (ExampleDataQueryType item : this)
	  	{
			// Each name is followed by a comma, so items a and b give "a,b,", and a null name
			// appends the text null.
			b.append(item.getName());
			b.append(",");
		}		
		return b.toString();		
	}

	public boolean containsByName(String name)
	{
		for (ExampleDataQueryType item : this)
	  	{
			if ((item.getName() != null) && (item.getName().equals(name)))
			{
				return true;
			}
		}		
		return false;
	}
}
