/*
 * Represents a domain instance example as a package artifact with two optional parts: its
 * annotations and raw XML content for the model. copy takes a source of this same class and gives
 * this object its own clones of whichever parts the source has, nulling the rest. defaults clears
 * both parts, and the has, get, set and unset methods work on the two fields directly.
 * cloneDomainInstanceExample casts the inherited clone() result to this type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFXmlContent;

public class MIFDomainInstanceExample extends MIFPackageArtifact
{

	protected static final int PROPERTY_ID_LAST_MIFDOMAININSTANCEEXAMPLE = 3;

	private MIFDomainInstanceExampleAnnotations annotations;
	private MIFXmlContent                       model       = null;

	public MIFDomainInstanceExample(MIFBaseObject owner)
	{
		super(owner);
	}

	public MIFElementType elementType()
	{
		return MIFElementType.MIFDOMAIN_INSTANCE_EXAMPLE;
	}

	protected MIFBaseObject make(MIFBaseObject owner)
	{
		return new MIFDomainInstanceExample(owner);
	}

	public MIFDomainInstanceExample cloneDomainInstanceExample()
	{
		return (MIFDomainInstanceExample) clone();
	}

	/**
	 * The source must be a MIFDomainInstanceExample, since each access casts it; after the base
	 * copy each part becomes either a fresh clone or null, so no earlier value of this object
	 * survives.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)
	{
		super.copy(source, owner);
		if (((MIFDomainInstanceExample) source).hasAnnotations())
			annotations = ((MIFDomainInstanceExample) source).annotations
			        .cloneDomainInstanceExampleAnnotations();
		else
			annotations = null;
		if (((MIFDomainInstanceExample) source).hasModel())
			model = ((MIFDomainInstanceExample) source).model.cloneXmlContent();
		else
			model = null;
	}

	/**
	 * Both parts end up null after the inherited reset, so hasAnnotations and hasModel report
	 * false.
	 */
	public void defaults()
	{
		super.defaults();
		annotations = null;
		model = null;
	}

	public boolean hasAnnotations()
	{
		if (annotations != null)
			return true;
		return false;
	}

	public MIFDomainInstanceExampleAnnotations getAnnotations()
	{
		return annotations;
	}

	public void setAnnotations(MIFDomainInstanceExampleAnnotations value)
	{
		annotations = value;
	}

	public void unsetAnnotations()
	{
		annotations = null;
	}

	public boolean hasModel()
	{
		if (model != null)
			return true;
		return false;
	}

	public MIFXmlContent getModel()
	{
		return model;
	}

	/**
	 * Stores the caller's XML content reference as given; null works like unsetModel.
	 */
	public void setModel(MIFXmlContent value)
	{
		model = value;
	}

	public void unsetModel()
	{
		model = null;
	}

}
