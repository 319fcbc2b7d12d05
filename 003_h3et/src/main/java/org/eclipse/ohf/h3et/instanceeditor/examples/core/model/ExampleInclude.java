package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ChildNodeInfo;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;

/**
 * An include of another example file, with an optional prefix for its parameter names
 */
public class ExampleInclude extends ExampleBaseObject
{
	// property ids    
	/** property id for the property fileName */
	public static final int PROPERTY_ID_FILE_NAME = 1;
	/** property name for the property fileName */
	public static final String PROPERTY_NAME_FILE_NAME = "fileName";
	/** property id for the property parameterPrefix */
	public static final int PROPERTY_ID_PARAMETER_PREFIX = 2;
	/** property name for the property parameterPrefix */
	public static final String PROPERTY_NAME_PARAMETER_PREFIX = "parameterPrefix";

    /** marks the end of this class's properties */
	protected static final int PROPERTY_ID_LAST_EXAMPLEINCLUDE = PROPERTY_ID_PARAMETER_PREFIX;
    
    // fields    
    private String fileName;
    private String parameterPrefix;
    
	/**
	 * The owner is passed straight to the base class.
	 */
	public ExampleInclude(ExampleBaseObject owner) {
		super(owner);
	}

	public ExampleElementType elementType() {
		return ExampleElementType.EXAMPLE_INCLUDE;
	}

	/**
	* make an instance of the object for delegation in the parse handler
	*/
    @Override
    protected ExampleBaseObject make(ExampleBaseObject owner) {
        // Only the owner is set; the parse handler fills the properties afterwards.
        return new ExampleInclude(owner);
    }

    /**
     * Create a clone of this object
     * 
     * @return the cloned object
     */
    public ExampleInclude cloneInclude() {
        // Relies on clone returning an ExampleInclude; the cast fails otherwise.
        return (ExampleInclude) clone();
    }
    
    public void copy(ExampleBaseObject base, ExampleBaseObject owner) {
        super.copy(base, owner);
        // base must be an ExampleInclude, or this cast throws ClassCastException.
        ExampleInclude other = (ExampleInclude) base;
        fileName = other.fileName;
        parameterPrefix = other.parameterPrefix;
    }

    public void defaults() {
        // Resets the inherited state first, then leaves both fields unset.
        super.defaults();
        this.fileName = null;
        this.parameterPrefix = null;
    }

    /**
     * Any other type than ExampleInclude is unequal, without a cast.
     */
    public boolean equals(ExampleBaseObject obj) {
        boolean result = super.equals(obj);
        if (!result)
            return false;
        ExampleInclude comp = (ExampleInclude) obj;
        // Two null values count as equal; a null and a non-null never do.
        result = result && (( (this.fileName == null) && (comp.fileName == null)) || ( (this.fileName != null) && this.fileName.equals(comp.fileName)));
        result = result && (( (this.parameterPrefix == null) && (comp.parameterPrefix == null)) || ( (this.parameterPrefix != null) && this.parameterPrefix.equals(comp.parameterPrefix)));
        return result;
    }
    
    public int hashCode() {
        int result = super.hashCode();

        // A null field leaves the hash unchanged, which matches equals treating two nulls as
        // equal.
        if (this.fileName != null) {
            result = result ^ this.fileName.hashCode();
        }
        if (this.parameterPrefix != null) {
            result = result ^ this.parameterPrefix.hashCode();
        }
        return result;
    }
    
	
	// ----
	// property getters and setters
	/**
	 * whether fileName is set
	 * 
	 * The name of the file to import
	 * 
	 * @return true if fileName has a value
	 */
	public boolean hasFileName() {
        // An empty string still counts as set; only null means unset.
        if (this.fileName != null) {
            return true;
        }
        return false;
	}
	
	/**
	 * getter for fileName
	 * 
	 * The name of the file to import
	 * 
	 * @return value for fileName
	 */
	public String getFileName() {
		return this.fileName;
	}
  
	/** 
	 * setter for fileName
	 * 
	 * The name of the file to import
	 * 
	 * @param _newVal new value for fileName
	 */
	public void setFileName(String _newVal) {
		this.fileName = _newVal;
	}
  
	/** 
	 * clears fileName
	 * 
	 * The name of the file to import
	 */
	public void unsetFileName() {
		this.fileName = null;
	}
  
	/**
	 * whether parameterPrefix is set
	 * 
	 * Indicates a prefix that should be added to the parameter names within the included file
	 * 
	 * @return true if parameterPrefix has a value
	 */
	public boolean hasParameterPrefix() {
        if (this.parameterPrefix != null) {
            return true;
        }
        return false;
	}
	
