/*
 * Base for graphic information objects that stores one semantic link id. The id is exposed through
 * has, get, set and unset methods and as property 1 in the numbered property scheme. The property
 * methods handle ID 1 and pass any other ID to MIFBaseObject, so subclasses number from
 * PROPERTY_ID_LAST_MIFGRAPHICINFORMATION. copy, defaults, equals and hashCode each run the
 * parent's version first.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGraphicInformation extends MIFBaseObject {
	/**
	 * Enum constants for each property supported by this class.
	 */
	public static final int PROPERTY_ID_SEMANTIC_LINK_ID = 1;
	/**
	 * The last allocated property ID. Used by any subclasses.
	 */
	protected static final int PROPERTY_ID_LAST_MIFGRAPHICINFORMATION = 1;

	private String semanticLinkId; //UUID
	
	public MIFGraphicInformation(MIFBaseObject owner) {
		super(owner);
	}

	public MIFElementType elementType() {
		return MIFElementType.MIFGRAPHIC_INFORMATION;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGraphicInformation(owner);
	}

	public MIFGraphicInformation cloneGraphicInformation() {
		return (MIFGraphicInformation) clone();
	}

	/**
	 * source must be a MIFGraphicInformation or a subclass; the String is shared by reference,
	 * which needs no copy because Strings are immutable.
	 */
	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		semanticLinkId = ((MIFGraphicInformation) source).semanticLinkId;
	}

	@Override
	public void defaults() {
		super.defaults();
		semanticLinkId = null;
	}
	
	/**
	 * The cast is reached only after super.equals returned true. The ids match when both are null
	 * or equal as strings, so null against "" is unequal.
	 */
	@Override
	public boolean equals(MIFBaseObject other) {
        boolean result = super.equals(other);
        if (result) {
            MIFGraphicInformation comp = (MIFGraphicInformation) other;
            result = result && ((semanticLinkId == null && comp.semanticLinkId == null) || (semanticLinkId != null && semanticLinkId.equals(comp.semanticLinkId)));
         }                                                                  
        return result;
	}
	
	@Override
	public int hashCode() {
		int result = super.hashCode();
		if (semanticLinkId != null) {
            result ^= semanticLinkId.hashCode();
        }
		return result;
	}

	/**
	 * An empty string also counts as absent here, so after setSemanticLinkId("") this returns
	 * false while getSemanticLinkId still returns "".
	 */
	public boolean hasSemanticLinkId() {
		if(semanticLinkId != null && !semanticLinkId.equals("")) {
			return true;
		} else {
			return false;
		}
	}
	public String getSemanticLinkId() {
		return semanticLinkId;
	}
	public void setSemanticLinkId(String value) {
		semanticLinkId = value;
	}
	public void unsetSemanticLinkId() {
		semanticLinkId= null;
	}

	
	@Override
    public void listProperties(List<java.lang.Integer> list) {
        list.add(PROPERTY_ID_SEMANTIC_LINK_ID); //1
        super.listProperties(list);
    }

    @Override
    public String getPropertyName(int id) throws H3ETException {
        switch (id){
            case PROPERTY_ID_SEMANTIC_LINK_ID://1
            	return "Semantic Link Id";
        }
        return super.getPropertyName(id);
    }

    @Override
    public MIFPropertyType getPropertyType(int id) throws H3ETException {
        switch (id){
            case PROPERTY_ID_SEMANTIC_LINK_ID:			//1
                return MIFPropertyType.PROPERTY_TYPE_UUID;
        }
        return super.getPropertyType(id);
    }

    @Override
    public Object getProperty(int id) throws H3ETException {
        switch (id){
            case PROPERTY_ID_SEMANTIC_LINK_ID:
                return semanticLinkId;
        }
        return super.getProperty(id);
    }

    /**
     * Any object is stored by its toString() form, so a null value throws NullPointerException.
     */
    @Override
    public void setProperty(int id, Object value) throws H3ETException {
        switch (id){
            case PROPERTY_ID_SEMANTIC_LINK_ID:
                semanticLinkId = value.toString();
                break;
            default:
                super.setProperty(id, value);
                break;
        }
    }

    /**
     * The string is stored as given, so null or "" can be set this way.
     */
    @Override
    public void setProperty(int id, String value) throws H3ETException {
        switch (id){
            case PROPERTY_ID_SEMANTIC_LINK_ID:
                semanticLinkId = value;
                break;
            default:
                super.setProperty(id, value);
                break;
        }
    }
}
