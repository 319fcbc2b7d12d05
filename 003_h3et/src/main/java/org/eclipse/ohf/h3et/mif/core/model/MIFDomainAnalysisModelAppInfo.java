/*
 * Holds the application-level extras of a domain analysis model: five lazily created lists
 * (mappings, formal constraints, static examples, ballot comments, change requests) and an
 * optional deprecation record. Each list getter creates an empty list on first use and never
 * returns null, while each has method answers true only for a list that exists and holds at least
 * one item. copy rebuilds each list from a source of this class by clearing this object's list and
 * adding a clone of every source item, and it nulls a list the source never created. defaults
 * drops all six fields back to null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDomainAnalysisModelAppInfo extends MIFBaseObject
{

	protected static final int PROPERTY_ID_LAST_MIFDOMAINANALYSISMODELAPPINFO = 0;

	private MIFMappingList           mappingList;
	private MIFFormalConstraintList  formalConstraintList;
	private MIFStaticExampleList     staticExampleList;
	private MIFBallotCommentList     ballotCommentList;
	private MIFChangeRequestList     changeRequestList;
	private MIFDeprecationInfo       deprecationInfo  = null;

	public MIFDomainAnalysisModelAppInfo(MIFBaseObject owner)
	{
		super(owner);
	}

	public MIFElementType elementType()
	{
		return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL_APP_INFO;
	}

	protected MIFBaseObject make(MIFBaseObject owner)
	{
		return new MIFDomainAnalysisModelAppInfo(owner);
	}

	public MIFDomainAnalysisModelAppInfo cloneDomainAnalysisModelAppInfo()
	{
		return (MIFDomainAnalysisModelAppInfo) clone();
	}

	/**
	 * Source must be a MIFDomainAnalysisModelAppInfo, since each access casts it; lists are read
	 * through the source's fields rather than its getters so that a source list never created
	 * stays null and is not created as a side effect.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)
	{
		super.copy(source, owner);
		// Example: this object holds five mappings and the source two; the list is cleared and
		// refilled with two fresh clones, giving two. An empty but existing source list leaves
		// this list empty yet non-null.
		if (((MIFDomainAnalysisModelAppInfo) source).mappingList != null)
		{
			// Calling the getter creates the target list if it is null, so the clear and the adds
			// below always have a list to work on.
			this.getMappingList().clear();
			for (MIFMapping item : ((MIFDomainAnalysisModelAppInfo) source).mappingList)
				this.getMappingList().add(item.cloneMapping());
		}
		else
			mappingList = null;
		if (((MIFDomainAnalysisModelAppInfo) source).formalConstraintList != null)
		{
			this.getFormalConstraintList().clear();
			for (MIFFormalConstraint item : ((MIFDomainAnalysisModelAppInfo) source).formalConstraintList)
				this.getFormalConstraintList().add(item.cloneFormalConstraint());
		}
		else
			formalConstraintList = null;
		if (((MIFDomainAnalysisModelAppInfo) source).staticExampleList != null)
		{
			this.getStaticExampleList().clear();
			for (MIFStaticExample item : ((MIFDomainAnalysisModelAppInfo) source).staticExampleList)
				this.getStaticExampleList().add(item.cloneStaticExample());
		}
		else
			staticExampleList = null;
		if (((MIFDomainAnalysisModelAppInfo) source).ballotCommentList != null)
		{
			this.getBallotCommentList().clear();
			for (MIFBallotComment item : ((MIFDomainAnalysisModelAppInfo) source).ballotCommentList)
				this.getBallotCommentList().add(item.cloneBallotComment());
		}
		else
			ballotCommentList = null;
		if (((MIFDomainAnalysisModelAppInfo) source).changeRequestList != null)
		{
			this.getChangeRequestList().clear();
			for (MIFChangeRequest item : ((MIFDomainAnalysisModelAppInfo) source).changeRequestList)
				this.getChangeRequestList().add(item.cloneChangeRequest());
		}
		else
			changeRequestList = null;
		// The deprecation record is a single optional value, so it is either cloned or nulled
		// rather than merged.
		if (((MIFDomainAnalysisModelAppInfo) source).hasDeprecationInfo())
			deprecationInfo = ((MIFDomainAnalysisModelAppInfo) source).deprecationInfo
			        .cloneDeprecationInfo();
		else
			deprecationInfo = null;
	}

	/**
	 * Nulls every list instead of clearing it, so the next list getter call creates a new, empty
	 * list.
	 */
	public void defaults()
	{
		super.defaults();
		mappingList = null;
		formalConstraintList = null;
		staticExampleList = null;
		ballotCommentList = null;
		changeRequestList = null;
		deprecationInfo = null;
	}

	/**
	 * Returns false both when the list was never created and when it exists but is empty, so this
	 * check never creates a list, unlike getMappingList.
	 */
	public boolean hasMappings()
	{
		if ((mappingList != null) && (mappingList.size() > 0))
			return true;
		return false;
	}

	/**
	 * Lazily creates the list on first call, so the caller can add to the result directly; as a
	 * side effect, a plain read leaves an empty list behind.
	 */
	public MIFMappingList getMappingList()
	{
		if (mappingList == null)
			mappingList = new MIFMappingList();
		return mappingList;
	}

	public boolean hasFormalConstraints()
	{
		if ((formalConstraintList != null) && (formalConstraintList.size() > 0))
			return true;
		return false;
	}

	public MIFFormalConstraintList getFormalConstraintList()
	{
		if (formalConstraintList == null)
			formalConstraintList = new MIFFormalConstraintList();
		return formalConstraintList;
	}

	public boolean hasStaticExamples()
	{
		if ((staticExampleList != null) && (staticExampleList.size() > 0))
			return true;
		return false;
	}

	public MIFStaticExampleList getStaticExampleList()
	{
		if (staticExampleList == null)
			staticExampleList = new MIFStaticExampleList();
		return staticExampleList;
	}

	public boolean hasBallotComments()
	{
		if ((ballotCommentList != null) && (ballotCommentList.size() > 0))
			return true;
		return false;
	}

	/**
	 * Like the other list getters, this one creates its list when absent, so the result is never
	 * null.
	 */
	public MIFBallotCommentList getBallotCommentList()
	{
		if (ballotCommentList == null)
			ballotCommentList = new MIFBallotCommentList();
		return ballotCommentList;
	}

	public boolean hasChangeRequests()
	{
		if ((changeRequestList != null) && (changeRequestList.size() > 0))
			return true;
		return false;
	}

	public MIFChangeRequestList getChangeRequestList()
	{
		if (changeRequestList == null)
			changeRequestList = new MIFChangeRequestList();
		return changeRequestList;
	}

	public boolean hasDeprecationInfo()
	{
		if (deprecationInfo != null)
			return true;
		return false;
	}

	public MIFDeprecationInfo getDeprecationInfo()
	{
		return deprecationInfo;
	}

	/**
	 * Stores the reference as given; null clears it just as unsetDeprecationInfo does.
	 */
	public void setDeprecationInfo(MIFDeprecationInfo value)
	{
		deprecationInfo = value;
	}

	public void unsetDeprecationInfo()
	{
		deprecationInfo = null;
	}

}
