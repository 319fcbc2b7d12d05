/*
 * Represents a domain analysis model as a package artifact with two optional parts: an annotations
 * object and raw XML content for the model. copy rebuilds both parts from a source of this same
 * class, cloning each part that is present and setting each absent one to null. defaults clears
 * both parts. make returns a fresh instance for a given owner, and cloneDomainAnalysisModel
 * narrows the inherited clone() result to this type.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFXmlContent;

public class MIFDomainAnalysisModel extends MIFPackageArtifact
{

	protected static final int PROPERTY_ID_LAST_MIFDOMAINANALYSISMODEL = 3;

	private MIFDomainAnalysisModelAnnotations annotations;
	private MIFXmlContent                     model               = null;

	public MIFDomainAnalysisModel(MIFBaseObject owner)
	{
		super(owner);
	}

	public MIFElementType elementType()
	{
		return MIFElementType.MIFDOMAIN_ANALYSIS_MODEL;
	}

	protected MIFBaseObject make(MIFBaseObject owner)
	{
		return new MIFDomainAnalysisModel(owner);
	}

	public MIFDomainAnalysisModel cloneDomainAnalysisModel()
	{
		return (MIFDomainAnalysisModel) clone();
	}

	/**
	 * The source must be a MIFDomainAnalysisModel, because every access casts it and another type
	 * would throw ClassCastException; base fields are copied first, then each part is replaced by
	 * a clone or by null so nothing stale from this object survives.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)
	{
		super.copy(source, owner);
		if (((MIFDomainAnalysisModel) source).hasAnnotations())
			annotations = ((MIFDomainAnalysisModel) source).annotations
			        .cloneDomainAnalysisModelAnnotations();
		else
			annotations = null;
		if (((MIFDomainAnalysisModel) source).hasModel())
			model = ((MIFDomainAnalysisModel) source).model.cloneXmlContent();
		else
			model = null;
	}

	/**
	 * After the inherited reset, both parts become absent, so hasAnnotations and hasModel return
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

	public MIFDomainAnalysisModelAnnotations getAnnotations()
	{
		return annotations;
	}

	public void setAnnotations(MIFDomainAnalysisModelAnnotations value)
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
	 * Stores the given reference as is; passing null has the same effect as unsetModel.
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
