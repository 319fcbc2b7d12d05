/*
 * Holds one ballot comment as an annotation: a submission id, an Integer name, a location, a vote
 * kind, an implemented date kept as text, an implementing person's name, a list of realm elements,
 * existing and suggested XHTML content, and a list of resolutions. copy, defaults and equals each
 * handle every one of these fields, while hashCode covers the scalars and both lists but not the
 * XHTML content. The six scalar fields can also be read and written by integer id through
 * listProperties, getPropertyName, getPropertyType, getProperty and both setProperty overloads.
 * Those methods answer for ids 6 to 11 and pass any other id to the superclass, so the lists and
 * XHTML content are reachable only through their getters.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;
import org.eclipse.ohf.utilities.xml.XMLDateUtil;

/**
 * an embedded part of the ballot system
 */
public class MIFBallotComment extends MIFBasicAnnotation {

	public MIFElementType elementType() {
		return MIFElementType.MIFBALLOT_COMMENT;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFBallotComment(owner);
	}
	
	/**
	 * The cast assumes super.clone returns an object of this runtime class, which in turn is
	 * produced through make.
	 */
	public MIFBallotComment cloneBallotComment() {
		return (MIFBallotComment) super.clone();	
	}

	/**
	 * Scalars are shared by reference, while list elements and XHTML content are cloned one by
	 * one, so the copy's lists and content are new objects rather than the source's.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		submissionId = ((MIFBallotComment) source).submissionId;
		name = ((MIFBallotComment) source).name; 
		location = ((MIFBallotComment) source).location; 
		commentType = ((MIFBallotComment) source).commentType; 
		implementedDate = ((MIFBallotComment) source).implementedDate; 
		implementingPersonName = ((MIFBallotComment) source).implementingPersonName; 
		// A null source list stays null here, but an empty source list yields an empty non-null
		// list, because getRealmNamespaceList creates one.
		if (((MIFBallotComment) source).realmNamespaceList == null)
			realmNamespaceList = null;
		else {
			// The getter may return a list this object already holds, so it is cleared first;
			// without that the copied elements would be appended after the old ones.
			this.getRealmNamespaceList().clear();
			for (MIFRealmElement v : ((MIFBallotComment) source).realmNamespaceList)
				getRealmNamespaceList().add(v.cloneRealmElement());
		}
		// When the source has no existing content, this field is explicitly nulled, so no leftover
		// content from before the copy survives.
		if (((MIFBallotComment) source).hasExistingContent())
			existingContent = ((MIFBallotComment) source).existingContent.cloneXhtmlContent();
		else
			existingContent = null;
		if (((MIFBallotComment) source).hasSuggestedReplacement())
			suggestedReplacement = ((MIFBallotComment) source).suggestedReplacement.cloneXhtmlContent();
		else
			suggestedReplacement = null;
		if (((MIFBallotComment) source).resolutionList == null)
			resolutionList = null;
		else {
			this.getResolutionList().clear();
			for (MIFBallotCommentResolution v : ((MIFBallotComment) source).resolutionList)
				getResolutionList().add(v.cloneBallotCommentResolution());
		}
	}

	public void defaults() {
		super.defaults();
		submissionId = null; 
		name = null; 
		location = null; 
		commentType = null;
		implementedDate = null; 
		implementingPersonName = null; 
		realmNamespaceList = null;
		existingContent = null;
		suggestedReplacement = null;
		resolutionList = null;
	}

	/**
	 * Runs only the checks below when the superclass already reports a match; the cast then
	 * assumes other is a MIFBallotComment.
	 */
	public boolean equals(MIFBaseObject other) {
		boolean result = super.equals(other);
		if (result) {
			MIFBallotComment comp = (MIFBallotComment) other;
			// Null matches only null, and an empty string is not treated as null here, even though
			// hasSubmissionId treats both as absent.
			result = result && ((this.submissionId == null && comp.submissionId == null) || (this.submissionId != null && this.submissionId.equals(comp.submissionId)));
			result = result && ((this.name == null && comp.name == null) || (this.name != null && this.name.equals(comp.name)));
			result = result && ((this.location == null && comp.location == null) || (this.location != null && this.location.equals(comp.location)));
			result = result && ((this.commentType == null && comp.commentType == null) || (this.commentType != null && this.commentType.equals(comp.commentType)));
			result = result && ((this.implementedDate == null && comp.implementedDate == null) || (this.implementedDate != null && this.implementedDate.equals(comp.implementedDate)));
			result = result && ((this.implementingPersonName == null && comp.implementingPersonName == null) || (this.implementingPersonName != null && this.implementingPersonName.equals(comp.implementingPersonName)));
			// Lists are compared position by position. If this has 3 elements and comp has 2, the
			// size check sets result to false, and the short-circuiting && then never evaluates
			// comp.get(2).
			if (this.realmNamespaceList != null && comp.realmNamespaceList != null) {
				result = result && (this.realmNamespaceList.size() == comp.realmNamespaceList.size());
				for (int i = 0; i < this.realmNamespaceList.size(); i++)
					result = result && (this.realmNamespaceList.get(i).equals(comp.realmNamespaceList.get(i)));
			} else
				result = result && !this.hasRealmNamespaces() && !comp.hasRealmNamespaces();
			
			result = result && ((this.existingContent == null && comp.existingContent == null) || (this.existingContent != null && this.existingContent.equals(comp.existingContent)));
			result = result && ((this.suggestedReplacement == null && comp.suggestedReplacement == null) || (this.suggestedReplacement != null && this.suggestedReplacement.equals(comp.suggestedReplacement)));
			if (this.resolutionList != null && comp.resolutionList != null) {
				result = result && (this.resolutionList.size() == comp.resolutionList.size());
				for (int i = 0; i < this.resolutionList.size(); i++)
					result = result && (this.resolutionList.get(i).equals(comp.resolutionList.get(i)));
			} else
				result = result && !this.hasResolutions() && !comp.hasResolutions();
		}
		return result;
	}

