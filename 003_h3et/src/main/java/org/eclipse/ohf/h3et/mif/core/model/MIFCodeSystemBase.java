/*
 * Model node for a code system that holds a title, an id, an approximate code count, a language, a
 * realm, four flags, a header, annotations and a list of property groups, all on top of
 * MIFPackageBase. copy clones the header, the annotations and each group, and assigns the scalar
 * values directly. defaults resets every field to null. equals and hashCode compare and combine
 * the fields one by one. The property methods map ids 3 to 11 onto the scalar fields and pass any
 * other id to the superclass. The group list is created on first call to getPropertyGroupList.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFCodeSystemBase extends MIFPackageBase {

	//
	// constants
	//--------------------------------

 	public static final int PROPERTY_ID_TITLE = 3;
 	/**
 	 * The ids run without gaps from PROPERTY_ID_TITLE (3) to PROPERTY_ID_IS_WHITESPACE_SENSITIVE
 	 * (11); the switch statements below rely on each being distinct.
 	 */
 	public static final int PROPERTY_ID_CODE_SYSTEM_ID = 4;
 	public static final int PROPERTY_ID_APPROX_CODE_COUNT = 5;
 	public static final int PROPERTY_ID_PRIMARY_LANGUAGE = 6;
 	public static final int PROPERTY_ID_PRIMARY_REALM = 7;
 	public static final int PROPERTY_ID_HAS_SYNONYMY = 8;
 	public static final int PROPERTY_ID_HAS_HOMONYMY = 9;
 	public static final int PROPERTY_ID_IS_CASE_SENSITIVE = 10;
 	public static final int PROPERTY_ID_IS_WHITESPACE_SENSITIVE = 11;
	/**
	 * Must match the highest id above: MIFCodeSystemSupplement numbers its own id as this value
	 * plus one (12), so a new id added here without raising this value would collide with it.
	 */
	protected static final int PROPERTY_ID_LAST_MIFCODESYSTEMBASE = 11;

	//
	// constructor
	//--------------------------------

	public MIFCodeSystemBase(MIFBaseObject owner) {
		super(owner);
	}
	
	@Override
	public MIFElementType elementType() {
		return MIFElementType.MIFCODE_SYSTEM_BASE;
	}
	@Override
	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFCodeSystemBase(owner);
	}
	
	public MIFCodeSystemBase cloneCodeSystemBase() {
		return (MIFCodeSystemBase) clone();
	}

	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		// The superclass copy runs first, then source is cast; a source that is not a
		// MIFCodeSystemBase throws ClassCastException here. Strings, Integer and Boolean are
		// immutable, so the scalar fields can share the source's objects.
		super.copy(source, owner);
		title = ((MIFCodeSystemBase) source).title;
		codeSystemId = ((MIFCodeSystemBase) source).codeSystemId;
		approxCodeCount = ((MIFCodeSystemBase) source).approxCodeCount;
		primaryLanguage = ((MIFCodeSystemBase) source).primaryLanguage;
		primaryRealm = ((MIFCodeSystemBase) source).primaryRealm;
		hasSynonymy = ((MIFCodeSystemBase) source).hasSynonymy;
		hasHomonymy = ((MIFCodeSystemBase) source).hasHomonymy;
		isCaseSensitive = ((MIFCodeSystemBase) source).isCaseSensitive;
		isWhitespaceSensitive = ((MIFCodeSystemBase) source).isWhitespaceSensitive;
	
	// The header and annotations are cloned rather than shared, so later edits to the copy leave
	// the source unchanged; a missing header or annotations in the source clears this object's.
	if (((MIFCodeSystemBase) source).hasHeader()) 
		header = ((MIFCodeSystemBase) source).header.cloneHeader();
		else
		header = null;
	
	if (((MIFCodeSystemBase) source).hasAnnotations()) 
		annotations = ((MIFCodeSystemBase) source).annotations.cloneCodeSystemAnnotations();
		else
		annotations = null;
	
	// The existing list is cleared before refilling, because otherwise groups already held here
	// would stay in front of the copied ones; a null source list makes this list null rather than
	// empty.
	if (((MIFCodeSystemBase) source).propertyGroupList != null) {
			getPropertyGroupList().clear();
			for (MIFPropertyGroup item : ((MIFCodeSystemBase) source).propertyGroupList) 
				getPropertyGroupList().add(item.clonePropertyGroup());
		} else
			propertyGroupList = null;
	}

	@Override
	public void defaults() {
		// After the superclass defaults, every field here becomes null, including the list, which
		// getPropertyGroupList recreates empty on demand.
		super.defaults();
	
		title = null;		
		codeSystemId = null;		
		approxCodeCount = null;		
		primaryLanguage = null;		
		primaryRealm = null;		
		hasSynonymy = null;		
		hasHomonymy = null;		
		isCaseSensitive = null;		
		isWhitespaceSensitive = null;		
		header = null;
		annotations = null;
		propertyGroupList = null;	
	}
		
	@Override
	public boolean equals(MIFBaseObject other) {
		// This overloads equals for MIFBaseObject and does not override equals(Object); the cast
		// below assumes super.equals has already ruled out other types. Two fields match when both
		// are null or equal, so "" and null differ here even though hasTitle treats both as
		// absent.
		boolean result = super.equals(other);
		if (result) {
			MIFCodeSystemBase comp = (MIFCodeSystemBase) other;
			result = result && ((title == null && comp.title == null) || (title != null && title.equals(comp.title)));
			result = result && ((codeSystemId == null && comp.codeSystemId == null) || (codeSystemId != null && codeSystemId.equals(comp.codeSystemId)));
			result = result && ((approxCodeCount == null && comp.approxCodeCount == null) || (approxCodeCount != null && approxCodeCount.equals(comp.approxCodeCount)));
			result = result && ((primaryLanguage == null && comp.primaryLanguage == null) || (primaryLanguage != null && primaryLanguage.equals(comp.primaryLanguage)));
			result = result && ((primaryRealm == null && comp.primaryRealm == null) || (primaryRealm != null && primaryRealm.equals(comp.primaryRealm)));
			result = result && ((hasSynonymy == null && comp.hasSynonymy == null) || (hasSynonymy != null && hasSynonymy.equals(comp.hasSynonymy)));
			result = result && ((hasHomonymy == null && comp.hasHomonymy == null) || (hasHomonymy != null && hasHomonymy.equals(comp.hasHomonymy)));
			result = result && ((isCaseSensitive == null && comp.isCaseSensitive == null) || (isCaseSensitive != null && isCaseSensitive.equals(comp.isCaseSensitive)));
			result = result && ((isWhitespaceSensitive == null && comp.isWhitespaceSensitive == null) || (isWhitespaceSensitive != null && isWhitespaceSensitive.equals(comp.isWhitespaceSensitive)));
			result = result && ((header == null && comp.header == null) || (header != null && header.equals(comp.header)));
			result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
			// Lists are compared item by item; a null list on one side matches only an empty one.
			// Order matters. Once the sizes differ, result is false and &&
			// short-circuits, so get(i) is never called past the end of the shorter list.
			if (propertyGroupList != null && comp.propertyGroupList != null) {
				result = result && (propertyGroupList.size() == comp.propertyGroupList.size());
				for (int i = 0; i < propertyGroupList.size(); i++) 
					result = result && propertyGroupList.get(i).equals(comp.propertyGroupList.get(i));
			} else
				result = result && !hasPropertyGroups() && !comp.hasPropertyGroups();
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		// Each non-null field is XORed into the superclass hash; each flag adds 0 for true and 1
		// for false, and header and annotations are left out. Equal groups appearing twice cancel
		// out (x ^ x = 0), and a null list and an empty list add nothing, matching equals, which
		// treats them as equal.
		int result = super.hashCode();
		if (title != null) 
			result = result ^ title.hashCode();
		if (codeSystemId != null) 
			result = result ^ codeSystemId.hashCode();
		if (approxCodeCount != null) 
			result = result ^ approxCodeCount.intValue();
		if (primaryLanguage != null) 
			result = result ^ primaryLanguage.hashCode();
		if (primaryRealm != null) 
			result = result ^ primaryRealm.hashCode();
		if (hasSynonymy != null) 
			result = result ^ (hasSynonymy ? 0 : 1);
		if (hasHomonymy != null) 
			result = result ^ (hasHomonymy ? 0 : 1);
		if (isCaseSensitive != null) 
			result = result ^ (isCaseSensitive ? 0 : 1);
		if (isWhitespaceSensitive != null) 
			result = result ^ (isWhitespaceSensitive ? 0 : 1);
		if (propertyGroupList != null) 
			for (int i = 0; i < propertyGroupList.size(); i++)
				result = result ^ propertyGroupList.get(i).hashCode();
		return result;
	}
		
	//
	// fields have accessors
	//--------------------------------

	     
	  private String title;
	
		
	/**
	 * An empty string counts as absent, the same as null; hasCodeSystemId, hasPrimaryLanguage and
	 * hasPrimaryRealm follow the same rule.
	 */
	public boolean hasTitle() {
		if (title == null || title.equals(""))
			return false;
		return true;
	}
	
	public String getTitle() {
		return title;
	}
		
	public void setTitle(String value) {
		this.title = value;
	}

	public void unsetTitle() {
		this.title = null;
	}
	  
     
	  private String codeSystemId;
	
		
	public boolean hasCodeSystemId() {
		if (codeSystemId == null || codeSystemId.equals(""))
			return false;
		return true;
	}
	
	public String getCodeSystemId() {
		return codeSystemId;
	}
		
	public void setCodeSystemId(String value) {
		this.codeSystemId = value;
	}

	public void unsetCodeSystemId() {
		this.codeSystemId = null;
	}
	  
     
	  private Integer approxCodeCount;
	
		
	/**
	 * Only null counts as absent here, so a count of zero still reports as present.
	 */
	public boolean hasApproxCodeCount() {
		if (approxCodeCount == null)
			return false;
		return true;
	}
	
	public Integer getApproxCodeCount() {
		return approxCodeCount;
	}
		
	public void setApproxCodeCount(Integer value) {
		this.approxCodeCount = value;
	}

	public void unsetApproxCodeCount() {
		this.approxCodeCount = null;
	}
	  
     
	  private String primaryLanguage;
	
		
	public boolean hasPrimaryLanguage() {
		if (primaryLanguage == null || primaryLanguage.equals(""))
			return false;
		return true;
	}
	
	public String getPrimaryLanguage() {
		return primaryLanguage;
	}
		
	public void setPrimaryLanguage(String value) {
		this.primaryLanguage = value;
	}

	public void unsetPrimaryLanguage() {
		this.primaryLanguage = null;
	}
	  
     
	  private String primaryRealm;
	
		
	public boolean hasPrimaryRealm() {
		if (primaryRealm == null || primaryRealm.equals(""))
			return false;
		return true;
	}
	
	public String getPrimaryRealm() {
		return primaryRealm;
	}
		
	public void setPrimaryRealm(String value) {
		this.primaryRealm = value;
	}

	public void unsetPrimaryRealm() {
		this.primaryRealm = null;
	}
	  
     
	  private Boolean hasSynonymy;
	
		
	/**
	 * Reports whether a value is set, not whether it is true: a stored false still returns true;
	 * the other flag checks work the same way.
	 */
	public boolean hasHasSynonymy() {
		if (hasSynonymy == null)
			return false;
		return true;
	}
	
	public Boolean getHasSynonymy() {
		return hasSynonymy;
	}
		
	public void setHasSynonymy(Boolean value) {
		this.hasSynonymy = value;
	}

	public void unsetHasSynonymy() {
		this.hasSynonymy = null;
	}
	  
     
	  private Boolean hasHomonymy;
	
		
	public boolean hasHasHomonymy() {
		if (hasHomonymy == null)
			return false;
		return true;
	}
	
	public Boolean getHasHomonymy() {
		return hasHomonymy;
	}
		
	public void setHasHomonymy(Boolean value) {
		this.hasHomonymy = value;
	}

	public void unsetHasHomonymy() {
		this.hasHomonymy = null;
	}
	  
     
	  private Boolean isCaseSensitive;
	
		
	public boolean hasIsCaseSensitive() {
		if (isCaseSensitive == null)
			return false;
		return true;
	}
	
	public Boolean getIsCaseSensitive() {
		return isCaseSensitive;
	}
		
	public void setIsCaseSensitive(Boolean value) {
		this.isCaseSensitive = value;
	}

	public void unsetIsCaseSensitive() {
		this.isCaseSensitive = null;
	}
	  
     
	  private Boolean isWhitespaceSensitive;
	
		
	public boolean hasIsWhitespaceSensitive() {
		if (isWhitespaceSensitive == null)
			return false;
		return true;
	}
	
	public Boolean getIsWhitespaceSensitive() {
		return isWhitespaceSensitive;
	}
		
	public void setIsWhitespaceSensitive(Boolean value) {
		this.isWhitespaceSensitive = value;
	}

	public void unsetIsWhitespaceSensitive() {
		this.isWhitespaceSensitive = null;
	}
	  
     
	  private MIFHeader header;
	
		
	public boolean hasHeader() {
		if (header == null)
			return false;
		return true;
	}
	
	public MIFHeader getHeader() {
		return header;
	}
		
	public void setHeader(MIFHeader value) {
		this.header = value;
	}

	public void unsetHeader() {
		this.header = null;
	}
	  
     
	  private MIFCodeSystemAnnotations annotations;
	
		
	public boolean hasAnnotations() {
		if (annotations == null)
			return false;
		return true;
	}
	
	public MIFCodeSystemAnnotations getAnnotations() {
		return annotations;
	}
		
	public void setAnnotations(MIFCodeSystemAnnotations value) {
		this.annotations = value;
	}

	public void unsetAnnotations() {
		this.annotations = null;
	}
		
	//
	// lists
	//--------------------------------
	  private MIFPropertyGroupList propertyGroupList;
		
	/**
	 * A null list and an empty list both report false.
	 */
	public boolean hasPropertyGroups() {
		if (propertyGroupList == null || propertyGroupList.size() == 0)
			return false;
		return true;
	}
	/**
	 * Creates an empty list on first call, so even a read through this method leaves the field
	 * non-null; copy uses it the same way before refilling.
	 */
	public MIFPropertyGroupList getPropertyGroupList() {
		if (this.propertyGroupList == null)
			this.propertyGroupList  = new MIFPropertyGroupList();
		return this.propertyGroupList;
	}
    


	//
	// property support
	//--------------------------------
	
	@Override
	public void listProperties(List<Integer> list) {
 		 // This class's nine ids are added before the superclass's, so callers see them first in
 		 // the list.
 		 list.add(PROPERTY_ID_TITLE);
 		 list.add(PROPERTY_ID_CODE_SYSTEM_ID);
 		 list.add(PROPERTY_ID_APPROX_CODE_COUNT);
 		 list.add(PROPERTY_ID_PRIMARY_LANGUAGE);
 		 list.add(PROPERTY_ID_PRIMARY_REALM);
 		 list.add(PROPERTY_ID_HAS_SYNONYMY);
 		 list.add(PROPERTY_ID_HAS_HOMONYMY);
 		 list.add(PROPERTY_ID_IS_CASE_SENSITIVE);
 		 list.add(PROPERTY_ID_IS_WHITESPACE_SENSITIVE);
		 super.listProperties(list);
	}
	
	@Override
	public String getPropertyName(int id) throws H3ETException { 
		// Ids not handled in this switch fall through to the superclass lookup.
		switch (id) {
 			 case PROPERTY_ID_TITLE: return "Title"; 
 			 case PROPERTY_ID_CODE_SYSTEM_ID: return "Code System Id"; 
 			 case PROPERTY_ID_APPROX_CODE_COUNT: return "Approx Code Count"; 
 			 case PROPERTY_ID_PRIMARY_LANGUAGE: return "Primary Language"; 
 			 case PROPERTY_ID_PRIMARY_REALM: return "Primary Realm"; 
 			 case PROPERTY_ID_HAS_SYNONYMY: return "Has Synonymy"; 
 			 case PROPERTY_ID_HAS_HOMONYMY: return "Has Homonymy"; 
 			 case PROPERTY_ID_IS_CASE_SENSITIVE: return "Is Case Sensitive"; 
 			 case PROPERTY_ID_IS_WHITESPACE_SENSITIVE: return "Is Whitespace Sensitive"; 
		}
		return super.getPropertyName(id);
	}
	
	@Override
	public MIFPropertyType getPropertyType(int id) throws H3ETException { 
	  switch (id) {
  			 case PROPERTY_ID_TITLE : return MIFPropertyType.PROPERTY_TYPE_STRING; 
  			 // The code system id is reported as an OID type even though it is stored as a String,
  			 // like the title.
  			 case PROPERTY_ID_CODE_SYSTEM_ID : return MIFPropertyType.PROPERTY_TYPE_OID; 
  			 case PROPERTY_ID_APPROX_CODE_COUNT : return MIFPropertyType.PROPERTY_TYPE_INT; 
  			 case PROPERTY_ID_PRIMARY_LANGUAGE : return MIFPropertyType.PROPERTY_TYPE_STRING; 
  			 case PROPERTY_ID_PRIMARY_REALM : return MIFPropertyType.PROPERTY_TYPE_STRING; 
  			 case PROPERTY_ID_HAS_SYNONYMY : return MIFPropertyType.PROPERTY_TYPE_BOOLEAN; 
  			 case PROPERTY_ID_HAS_HOMONYMY : return MIFPropertyType.PROPERTY_TYPE_BOOLEAN; 
  			 case PROPERTY_ID_IS_CASE_SENSITIVE : return MIFPropertyType.PROPERTY_TYPE_BOOLEAN; 
  			 case PROPERTY_ID_IS_WHITESPACE_SENSITIVE : return MIFPropertyType.PROPERTY_TYPE_BOOLEAN; 
	  }
	  return super.getPropertyType(id);
	}

	@Override
	public Object getProperty(int id) throws H3ETException {
		switch (id) {
 			 // Field values are returned as stored, so an unset field yields null rather than a
 			 // default.
 			 case PROPERTY_ID_TITLE: return title; 
 			 case PROPERTY_ID_CODE_SYSTEM_ID: return codeSystemId; 
 			 case PROPERTY_ID_APPROX_CODE_COUNT: return approxCodeCount; 
 			 case PROPERTY_ID_PRIMARY_LANGUAGE: return primaryLanguage; 
 			 case PROPERTY_ID_PRIMARY_REALM: return primaryRealm; 
 			 case PROPERTY_ID_HAS_SYNONYMY: return hasSynonymy; 
 			 case PROPERTY_ID_HAS_HOMONYMY: return hasHomonymy; 
 			 case PROPERTY_ID_IS_CASE_SENSITIVE: return isCaseSensitive; 
 			 case PROPERTY_ID_IS_WHITESPACE_SENSITIVE: return isWhitespaceSensitive; 
		}
		return super.getProperty(id);
	}
	
	@Override
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
 			 // Non-String values are stored as their toString text, and a null value throws
 			 // NullPointerException for every string and flag case. The count case accepts null
 			 // through the cast, but a non-Integer value throws ClassCastException.
 			 case PROPERTY_ID_TITLE: title = value.toString(); break; 
 			 case PROPERTY_ID_CODE_SYSTEM_ID: codeSystemId = value.toString(); break; 
 			 case PROPERTY_ID_APPROX_CODE_COUNT: approxCodeCount = (Integer) value; break; 
 			 case PROPERTY_ID_PRIMARY_LANGUAGE: primaryLanguage = value.toString(); break; 
 			 case PROPERTY_ID_PRIMARY_REALM: primaryRealm = value.toString(); break; 
 			 // The Boolean is unboxed and then reboxed on assignment, so a null value fails here
 			 // instead of unsetting the flag.
 			 case PROPERTY_ID_HAS_SYNONYMY: hasSynonymy = ((Boolean) value).booleanValue(); break; 
 			 case PROPERTY_ID_HAS_HOMONYMY: hasHomonymy = ((Boolean) value).booleanValue(); break; 
 			 case PROPERTY_ID_IS_CASE_SENSITIVE: isCaseSensitive = ((Boolean) value).booleanValue(); break; 
 			 case PROPERTY_ID_IS_WHITESPACE_SENSITIVE: isWhitespaceSensitive = ((Boolean) value).booleanValue(); break; 
			default: super.setProperty(id, value);
		}
	}
	
	@Override
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
 			 case PROPERTY_ID_TITLE: title = value; break; 
 			 case PROPERTY_ID_CODE_SYSTEM_ID: codeSystemId = value; break; 
 			 // parseInt turns "12" into 12 and throws NumberFormatException on text such as "abc"
 			 // or on null.
 			 case PROPERTY_ID_APPROX_CODE_COUNT: approxCodeCount = Integer.parseInt(value); break; 
 			 case PROPERTY_ID_PRIMARY_LANGUAGE: primaryLanguage = value; break; 
 			 case PROPERTY_ID_PRIMARY_REALM: primaryRealm = value; break; 
 			 // parseBoolean gives true only for "true" in any letter case; any other text,
 			 // including "yes" or null, stores false rather than leaving the flag unset.
 			 case PROPERTY_ID_HAS_SYNONYMY: hasSynonymy = Boolean.parseBoolean(value); break; 
 			 case PROPERTY_ID_HAS_HOMONYMY: hasHomonymy = Boolean.parseBoolean(value); break; 
 			 case PROPERTY_ID_IS_CASE_SENSITIVE: isCaseSensitive = Boolean.parseBoolean(value); break; 
 			 case PROPERTY_ID_IS_WHITESPACE_SENSITIVE: isWhitespaceSensitive = Boolean.parseBoolean(value); break; 
			default: super.setProperty(id, value);
		}
	}
	
}
