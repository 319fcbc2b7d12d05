/*
 * Holds one resolution of a ballot comment: a resolution kind, a resolution date kept as text,
 * XHTML comments and a group vote. MIFBallotComment.copy clones each of its resolutions through
 * cloneBallotCommentResolution. Only the kind and the date have property ids (1 and 2) and take
 * part in hashCode. The comments and vote are compared in equals and cloned in copy, but can be
 * reached only through their getters and setters.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFVoteResolutionKind;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;
import org.eclipse.ohf.utilities.xml.XMLDateUtil;

/**
 * an embedded part of the ballot system
 * 
 * Resolution
 * ResolutionDate
 * ResolutionComments
 */
public class MIFBallotCommentResolution extends MIFBaseObject {

	public MIFElementType elementType() {
		return MIFElementType.MIFBALLOT_COMMENT_RESOLUTION;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFBallotCommentResolution(owner);
	}
	
	public MIFBallotCommentResolution cloneBallotCommentResolution() {
		return (MIFBallotCommentResolution) super.clone();	
	}

	/**
	 * The kind and the date are shared by reference, while comments and vote are cloned rather
	 * than shared; a missing value in the source nulls the matching field here.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		resolution = ((MIFBallotCommentResolution) source).resolution; 
		resolutionDate = ((MIFBallotCommentResolution) source).resolutionDate; 
		if (((MIFBallotCommentResolution) source).hasResolutionComments())
			resolutionComments = ((MIFBallotCommentResolution) source).resolutionComments.cloneXhtmlContent();
		else
			resolutionComments = null;
		if (((MIFBallotCommentResolution) source).hasVote())
			vote = ((MIFBallotCommentResolution) source).vote.cloneGroupVote();
		else
			vote = null;
	}

	private MIFGroupVote vote = null;
	
	public void defaults() {
		super.defaults();
		resolution = null; 
		resolutionDate = null; 
		resolutionComments = null;
		vote = null;
	}

	/**
	 * The cast assumes other is a MIFBallotCommentResolution once the superclass reports a match;
	 * each field is compared null-safely, and an empty date string does not equal null.
	 */
	public boolean equals(MIFBaseObject other) {
		boolean result = super.equals(other);
		if (result) {
			MIFBallotCommentResolution comp = (MIFBallotCommentResolution) other;
			result = result && ((this.resolution == null && comp.resolution == null) || (this.resolution != null && this.resolution.equals(comp.resolution)));
			result = result && ((this.resolutionDate == null && comp.resolutionDate == null) || (this.resolutionDate != null && this.resolutionDate.equals(comp.resolutionDate)));
			result = result && ((this.resolutionComments == null && comp.resolutionComments == null) || (this.resolutionComments != null && this.resolutionComments.equals(comp.resolutionComments)));
			result = result && ((this.vote == null && comp.vote == null) || (this.vote != null && this.vote.equals(comp.vote)));
		}
		return result;
	}

	/**
	 * Equal objects still hash alike, since both fields used are compared in equals; objects that
	 * differ only in comments or vote get the same hash.
	 */
	public int hashCode() {
		int result = super.hashCode();
		if (this.resolution != null)
			result = result ^ this.resolution.hashCode();
		if (this.resolutionDate != null)
			result = result ^ this.resolutionDate.hashCode();
		return result;
	}
	
	private MIFVoteResolutionKind resolution;
	
	public boolean hasResolution() {
		if (this.resolution == null)	
			return false;
		return true;
	}
	public MIFVoteResolutionKind getResolution() {
		return this.resolution;
	}
	public void setResolution(MIFVoteResolutionKind value) {
		this.resolution = value;
	}
	public void unsetResolution() {
		this.resolution = null;
	}
	
	private String resolutionDate;
	
	/**
	 * An empty string counts as absent, just like null.
	 */
	public boolean hasResolutionDate() {
		if (this.resolutionDate == null || this.resolutionDate.equals(""))	
			return false;
		return true;
	}
	public String getResolutionDate() {
		return this.resolutionDate;
	}
	/**
	 * Only null returns null; an empty string is passed on to the parser.
	 */
	public Date getResolutionDateAsDate() throws ParseException {
		if (this.resolutionDate == null)
			  return null;
			return XMLDateUtil.parseXMLDate(this.resolutionDate);
	}
	public void setResolutionDate(String value) {
		this.resolutionDate = value;
	}
	public void unsetResolutionDate() {
		this.resolutionDate = null;
	}
	
	private MIFXhtmlContent resolutionComments;
	
	public boolean hasResolutionComments() {
		if (this.resolutionComments == null)	
			return false;
		return true;
	}
	public MIFXhtmlContent getResolutionComments() {
		return this.resolutionComments;
	}
	public void setResolutionComments(MIFXhtmlContent value) {
		this.resolutionComments = value;
	}
	public void unsetResolutionComments() {
		this.resolutionComments = null;
	}
	
	public boolean hasVote() {
		if (this.vote == null)	
			return false;
		return true;
	}
	public MIFGroupVote getVote() {
		return this.vote;
	}
	public void setVote(MIFGroupVote value) {
		this.vote = value;
	}
	public void unsetVote() {
		this.vote = null;
	}
	
	/**
	 * These ids start at 1, and any id other than these two is passed to MIFBaseObject by the
	 * methods below.
	 */
	public final static int PROPERTY_ID_RESOLUTION = 1;
	public final static int PROPERTY_ID_RESOLUTION_DATE = 2;
	protected final static int PROPERTY_ID_LAST_MIFBALLOTCOMMENTRESOLUTION = PROPERTY_ID_RESOLUTION_DATE;

	public MIFBallotCommentResolution(MIFBaseObject owner) {
		super(owner);
	}

	/**
	 * This class's two ids are appended before whatever the superclass adds.
	 */
	public void listProperties(List<Integer> list) {
		list.add(PROPERTY_ID_RESOLUTION);
		list.add(PROPERTY_ID_RESOLUTION_DATE);

		super.listProperties(list);
	}

	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_RESOLUTION: return "Resolution";
		case PROPERTY_ID_RESOLUTION_DATE: return "Resolution Date";
		}
		return super.getPropertyName(id);
	}

	public MIFPropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_RESOLUTION: return MIFPropertyType.PROPERTY_TYPE_ENUM;
		case PROPERTY_ID_RESOLUTION_DATE: return MIFPropertyType.PROPERTY_TYPE_DATETIME;
		}
		return super.getPropertyType(id);
	}

	public Object getProperty(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_RESOLUTION: return resolution; 
		case PROPERTY_ID_RESOLUTION_DATE: return resolutionDate; 
		}
		return super.getProperty(id);
	}

	/**
	 * The kind is rebuilt from value's text through MIFVoteResolutionKind.fromString; a null value
	 * throws NullPointerException at toString.
	 */
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_RESOLUTION: resolution = MIFVoteResolutionKind.fromString(value.toString()); break;
		case PROPERTY_ID_RESOLUTION_DATE: resolutionDate = value.toString(); break;
		default:
		  super.setProperty(id, value);
		}
	}

	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_RESOLUTION: resolution = MIFVoteResolutionKind.fromString(value); break;
		case PROPERTY_ID_RESOLUTION_DATE: resolutionDate = value; break;
		default:
		  super.setProperty(id, value);
		}
	}

}