	/**
	 * getter for parameterPrefix
	 * 
	 * Indicates a prefix that should be added to the parameter names within the included file
	 * 
	 * @return value for parameterPrefix
	 */
	public String getParameterPrefix() {
		return this.parameterPrefix;
	}
  
	/** 
	 * setter for parameterPrefix
	 * 
	 * Indicates a prefix that should be added to the parameter names within the included file
	 * 
	 * @param _newVal new value for parameterPrefix
	 */
	public void setParameterPrefix(String _newVal) {
		this.parameterPrefix = _newVal;
	}
  
	/** 
	 * clears parameterPrefix
	 * 
	 * Indicates a prefix that should be added to the parameter names within the included file
	 */
	public void unsetParameterPrefix() {
		this.parameterPrefix = null;
	}
  
	// ----
    // property setters and getters
    /**
     * list the property IDs
     * @param set - property list to add to. 
     */
    public void listProperties(List<Integer> set) {
        // This class's ids are added before the inherited ones.
        set.add(PROPERTY_ID_FILE_NAME);
        set.add(PROPERTY_ID_PARAMETER_PREFIX);
        super.listProperties(set);
    }

    public String getPropertyName(int id) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_FILE_NAME: return "File Name";
            case PROPERTY_ID_PARAMETER_PREFIX: return "Parameter Prefix";
            default:
                return super.getPropertyName(id);
        }
    }

    public ExamplePropertyType getPropertyType(int id) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_FILE_NAME: return ExamplePropertyType.PROPERTY_TYPE_URI;
            // The prefix is typed as a name token, while the file name is a URI.
            case PROPERTY_ID_PARAMETER_PREFIX: return ExamplePropertyType.PROPERTY_TYPE_MNTOKEN;
            default:
                return super.getPropertyType(id);
        }
    }

    public String getPropertyDoco(int id) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_FILE_NAME: return "The name of the file to import";
            case PROPERTY_ID_PARAMETER_PREFIX: return "Indicates a prefix that should be added to the parameter names within the included file";
            default:
                return super.getPropertyDoco(id);
        }
    }

    @Override
    public boolean getPropertyIsXMLAttr(int id) throws H3ETException {
        // Both properties are written as XML attributes, not as child elements.
        switch (id) {
            case PROPERTY_ID_FILE_NAME: return true;
            case PROPERTY_ID_PARAMETER_PREFIX: return true;
            default:
                return super.getPropertyIsXMLAttr(id);
        }
    }

    public String getXMLName(int id) {
        switch (id) {
            case PROPERTY_ID_FILE_NAME: return PROPERTY_NAME_FILE_NAME;
            case PROPERTY_ID_PARAMETER_PREFIX: return PROPERTY_NAME_PARAMETER_PREFIX;
            default:
                return super.getXMLName(id);
        }
    }

    public int getPropForXMLName(String xmlName) {
        // Null maps to id 0 rather than reaching the base class.
        if (xmlName == null) {
            return 0;
        }
        // Only the exact XML names match; the display names such as "File Name" do not.
        if (xmlName.equals(PROPERTY_NAME_FILE_NAME)) {
            return PROPERTY_ID_FILE_NAME;
        }
        else if (xmlName.equals(PROPERTY_NAME_PARAMETER_PREFIX)) {
            return PROPERTY_ID_PARAMETER_PREFIX;
        }
        return super.getPropForXMLName(xmlName);
    }

    public Object getProperty(int id) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_FILE_NAME:
                return fileName;
            case PROPERTY_ID_PARAMETER_PREFIX:
                return parameterPrefix;
            default:
                return super.getProperty(id);
        }
    }

    public void setProperty(int id, Object value) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_FILE_NAME:
                // value must not be null, because toString is called on it; use the String
                // overload or the unset methods to clear a field.
                fileName = value.toString();
                break;
            case PROPERTY_ID_PARAMETER_PREFIX:
                parameterPrefix = value.toString();
                break;
            default:
                super.setProperty(id, value);
        }
    }

    public void setProperty(int id, String value) throws H3ETException {
        switch (id) {
            case PROPERTY_ID_FILE_NAME:
                // Unlike the Object overload, this accepts null and so clears the field.
                fileName = value;
                break;
            case PROPERTY_ID_PARAMETER_PREFIX:
                parameterPrefix = value;
                break;
            default:
                super.setProperty(id, value);
        }
    }
    
	// ----
	// child information
	protected void listChildInformation(List<ChildNodeInfo> infos) {
		// This element has no children of its own and only passes on the inherited ones.
		super.listChildInformation(infos);
	}


}
