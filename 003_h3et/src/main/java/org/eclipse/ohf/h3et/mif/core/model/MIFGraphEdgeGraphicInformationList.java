/*
 * A list of edge graphic information with lookups and a listing keyed by semantic link id, each
 * done as a linear scan in list order.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

public class MIFGraphEdgeGraphicInformationList extends ArrayList<MIFGraphEdgeGraphicInformation> {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Returns the first match in list order; entries with a null id are skipped, and a null value
	 * matches nothing, so it gives null.
	 */
	public MIFGraphEdgeGraphicInformation getBySemanticLinkId(String value) {
		for(MIFGraphEdgeGraphicInformation os: this) {
			if(os.getSemanticLinkId() != null && os.getSemanticLinkId().equals(value)) {
				return os;
			}
		}
		return null;
	}
	
	/**
	 * Each id is followed by a comma, so ids "a" and "b" give "a,b,"; a null id is written as
	 * "null," and an empty list gives "".
	 */
	public String listSemanticLinkIds() {
		StringBuilder sb = new StringBuilder();
		for(MIFGraphEdgeGraphicInformation os: this) {
			sb.append( os.getSemanticLinkId() + ",");
		}
		return sb.toString(); 
	}
	public boolean containsBySemanticLinkId(String value) {
		for(MIFGraphEdgeGraphicInformation os: this) {
			if(os.getSemanticLinkId() != null && os.getSemanticLinkId().equals(value)) {
				return true;
			}
		}
		return false;
	}
}
