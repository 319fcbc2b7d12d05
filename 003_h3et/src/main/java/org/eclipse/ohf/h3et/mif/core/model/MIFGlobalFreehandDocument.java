/*
 * Extends a freehand document with a schema-version string and a map registering element
 * identities. Overrides of copy, defaults, equals, hashCode and the id-based property accessors
 * each treat schemaVersion and hand the rest to the superclass. Property id 7 selects the version;
 * any other id is resolved by the parent class. The idMap plays no part in copying, resetting,
 * comparison or hashing and is exposed only through getIdMap.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalFreehandDocument extends MIFFreehandDocument {
	public static final int 	PROPERTY_ID_SCHEMA_VERSION = 7;

	/**
	 * Equals the schema-version id, the last property id declared here.
	 */
	protected static final int 	PROPERTY_ID_LAST_MIFGLOBALFREEHANDDOCUMENT = PROPERTY_ID_SCHEMA_VERSION;
	/**
	 * Returned uncopied by getIdMap, so changes made by callers show in this object; it starts
	 * empty.
	 */
	private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
	
	// schema version (e.g. the complete, exact name of the schema from which this spec is derived)
	private String schemaVersion;
	
	public MIFGlobalFreehandDocument(MIFBaseObject owner) {
		super(owner);
	}

	@Override
	public MIFElementType elementType() {
		return MIFElementType.MIFGLOBAL_FREEHAND_DOCUMENT;
	}

	/**
	 * the registry of all known element identities
	 */
	public Map<String, MIFBaseObject> getIdMap() {
		return idMap;
	}

	@Override
	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGlobalFreehandDocument(owner);
	}

	public MIFGlobalFreehandDocument cloneGlobalFreehandDocument() {
		return (MIFGlobalFreehandDocument) clone();
	}
	
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		// Casting the source throws ClassCastException unless it is this class or a subclass;
		// inherited state is copied by super.copy first.
		schemaVersion = ((MIFGlobalFreehandDocument)source).schemaVersion;
	}

	public void defaults() {
		super.defaults();
		schemaVersion = null;
	}
	
	@Override
	public boolean equals(MIFBaseObject o) {
		boolean result = super.equals(o);
		if (result) {
			MIFGlobalFreehandDocument comp = (MIFGlobalFreehandDocument) o;
			
			// True only if both versions are null or both are equal strings; e.g. null against
			// "v1" gives false.
			result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion)));		
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		
		if (schemaVersion != null) {
			// Skipping null keeps objects that equals accepts, two null versions, on the same
			// hash.
			result ^= schemaVersion.hashCode();
		}
				
		return result;
	}
	
	/**
	 * determine true if the element has a value for schemaVersion
	 */
	public boolean hasSchemaVersion() {
		if (schemaVersion == null)
			return false;
		// An empty version is reported as absent, the same as null.
		if (schemaVersion.equals(""))
			return false;
		return true;
	}
	
	/**
	 * get the value of schemaVersion
	 */
	public String getSchemaVersion() { 
		return schemaVersion;
	}
	
	/**
	 * set the value of schemaVersion
	 */
	public void setSchemaVersion(String schemaVersion) {
		this.schemaVersion = schemaVersion;
	}
	
	/**
	 * nullify schemaVersion
	 */
	public void unsetSchemaVersion() {
		this.schemaVersion = null;
	}
	
	@Override
	public void listProperties(List<Integer> properties) {
		// Added ahead of the superclass ids, so id 7 is first in the resulting list.
		properties.add(PROPERTY_ID_SCHEMA_VERSION);
		super.listProperties(properties);
	}
	
	@Override
	public String getPropertyName(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_SCHEMA_VERSION: return "Schema Version";
			default: return super.getPropertyName(id);
		}
	};
	
	@Override
	public MIFPropertyType getPropertyType(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_SCHEMA_VERSION: return MIFPropertyType.PROPERTY_TYPE_STRING;
			default: return super.getPropertyType(id);
		}
	}
	
	@Override
	public Object getProperty(int id) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_SCHEMA_VERSION: return this.schemaVersion;
			default: return super.getProperty(id);
		}
	}
	
	@Override
	public void setProperty(int id, Object value) throws H3ETException {
		switch (id) {
			// Stores value.toString(), so a null value throws NullPointerException; the String
			// overload accepts null.
			case PROPERTY_ID_SCHEMA_VERSION: this.schemaVersion = value.toString(); break;
			default:super.setProperty(id, value);
		}
	}
	
	@Override
	public void setProperty(int id, String value) throws H3ETException {
		switch (id) {
			case PROPERTY_ID_SCHEMA_VERSION: this.schemaVersion = value; break;
			default:super.setProperty(id, value);
		}
	}
}
