/*
 * Holds the documentation of a domain analysis model: three single optional annotations (a
 * description, requirements and a walkthrough) and four lazily created lists (design comments,
 * open issues, other annotations and appendices). Single annotations are plain nullable fields
 * with has, get, set and unset methods. Each list getter creates an empty list when none exists,
 * and each list has method is true only when the list is non-empty. copy deep-copies all seven
 * parts from a source of this class: single values are cloned or nulled, and lists are cleared and
 * refilled with clones of every source item.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDomainAnalysisModelDocumentation extends MIFBaseObject
{

	protected static final int PROPERTY_ID_LAST_MIFDOMAINANALYSISMODELDOCUMENTATION = 0;

	/**
	 * The description is the only part held as a cascadable annotation; requirements and
	 * walkthrough use the context annotation type, so copy calls a different clone method for
	 * each.
	 */
	private MIFCascadableAnnotation description      = null;
	private MIFContextAnnotation    requirements     = null;
	private MIFDesignCommentList    designCommentsList;
	private MIFContextAnnotation    walkthrough      = null;
	private MIFOpenIssueList        openIssueList;
	private MIFOtherAnnotationList  otherAnnotationList;
	private MIFAppendixList         appendixList;

	public MIFDomainAnalysisModelDocumentation(MIFBaseObject owner)
	{
		super(owner);
	}

	public MIFElementType elementType()
	{
		return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL_DOCUMENTATION;
	}

	protected MIFBaseObject make(MIFBaseObject owner)
	{
		return new MIFDomainAnalysisModelDocumentation(owner);
	}

	public MIFDomainAnalysisModelDocumentation cloneDomainAnalysisModelDocumentation()
	{
		return (MIFDomainAnalysisModelDocumentation) clone();
	}

	/**
	 * The source is cast on every access and must be a MIFDomainAnalysisModelDocumentation; base
	 * fields are copied first, then each of the seven parts in field order.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)
	{
		super.copy(source, owner);
		// A present description is cloned through cloneCascadableAnnotation, so this object and
		// the source never share one instance.
		if (((MIFDomainAnalysisModelDocumentation) source).hasDescription())
			description = ((MIFDomainAnalysisModelDocumentation) source).description
			        .cloneCascadableAnnotation();
		else
			description = null;
		if (((MIFDomainAnalysisModelDocumentation) source).hasRequirements())
			requirements = ((MIFDomainAnalysisModelDocumentation) source).requirements
			        .cloneContextAnnotation();
		else
			requirements = null;
		// The source field is read directly so a list the source never created stays null here
		// too; reading it through its getter would create a list in the source.
		if (((MIFDomainAnalysisModelDocumentation) source).designCommentsList != null)
		{
			// The getter creates this list if needed before clearing it, so any old design
			// comments are dropped; for example, three old entries and two source entries leave
			// exactly two clones.
			this.getDesignCommentsList().clear();
			for (MIFDesignComment item : ((MIFDomainAnalysisModelDocumentation) source).designCommentsList)
				this.getDesignCommentsList().add(item.cloneDesignComment());
		}
		else
			designCommentsList = null;
		// Walkthrough uses the same context annotation type as requirements and is handled the
		// same way: cloned when present, otherwise nulled.
		if (((MIFDomainAnalysisModelDocumentation) source).hasWalkthrough())
			walkthrough = ((MIFDomainAnalysisModelDocumentation) source).walkthrough
			        .cloneContextAnnotation();
		else
			walkthrough = null;
		if (((MIFDomainAnalysisModelDocumentation) source).openIssueList != null)
		{
			this.getOpenIssueList().clear();
			for (MIFOpenIssue item : ((MIFDomainAnalysisModelDocumentation) source).openIssueList)
				this.getOpenIssueList().add(item.cloneOpenIssue());
		}
		else
			openIssueList = null;
		if (((MIFDomainAnalysisModelDocumentation) source).otherAnnotationList != null)
		{
			this.getOtherAnnotationList().clear();
			for (MIFOtherAnnotation item : ((MIFDomainAnalysisModelDocumentation) source).otherAnnotationList)
				this.getOtherAnnotationList().add(item.cloneOtherAnnotation());
		}
		else
			otherAnnotationList = null;
		// An existing but empty source appendix list leaves this list empty yet non-null, while a
		// null source list nulls this one.
		if (((MIFDomainAnalysisModelDocumentation) source).appendixList != null)
		{
			this.getAppendixList().clear();
			for (MIFAppendix item : ((MIFDomainAnalysisModelDocumentation) source).appendixList)
				this.getAppendixList().add(item.cloneAppendix());
		}
		else
			appendixList = null;
	}

	/**
	 * Nulls the single annotations and all four lists; a later list getter then creates a fresh
	 * empty list.
	 */
	public void defaults()
	{
		super.defaults();
		description = null;
		requirements = null;
		designCommentsList = null;
		walkthrough = null;
		openIssueList = null;
		otherAnnotationList = null;
		appendixList = null;
	}

	public boolean hasDescription()
	{
		if (description != null)
			return true;
		return false;
	}

	public MIFCascadableAnnotation getDescription()
	{
		return description;
	}

	/**
	 * Keeps the caller's instance rather than a copy, so later edits to it show through
	 * getDescription.
	 */
	public void setDescription(MIFCascadableAnnotation value)
	{
		description = value;
	}

	public void unsetDescription()
	{
		description = null;
	}

	public boolean hasRequirements()
	{
		if (requirements != null)
			return true;
		return false;
	}

	public MIFContextAnnotation getRequirements()
	{
		return requirements;
	}

	public void setRequirements(MIFContextAnnotation value)
	{
		requirements = value;
	}

	public void unsetRequirements()
	{
		requirements = null;
	}

	/**
	 * Answers false when the list is null or empty, and unlike getDesignCommentsList it never
	 * creates the list.
	 */
	public boolean hasDesignCommentses()
	{
		if ((designCommentsList != null) && (designCommentsList.size() > 0))
			return true;
		return false;
	}

	/**
	 * Never returns null: the first call creates an empty list, so callers can add to the result
	 * directly.
	 */
	public MIFDesignCommentList getDesignCommentsList()
	{
		if (designCommentsList == null)
			designCommentsList = new MIFDesignCommentList();
		return designCommentsList;
	}

	public boolean hasWalkthrough()
	{
		if (walkthrough != null)
			return true;
		return false;
	}

	public MIFContextAnnotation getWalkthrough()
	{
		return walkthrough;
	}

	public void setWalkthrough(MIFContextAnnotation value)
	{
		walkthrough = value;
	}

	public void unsetWalkthrough()
	{
		walkthrough = null;
	}

	public boolean hasOpenIssues()
	{
		if ((openIssueList != null) && (openIssueList.size() > 0))
			return true;
		return false;
	}

	public MIFOpenIssueList getOpenIssueList()
	{
		if (openIssueList == null)
			openIssueList = new MIFOpenIssueList();
		return openIssueList;
	}

	public boolean hasOtherAnnotations()
	{
		if ((otherAnnotationList != null) && (otherAnnotationList.size() > 0))
			return true;
		return false;
	}

	public MIFOtherAnnotationList getOtherAnnotationList()
	{
		if (otherAnnotationList == null)
			otherAnnotationList = new MIFOtherAnnotationList();
		return otherAnnotationList;
	}

	/**
	 * Same rule as the other list checks: true only for a created list with at least one appendix.
	 */
	public boolean hasAppendixs()
	{
		if ((appendixList != null) && (appendixList.size() > 0))
			return true;
		return false;
	}

	/**
	 * Creates the appendix list on demand, so merely reading it leaves an empty list in place.
	 */
	public MIFAppendixList getAppendixList()
	{
		if (appendixList == null)
			appendixList = new MIFAppendixList();
		return appendixList;
	}

}
