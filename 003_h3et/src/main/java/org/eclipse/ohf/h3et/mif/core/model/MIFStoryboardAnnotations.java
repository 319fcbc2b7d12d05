package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * Defines a set of annotation elements for a Storyboard.
 */
public  class MIFStoryboardAnnotations extends MIFBaseObject {

	/**
	 * This class declares no property ids of its own. Its two children are reached only through
	 * their getters and setters.
	 */
	protected static final int PROPERTY_ID_LAST_MIFSTORYBOARDANNOTATIONS = 0;

	private MIFStoryboardDocumentation documentation;
	private MIFStoryboardAppInfo appInfo;

	/**
	 * Constructor
	 */
	public MIFStoryboardAnnotations(MIFBaseObject anOwner)
	{
		super(anOwner);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#elementType()
	 */
	@Override
	public MIFElementType elementType()
	{
		return MIFElementType.MIFSTORYBOARD_ANNOTATIONS;
	}

	/**
	 * @param anOwner - owner for the new object
	 * @return new object
	 */
	@Override
	protected MIFBaseObject make(MIFBaseObject anOwner)
	{
		return new MIFStoryboardAnnotations(anOwner);
	}

	/**
	 * @return clone of this object
	 */
	public MIFStoryboardAnnotations cloneStoryboardAnnotations() { return (MIFStoryboardAnnotations) this.clone(); }

	/**
	 * @param sourceObj - object to copy from
	 * @param anOwner - owner for this object
	 */
	@Override
	public void copy(MIFBaseObject sourceObj, MIFBaseObject anOwner)
	{
		super.copy(sourceObj, anOwner);
		// Each child is cloned when present, so the copy owns its own documentation and
		// application information. An absent child is cleared, so nothing is kept from this
		// object's earlier content.
		if (((MIFStoryboardAnnotations)sourceObj).hasDocumentation()) {
			documentation = ((MIFStoryboardAnnotations)sourceObj).documentation.cloneStoryboardDocumentation();
		} else {
			documentation = null;
		}
		if (((MIFStoryboardAnnotations)sourceObj).hasAppInfo()) {
			appInfo = ((MIFStoryboardAnnotations)sourceObj).appInfo.cloneStoryboardAppInfo();
		} else {
			appInfo = null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#defaults()
	 */
	@Override
	public void defaults()
	{
		super.defaults();
		// Both children go back to null, which makes hasDocumentation and hasAppInfo return false.
		this.documentation = null;
		this.appInfo = null;
	}

	/**
	 * @return true if there are Documentation present
	 */
	public boolean hasDocumentation()
	{
		if (documentation != null) return true;
		return false;
	}

	/**
	 * @return element for Documentation
	 */
	public MIFStoryboardDocumentation getDocumentation()
	{
		return documentation;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setDocumentation(MIFStoryboardDocumentation value)
	{
		// The given object is stored as is, not cloned. Passing null has the same effect as
		// unsetDocumentation.
		documentation = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetDocumentation()
	{
		documentation = null;
	}

	/**
	 * @return true if there are AppInfo present
	 */
	public boolean hasAppInfo()
	{
		if (appInfo != null) return true;
		return false;
	}

	/**
	 * @return element for AppInfo
	 */
	public MIFStoryboardAppInfo getAppInfo()
	{
		return appInfo;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setAppInfo(MIFStoryboardAppInfo value)
	{
		appInfo = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetAppInfo()
	{
		appInfo = null;
	}

}
