package org.eclipse.ohf.h3et.mif.core.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * Top-level datatype model library that carries its own schema version and global ID map.
 */
public class MIFGlobalDatatypeModelLibrary extends MIFDatatypeModelLibrary {

    /**
     * Id of the schemaVersion property
     */
    public final static int PROPERTY_ID_SCHEMA_VERSION = 7;

    /**
     * Id of the last property in this class
     */
    protected final static int PROPERTY_ID_LAST_MIFGLOBALDATATYPEMODELLIBRARY = PROPERTY_ID_SCHEMA_VERSION;


    /**
     * globalID map for this object.
     */
    private Map<String, MIFBaseObject> idMap = new HashMap<String, MIFBaseObject>();


    /*
     * properties for class MIFGlobalDatatypeModelLibrary
     */
    /**
     * The schema version for the model that produced this artifact.
     */
    private java.lang.String schemaVersion;


    /**
     * Constructor
     *
     * @param owner - owner of this Structure
     */
    public MIFGlobalDatatypeModelLibrary(MIFBaseObject owner) {
        super(owner);
    }


    /**
     * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#elementType()
     */
    @Override
    public MIFElementType elementType() {
        return MIFElementType.MIFGLOBAL_DATATYPE_MODEL_LIBRARY;
    }


    /**
     * Returns the global ID map of this object.
     *
     * @return the global ID map of this object.
     */
    public Map<String, MIFBaseObject> getIdMap() {
        // Returns the live map, not a copy, so callers that add or remove entries change this
        // object's map. The map is not touched by copy, defaults, equals or hashCode.
        return idMap;
    }


    /**
     * Create a new MIFGlobalDatatypeModelLibrary
     */
    @Override
    protected MIFBaseObject make(MIFBaseObject owner) {
        // Builds an instance of this class with the given owner, so creation through the base type
        // keeps the subclass.
        return new MIFGlobalDatatypeModelLibrary(owner);
    }


    /**
     * Create a copy of this element
     *
     * @return a copy of this element as an instance of MIFGlobalDatatypeModelLibrary
     */
    public MIFGlobalDatatypeModelLibrary cloneGlobalDatatypeModelLibrary() {
        // The cast holds only if clone() returns an instance of this class.
        return (MIFGlobalDatatypeModelLibrary) this.clone();
    }


    /**
     * Make this a copy of source
     *
     * @param source  - object being copied
     */
    @Override
    public void copy(MIFBaseObject source, MIFBaseObject owner) {
        // Superclass properties are copied first; source must be a MIFGlobalDatatypeModelLibrary
        // or the cast below throws ClassCastException. Sharing the String reference is enough
        // since String is immutable.
        super.copy(source, owner);
        schemaVersion = ((MIFGlobalDatatypeModelLibrary) source).schemaVersion;
    }


    /**
     * Clear all properties of this MIFGlobalDatatypeModelLibrary
     */
    @Override
    public void defaults() {
        super.defaults();
        schemaVersion = null;
    }


    /**
     * Compare this to comp (comp must be of the same type)
     */
    @Override
    public boolean equals(MIFBaseObject other) {
        boolean result = super.equals(other);
        if (result) {
            MIFGlobalDatatypeModelLibrary comp = (MIFGlobalDatatypeModelLibrary) other;
            // Two nulls are equal; a null and a non-null value are not. An empty string is not
            // equal to null here, although hasSchemaVersion treats both as absent.
            result = result && ((schemaVersion == null && comp.schemaVersion == null) || ((schemaVersion != null) && schemaVersion.equals(comp.schemaVersion)));
        }
        return result;
    }


    /**
     * Calculate hashcode
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixed in only when non-null, matching equals treating two nulls as equal.
        if (schemaVersion != null)
            result = result ^ schemaVersion.hashCode();
        return result;
    }


    /**
     * Returns true if has a value for 'schemaVersion'
     */
    public boolean hasSchemaVersion() {
        // Both null and the empty string count as no value.
        if ((schemaVersion != null) && !(schemaVersion.equals("")))
            return true;
        return false;
    }


    /**
     * Returns the 'schemaVersion' value.
     */
    public String getSchemaVersion() {
        return schemaVersion;
    }


    /**
     * set the 'schemaVersion' value.
     */
    public void setSchemaVersion(String value) {
        schemaVersion = value;
    }


    /**
     * clear the 'schemaVersion' value.
     */
    public void unsetSchemaVersion() {
        schemaVersion = null;
    }


    /**
     * Get a list of properties
     */
    @Override
    public void listProperties(List<Integer> list) {
        // This class's id is added before the superclass ids, so it comes first in the list.
        list.add(PROPERTY_ID_SCHEMA_VERSION);
        super.listProperties(list);
    }


    /**
     * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#getPropertyName(int)
     */
    @Override
    public String getPropertyName(int id) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_SCHEMA_VERSION:
                return "Schema Version";
            default:
                return super.getPropertyName(id);
        }
    }


    /**
     * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#getPropertyType(int)
     */
    @Override
    public MIFPropertyType getPropertyType(int id) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_SCHEMA_VERSION:
                return MIFPropertyType.PROPERTY_TYPE_STRING;
            default:
                return super.getPropertyType(id);
        }
    }


    /**
     * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#getProperty(int)
     */
    @Override
    public Object getProperty(int id) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_SCHEMA_VERSION:
                return schemaVersion;
            default:
                return super.getProperty(id);
        }
    }


    /**
     * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#setProperty(int, java.lang.Object)
     */
    @Override
    public void setProperty(int id, Object value) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_SCHEMA_VERSION:
                // Stores the value's string form, so a non-String value is converted.
                schemaVersion = value.toString();
                break;
            default:
                super.setProperty(id, value);
        }
    }


    /**
     * @see org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject#setProperty(int, java.lang.String)
     */
    @Override
    public void setProperty(int id, String value) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_SCHEMA_VERSION:
                schemaVersion = value;
                break;
            default:
                super.setProperty(id, value);
        }
    }


    /**
     * Returns a datatype with the given name if one can be found, else returns null
     *
     * @param datatypeCode a name to search for
     * @return the matching MIFDatatype or null
     */
    public MIFDatatype getByCode(String datatypeCode) {
        // Linear scan returning the first datatype whose name equals datatypeCode exactly, case
        // included; later datatypes with the same name are never returned.
        for (MIFDatatype dt : getDatatypeList()) {
            if (dt.getName() != null && dt.getName().equals(datatypeCode))
                return dt;
        }
        return null;
    }
}