	/**
	 * Equal objects still hash alike, because every field folded in here is also compared in
	 * equals; the two XHTML fields are left out.
	 */
	public int hashCode() {
		int result = super.hashCode();
		if (this.submissionId != null)
			result = result ^ this.submissionId.hashCode();
		if (this.name != null)
			result = result ^ this.name.hashCode();
		if (this.location != null)
			result = result ^ this.location.hashCode();
		if (this.commentType != null)
			result = result ^ this.commentType.hashCode();
		if (this.implementedDate != null)
			result = result ^ this.implementedDate.hashCode();
		if (this.implementingPersonName != null)
			result = result ^ this.implementingPersonName.hashCode();
		// XOR ignores order, and equal elements cancel: two elements that both hash to 5 add 5 ^ 5
		// = 0, the same as an empty list.
		if (this.realmNamespaceList != null) {
			for (int i = 0; i < this.realmNamespaceList.size(); i++)
				result = result ^ this.realmNamespaceList.get(i).hashCode();
		}
		if (this.resolutionList != null) {
			for (int i = 0; i < this.resolutionList.size(); i++)
				result = result ^ this.resolutionList.get(i).hashCode();
		}
		return result;
	}
	
	private String submissionId;
	
	/**
	 * An empty string counts as absent, just like null.
	 */
	public boolean hasSubmissionId() {
		if (this.submissionId == null || this.submissionId.equals(""))	
			return false;
		return true;
	}
	public String getSubmissionId() {
		return this.submissionId;
	}
	public void setSubmissionId(String value) {
		this.submissionId = value;
	}
	public void unsetSubmissionId() {
		this.submissionId = null;
	}
	
	/**
	 * An Integer rather than text; MIFBallotCommentList.getByName matches on it.
	 */
	private Integer name;
	
	public boolean hasName() {
		if (this.name == null)	
			return false;
		return true;
	}
	public Integer getName() {
		return this.name;
	}
	public void setName(Integer value) {
		this.name = value;
	}
	public void unsetName() {
		this.name = null;
	}
	
	private String location;
	
	public boolean hasLocation() {
		if (this.location == null || this.location.equals(""))	
			return false;
		return true;
	}
	public String getLocation() {
		return this.location;
	}
	public void setLocation(String value) {
		this.location = value;
	}
	public void unsetLocation() {
		this.location = null;
	}
	
