/*
 * Adds linear lookups over an ArrayList of ballot comments by Integer name, id and graphic link
 * id. Each get method returns the first match in list order, or null; each contains method reports
 * whether any match exists; each list method joins every value followed by a comma.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;

/**
 * A list of ballot comments with lookups by name, id and graphic link id
 */
public class MIFBallotCommentList extends ArrayList<MIFBallotComment> {

	private static final long serialVersionUID = 1L;

	/**
	 * Entries with a null name are skipped, and equals(null) is false, so passing null always
	 * returns null.
	 */
	public MIFBallotComment getByName(Integer value) {
		for (MIFBallotComment s : this) 
			if (s.getName() != null && s.getName().equals(value))
				return s;
		return null;
	}
	
	/**
	 * A null name is written as "null" and a comma follows every entry, so names 3 and null give
	 * "3,null,".
	 */
	public String listNames() {
		StringBuilder b = new StringBuilder();
		for (MIFBallotComment c : this) {
			b.append(c.getName());
			b.append(",");
		}
		return b.toString();
	}
	
	public boolean containsByName(Integer value) {
		for (MIFBallotComment s : this) 
			if (s.getName() != null && s.getName().equals(value))
				return true;
		return false;
	}
	public MIFBallotComment getById(String value) {
		for (MIFBallotComment s : this) 
			if (s.getId() != null && s.getId().equals(value))
				return s;
		return null;
	}
	
	public String listIds() {
		StringBuilder b = new StringBuilder();
		for (MIFBallotComment c : this) {
			b.append(c.getId());
			b.append(",");
		}
		return b.toString();
	}
	
	public boolean containsById(String value) {
		for (MIFBallotComment s : this) 
			if (s.getId() != null && s.getId().equals(value))
				return true;
		return false;
	}
	
	public MIFBallotComment getByGraphicLinkId(String value) {
		for (MIFBallotComment s : this) 
			if (s.getGraphicLinkId() != null && s.getGraphicLinkId().equals(value))
				return s;
		return null;
	}
	
	public String listGraphicLinkIds() {
		StringBuilder b = new StringBuilder();
		for (MIFBallotComment c : this) {
			b.append(c.getGraphicLinkId());
			b.append(",");
		}
		return b.toString();
	}
	
	public boolean containsByGraphicLinkId(String value) {
		for (MIFBallotComment s : this) 
			if (s.getGraphicLinkId() != null && s.getGraphicLinkId().equals(value))
				return true;
		return false;
	}
}
