/*
 * Holds the presentation kind and five child lists (entry points, classes, associations,
 * generalizations, annotations) for a static package diagram, on top of the inherited diagram
 * graphic information. Each list is created lazily by its getter, so a null list and an empty one
 * both mean "none"; equals treats them alike and hashCode skips both. copy deep-clones every list
 * item, and defaults resets all six fields to null. Only the presentation goes through the numeric
 * property interface: the property methods handle id 1 and pass any other id to the superclass.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Graphic information for a static package diagram.
 */
public  class MIFStaticPackageDiagramGraphicInformation extends MIFDiagramGraphicInformation {

	/**
	 * The id the property switch statements below match for the presentation; any other id falls
	 * through to the superclass.
	 */
	public static final int PROPERTY_ID_PRESENTATION = 1;
	/**
	 * Equal to PROPERTY_ID_PRESENTATION, the only property id this class adds.
	 */
	protected static final int PROPERTY_ID_LAST_MIFSTATICPACKAGEDIAGRAMGRAPHICINFORMATION = 1;

	/**
	 * Null means unset; hasPresentation tests exactly this, and getProperty returns it as is.
	 */
	private MIFStaticModelDiagramPresentationKind presentation;
	/**
	 * This and the four list fields below stay null until their getter first runs or copy meets a
	 * non-null source list; code that must not create a list reads the field or the has method
	 * instead.
	 */
	private MIFNodeWithConnectionGraphicInformationList entryPointList;
	private MIFClassGraphicInformationList class_List;
	private MIFGraphEdgeGraphicInformationList associationList;
	private MIFGraphEdgeGraphicInformationList generalizationList;
	private MIFNodeWithConnectionGraphicInformationList annotationList;