	private MIFVoteKind commentType;
	
	public boolean hasCommentType() {
		if (this.commentType == null)	
			return false;
		return true;
	}
	public MIFVoteKind getCommentType() {
		return this.commentType;
	}
	public void setCommentType(MIFVoteKind value) {
		this.commentType = value;
	}
	public void unsetCommentType() {
		this.commentType = null;
	}
	
	private String implementedDate;
	
	public boolean hasImplementedDate() {
		if (this.implementedDate == null || this.implementedDate.equals(""))	
			return false;
		return true;
	}
	public String getImplementedDate() {
		return this.implementedDate;
	}
	/**
	 * Only null returns null; an empty string still goes to XMLDateUtil.parseXMLDate, unlike
	 * hasImplementedDate, which treats it as absent.
	 */
	public Date getImplementedDateAsDate() throws ParseException {
		if (this.implementedDate == null)
		  return null;
		return XMLDateUtil.parseXMLDate(this.implementedDate);
	}
	public void setImplementedDate(String value) {
		this.implementedDate = value;
	}
	public void unsetImplementedDate() {
		this.implementedDate = null;
	}
	
	private String implementingPersonName;
	
	public boolean hasImplementingPersonName() {
		if (this.implementingPersonName == null || this.implementingPersonName.equals(""))	
			return false;
		return true;
	}
	public String getImplementingPersonName() {
		return this.implementingPersonName;
	}
	public void setImplementingPersonName(String value) {
		this.implementingPersonName = value;
	}
	public void unsetImplementingPersonName() {
		this.implementingPersonName = null;
	}
	
	private List<MIFRealmElement> realmNamespaceList;

	public boolean hasRealmNamespaces() {
		if (this.realmNamespaceList == null || this.realmNamespaceList.size() == 0)	
			return false;
		return true;
	}
	
	/**
	 * Creates the list on first call, so callers can add to it directly. Afterwards the field is
	 * non-null but empty, which equals still treats the same as null.
	 */
	public List<MIFRealmElement> getRealmNamespaceList() {
		if (realmNamespaceList == null)
			realmNamespaceList = new ArrayList<MIFRealmElement>();
		return realmNamespaceList;
	}
	
	
	private MIFXhtmlContent existingContent;
	
	public boolean hasExistingContent() {
		if (this.existingContent == null)	
			return false;
		return true;
	}
	public MIFXhtmlContent getExistingContent() {
		return this.existingContent;
	}
	public void setExistingContent(MIFXhtmlContent value) {
		this.existingContent = value;
	}
	public void unsetExistingContent() {
		this.existingContent = null;
	}
	
	private MIFXhtmlContent suggestedReplacement;
	
	public boolean hasSuggestedReplacement() {
		if (this.suggestedReplacement == null)	
			return false;
		return true;
	}
	public MIFXhtmlContent getSuggestedReplacement() {
		return this.suggestedReplacement;
	}
	public void setSuggestedReplacement(MIFXhtmlContent value) {
		this.suggestedReplacement = value;
	}
	public void unsetSuggestedReplacement() {
		this.suggestedReplacement = null;
	}
	
	private List<MIFBallotCommentResolution> resolutionList;

	public boolean hasResolutions() {
		if (this.resolutionList == null || this.resolutionList.size() == 0)	
			return false;
		return true;
	}
	
	public List<MIFBallotCommentResolution> getResolutionList() {
		if (resolutionList == null)
			resolutionList = new ArrayList<MIFBallotCommentResolution>();
		return resolutionList;
	}
	
	/**
	 * These ids are the keys for the generic property methods below; values 6 to 11 are handled
	 * here and any other id goes to the superclass.
	 */
	public final static int PROPERTY_ID_SUBMISSION_ID = 6;
	public final static int PROPERTY_ID_NAME = 7;
	public final static int PROPERTY_ID_LOCATION = 8;
	public final static int PROPERTY_ID_COMMENT_TYPE = 9;
	public final static int PROPERTY_ID_IMPLEMENTED_DATE = 10;
	public final static int PROPERTY_ID_IMPLEMENTING_PERSON_NAME = 11;
	/**
	 * Records the highest property id declared in this class.
	 */
	protected final static int PROPERTY_ID_LAST_MIFBALLOTCOMMENT = PROPERTY_ID_IMPLEMENTING_PERSON_NAME;

