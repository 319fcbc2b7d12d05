package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFFigure;

/**
 * Defines a set of artifact references for a storyboard.
 */
public  class MIFStoryboardArtifactReferences extends MIFBaseObject {

	/**
	 * This class declares no property ids of its own. Its lists and elements are reached only
	 * through the typed accessors.
	 */
	protected static final int PROPERTY_ID_LAST_MIFSTORYBOARDARTIFACTREFERENCES = 0;

	private MIFExampleSystemList systemList;
	/**
	 * This is a plain java.util.List, unlike the dedicated list types used for the other
	 * collections. Its getter creates an ArrayList.
	 */
	private List<MIFExampleInteraction> interactionList;
	private MIFDiagramGraphicInformation graphicRepresentation;
	private MIFFigure figure;

	/**
	 * Constructor
	 */
	public MIFStoryboardArtifactReferences(MIFBaseObject anOwner)
	{
		super(anOwner);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#elementType()
	 */
	@Override
	public MIFElementType elementType()
	{
		return MIFElementType.MIFSTORYBOARD_ARTIFACT_REFERENCES;
	}

	/**
	 * @param anOwner - owner for the new object
	 * @return new object
	 */
	@Override
	protected MIFBaseObject make(MIFBaseObject anOwner)
	{
		return new MIFStoryboardArtifactReferences(anOwner);
	}

	/**
	 * @return clone of this object
	 */
	public MIFStoryboardArtifactReferences cloneStoryboardArtifactReferences() { return (MIFStoryboardArtifactReferences) this.clone(); }

	/**
	 * @param sourceObj - object to copy from
	 * @param anOwner - owner for this object
	 */
	@Override
	public void copy(MIFBaseObject sourceObj, MIFBaseObject anOwner)
	{
		super.copy(sourceObj, anOwner);
		// The list fields are tested directly, so an empty source list copies as empty and a null
		// one copies as null. Items are cloned one by one.
		if (((MIFStoryboardArtifactReferences)sourceObj).systemList != null) {
			// The getter creates the list if needed. Clearing keeps earlier systems from staying
			// mixed in with the copied ones.
			this.getSystemList().clear();
			for (MIFExampleSystem item : ((MIFStoryboardArtifactReferences)sourceObj).systemList) {
				getSystemList().add(item.cloneExampleSystem());
			}
		} else {
			systemList = null;
		}
		if (((MIFStoryboardArtifactReferences)sourceObj).interactionList != null) {
			this.getInteractionList().clear();
			for (MIFExampleInteraction item : ((MIFStoryboardArtifactReferences)sourceObj).interactionList) {
				getInteractionList().add(item.cloneExampleInteraction());
			}
		} else {
			interactionList = null;
		}
		if (((MIFStoryboardArtifactReferences)sourceObj).hasGraphicRepresentation()) {
			// The field is declared as the general diagram graphic information type and is cloned
			// through that type's clone method.
			graphicRepresentation = ((MIFStoryboardArtifactReferences)sourceObj).graphicRepresentation.cloneDiagramGraphicInformation();
		} else {
			graphicRepresentation = null;
		}
		if (((MIFStoryboardArtifactReferences)sourceObj).hasFigure()) {
			figure = ((MIFStoryboardArtifactReferences)sourceObj).figure.cloneFigure();
		} else {
			figure = null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#defaults()
	 */
	@Override
	public void defaults()
	{
		super.defaults();
		this.systemList = null;
		this.interactionList = null;
		this.graphicRepresentation = null;
		this.figure = null;
	}

	/**
	 * @return true if there are ExampleSystemList present
	 */
	public boolean hasSystems()
	{
		// Returns false both when the list is null and when it is empty.
		if (systemList != null && systemList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of ExampleSystemList
	 */
	public MIFExampleSystemList getSystemList()
	{
		// The list is created on first access, so after this call the field is no longer null.
		if (systemList == null) systemList = new MIFExampleSystemList(); 
		return systemList;
	}

	/**
	 * @return true if there are Interactions present
	 */
	public boolean hasInteractions()
	{
		if (interactionList != null && interactionList.size() > 0) return true;
		return false;
	}
	
	/**
	 * @return List of Interactions
	 */
	public List<MIFExampleInteraction> getInteractionList()
	{
		// The list is created on first access, and any List implementation already stored here is
		// returned unchanged.
		if (interactionList == null) interactionList = new ArrayList<MIFExampleInteraction>(); 
		return interactionList;
	}

	/**
	 * @return true if there are GraphicRepresentation present
	 */
	public boolean hasGraphicRepresentation()
	{
		if (graphicRepresentation != null) return true;
		return false;
	}

	/**
	 * @return element for GraphicRepresentation
	 */
	public MIFDiagramGraphicInformation getGraphicRepresentation()
	{
		return graphicRepresentation;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setGraphicRepresentation(MIFDiagramGraphicInformation value)
	{
		// The given object is stored as is, not cloned. Passing null has the same effect as
		// unsetGraphicRepresentation.
		graphicRepresentation = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetGraphicRepresentation()
	{
		graphicRepresentation = null;
	}

	/**
	 * @return true if there are Figure present
	 */
	public boolean hasFigure()
	{
		if (figure != null) return true;
		return false;
	}

	/**
	 * @return element for Figure
	 */
	public MIFFigure getFigure()
	{
		return figure;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setFigure(MIFFigure value)
	{
		figure = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetFigure()
	{
		figure = null;
	}

}
