/*
 * Adds a class name to a package reference and wires it into each generic base operation: copy,
 * defaults, equality, hashing and the numbered property interface under id 13. Each override deals
 * with className and passes everything else to MIFPackageRef, so an id it doesn't know reaches the
 * parent.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFClassRef extends MIFPackageRef
{
    public static final int PROPERTY_ID_CLASS_NAME = 13;
	/**
	 * Highest id this class defines; it equals the class name id.
	 */
	protected static final int PROPERTY_ID_LAST_MIFCLASSREF = 13;

	private String className;

    public MIFClassRef(MIFBaseObject owner)
    {
        super(owner);
    }

    @Override
    public MIFElementType elementType()
    {
    	return MIFElementType.MIFCLASS_REF;
    }
    
    @Override
    protected MIFBaseObject make(MIFBaseObject owner)
    {
        return new MIFClassRef(owner);
    }
    public MIFClassRef cloneClassRef()
    {
      return (MIFClassRef) this.clone();
    }
    
    @Override
    public void copy(MIFBaseObject source, MIFBaseObject owner) 
    { 
    	super.copy(source, owner);
          // Strings are immutable, so sharing the source's reference is a full copy.
          this.className = ((MIFClassRef) source).className;
    }
    
    @Override
    public void defaults() 
    { 
    	super.defaults();
          this.className = null;
    }
    
    @Override
    public boolean equals(MIFBaseObject other) 
    {
    	boolean result = super.equals(other);
        if (result)
        {
        	MIFClassRef comp = (MIFClassRef) other;
            // Names compare with String.equals once the inherited fields match; two nulls are
            // equal, but a null name and an empty name are not.
            result = result && (((className == null) && (comp.className == null)) || ((this.className != null) && this.className.equals(comp.className)));
        }
        return result;
    }
    
    @Override
    public int hashCode()
    {
    	int result = super.hashCode();
        // A null name leaves the inherited hash unchanged; otherwise the name's hash is XORed with
        // it.
        if (this.className != null)
            result ^= this.className.hashCode();
        return result;
    }
    
   /**
    * An empty name counts as absent here, though equals still treats "" as different from null.
    */
   public boolean hasClassName() 
   { if ((this.className != null) && (!this.className.equals("")))  return true; else return false; }
   
   public String getClassName() { return className; }
   
   public void setClassName(String value)
   {
          this.className = value;
   }
   
   public void unsetClassName()
   { 
        this.className = null;
	} 
   	@Override
	public void listProperties(List<Integer> list)
	{
        // The class name id goes ahead of the inherited ids in the list.
        list.add(PROPERTY_ID_CLASS_NAME);
		super.listProperties(list);
	}

   @Override
	public String getPropertyName(int id) throws H3ETException
	{
		switch (id)
		{
        case PROPERTY_ID_CLASS_NAME : return "Class Name"; 
		default : return super.getPropertyName(id);
		}
	}

	@Override
	public MIFPropertyType getPropertyType(int id) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_CLASS_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
			default : return super.getPropertyType(id);
		}
	}

	@Override
	public Object getProperty(int id) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_CLASS_NAME: return this.className;
			default : return super.getProperty(id);
		}
	}

	@Override
	public void setProperty(int id, Object value) throws H3ETException
	{
		switch (id)
		{
			// Any object is stored as its toString text.
			case PROPERTY_ID_CLASS_NAME: this.className = value.toString(); break;
			default : super.setProperty(id, value);
		}
	}

	@Override
	public void setProperty(int id, String value) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_CLASS_NAME: this.className = value; break;
			default : super.setProperty(id, value);
		}
	}

 }
