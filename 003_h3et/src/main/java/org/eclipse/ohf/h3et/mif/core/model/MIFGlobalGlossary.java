/*
 * Adds a schema-version string and an identity registry map to a glossary. The version also takes
 * part in the base class's copy, defaults, equality, hashing and numbered-property methods. Every
 * override processes schemaVersion and defers the remaining fields to the superclass. Id 7
 * addresses the version through the property accessors; all other ids are handled by the parent.
 * The id map is exposed only by getIdMap and is ignored by copy, defaults, equals and hashCode.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGlobalGlossary extends MIFGlossary {
	public static final int 	PROPERTY_ID_SCHEMA_VERSION = 7;

	/**
	 * Holds the schema-version id, the last id declared by this class.
	 */
	protected static final int 	PROPERTY_ID_LAST_MIFGLOBALGLOSSARY = PROPERTY_ID_SCHEMA_VERSION;
	/**
	 * Handed out live by getIdMap, so callers modify it in place; empty when the object is built.
	 */
	private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();
	
	// schema version (e.g. the complete, exact name of the schema from which this spec is derived)
	private String schemaVersion;
	
	public MIFGlobalGlossary(MIFBaseObject owner) {
		super(owner);
	}

	@Override
	public MIFElementType elementType() {
		return MIFElementType.MIFGLOBAL_GLOSSARY;
	}

	/**
	 * the registry of all known element identities
	 */
	public Map<String, MIFBaseObject> getIdMap() {
		return idMap;
	}

	@Override
	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGlobalGlossary(owner);
	}

	public MIFGlobalGlossary cloneGlobalGlossary() {
		return (MIFGlobalGlossary) clone();
	}
	
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		// The cast throws ClassCastException for a source outside this class and its subclasses;
		// super.copy copies inherited fields beforehand.
		schemaVersion = ((MIFGlobalGlossary)source).schemaVersion;
	}

	public void defaults() {
		super.defaults();
		schemaVersion = null;
	}
	
	@Override
	public boolean equals(MIFBaseObject o) {
		boolean result = super.equals(o);
		if (result) {
			MIFGlobalGlossary comp = (MIFGlobalGlossary) o;
			
			// Equal when both are null or both hold equal text; "g" against null yields false.
			result = result && ((schemaVersion == null && comp.schemaVersion == null) || (schemaVersion != null && schemaVersion.equals(comp.schemaVersion)));		
		}
		return result;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		
		if (schemaVersion != null) {
			// Null contributes nothing, keeping the hash in line with equals for two null
			// versions.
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
		// "" is treated like null, so either gives false.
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
		// Inserted before the parent's ids, so id 7 appears first.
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
			// Because toString is called, a null value throws NullPointerException; the String
			// overload sets null directly.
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
