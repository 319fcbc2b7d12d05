/*
 * Holds the documentation parts of an object under an owning base object. Four single annotations
 * (definition, rationale, requirements and walkthrough) are set and cleared through setters and
 * unset methods. Three lists (design comments, open issues and other annotations) are created by
 * their getters on first access. copy deep-copies every part from a source of the same type,
 * cloning each annotation and each list item. defaults nulls all seven fields, and the has-methods
 * read the fields directly, so for a list they return false both when it was never created and
 * when it is empty.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDomainInstanceExampleDocumentation extends MIFBaseObject {
  
	protected static final int PROPERTY_ID_LAST_MIFDOMAININSTANCEEXAMPLEDOCUMENTATION = 0;

	private MIFCascadableAnnotation definition = null;

	private MIFCascadableAnnotation rationale = null;

	private MIFContextAnnotation requirements = null;

	private MIFDesignCommentList designCommentsList;

	private MIFContextAnnotation walkthrough = null;

	private MIFOpenIssueList openIssueList;

	private MIFOtherAnnotationList otherAnnotationList;

	public MIFDomainInstanceExampleDocumentation(MIFBaseObject owner) {
    super(owner);
  }

	public MIFElementType elementType() {
    return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE_DOCUMENTATION;
  }

	protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDomainInstanceExampleDocumentation(owner);
  }

	public MIFDomainInstanceExampleDocumentation cloneDomainInstanceExampleDocumentation() {
    return (MIFDomainInstanceExampleDocumentation) clone();
  }

	/**
	 * Reads the source's list fields directly rather than through its getters, because a getter
	 * would create an empty list on the source and turn null into empty. For example, a source
	 * whose open issue list holds two items gives this object a cleared list with two fresh
	 * clones, while a null source list sets this one to null.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);    
		// Annotations are tested with the has-methods, which only check for null, and are cloned
		// only when present.
		if (((MIFDomainInstanceExampleDocumentation) source).hasDefinition())
      this.definition = ((MIFDomainInstanceExampleDocumentation) source).definition.cloneCascadableAnnotation();
    else
      this.definition = null;

		if (((MIFDomainInstanceExampleDocumentation) source).hasRationale())
      this.rationale = ((MIFDomainInstanceExampleDocumentation) source).rationale.cloneCascadableAnnotation();
    else
      this.rationale = null;

		if (((MIFDomainInstanceExampleDocumentation) source).hasRequirements())
      this.requirements = ((MIFDomainInstanceExampleDocumentation) source).requirements.cloneContextAnnotation();
    else
      this.requirements = null;

		if (((MIFDomainInstanceExampleDocumentation) source).designCommentsList != null) {
      getDesignCommentsList().clear();
      for (MIFDesignComment item: ((MIFDomainInstanceExampleDocumentation) source).designCommentsList)  
        getDesignCommentsList().add(item.cloneDesignComment());
    } else
      this.designCommentsList = null;

		if (((MIFDomainInstanceExampleDocumentation) source).hasWalkthrough())
      this.walkthrough = ((MIFDomainInstanceExampleDocumentation) source).walkthrough.cloneContextAnnotation();
    else
      this.walkthrough = null;

		if (((MIFDomainInstanceExampleDocumentation) source).openIssueList != null) {
      getOpenIssueList().clear();
      for (MIFOpenIssue item: ((MIFDomainInstanceExampleDocumentation) source).openIssueList)  
        getOpenIssueList().add(item.cloneOpenIssue());
    } else
      this.openIssueList = null;

		if (((MIFDomainInstanceExampleDocumentation) source).otherAnnotationList != null) {
      getOtherAnnotationList().clear();
      for (MIFOtherAnnotation item: ((MIFDomainInstanceExampleDocumentation) source).otherAnnotationList)  
        getOtherAnnotationList().add(item.cloneOtherAnnotation());
    } else
      this.otherAnnotationList = null;
  }

	/**
	 * Nulling the lists drops any list a caller got earlier from a getter, and the next getter
	 * call creates a new empty one.
	 */
	public void defaults() {
    super.defaults();    
		definition = null;
		rationale = null;
		requirements = null;
		designCommentsList = null;
		walkthrough = null;
		openIssueList = null;
		otherAnnotationList = null;
  }

	public boolean hasDefinition() {
    if (this.definition != null) 
      return true;
    else 
      return false;
  }

	public MIFCascadableAnnotation getDefinition() {
    return this.definition;
  }

	/**
	 * The value is stored as given, without cloning, so the caller and this object hold the same
	 * annotation. Passing null or calling unsetDefinition clears it.
	 */
	public void setDefinition(MIFCascadableAnnotation value) {
    this.definition = value;
  }

  
	public void unsetDefinition() {
    this.definition = null;    
  }

	public boolean hasRationale() {
    if (this.rationale != null) 
      return true;
    else 
      return false;
  }

	public MIFCascadableAnnotation getRationale() {
    return this.rationale;
  }

	public void setRationale(MIFCascadableAnnotation value) {
    this.rationale = value;
  }

  
	public void unsetRationale() {
    this.rationale = null;    
  }

	public boolean hasRequirements() {
    if (this.requirements != null) 
      return true;
    else 
      return false;
  }

	public MIFContextAnnotation getRequirements() {
    return this.requirements;
  }

	public void setRequirements(MIFContextAnnotation value) {
    this.requirements = value;
  }

  
	public void unsetRequirements() {
    this.requirements = null;    
  }

  

	/**
	 * Returns true only when the list exists and holds at least one design comment, and unlike the
	 * getter it never creates the list.
	 */
	public boolean hasDesignCommentses() {
    if ((this.designCommentsList != null) && (this.designCommentsList.size() > 0))
      return true;
    return false;
  }

	/**
	 * The same list is returned on each call until defaults, or a copy from a null source, resets
	 * the field, so items added through it stay on this object.
	 */
	public MIFDesignCommentList getDesignCommentsList() {
    if (this.designCommentsList == null) 
      this.designCommentsList = new MIFDesignCommentList();
    return this.designCommentsList;
  }

  

	public boolean hasWalkthrough() {
    if (this.walkthrough != null) 
      return true;
    else 
      return false;
  }

	public MIFContextAnnotation getWalkthrough() {
    return this.walkthrough;
  }

	public void setWalkthrough(MIFContextAnnotation value) {
    this.walkthrough = value;
  }

  
	public void unsetWalkthrough() {
    this.walkthrough = null;    
  }

  

	public boolean hasOpenIssues() {
    if ((this.openIssueList != null) && (this.openIssueList.size() > 0))
      return true;
    return false;
  }

	public MIFOpenIssueList getOpenIssueList() {
    if (this.openIssueList == null) 
      this.openIssueList = new MIFOpenIssueList();
    return this.openIssueList;
  }

  

	public boolean hasOtherAnnotations() {
    if ((this.otherAnnotationList != null) && (this.otherAnnotationList.size() > 0))
      return true;
    return false;
  }

	public MIFOtherAnnotationList getOtherAnnotationList() {
    if (this.otherAnnotationList == null) 
      this.otherAnnotationList = new MIFOtherAnnotationList();
    return this.otherAnnotationList;
  }

  
}
