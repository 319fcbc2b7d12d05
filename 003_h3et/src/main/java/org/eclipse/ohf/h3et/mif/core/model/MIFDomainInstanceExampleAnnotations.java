/*
 * Groups the optional annotation parts of a domain instance example: a documentation object and an
 * app-info object. copy replaces each part with a clone of the source's part when the source has
 * one and with null when it does not. defaults clears both parts. The has, get, set and unset
 * methods read and write the two fields with no copying, and cloneDomainInstanceExampleAnnotations
 * returns the inherited clone() cast to this type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFDomainInstanceExampleAnnotations extends MIFBaseObject
{

	protected static final int PROPERTY_ID_LAST_MIFDOMAININSTANCEEXAMPLEANNOTATIONS = 0;

	private MIFDomainInstanceExampleDocumentation documentation;
	private MIFDomainInstanceExampleAppInfo       appInfo;

	public MIFDomainInstanceExampleAnnotations(MIFBaseObject owner)
	{
		super(owner);
	}

	public MIFElementType elementType()
	{
		return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE_ANNOTATIONS;
	}

	protected MIFBaseObject make(MIFBaseObject owner)
	{
		return new MIFDomainInstanceExampleAnnotations(owner);
	}

	public MIFDomainInstanceExampleAnnotations cloneDomainInstanceExampleAnnotations()
	{
		return (MIFDomainInstanceExampleAnnotations) clone();
	}

	/**
	 * The source must be a MIFDomainInstanceExampleAnnotations, because each access casts it; both
	 * parts are cloned through their own typed clone methods so the copy shares neither with the
	 * source.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)
	{
		super.copy(source, owner);
		if (((MIFDomainInstanceExampleAnnotations) source).hasDocumentation())
			documentation = ((MIFDomainInstanceExampleAnnotations) source).documentation
			        .cloneDomainInstanceExampleDocumentation();
		else
			documentation = null;
		// If the source lacks app info, this object's app info is set to null even if it held one
		// before.
		if (((MIFDomainInstanceExampleAnnotations) source).hasAppInfo())
			appInfo = ((MIFDomainInstanceExampleAnnotations) source).appInfo
			        .cloneDomainInstanceExampleAppInfo();
		else
			appInfo = null;
	}

	/**
	 * Leaves documentation and appInfo null, so hasDocumentation and hasAppInfo return false
	 * afterwards.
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

	public MIFDomainInstanceExampleDocumentation getDocumentation()
	{
		return documentation;
	}

	/**
	 * Stores the given instance itself; later edits to it are seen through getDocumentation.
	 */
	public void setDocumentation(MIFDomainInstanceExampleDocumentation value)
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

	public MIFDomainInstanceExampleAppInfo getAppInfo()
	{
		return appInfo;
	}

	public void setAppInfo(MIFDomainInstanceExampleAppInfo value)
	{
		appInfo = value;
	}

	public void unsetAppInfo()
	{
		appInfo = null;
	}

}
