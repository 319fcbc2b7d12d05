/*
 * Models a code system version element by adding a completeCodesIndicator flag and four child
 * lists to the fields held by MIFCodeSystemVersionBase. The four lists hold supported concept
 * relationships, supported concept properties, supported code properties and concepts. Each list
 * is created lazily by its getter, so a null field and an empty list both mean absent, and the has
 * methods, equals and hashCode treat them alike. copy, defaults, equals and hashCode each call the
 * superclass first and then handle this class's fields. Only the indicator is exposed through the
 * numbered property methods, under id 5; the lists are reached only through their getters.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFCodeSystemVersion extends MIFCodeSystemVersionBase {


	/**
	 * Id 5 follows the base class's last id, 4, so ids 1 to 5 stay distinct across both classes;
	 * PROPERTY_ID_LAST_MIFCODESYSTEMVERSION records 5 as the highest id used here.
	 */
	public static final int PROPERTY_ID_COMPLETE_CODES_INDICATOR = 5;
	protected static final int PROPERTY_ID_LAST_MIFCODESYSTEMVERSION = 5;
	
	/**
	 * Tri-state: null means the attribute is absent, which is what hasCompleteCodesIndicator
	 * tests.
	 */
	private Boolean completeCodesIndicator;
	/**
	 * This and the three lists below stay null until their getter is first called or copy fills
	 * them.
	 */
	private MIFSupportedConceptRelationshipList supportedConceptRelationshipList;
	private List<MIFSupportedConceptProperty> supportedConceptPropertyList;
	private List<MIFSupportedProperty> supportedCodePropertyList;
	private List<MIFConcept> conceptList;

	
	public MIFCodeSystemVersion(MIFBaseObject owner)                {
		super(owner);
	}

	public  MIFElementType elementType(){ return MIFElementType.MIFCODE_SYSTEM_VERSION; }

	protected MIFBaseObject make(MIFBaseObject owner) { return new MIFCodeSystemVersion(owner); }

	public MIFCodeSystemVersion cloneCodeSystemVersion() { return (MIFCodeSystemVersion) clone(); }

	/**
	 * source must be a MIFCodeSystemVersion or the cast throws ClassCastException. A null source
	 * list nulls the field here; otherwise each source item is cloned into this object's list, so
	 * the copy shares no child objects with source.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)         {
		super.copy(source, owner);
		completeCodesIndicator = ((MIFCodeSystemVersion) source).completeCodesIndicator;
		if (((MIFCodeSystemVersion) source).supportedConceptRelationshipList != null) {
			// Clearing first drops any items this object already held, so copy replaces the list's
			// contents rather than appending to them.
			getSupportedConceptRelationshipList().clear();
			for (MIFSupportedConceptRelationship item : ((MIFCodeSystemVersion) source).supportedConceptRelationshipList)
				getSupportedConceptRelationshipList().add(item.cloneSupportedConceptRelationship());
		}
		else
			supportedConceptRelationshipList = null;
		if (((MIFCodeSystemVersion) source).supportedConceptPropertyList != null) {
			getSupportedConceptPropertyList().clear();
			for (MIFSupportedConceptProperty item : ((MIFCodeSystemVersion) source).supportedConceptPropertyList)
				getSupportedConceptPropertyList().add(item.cloneSupportedConceptProperty());
		}
		else
			supportedConceptPropertyList = null;
		if (((MIFCodeSystemVersion) source).supportedCodePropertyList != null) {
			getSupportedCodePropertyList().clear();
			for (MIFSupportedProperty item : ((MIFCodeSystemVersion) source).supportedCodePropertyList)
				getSupportedCodePropertyList().add(item.cloneSupportedProperty());
		}
		else
			supportedCodePropertyList = null;
		if (((MIFCodeSystemVersion) source).conceptList != null) {
			getConceptList().clear();
			for (MIFConcept item : ((MIFCodeSystemVersion) source).conceptList)
				getConceptList().add(item.cloneConcept());
		}
		else
			conceptList = null;
	}

	/**
	 * Resets every field to unset; the lists go back to null, not to empty lists.
	 */
	public void defaults()         {
		super.defaults();
		completeCodesIndicator = null;
		supportedConceptRelationshipList = null;
		supportedConceptPropertyList = null;
		supportedCodePropertyList = null;
		conceptList = null;
	}

	/**
	 * Fields here are compared only when the superclass fields match, and other must then be a
	 * MIFCodeSystemVersion. A null list equals an empty one through the has checks: null here and
	 * empty there gives !false && !false, which is true. Two non-null lists must match in size and
	 * element by element, in order.
	 */
	public boolean equals(MIFBaseObject other)         {
		boolean result = super.equals(other);
		if (result){
			MIFCodeSystemVersion comp = (MIFCodeSystemVersion) other;
			// Equal when both are null, or when both are non-null and Boolean.equals holds.
			result = result && (((completeCodesIndicator==null) && (comp.completeCodesIndicator == null)) || ((completeCodesIndicator != null) && completeCodesIndicator.equals(comp.completeCodesIndicator)));
			if ((supportedConceptRelationshipList == null) || (comp.supportedConceptRelationshipList == null))
				result = result && !hasSupportedConceptRelationships() && !comp.hasSupportedConceptRelationships();
			else {
				// Once the size check fails, result stays false and && skips its right side, so
				// comp's list is never read past its end.
				result = result && (supportedConceptRelationshipList.size() == comp.supportedConceptRelationshipList.size());
				for (int i = 0; i < supportedConceptRelationshipList.size(); i++)
					result = result &&  supportedConceptRelationshipList.get(i).equals(comp.supportedConceptRelationshipList.get(i));
			}
			if ((supportedConceptPropertyList == null) || (comp.supportedConceptPropertyList == null))
				result = result && !hasSupportedConceptPropertys() && !comp.hasSupportedConceptPropertys();
			else {
				result = result && (supportedConceptPropertyList.size() == comp.supportedConceptPropertyList.size());
				for (int i = 0; i < supportedConceptPropertyList.size(); i++)
					result = result &&  supportedConceptPropertyList.get(i).equals(comp.supportedConceptPropertyList.get(i));
			}
			if ((supportedCodePropertyList == null) || (comp.supportedCodePropertyList == null))
				result = result && !hasSupportedCodePropertys() && !comp.hasSupportedCodePropertys();
			else {
				result = result && (supportedCodePropertyList.size() == comp.supportedCodePropertyList.size());
				for (int i = 0; i < supportedCodePropertyList.size(); i++)
					result = result &&  supportedCodePropertyList.get(i).equals(comp.supportedCodePropertyList.get(i));
			}
			if ((conceptList == null) || (comp.conceptList == null))
				result = result && !hasConcepts() && !comp.hasConcepts();
			else {
				result = result && (conceptList.size() == comp.conceptList.size());
				for (int i = 0; i < conceptList.size(); i++)
					result = result &&  conceptList.get(i).equals(comp.conceptList.get(i));
			}
		}
		return result;
	}

	/**
	 * Starts from the superclass hash and XORs in each element, so list order does not change the
	 * hash while equals compares in order. Null and empty lists add nothing, which keeps equal
	 * objects at equal hashes.
	 */
	public int hashCode()         {
		int result = super.hashCode();
		// True contributes 0 and false contributes 1, so true and unset hash alike here.
		if (completeCodesIndicator != null)
			result = result ^ (completeCodesIndicator.booleanValue() ? 0 : 1);
		if (supportedConceptRelationshipList != null)
			for (int i = 0; i < supportedConceptRelationshipList.size(); i++)
				result = result ^ supportedConceptRelationshipList.get(i).hashCode();
		if (supportedConceptPropertyList != null)
			for (int i = 0; i < supportedConceptPropertyList.size(); i++)
				result = result ^ supportedConceptPropertyList.get(i).hashCode();
		if (supportedCodePropertyList != null)
			for (int i = 0; i < supportedCodePropertyList.size(); i++)
				result = result ^ supportedCodePropertyList.get(i).hashCode();
		if (conceptList != null)
			for (int i = 0; i < conceptList.size(); i++)
				result = result ^ conceptList.get(i).hashCode();
		return result;
	}


	// Value @ /MIF/codeSystemVersion/@completeCodesIndicator: boolean
	public boolean hasCompleteCodesIndicator(){
		if (completeCodesIndicator != null)
			return true;
		return false;
	}

	public Boolean getCompleteCodesIndicator(){
		return completeCodesIndicator;
	}

	public void setCompleteCodesIndicator(Boolean value) {
		completeCodesIndicator = value;
	}

	public void unsetCompleteCodesIndicator() {
		completeCodesIndicator = null;
	}

	// Reference to sub-Structure @ /MIF/codeSystemVersion/supportedConceptRelationship
	public boolean hasSupportedConceptRelationships(){
		// Null and empty both count as absent.
		if ((supportedConceptRelationshipList == null) || (supportedConceptRelationshipList.size() <= 0))
			return false;
		return true;
	}

	/**
	 * Creates the list on first call, so merely reading it makes the field non-null;
	 * hasSupportedConceptRelationships still reports false while it stays empty.
	 */
	public MIFSupportedConceptRelationshipList getSupportedConceptRelationshipList(){
		if (supportedConceptRelationshipList == null)
			supportedConceptRelationshipList = new MIFSupportedConceptRelationshipList();
		return supportedConceptRelationshipList;
	}

	// Reference to sub-Structure @ /MIF/codeSystemVersion/supportedConceptProperty
	public boolean hasSupportedConceptPropertys(){
		if ((supportedConceptPropertyList == null) || (supportedConceptPropertyList.size() <= 0))
			return false;
		return true;
	}

	/**
	 * Returns the live field, so callers add or remove concept properties directly on it.
	 */
	public List<MIFSupportedConceptProperty> getSupportedConceptPropertyList(){
		if (supportedConceptPropertyList == null)
			supportedConceptPropertyList = new ArrayList<MIFSupportedConceptProperty>();
		return supportedConceptPropertyList;
	}

	// Reference to sub-Structure @ /MIF/codeSystemVersion/supportedCodeProperty
	public boolean hasSupportedCodePropertys(){
		if ((supportedCodePropertyList == null) || (supportedCodePropertyList.size() <= 0))
			return false;
		return true;
	}

	public List<MIFSupportedProperty> getSupportedCodePropertyList(){
		if (supportedCodePropertyList == null)
			supportedCodePropertyList = new ArrayList<MIFSupportedProperty>();
		return supportedCodePropertyList;
	}

	// Reference to sub-Structure @ /MIF/codeSystemVersion/concept
	public boolean hasConcepts(){
		if ((conceptList == null) || (conceptList.size() <= 0))
			return false;
		return true;
	}

	public List<MIFConcept> getConceptList(){
		if (conceptList == null)
			conceptList = new ArrayList<MIFConcept>();
		return conceptList;
	}

	/**
	 * Adds this class's id before the superclass ids, so an empty list ends up as 5, 1, 2, 3, 4
	 * followed by whatever MIFModelElement adds.
	 */
	public void listProperties(List<Integer> list){
		list.add(PROPERTY_ID_COMPLETE_CODES_INDICATOR);
		super.listProperties(list);
	}

	/**
	 * Any id other than 5 is passed to the superclass.
	 */
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_COMPLETE_CODES_INDICATOR: return "Complete Codes Indicator";
			default:
				return super.getPropertyName(id);
		}
	}

	public MIFPropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_COMPLETE_CODES_INDICATOR: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
			default:
				return super.getPropertyType(id);
		}
	}

	public Object getProperty(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_COMPLETE_CODES_INDICATOR: return completeCodesIndicator;
			default:
				return super.getProperty(id);
		}
	}


	public void setProperty(int id, Object value ) throws H3ETException {
		switch (id) {
			// value must be a Boolean; a null value throws NullPointerException at booleanValue,
			// and the result is boxed again on assignment.
			case PROPERTY_ID_COMPLETE_CODES_INDICATOR: completeCodesIndicator = ((Boolean) value).booleanValue();
			break;
			default:
				super.setProperty(id, value);
		}
	}


	public void setProperty(int id, String value ) throws H3ETException {
		switch (id) {
			// Boolean.parseBoolean gives true only for "true" in any letter case: "TRUE" gives
			// true, while "yes", "1" or null give false, so this path never unsets the indicator.
			case PROPERTY_ID_COMPLETE_CODES_INDICATOR: completeCodesIndicator = Boolean.parseBoolean(value);
			break;
			default:
				super.setProperty(id, value);
		}
	}


}
