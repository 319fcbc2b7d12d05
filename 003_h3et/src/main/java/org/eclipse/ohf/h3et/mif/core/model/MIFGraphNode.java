/*
 * Models a graph node that keeps, on top of a position, a text wrapping width, two auto-size
 * flags, an orientation and an optional size. The four scalar fields are also exposed as numbered
 * properties 3 to 6 through listProperties, getPropertyName, getPropertyType, getProperty and the
 * two setProperty overloads. Each of these handles its own IDs and passes any other ID to
 * MIFGraphElement. defaults sets both flags to true and the rest to null, while copy, equals and
 * hashCode call the parent before handling the local fields.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFGraphNode extends MIFGraphElement {
	/**
	 * Enum constants for each property supported by this class.
	 */
	public static final int PROPERTY_ID_TEXT_WRAPPING_WIDTH = MIFGraphElement.PROPERTY_ID_LAST_MIFGRAPHELEMENT + 1;
	public static final int PROPERTY_ID_IS_HEIGHT_AUTO_SIZE = MIFGraphElement.PROPERTY_ID_LAST_MIFGRAPHELEMENT + 2;
	public static final int PROPERTY_ID_IS_WIDTH_AUTO_SIZE = MIFGraphElement.PROPERTY_ID_LAST_MIFGRAPHELEMENT + 3;
	public static final int PROPERTY_ID_NODE_ORIENTATION = MIFGraphElement.PROPERTY_ID_LAST_MIFGRAPHELEMENT + 4;
	/**
	 * The last allocated property ID. Used by any subclasses.
	 */
	protected static final int PROPERTY_ID_LAST_MIFGRAPHNODE = MIFGraphElement.PROPERTY_ID_LAST_MIFGRAPHELEMENT + 4;

	private Float textWrappingWidth; 
	private Boolean isHeightAutoSize;
	private Boolean isWidthAutoSize;
	private MIFNodeOrientation nodeOrientation;
	/**
	 * Size has no property ID; it is reached only through its has, get, set and unset methods and
	 * through copy and equals.
	 */
	private MIFDimension size = null;
	public MIFGraphNode(MIFBaseObject owner) {
		super(owner);
	}

	public MIFElementType elementType() {
		return MIFElementType.MIFGRAPH_NODE;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGraphNode(owner);
	}

	public MIFGraphNode cloneGraphNode() {
		return (MIFGraphNode) clone();
	}

	/**
	 * source must be a MIFGraphNode or a subclass. The Float, Boolean and orientation values are
	 * assigned by reference, while a present size is replaced by its cloneDimension result.
	 */
	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		textWrappingWidth =((MIFGraphNode)source).textWrappingWidth;
	    isHeightAutoSize =((MIFGraphNode)source).isHeightAutoSize;
	    isWidthAutoSize =((MIFGraphNode)source).isWidthAutoSize;
	    nodeOrientation = ((MIFGraphNode) source).nodeOrientation;
	    if(((MIFGraphNode) source).hasSize()) {
			size = ((MIFGraphNode) source).size.cloneDimension();
		} else {
			size = null;
		}
	}

	/**
	 * Flags start as true while width, orientation and size start as null, so a reset node reports
	 * auto sizing in both directions.
	 */
	@Override
	public void defaults() {
		super.defaults();
		textWrappingWidth = null;
	    isHeightAutoSize = true;
	    isWidthAutoSize = true;
	    nodeOrientation = null;
		size = null;
	}
	
	/**
	 * The cast is reached only after super.equals returned true. Each field matches when both
	 * sides are null or when the left value's equals accepts the right, so a width of 12.0 against
	 * null is unequal.
	 */
	@Override
	public boolean equals(MIFBaseObject other) {
        boolean result = super.equals(other);
        if (result) {
            MIFGraphNode comp = (MIFGraphNode) other;
            result = result && ((textWrappingWidth == null && comp.textWrappingWidth == null) || (textWrappingWidth != null && textWrappingWidth.equals(comp.textWrappingWidth)));
            result = result && ((isHeightAutoSize == null && comp.isHeightAutoSize == null) || (isHeightAutoSize != null && isHeightAutoSize.equals(comp.isHeightAutoSize)));
            result = result && ((isWidthAutoSize == null && comp.isWidthAutoSize == null) || (isWidthAutoSize != null && isWidthAutoSize.equals(comp.isWidthAutoSize)));
            result = result && ((nodeOrientation == null && comp.nodeOrientation == null) || (nodeOrientation != null && nodeOrientation.equals(comp.nodeOrientation)));
            result = result && ((size == null && comp.size == null) || (size != null && size.equals(comp.size)));
        }
        return result;
	}
	
	/**
	 * Fields are folded by XOR onto the parent's hash, and null fields are left out. A flag adds 0
	 * when true and 1 when false, so a parent hash of 8 with height true and width false gives 8 ^
	 * 0 ^ 1 = 9.
	 */
	@Override
	public int hashCode() {
		int result = super.hashCode();
		if (textWrappingWidth != null) {
            result ^= textWrappingWidth.hashCode();
        }
		if (isHeightAutoSize != null) {
			result ^= isHeightAutoSize ? 0 : 1;
        }
		if (isWidthAutoSize != null) {
            result ^= isWidthAutoSize ? 0 : 1;
        }
		if (nodeOrientation != null) {
            result ^= nodeOrientation.hashCode();
        }
		return result;
	}

	public boolean hasTextWrappingWidth() {
		if(textWrappingWidth != null) {
			return true;
		} else {
			return false;
		}
	}
	public Float getTextWrappingWidth() {
		return textWrappingWidth;
	}
	public void setTextWrappingWidth(Float value) {
		textWrappingWidth = value;
	}
	public void unsetTextWrappingWidth() {
		textWrappingWidth= null;
	}
	
	/**
	 * Returns true only when the flag is false, that is when it differs from the true set by
	 * defaults and unsetIsHeightAutoSize.
	 */
	public boolean hasIsHeightAutoSize() {
		if(isHeightAutoSize) {
			return false;
		} else {
			return true;
		}
	}
	public Boolean getIsHeightAutoSize() {
		return isHeightAutoSize;
	}
	public void setIsHeightAutoSize(Boolean value) {
		isHeightAutoSize = value;
	}
	/**
	 * Unsetting restores true, the same value defaults uses, instead of null.
	 */
	public void unsetIsHeightAutoSize() {
		isHeightAutoSize= true;
	}
	
	
	/**
	 * Same rule as for height: true only when the width flag is false.
	 */
	public boolean hasIsWidthAutoSize() {
		if(isWidthAutoSize) {
			return false;
		} else {
			return true;
		}
	}
	public Boolean getIsWidthAutoSize() {
		return isWidthAutoSize;
	}
	public void setIsWidthAutoSize(Boolean value) {
		isWidthAutoSize = value;
	}
	public void unsetIsWidthAutoSize() {
		isWidthAutoSize= true;
	}
	
	
	
	public boolean hasNodeOrientation() {
		if(nodeOrientation != null) {
			return true;
		} else {
			return false;
		}
	}
	public MIFNodeOrientation getNodeOrientation() {
		return nodeOrientation;
	}
	public void setNodeOrientation(MIFNodeOrientation value) {
		nodeOrientation = value;
	}
	public void unsetNodeOrientation() {
		nodeOrientation= null;
	}
	
	public boolean hasSize() {
		if(size != null) {
			return true;
		} else {
			return false;
		}
	}
	public MIFDimension getSize() {
		return size;
	}
	public void setSize(MIFDimension value) {
		size = value;
	}
	public void unsetSize() {
		size= null;
	}
	
	/**
	 * Adds IDs 3 to 6 first, then lets the parent append its own, so the node's properties come
	 * before the inherited ones.
	 */
	@Override
    public void listProperties(List<java.lang.Integer> list) {
        list.add(PROPERTY_ID_TEXT_WRAPPING_WIDTH); //3
        list.add(PROPERTY_ID_IS_HEIGHT_AUTO_SIZE); //4
        list.add(PROPERTY_ID_IS_WIDTH_AUTO_SIZE); //5
        list.add(PROPERTY_ID_NODE_ORIENTATION); //6
        super.listProperties(list);
    }

    @Override
    public String getPropertyName(int id) throws H3ETException {
        switch (id){
            case PROPERTY_ID_TEXT_WRAPPING_WIDTH://3
                return "Text Wrapping Width";
            case PROPERTY_ID_IS_HEIGHT_AUTO_SIZE:	//4
                return "Is Height Auto Size";
            case PROPERTY_ID_IS_WIDTH_AUTO_SIZE:	//5
                return "Is Width Auto Size";
            case PROPERTY_ID_NODE_ORIENTATION:			//6
                return "Node Orientation";
        }
        return super.getPropertyName(id);
    }

    /**
     * The width is a real, the flags are boolean and the orientation is an enum; any other ID is
     * resolved by the parent.
     */
    @Override
    public MIFPropertyType getPropertyType(int id) throws H3ETException {
        switch (id){
            case PROPERTY_ID_TEXT_WRAPPING_WIDTH:		//3
                return MIFPropertyType.PROPERTY_TYPE_REAL; //float32
            case PROPERTY_ID_IS_HEIGHT_AUTO_SIZE:	//4
                return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
            case PROPERTY_ID_IS_WIDTH_AUTO_SIZE:	//5
                return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
            case PROPERTY_ID_NODE_ORIENTATION:			//6
                return MIFPropertyType.PROPERTY_TYPE_ENUM;
        }
        return super.getPropertyType(id);
    }

    /**
     * The flags go through booleanValue and are autoboxed back into a Boolean for the Object
     * result.
     */
    @Override
    public Object getProperty(int id) throws H3ETException {
        switch (id){
            case PROPERTY_ID_TEXT_WRAPPING_WIDTH:
                return textWrappingWidth;
            case PROPERTY_ID_IS_HEIGHT_AUTO_SIZE:
                return isHeightAutoSize.booleanValue();
            case PROPERTY_ID_IS_WIDTH_AUTO_SIZE:
                return isWidthAutoSize.booleanValue();
            case PROPERTY_ID_NODE_ORIENTATION:
                return nodeOrientation;
        }
        return super.getProperty(id);
    }

    /**
     * For ID 3 value must be a Float, and for IDs 4 and 5 a Boolean, or the cast throws
     * ClassCastException. The orientation is rebuilt from value.toString() through
     * MIFNodeOrientation.fromString.
     */
    @Override
    public void setProperty(int id, Object value) throws H3ETException {
        switch (id){
            case PROPERTY_ID_TEXT_WRAPPING_WIDTH:
                textWrappingWidth = ((Float) value).floatValue();
                break;
            case PROPERTY_ID_IS_HEIGHT_AUTO_SIZE:
                isHeightAutoSize = ((Boolean) value).booleanValue();
                break;
            case PROPERTY_ID_IS_WIDTH_AUTO_SIZE:
                isWidthAutoSize = ((Boolean) value).booleanValue();
                break;
            case PROPERTY_ID_NODE_ORIENTATION:
                nodeOrientation = MIFNodeOrientation.fromString(value.toString());
                break;
            default:
                super.setProperty(id, value);
                break;
        }
    }

    /**
     * Float.parseFloat("12.5") gives 12.5 and throws NumberFormatException on non-numeric text.
     * Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or null sets
     * the flag to false.
     */
    @Override
    public void setProperty(int id, String value) throws H3ETException {
        switch (id){
            case PROPERTY_ID_TEXT_WRAPPING_WIDTH:
                textWrappingWidth = Float.parseFloat(value);
                break;
            case PROPERTY_ID_IS_HEIGHT_AUTO_SIZE:
                isHeightAutoSize = Boolean.parseBoolean(value);
                break;
            case PROPERTY_ID_IS_WIDTH_AUTO_SIZE:
                isWidthAutoSize = Boolean.parseBoolean(value);
                break;
            case PROPERTY_ID_NODE_ORIENTATION:
                nodeOrientation = MIFNodeOrientation.fromString(value);
                break;
            default:
                super.setProperty(id, value);
                break;
        }
    }

}
