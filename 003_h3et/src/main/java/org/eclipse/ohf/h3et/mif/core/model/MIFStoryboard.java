package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFFigure;
import org.eclipse.ohf.h3et.mif.core.base.MIFXmlContent;

/**
 * A storyboard package artifact.
 */
public class MIFStoryboard extends MIFPackageArtifact {

	protected static final int PROPERTY_ID_LAST_MIFSTORYBOARD = 3;

	private MIFStoryboardAnnotations annotations = null;
	private MIFStoryboardArtifactReferences correspondingArtifacts;
	private MIFFigure activityDiagramFigure;
	private MIFPackageRef parentStoryboard;
	private MIFStoryboardNarrativeList narrativeList;
	private MIFXmlContent activityDiagram;

	/**
	 * Constructor
	 */
	public MIFStoryboard(MIFBaseObject anOwner)
	{
		super(anOwner);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#elementType()
	 */
	@Override
	public MIFElementType elementType()
	{
		return MIFElementType.MIFSTORYBOARD;
	}

	/**
	 * @param anOwner - owner for the new object
	 * @return new object
	 */
	@Override
	protected MIFBaseObject make(MIFBaseObject anOwner)
	{
		return new MIFStoryboard(anOwner);
	}

	/**
	 * @return clone of this object
	 */
	public MIFStoryboard cloneStoryboard() { return (MIFStoryboard) this.clone(); }

	/**
	 * @param sourceObj - object to copy from
	 * @param anOwner - owner for this object
	 */
	@Override
	public void copy(MIFBaseObject sourceObj, MIFBaseObject anOwner)
	{
		super.copy(sourceObj, anOwner);

		// Each single child element is cloned when it is present and cleared otherwise. After the
		// copy, this object shares no child element with the source.
		if (((MIFStoryboard)sourceObj).hasAnnotations()) {
			annotations = ((MIFStoryboard)sourceObj).annotations.cloneStoryboardAnnotations();
		} else {
			annotations = null;
		}
		if (((MIFStoryboard)sourceObj).hasCorrespondingArtifacts()) {
			correspondingArtifacts = ((MIFStoryboard)sourceObj).correspondingArtifacts.cloneStoryboardArtifactReferences();
		} else {
			correspondingArtifacts = null;
		}
		if (((MIFStoryboard)sourceObj).hasActivityDiagramFigure()) {
			activityDiagramFigure = ((MIFStoryboard)sourceObj).activityDiagramFigure.cloneFigure();
		} else {
			activityDiagramFigure = null;
		}
		if (((MIFStoryboard)sourceObj).hasParentStoryboard()) {
			parentStoryboard = ((MIFStoryboard)sourceObj).parentStoryboard.clonePackageRef();
		} else {
			parentStoryboard = null;
		}
		// The field is tested directly rather than through hasNarratives. An empty source list
		// therefore yields an empty list here, while a null source list yields null.
		if (((MIFStoryboard)sourceObj).narrativeList != null) {
			// The getter creates the list if needed. Clearing removes narratives left from earlier
			// content so they are replaced, not appended to.
			this.getNarrativeList().clear();
			for (MIFStoryboardNarrative item : ((MIFStoryboard)sourceObj).narrativeList) {
				getNarrativeList().add(item.cloneStoryboardNarrative());
			}
		} else {
			narrativeList = null;
		}
		if (((MIFStoryboard)sourceObj).hasActivityDiagram()) {
			activityDiagram = ((MIFStoryboard)sourceObj).activityDiagram.cloneXmlContent();
		} else {
			activityDiagram = null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#defaults()
	 */
	@Override
	public void defaults()
	{
		// Every child element and list goes back to null. The list getters create fresh empty
		// lists on their next call.
		super.defaults();
		this.annotations = null;
		this.correspondingArtifacts = null;
		this.activityDiagramFigure = null;
		this.parentStoryboard = null;
		this.narrativeList = null;
		this.activityDiagram = null;
	}

	/**
	 * @return true if there are Annotations present
	 */
	public boolean hasAnnotations()
	{
		if (annotations != null) return true;
		return false;
	}

	/**
	 * @return element for Annotations
	 */
	public MIFStoryboardAnnotations getAnnotations()
	{
		return annotations;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setAnnotations(MIFStoryboardAnnotations value)
	{
		// The given object is stored as is, not cloned, so later changes to it are seen here.
		// Passing null has the same effect as unsetAnnotations.
		annotations = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetAnnotations()
	{
		annotations = null;
	}

	/**
	 * @return true if there are CorrespondingArtifacts present
	 */
	public boolean hasCorrespondingArtifacts()
	{
		if (correspondingArtifacts != null) return true;
		return false;
	}

	/**
	 * @return element for CorrespondingArtifacts
	 */
	public MIFStoryboardArtifactReferences getCorrespondingArtifacts()
	{
		return correspondingArtifacts;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setCorrespondingArtifacts(MIFStoryboardArtifactReferences value)
	{
		correspondingArtifacts = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetCorrespondingArtifacts()
	{
		correspondingArtifacts = null;
	}

	/**
	 * @return true if there are ActivityDiagramFigure present
	 */
	public boolean hasActivityDiagramFigure()
	{
		if (activityDiagramFigure != null) return true;
		return false;
	}

	/**
	 * @return element for ActivityDiagramFigure
	 */
	public MIFFigure getActivityDiagramFigure()
	{
		return activityDiagramFigure;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setActivityDiagramFigure(MIFFigure value)
	{
		activityDiagramFigure = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetActivityDiagramFigure()
	{
		activityDiagramFigure = null;
	}

	/**
	 * @return true if there are ParentStoryboard present
	 */
	public boolean hasParentStoryboard()
	{
		if (parentStoryboard != null) return true;
		return false;
	}

	/**
	 * @return element for ParentStoryboard
	 */
	public MIFPackageRef getParentStoryboard()
	{
		return parentStoryboard;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setParentStoryboard(MIFPackageRef value)
	{
		parentStoryboard = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetParentStoryboard()
	{
		parentStoryboard = null;
	}

	/**
	 * @return true if there are Narratives present
	 */
	public boolean hasNarratives()
	{
		// Returns false for both a null list and an empty list.
		if (narrativeList != null && narrativeList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of Narratives
	 */
	public MIFStoryboardNarrativeList getNarrativeList()
	{
		// The list is created on first access, so calling this getter changes the state that copy
		// sees.
		if (narrativeList == null) narrativeList = new MIFStoryboardNarrativeList(); 
		return narrativeList;
	}

	/**
	 * @return true if there are ActivityDiagram present
	 */
	public boolean hasActivityDiagram()
	{
		if (activityDiagram != null) return true;
		return false;
	}

	/**
	 * @return element for ActivityDiagram
	 */
	public MIFXmlContent getActivityDiagram()
	{
		return activityDiagram;
	}

	/**
	 * @param value - element to set this property to
	 */
	public void setActivityDiagram(MIFXmlContent value)
	{
		activityDiagram = value;
	}

	/**
	 * tells this element not to be used
	 */
	public void unsetActivityDiagram()
	{
		activityDiagram = null;
	}

}
