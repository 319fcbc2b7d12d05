package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.ArrayList;

/**
 * A list of parameters, searchable by name
 */

public class ExampleParameterTypeList extends ArrayList<ExampleParameterType> {

	private static final long serialVersionUID = 1L;

	/**
	 * Get the first item that has a matching name
	 * 
	 * @param value the name to look for
	 * @return null if no matches, or the match itself
	 */
	public ExampleParameterType getByName(String value) {
		// The first item whose name matches wins when there are duplicates. A null value never
		// matches, because unset names are skipped before equals is called.
		for (ExampleParameterType item : this)
			if (item.getName() != null && item.getName().equals(value))
				return item;
		return null;
	}
	/**
	* list all the names of the items in the list, each followed by a comma
	*/
	public String listNames() {
		StringBuilder sb = new StringBuilder();
		for (ExampleParameterType item : this) {
			// An unset name is appended as the text "null", and a comma always follows. For
			// example, names a, b gives "a,b,", and an empty list gives "".
			sb.append(item.getName());
			sb.append(",");
		}
		return sb.toString();
	}
	/**
	* determine whether this list contains any items with a matching name
	*/
	public boolean containsByName(String value) {
		for (ExampleParameterType item : this)
		if (item.getName() != null && item.getName().equals(value))
			return true;
		return false;
	}
}
