/*
 * Knows four built-in parameter names: three time names typed TS and interactionSchemaLocation
 * typed ST.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities;

import java.util.HashSet;

public class PredefinedParameters {

	public static boolean isPredefined(String name) {
		// Null gives false.
		if (name != null && 
				(name.equals("currentTimestamp") || 
				name.equals("currentDate") || 
				name.equals("currentTime") ||
				name.equals("interactionSchemaLocation")))
			return true;
		else
			return false;
	}

	public static String typeForPredefined(String name) {
    	// Unlike isPredefined, a null name throws NullPointerException here; an unknown name
    	// returns null.
    	if (name.equals("currentTimestamp")) 
    		return "TS";
    	else if (name.equals("currentDate")) 
    		return "TS";
    	else if (name.equals("currentTime")) 
    		return "TS";
    	else if (name.equals("interactionSchemaLocation")) 
    		return "ST";
    	else
    		return null;
	}

	public static void addToSet(HashSet<String> result) {
		// Adds the same four names; a name already in the set is kept once.
		result.add("currentTimestamp");
		result.add("currentDate");
		result.add("currentTime");
		result.add("interactionSchemaLocation");
	}

}
