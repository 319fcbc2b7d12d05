/*
 * Groups the two optional annotation parts of a domain analysis model: a documentation object and
 * an application-info object. copy gives this object its own clones of whichever parts the source
 * holds and clears the parts the source lacks, and defaults clears both parts. The has, get, set
 * and unset methods read and write the two fields directly, with no copying, and
 * cloneDomainAnalysisModelAnnotations returns the inherited clone() cast to this type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDomainAnalysisModelAnnotations extends MIFBaseObject
{

	protected static final int PROPERTY_ID_LAST_MIFDOMAINANALYSISMODELANNOTATIONS = 0;

	private MIFDomainAnalysisModelDocumentation documentation;
	private MIFDomainAnalysisModelAppInfo       appInfo;

	public MIFDomainAnalysisModelAnnotations(MIFBaseObject owner)
	{
		super(owner);
	}

	public MIFElementType elementType()
	{
		return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL_ANNOTATIONS;
	}

	protected MIFBaseObject make(MIFBaseObject owner)
	{
		return new MIFDomainAnalysisModelAnnotations(owner);
	}

	public MIFDomainAnalysisModelAnnotations cloneDomainAnalysisModelAnnotations()
	{
		return (MIFDomainAnalysisModelAnnotations) clone();
	}

	/**
	 * The source is cast on each access, so it must be a MIFDomainAnalysisModelAnnotations; the
	 * documentation and app info are deep-cloned through their own typed clone methods rather than
	 * shared.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)
	{
		super.copy(source, owner);
		if (((MIFDomainAnalysisModelAnnotations) source).hasDocumentation())
			documentation = ((MIFDomainAnalysisModelAnnotations) source).documentation
			        .cloneDomainAnalysisModelDocumentation();
		else
			documentation = null;
		// When the source has no app info, the field is nulled here even if this object held one
		// before the copy.
		if (((MIFDomainAnalysisModelAnnotations) source).hasAppInfo())
			appInfo = ((MIFDomainAnalysisModelAnnotations) source).appInfo
			        .cloneDomainAnalysisModelAppInfo();
		else
			appInfo = null;
	}

	/**
	 * Leaves both documentation and appInfo null, so a freshly defaulted object reports neither
	 * part.
	 */
	public void defaults()
	{
		super.defaults();
		documentation = null;
		appInfo = null;
	}

	public boolean hasDocumentation()
	{
		if (documentation != null)
			return true;
		return false;
	}

	public MIFDomainAnalysisModelDocumentation getDocumentation()
	{
		return documentation;
	}

	public void setDocumentation(MIFDomainAnalysisModelDocumentation value)
	{
		documentation = value;
	}

	public void unsetDocumentation()
	{
		documentation = null;
	}

	public boolean hasAppInfo()
	{
		if (appInfo != null)
			return true;
		return false;
	}

	public MIFDomainAnalysisModelAppInfo getAppInfo()
	{
		return appInfo;
	}

	/**
	 * Keeps the caller's instance itself, so edits made to it afterwards are visible through
	 * getAppInfo.
	 */
	public void setAppInfo(MIFDomainAnalysisModelAppInfo value)
	{
		appInfo = value;
	}

	public void unsetAppInfo()
	{
		appInfo = null;
	}

}
