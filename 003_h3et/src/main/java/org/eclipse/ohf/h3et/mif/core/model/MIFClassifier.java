/*
 * Adds a sort key and a list of business names to a model element and wires both into the base
 * copy, defaults, equality and hashing operations. Only the sort key is exposed through the
 * numbered property interface, as id 1. The business-name list is created lazily: it stays null
 * until getBusinessNameList() is first called, and hasBusinessNames() and equals treat a null list
 * like an empty one. copy() rebuilds this object's list from clones of the source's names, and
 * defaults() sets it back to null.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFClassifier extends MIFModelElement
{
    public static final int PROPERTY_ID_SORT_KEY = 1;
	protected static final int PROPERTY_ID_LAST_MIFCLASSIFIER = 1;

	/**
	 * An empty sort key is reported as absent by hasSortKey() but still compares unequal to null
	 * in equals.
	 */
	private String sortKey;
	/**
	 * Null until first requested through getBusinessNameList(); code reading the field directly
	 * must allow for null.
	 */
	private MIFBusinessNameList businessNameList;

    public MIFClassifier(MIFBaseObject owner)
    {
        super(owner);
	}

    @Override
    public MIFElementType elementType()
    {
    	return MIFElementType.MIFCLASSIFIER;
    }
    
    @Override
    protected MIFBaseObject make(MIFBaseObject owner)
    {
        return new MIFClassifier(owner);
    }
    public MIFClassifier cloneClassifier()
    {
      return (MIFClassifier) this.clone();
    }
    
    @Override
    public void copy(MIFBaseObject source, MIFBaseObject owner) 
    { 
    	super.copy(source, owner);
          this.sortKey = ((MIFClassifier) source).sortKey;
			// When the source has a list, even an empty one, this object's list is created if
			// needed, emptied and refilled with a clone of each source name in the same order.
			// When the source's list is null, this one becomes null too.
			if (((MIFClassifier) source).businessNameList != null)
			{
				getBusinessNameList().clear();
				for (MIFBusinessName item : ((MIFClassifier) source).businessNameList)
	    		  getBusinessNameList().add(item.cloneBusinessName());
			}
			else
				businessNameList = null;

    }
    
    @Override
    public void defaults() 
    { 
    	super.defaults();
          this.sortKey = null;
			businessNameList = null;
    }
    
    @Override
    public boolean equals(MIFBaseObject other) 
    {
    	boolean result = super.equals(other);
        if (result)
        {
        	MIFClassifier comp = (MIFClassifier) other;
            result = result && (((sortKey == null) && (comp.sortKey == null)) || ((this.sortKey != null) && this.sortKey.equals(comp.sortKey)));
          // Business names are compared position by position when both lists exist. If either
          // list is null, the other must hold no names, so null against a non-empty list
          // compares unequal.
          if ((businessNameList != null) && (comp.businessNameList != null))
          {
            // Once the sizes differ, result is false and the && in the loop short-circuits, so
            // get(i) on a shorter other list is never evaluated.
            result = result && (businessNameList.size() == comp.businessNameList.size());
            for (int i = 0; i < businessNameList.size(); i++)
            {
              result = result && businessNameList.get(i).equals(comp.businessNameList.get(i));
            }
          } else
            result = result && !hasBusinessNames() && !comp.hasBusinessNames();
        }
        return result;
    }
    
    @Override
    public int hashCode()
    {
    	int result = super.hashCode();
        if (this.sortKey != null)
            result ^= this.sortKey.hashCode();
			// Each name's hash is XORed in, so the order of names does not change the hash and two
			// names with equal hashes cancel out. For example, a list holding the same name twice
			// adds nothing, just like a null or empty list.
			if (businessNameList != null)
				for (int i = 0; i < businessNameList.size(); i++)
          result ^= (businessNameList.get(i).hashCode());
        return result;
    }
    
   public boolean hasSortKey() 
   { if ((this.sortKey != null) && (!this.sortKey.equals("")))  return true; else return false; }
   
   public String getSortKey() { return sortKey; }
   
   public void setSortKey(String value)
   {
          this.sortKey = value;
   }
   
   public void unsetSortKey()
   { 
        this.sortKey = null;
	} 

   /**
    * Presence means at least one name; a created but empty list counts as absent.
    */
   public boolean hasBusinessNames() 
   { if ((this.businessNameList != null) && (this.businessNameList.size() > 0)) return true; else return false; }
   
	/**
	 * Creates and stores an empty list on the first call, so even a read-only call leaves the
	 * field non-null. Callers add names through the returned live list.
	 */
	public MIFBusinessNameList getBusinessNameList() { if (businessNameList == null) businessNameList = new MIFBusinessNameList(); return businessNameList; }
   	@Override
	public void listProperties(List<Integer> list)
	{
        // Only the sort key is listed, because business names have no property id.
        list.add(PROPERTY_ID_SORT_KEY);
		super.listProperties(list);
	}

   @Override
	public String getPropertyName(int id) throws H3ETException
	{
		switch (id)
		{
        case PROPERTY_ID_SORT_KEY : return "Sort Key"; 
		default : return super.getPropertyName(id);
		}
	}

	@Override
	public MIFPropertyType getPropertyType(int id) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
			default : return super.getPropertyType(id);
		}
	}

	@Override
	public Object getProperty(int id) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_SORT_KEY: return this.sortKey;
			default : return super.getProperty(id);
		}
	}

	@Override
	public void setProperty(int id, Object value) throws H3ETException
	{
		switch (id)
		{
			// Any object is stored as its toString text.
			case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
			default : super.setProperty(id, value);
		}
	}

	@Override
	public void setProperty(int id, String value) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
			default : super.setProperty(id, value);
		}
	}

 }