	public MIFBallotComment(MIFBaseObject owner) {
		super(owner);
	}

	/**
	 * This class's ids are appended before the inherited ones, so they come first in the list.
	 */
	public void listProperties(List<Integer> list) {
		list.add(PROPERTY_ID_SUBMISSION_ID);
		list.add(PROPERTY_ID_NAME);
		list.add(PROPERTY_ID_LOCATION);
		list.add(PROPERTY_ID_COMMENT_TYPE);
		list.add(PROPERTY_ID_IMPLEMENTED_DATE);
		list.add(PROPERTY_ID_IMPLEMENTING_PERSON_NAME);

		super.listProperties(list);
	}

	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_SUBMISSION_ID: return "Submission Id";
		case PROPERTY_ID_NAME: return "Name";
		case PROPERTY_ID_LOCATION: return "Location";
		case PROPERTY_ID_COMMENT_TYPE: return "Comment Type";
		case PROPERTY_ID_IMPLEMENTED_DATE: return "Implemented Date";
		case PROPERTY_ID_IMPLEMENTING_PERSON_NAME: return "Implementing Person Name";
		}
		return super.getPropertyName(id);
	}

	public MIFPropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_SUBMISSION_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
		case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_INT;
		case PROPERTY_ID_LOCATION: return MIFPropertyType.PROPERTY_TYPE_STRING;
		case PROPERTY_ID_COMMENT_TYPE: return MIFPropertyType.PROPERTY_TYPE_ENUM;
		case PROPERTY_ID_IMPLEMENTED_DATE: return MIFPropertyType.PROPERTY_TYPE_DATETIME;
		case PROPERTY_ID_IMPLEMENTING_PERSON_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
		}
		return super.getPropertyType(id);
	}

	public Object getProperty(int id) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_SUBMISSION_ID: return submissionId; 
		case PROPERTY_ID_NAME: return name; 
		case PROPERTY_ID_LOCATION: return location; 
		case PROPERTY_ID_COMMENT_TYPE: return commentType; 
		case PROPERTY_ID_IMPLEMENTED_DATE: return implementedDate; 
		case PROPERTY_ID_IMPLEMENTING_PERSON_NAME: return implementingPersonName; 
		}
		return super.getProperty(id);
	}

	/**
	 * Calls value.toString() for every text, date and enum id, so a null value throws
	 * NullPointerException. The name id needs an actual Integer, or the cast throws
	 * ClassCastException.
	 */
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_SUBMISSION_ID: submissionId = value.toString(); break;
		case PROPERTY_ID_NAME: name = (Integer) value; break;
		case PROPERTY_ID_LOCATION: location = value.toString(); break;
		case PROPERTY_ID_COMMENT_TYPE: commentType = MIFVoteKind.fromString(value.toString()); break;
		case PROPERTY_ID_IMPLEMENTED_DATE: implementedDate = value.toString(); break;
		case PROPERTY_ID_IMPLEMENTING_PERSON_NAME: implementingPersonName = value.toString(); break;
		default:
		  super.setProperty(id, value);
		}
	}

	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
		case PROPERTY_ID_SUBMISSION_ID: submissionId = value; break;
		// Integer.parseInt turns "12" into 12; text that is not a number, or null, throws
		// NumberFormatException.
		case PROPERTY_ID_NAME: name = (Integer) Integer.parseInt(value); break;
		case PROPERTY_ID_LOCATION: location = value; break;
		case PROPERTY_ID_COMMENT_TYPE: commentType = MIFVoteKind.fromString(value); break;
		case PROPERTY_ID_IMPLEMENTED_DATE: implementedDate = value; break;
		case PROPERTY_ID_IMPLEMENTING_PERSON_NAME: implementingPersonName = value; break;
		default:
		  super.setProperty(id, value);
		}
	}

}