	/**
	 * Constructor
	 */
	public MIFStaticPackageDiagramGraphicInformation(MIFBaseObject anOwner)
	{
		super(anOwner);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#elementType()
	 */
	@Override
	public MIFElementType elementType()
	{
		return MIFElementType.MIFSTATIC_PACKAGE_DIAGRAM_GRAPHIC_INFORMATION;
	}

	/**
	 * @param anOwner - owner for the new object
	 * @return new object
	 */
	@Override
	protected MIFBaseObject make(MIFBaseObject anOwner)
	{
		return new MIFStaticPackageDiagramGraphicInformation(anOwner);
	}

	/**
	 * @return clone of this object
	 */
	public MIFStaticPackageDiagramGraphicInformation cloneStaticPackageDiagramGraphicInformation() { return (MIFStaticPackageDiagramGraphicInformation) this.clone(); }

	/**
	 * @param sourceObj - object to copy from
	 * @param anOwner - owner for this object
	 */
	@Override
	public void copy(MIFBaseObject sourceObj, MIFBaseObject anOwner)
	{
		// The superclass copies inherited state first. Every cast below assumes sourceObj is this
		// same type, otherwise a ClassCastException is thrown.
		super.copy(sourceObj, anOwner);
		// The presentation is assigned by reference; only the list items below are cloned.
		this.presentation = ((MIFStaticPackageDiagramGraphicInformation)sourceObj).presentation;
		// A non-null source list, even an empty one, leaves this object with a non-null list that
		// is cleared and then filled with clones, so no item is shared with the source. A null
		// source list sets this field back to null.
		if (((MIFStaticPackageDiagramGraphicInformation)sourceObj).entryPointList != null) {
			this.getEntryPointList().clear();
			for (MIFNodeWithConnectionGraphicInformation item : ((MIFStaticPackageDiagramGraphicInformation)sourceObj).entryPointList) {
				getEntryPointList().add(item.cloneNodeWithConnectionGraphicInformation());
			}
		} else {
			entryPointList = null;
		}
		// Same rule for classes, each item cloned with cloneClassGraphicInformation.
		if (((MIFStaticPackageDiagramGraphicInformation)sourceObj).class_List != null) {
			this.getClass_List().clear();
			for (MIFClassGraphicInformation item : ((MIFStaticPackageDiagramGraphicInformation)sourceObj).class_List) {
				getClass_List().add(item.cloneClassGraphicInformation());
			}
		} else {
			class_List = null;
		}
		// Associations and, below, generalizations both hold graph edges and are cloned the same
		// way.
		if (((MIFStaticPackageDiagramGraphicInformation)sourceObj).associationList != null) {
			this.getAssociationList().clear();
			for (MIFGraphEdgeGraphicInformation item : ((MIFStaticPackageDiagramGraphicInformation)sourceObj).associationList) {
				getAssociationList().add(item.cloneGraphEdgeGraphicInformation());
			}
		} else {
			associationList = null;
		}
		if (((MIFStaticPackageDiagramGraphicInformation)sourceObj).generalizationList != null) {
			this.getGeneralizationList().clear();
			for (MIFGraphEdgeGraphicInformation item : ((MIFStaticPackageDiagramGraphicInformation)sourceObj).generalizationList) {
				getGeneralizationList().add(item.cloneGraphEdgeGraphicInformation());
			}
		} else {
			generalizationList = null;
		}
		if (((MIFStaticPackageDiagramGraphicInformation)sourceObj).annotationList != null) {
			this.getAnnotationList().clear();
			for (MIFNodeWithConnectionGraphicInformation item : ((MIFStaticPackageDiagramGraphicInformation)sourceObj).annotationList) {
				getAnnotationList().add(item.cloneNodeWithConnectionGraphicInformation());
			}
		} else {
			annotationList = null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#defaults()
	 */
	@Override
	public void defaults()
	{
		// Runs after the base reset, leaving every field unset; the next list getter call creates
		// a fresh empty list.
		super.defaults();
		this.presentation = null;
		this.entryPointList = null;
		this.class_List = null;
		this.associationList = null;
		this.generalizationList = null;
		this.annotationList = null;
	}

	/**
	 * @param other - object to compare to
	 * @return true if other object is equal to this
	 */
	@Override
	public boolean equals(MIFBaseObject other)
	{
		// The cast on the next line runs only after the base comparison returns true.
		boolean result = super.equals(other);
		if (result) {
		MIFStaticPackageDiagramGraphicInformation comp = (MIFStaticPackageDiagramGraphicInformation) other;
			// Presentations match when both are null or equals holds. If this side is null and the
			// other is not, the first clause fails and the second is not evaluated, so there is no
			// null dereference.
			result = result && (this.presentation == null && comp.presentation == null ||
			this.presentation != null && this.presentation.equals(comp.presentation));
			// When both lists exist, sizes must match and items must be equal pairwise in order,
			// so [a, b] and [b, a] differ. If sizes differ, result is already false and && skips
			// get, so a shorter comp list is never indexed past its end. If either list is null,
			// both must be empty by the has methods, so null equals an empty list.
			if (this.entryPointList != null && comp.entryPointList != null) {
				result = result && this.entryPointList.size() == comp.entryPointList.size();
				for (int i = 0; i < this.entryPointList.size(); i++) {
					result = result && this.entryPointList.get(i).equals(comp.entryPointList.get(i));
				}
			} else
				result = result && !this.hasEntryPoints() && !comp.hasEntryPoints();
			// Same comparison for classes.
			if (this.class_List != null && comp.class_List != null) {
				result = result && this.class_List.size() == comp.class_List.size();
				for (int i = 0; i < this.class_List.size(); i++) {
					result = result && this.class_List.get(i).equals(comp.class_List.get(i));
				}
			} else
				result = result && !this.hasClass_s() && !comp.hasClass_s();
			// Same comparison for associations.
			if (this.associationList != null && comp.associationList != null) {
				result = result && this.associationList.size() == comp.associationList.size();
				for (int i = 0; i < this.associationList.size(); i++) {
					result = result && this.associationList.get(i).equals(comp.associationList.get(i));
				}
			} else
				result = result && !this.hasAssociations() && !comp.hasAssociations();
			// Same comparison for generalizations.
			if (this.generalizationList != null && comp.generalizationList != null) {
				result = result && this.generalizationList.size() == comp.generalizationList.size();
				for (int i = 0; i < this.generalizationList.size(); i++) {
					result = result && this.generalizationList.get(i).equals(comp.generalizationList.get(i));
				}
			} else
				result = result && !this.hasGeneralizations() && !comp.hasGeneralizations();
			// Same comparison for annotations.
			if (this.annotationList != null && comp.annotationList != null) {
				result = result && this.annotationList.size() == comp.annotationList.size();
				for (int i = 0; i < this.annotationList.size(); i++) {
					result = result && this.annotationList.get(i).equals(comp.annotationList.get(i));
				}
			} else
				result = result && !this.hasAnnotations() && !comp.hasAnnotations();
		}
		return result;
	}

	/**
	 * @return hashcode for this object
	 */
	@Override
	public int hashCode()
	{
		// XOR combines the base hash with the presentation and every item hash. XOR ignores order,
		// so [a, b] and [b, a] hash alike although equals tells them apart, and two equal items
		// cancel, so [x, x] hashes like an empty list. Null and empty lists add nothing, matching
		// how equals treats them.
		int result = super.hashCode();
		if (this.presentation  != null) result ^= this.presentation.hashCode();
		if (this.entryPointList  != null) {
			for (int i = 0; i < this.entryPointList.size(); i++) {
				result ^= this.entryPointList.get(i).hashCode();
			}
		}
		if (this.class_List  != null) {
			for (int i = 0; i < this.class_List.size(); i++) {
				result ^= this.class_List.get(i).hashCode();
			}
		}
		if (this.associationList  != null) {
			for (int i = 0; i < this.associationList.size(); i++) {
				result ^= this.associationList.get(i).hashCode();
			}
		}
		if (this.generalizationList  != null) {
			for (int i = 0; i < this.generalizationList.size(); i++) {
				result ^= this.generalizationList.get(i).hashCode();
			}
		}
		if (this.annotationList  != null) {
			for (int i = 0; i < this.annotationList.size(); i++) {
				result ^= this.annotationList.get(i).hashCode();
			}
		}
		return result;
	}
	/**
	 * @return true if this optional element Presentation is being used
	 * @see getPresentation
	 */
	public boolean hasPresentation()
	{
		if (presentation != null) return true;
		return false;
	}

	/**
	 * @return value for Presentation
	 * @see hasPresentation
	 */
	public MIFStaticModelDiagramPresentationKind getPresentation()
	{
		return presentation;
	}

	/**
	 * @param value - value to set this property to
	 */
	public void setPresentation(MIFStaticModelDiagramPresentationKind value)
	{
		presentation = value;
	}

	/**
	 * tells this property not to be used
	 */
	public void unsetPresentation()
	{
		presentation  = null;
	}

	/**
	 * @return true if there are EntryPoints in this list
	 */
	public boolean hasEntryPoints()
	{
		// Requires size above zero, so a list created by the getter but still empty counts as
		// none.
		if (entryPointList != null && entryPointList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of EntryPoints
	 */
	public MIFNodeWithConnectionGraphicInformationList getEntryPointList()
	{
		// Calling the getter alone makes the field non-null while hasEntryPoints stays false.
		if (entryPointList == null) entryPointList = new MIFNodeWithConnectionGraphicInformationList(); 
		return entryPointList;
	}

	/**
	 * @return true if there are Class_s in this list
	 */
	public boolean hasClass_s()
	{
		if (class_List != null && class_List.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of Class_s
	 */
	public MIFClassGraphicInformationList getClass_List()
	{
		// Lazy creation, same as the entry point list.
		if (class_List == null) class_List = new MIFClassGraphicInformationList(); 
		return class_List;
	}

	/**
	 * @return true if there are Associations in this list
	 */
	public boolean hasAssociations()
	{
		if (associationList != null && associationList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of Associations
	 */
	public MIFGraphEdgeGraphicInformationList getAssociationList()
	{
		// Lazy creation, same as the entry point list.
		if (associationList == null) associationList = new MIFGraphEdgeGraphicInformationList(); 
		return associationList;
	}

	/**
	 * @return true if there are Generalizations in this list
	 */
	public boolean hasGeneralizations()
	{
		if (generalizationList != null && generalizationList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of Generalizations
	 */
	public MIFGraphEdgeGraphicInformationList getGeneralizationList()
	{
		// Lazy creation, same as the entry point list.
		if (generalizationList == null) generalizationList = new MIFGraphEdgeGraphicInformationList(); 
		return generalizationList;
	}

	/**
	 * @return true if there are Annotations in this list
	 */
	public boolean hasAnnotations()
	{
		if (annotationList != null && annotationList.size() > 0) return true;
		return false;
	}

	/**
	 * @return List of Annotations
	 */
	public MIFNodeWithConnectionGraphicInformationList getAnnotationList()
	{
		// Lazy creation, same as the entry point list.
		if (annotationList == null) annotationList = new MIFNodeWithConnectionGraphicInformationList(); 
		return annotationList;
	}

	/**
	 * @param list list to add all property ids to
	 */
	@Override
	public void listProperties(List<Integer> list)
	{
		// This class's id is added before the inherited ones, so the presentation id comes first
		// in the list.
		list.add(PROPERTY_ID_PRESENTATION);
		super.listProperties(list);
	}

	/**
	 * @param id property id
	 * @return property name
	 */
	@Override
	public String  getPropertyName(int id) throws H3ETException
	{
		// Only the presentation id is answered here; the superclass handles every other id and may
		// throw H3ETException.
		switch (id) {
			case PROPERTY_ID_PRESENTATION : return "Presentation";
			default : return super.getPropertyName(id);
		}
	}

	/**
	 * @param id property id
	 * @return property type
	 */
	@Override
	public MIFPropertyType getPropertyType(int id) throws H3ETException
	{
		switch (id) {
			// Reported as an enum type, matching the string conversion that setProperty uses for
			// this id.
			case PROPERTY_ID_PRESENTATION : return MIFPropertyType.PROPERTY_TYPE_ENUM;
			default : return super.getPropertyType(id);
		}
	}

	/**
	 * @param id - property ID
	 * @return value of property as an object
	 */
	@Override
	public Object getProperty(int id) throws H3ETException
	{
		switch (id) {
			// Returns the kind object itself, or null when unset.
			case PROPERTY_ID_PRESENTATION : return presentation;
			default : return super.getProperty(id);
		}
	}

	/**
	 * @param id - property ID
	 * @param value - property value
	 */
	@Override
	public void setProperty(int id, Object value) throws H3ETException
	{
		switch (id) {
			// Any value is converted through toString and then fromString, so a null value throws
			// NullPointerException before conversion.
			case PROPERTY_ID_PRESENTATION : presentation = MIFStaticModelDiagramPresentationKind.fromString(value.toString()); break;
		default: super.setProperty(id, value);
		}
	}

	/**
	 * @param id - property ID
	 * @param value - property value
	 */
	@Override
	public void setProperty(int id, String value) throws H3ETException
	{
		switch (id) {
			// The string overload hands the text straight to fromString with no toString step.
			case PROPERTY_ID_PRESENTATION : presentation =  MIFStaticModelDiagramPresentationKind.fromString(value); break;
			default: super.setProperty(id, value);
		}
	}

}
