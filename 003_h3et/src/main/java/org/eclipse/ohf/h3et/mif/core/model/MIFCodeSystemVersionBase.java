/*
 * Holds the fields shared by code system version elements: release date and publisher version id
 * strings, two Boolean flags, an optional annotations child, and string lists of public
 * terminology servers and supported languages. MIFCodeSystemVersion extends this class and calls
 * these methods after handling its own fields. Scalar fields are null when unset; the two lists
 * are created lazily by their getters. The four scalars are also reached by ids 1 to 4 through
 * getPropertyName, getPropertyType, getProperty and setProperty, which pass unknown ids on to
 * MIFModelElement.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.utilities.xml.XMLDateUtil;

public class MIFCodeSystemVersionBase extends MIFModelElement {


	/**
	 * Ids 1 to 4 belong to this class; PROPERTY_ID_LAST_MIFCODESYSTEMVERSIONBASE holds 4, and the
	 * subclass continues at 5.
	 */
	public static final int PROPERTY_ID_RELEASE_DATE = 1;
	public static final int PROPERTY_ID_HL_7APPROVED_INDICATOR = 2;
	public static final int PROPERTY_ID_HL_7MAINTAINED_INDICATOR = 3;
	public static final int PROPERTY_ID_PUBLISHER_VERSION_ID = 4;
	protected static final int PROPERTY_ID_LAST_MIFCODESYSTEMVERSIONBASE = 4;
	
	/**
	 * Kept as the raw string; getReleaseDateAsDate parses it only when asked.
	 */
	private String releaseDate;
	private Boolean hl7ApprovedIndicator;
	private Boolean hl7MaintainedIndicator;
	private String publisherVersionId;
	private MIFCodeSystemVersionAnnotations annotations;
	private List<String> publicTerminologyServerList;
	private List<String> supportedLanguageList;

	
	public MIFCodeSystemVersionBase(MIFBaseObject owner)                {
		super(owner);
	}

	public  MIFElementType elementType(){ return MIFElementType.MIFCODE_SYSTEM_VERSION_BASE; }

	protected MIFBaseObject make(MIFBaseObject owner) { return new MIFCodeSystemVersionBase(owner); }

	public MIFCodeSystemVersionBase cloneCodeSystemVersionBase() { return (MIFCodeSystemVersionBase) clone(); }

	/**
	 * source must be a MIFCodeSystemVersionBase. Strings and Booleans are shared as they are
	 * immutable, annotations is cloned, and each string list is rebuilt as a separate list holding
	 * the same strings, or nulled when the source list is null.
	 */
	public void copy(MIFBaseObject source, MIFBaseObject owner)         {
		super.copy(source, owner);
		releaseDate = ((MIFCodeSystemVersionBase) source).releaseDate;
		hl7ApprovedIndicator = ((MIFCodeSystemVersionBase) source).hl7ApprovedIndicator;
		hl7MaintainedIndicator = ((MIFCodeSystemVersionBase) source).hl7MaintainedIndicator;
		publisherVersionId = ((MIFCodeSystemVersionBase) source).publisherVersionId;
		// hasAnnotations is a plain null test, so a null source annotations sets ours to null
		// instead of cloning.
		if (((MIFCodeSystemVersionBase) source).hasAnnotations())
			annotations = ((MIFCodeSystemVersionBase) source).annotations.cloneCodeSystemVersionAnnotations();
		else
			annotations = null;
		if (((MIFCodeSystemVersionBase) source).publicTerminologyServerList == null) 
			publicTerminologyServerList = null;
		else {
			// The getter creates the list if needed, and clear drops earlier entries so the result
			// matches the source exactly.
			getPublicTerminologyServerList().clear();
			getPublicTerminologyServerList().addAll(((MIFCodeSystemVersionBase) source).publicTerminologyServerList);
		}
		if (((MIFCodeSystemVersionBase) source).supportedLanguageList == null) 
			supportedLanguageList = null;
		else {
			getSupportedLanguageList().clear();
			getSupportedLanguageList().addAll(((MIFCodeSystemVersionBase) source).supportedLanguageList);
		}
	}

	public void defaults()         {
		super.defaults();
		releaseDate = null;
		hl7ApprovedIndicator = null;
		hl7MaintainedIndicator = null;
		publisherVersionId = null;
		annotations = null;
		publicTerminologyServerList = null;
		supportedLanguageList = null;
	}

	/**
	 * Scalars and annotations must be both null or both equal; the two string lists follow the
	 * same null-equals-empty rule as the subclass lists, through hasPublicTerminologyServers and
	 * hasSupportedLanguages.
	 */
	public boolean equals(MIFBaseObject other)         {
		boolean result = super.equals(other);
		if (result){
			MIFCodeSystemVersionBase comp = (MIFCodeSystemVersionBase) other;
			result = result && (((releaseDate==null) && (comp.releaseDate == null)) || ((releaseDate != null) && releaseDate.equals(comp.releaseDate)));
			result = result && (((hl7ApprovedIndicator==null) && (comp.hl7ApprovedIndicator == null)) || ((hl7ApprovedIndicator != null) && hl7ApprovedIndicator.equals(comp.hl7ApprovedIndicator)));
			result = result && (((hl7MaintainedIndicator==null) && (comp.hl7MaintainedIndicator == null)) || ((hl7MaintainedIndicator != null) && hl7MaintainedIndicator.equals(comp.hl7MaintainedIndicator)));
			result = result && (((publisherVersionId==null) && (comp.publisherVersionId == null)) || ((publisherVersionId != null) && publisherVersionId.equals(comp.publisherVersionId)));
			result = result && (((annotations==null) && (comp.annotations == null)) || ((annotations != null) && annotations.equals(comp.annotations)));
			if ((publicTerminologyServerList == null) || (comp.publicTerminologyServerList == null))
				result = result && !hasPublicTerminologyServers() && !comp.hasPublicTerminologyServers();
			else {
				result = result && (publicTerminologyServerList.size() == comp.publicTerminologyServerList.size());
				for (int i = 0; i < publicTerminologyServerList.size(); i++)
					result = result &&  publicTerminologyServerList.get(i).equals(comp.publicTerminologyServerList.get(i));
			}
			if ((supportedLanguageList == null) || (comp.supportedLanguageList == null))
				result = result && !hasSupportedLanguages() && !comp.hasSupportedLanguages();
			else {
				result = result && (supportedLanguageList.size() == comp.supportedLanguageList.size());
				for (int i = 0; i < supportedLanguageList.size(); i++)
					result = result &&  supportedLanguageList.get(i).equals(comp.supportedLanguageList.get(i));
			}
		}
		return result;
	}

	/**
	 * annotations is not mixed into the hash, so objects that differ only there hash alike, and
	 * equals still tells them apart.
	 */
	public int hashCode()         {
		int result = super.hashCode();
		if (releaseDate != null)
			result = result ^ releaseDate.hashCode();
		if (hl7ApprovedIndicator != null)
			result = result ^ (hl7ApprovedIndicator.booleanValue() ? 0 : 1);
		if (hl7MaintainedIndicator != null)
			result = result ^ (hl7MaintainedIndicator.booleanValue() ? 0 : 1);
		if (publisherVersionId != null)
			result = result ^ publisherVersionId.hashCode();
		if (publicTerminologyServerList != null)
			for (int i = 0; i < publicTerminologyServerList.size(); i++)
				result = result ^ publicTerminologyServerList.get(i).hashCode();
		if (supportedLanguageList != null)
			for (int i = 0; i < supportedLanguageList.size(); i++)
				result = result ^ supportedLanguageList.get(i).hashCode();
		return result;
	}


	// String @ /MIF/codeSystemVersion/releaseDate
	public boolean hasReleaseDate(){
		// An empty string counts as absent here, while the Boolean flags count as absent only when
		// null.
		if ((releaseDate != null) && !releaseDate.equals(""))
			return true;
		return false;
	}

	public String getReleaseDate(){
		return releaseDate;
	}
	/**
	 * Returns null when unset; otherwise XMLDateUtil.parseXMLDate converts the string and may
	 * throw ParseException. An empty string goes to the parser rather than being treated as unset.
	 */
	public Date getReleaseDateAsDate() throws ParseException { 
	  if (releaseDate == null)
	    return null;
	  else
	    return XMLDateUtil.parseXMLDate(releaseDate);
	}


	public void setReleaseDate(String value) {
		releaseDate = value;
	}

	public void unsetReleaseDate() {
		releaseDate = null;
	}

	// Value @ /MIF/codeSystemVersion/@hl7ApprovedIndicator: boolean
	public boolean hasHl7ApprovedIndicator(){
		if (hl7ApprovedIndicator != null)
			return true;
		return false;
	}

	public Boolean getHl7ApprovedIndicator(){
		return hl7ApprovedIndicator;
	}

	public void setHl7ApprovedIndicator(Boolean value) {
		hl7ApprovedIndicator = value;
	}

	public void unsetHl7ApprovedIndicator() {
		hl7ApprovedIndicator = null;
	}

	// Value @ /MIF/codeSystemVersion/@hl7MaintainedIndicator: boolean
	public boolean hasHl7MaintainedIndicator(){
		if (hl7MaintainedIndicator != null)
			return true;
		return false;
	}

	public Boolean getHl7MaintainedIndicator(){
		return hl7MaintainedIndicator;
	}

	public void setHl7MaintainedIndicator(Boolean value) {
		hl7MaintainedIndicator = value;
	}

	public void unsetHl7MaintainedIndicator() {
		hl7MaintainedIndicator = null;
	}

	// String @ /MIF/codeSystemVersion/publisherVersionId
	public boolean hasPublisherVersionId(){
		if ((publisherVersionId != null) && !publisherVersionId.equals(""))
			return true;
		return false;
	}

	public String getPublisherVersionId(){
		return publisherVersionId;
	}

	public void setPublisherVersionId(String value) {
		publisherVersionId = value;
	}

	public void unsetPublisherVersionId() {
		publisherVersionId = null;
	}

	// Reference to sub-Structure @ /MIF/codeSystemVersion/annotations
	public boolean hasAnnotations(){
		if (annotations != null)
			return true;
		return false;
	}

	/**
	 * Unlike the list getters this creates nothing and returns null when unset, so callers check
	 * hasAnnotations or call setAnnotations first.
	 */
	public MIFCodeSystemVersionAnnotations getAnnotations(){
		return annotations;
	}

	public void setAnnotations(MIFCodeSystemVersionAnnotations value) {
		annotations = value;
	}

	public void unsetAnnotations() {
		annotations = null;
	}

	// Key Name @ /MIF/codeSystemVersion/publicTerminologyServer
	public boolean hasPublicTerminologyServers(){
		if ((publicTerminologyServerList == null) || (publicTerminologyServerList.size() <= 0))
			return false;
		return true;
	}

	/**
	 * Creates the list on first access and returns the live field, so edits through it change this
	 * object.
	 */
	public List<String> getPublicTerminologyServerList(){
		if (publicTerminologyServerList == null)
			publicTerminologyServerList = new ArrayList<String>();
		return publicTerminologyServerList;
	}

	// Value @ /MIF/codeSystemVersion/supportedLanguage: string
	public boolean hasSupportedLanguages(){
		if ((supportedLanguageList == null) || (supportedLanguageList.size() <= 0))
			return false;
		return true;
	}

	public List<String> getSupportedLanguageList(){
		if (supportedLanguageList == null)
			supportedLanguageList = new ArrayList<String>();
		return supportedLanguageList;
	}

	/**
	 * Adds ids 1 to 4 in that order, then the superclass ids.
	 */
	public void listProperties(List<Integer> list){
		list.add(PROPERTY_ID_RELEASE_DATE);
		list.add(PROPERTY_ID_HL_7APPROVED_INDICATOR);
		list.add(PROPERTY_ID_HL_7MAINTAINED_INDICATOR);
		list.add(PROPERTY_ID_PUBLISHER_VERSION_ID);
		super.listProperties(list);
	}

	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_RELEASE_DATE: return "Release Date";
			case PROPERTY_ID_HL_7APPROVED_INDICATOR: return "Hl 7Approved Indicator";
			case PROPERTY_ID_HL_7MAINTAINED_INDICATOR: return "Hl 7Maintained Indicator";
			case PROPERTY_ID_PUBLISHER_VERSION_ID: return "Publisher Version Id";
			default:
				return super.getPropertyName(id);
		}
	}

	public MIFPropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			// The release date is typed as date-time although stored as a string; getProperty
			// returns that string, not a Date.
			case PROPERTY_ID_RELEASE_DATE: return MIFPropertyType.PROPERTY_TYPE_DATETIME;
			case PROPERTY_ID_HL_7APPROVED_INDICATOR: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
			case PROPERTY_ID_HL_7MAINTAINED_INDICATOR: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
			case PROPERTY_ID_PUBLISHER_VERSION_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
			default:
				return super.getPropertyType(id);
		}
	}

	public Object getProperty(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_RELEASE_DATE: return releaseDate;
			case PROPERTY_ID_HL_7APPROVED_INDICATOR: return hl7ApprovedIndicator;
			case PROPERTY_ID_HL_7MAINTAINED_INDICATOR: return hl7MaintainedIndicator;
			case PROPERTY_ID_PUBLISHER_VERSION_ID: return publisherVersionId;
			default:
				return super.getProperty(id);
		}
	}


	public void setProperty(int id, Object value ) throws H3ETException {
		switch (id) {
			// Any object is stored through toString(); a null value throws NullPointerException.
			case PROPERTY_ID_RELEASE_DATE: releaseDate = value.toString();
			break;
			// Both flags require a Boolean value; the cast fails for any other type.
			case PROPERTY_ID_HL_7APPROVED_INDICATOR: hl7ApprovedIndicator = ((Boolean) value).booleanValue();
			break;
			case PROPERTY_ID_HL_7MAINTAINED_INDICATOR: hl7MaintainedIndicator = ((Boolean) value).booleanValue();
			break;
			case PROPERTY_ID_PUBLISHER_VERSION_ID: publisherVersionId = value.toString();
			break;
			default:
				super.setProperty(id, value);
		}
	}


	/**
	 * Strings are stored as given, including null or empty ones; flags go through
	 * Boolean.parseBoolean, so anything other than a case-insensitive "true" sets false.
	 */
	public void setProperty(int id, String value ) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_RELEASE_DATE: releaseDate = value;
			break;
			case PROPERTY_ID_HL_7APPROVED_INDICATOR: hl7ApprovedIndicator = Boolean.parseBoolean(value);
			break;
			case PROPERTY_ID_HL_7MAINTAINED_INDICATOR: hl7MaintainedIndicator = Boolean.parseBoolean(value);
			break;
			case PROPERTY_ID_PUBLISHER_VERSION_ID: publisherVersionId = value;
			break;
			default:
				super.setProperty(id, value);
		}
	}


}
