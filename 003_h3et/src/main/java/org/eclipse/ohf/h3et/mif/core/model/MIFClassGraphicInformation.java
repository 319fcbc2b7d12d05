/*
 * Extends node graphic information with one optional presentation kind and wires that field into
 * each generic operation the base object offers: copy, defaults, equality, hashing and the
 * numbered property interface. Each override handles the presentation itself and hands the rest to
 * the superclass, so inherited state keeps working unchanged. Property id 2 names the
 * presentation, and any id the switches don't match falls through to the parent's handling.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFClassGraphicInformation extends MIFNodeGraphicInformation
{
    public static final int PROPERTY_ID_PRESENTATION = 2;
	/**
	 * Highest property id this class defines; it equals the presentation id.
	 */
	protected static final int PROPERTY_ID_LAST_MIFCLASSGRAPHICINFORMATION = 2;

	private MIFClassPresentationKind presentation;

    public MIFClassGraphicInformation(MIFBaseObject owner)
    {
        super(owner);
    }

    @Override
    public MIFElementType elementType()
    {
    	return MIFElementType.MIFCLASS_GRAPHIC_INFORMATION;
    }
    
    @Override
    protected MIFBaseObject make(MIFBaseObject owner)
    {
        return new MIFClassGraphicInformation(owner);
    }
    public MIFClassGraphicInformation cloneClassGraphicInformation()
    {
      return (MIFClassGraphicInformation) this.clone();
    }
    
    @Override
    public void copy(MIFBaseObject source, MIFBaseObject owner) 
    { 
    	super.copy(source, owner);
          // Enum constants are single instances, so assigning the source's value is enough to copy
          // it.
          this.presentation = ((MIFClassGraphicInformation) source).presentation;
    }
    
    @Override
    public void defaults() 
    { 
    	super.defaults();
          this.presentation = null;
    }
    
    @Override
    public boolean equals(MIFBaseObject other) 
    {
    	// The presentation is compared only after the inherited fields match; two null
    	// presentations count as equal.
    	boolean result = super.equals(other);
        if (result)
        {
        	MIFClassGraphicInformation comp = (MIFClassGraphicInformation) other;
            result = result && (((presentation == null) && (comp.presentation == null)) || ((this.presentation != null) && this.presentation.equals(comp.presentation)));
        }
        return result;
    }
    
    @Override
    public int hashCode()
    {
    	int result = super.hashCode();
        // A null presentation leaves the inherited hash unchanged, in line with equals treating
        // two nulls as equal.
        if (this.presentation != null)
            result ^= this.presentation.hashCode();
        return result;
    }
    
   public boolean hasPresentation() 
   { if (this.presentation != null) return true; else return false; }
   
   public MIFClassPresentationKind getPresentation() { return presentation; }
   
   public void setPresentation(MIFClassPresentationKind value)
   {
          this.presentation = value;
   }
   
   public void unsetPresentation()
   { 
        this.presentation = null;
	} 
   	@Override
	public void listProperties(List<Integer> list)
	{
        // The presentation id goes in before the inherited ids, so it comes first in the list.
        list.add(PROPERTY_ID_PRESENTATION);
		super.listProperties(list);
	}

   @Override
	public String getPropertyName(int id) throws H3ETException
	{
		switch (id)
		{
        case PROPERTY_ID_PRESENTATION : return "Presentation"; 
		default : return super.getPropertyName(id);
		}
	}

	@Override
	public MIFPropertyType getPropertyType(int id) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_PRESENTATION: return MIFPropertyType.PROPERTY_TYPE_ENUM;
			default : return super.getPropertyType(id);
		}
	}

	@Override
	public Object getProperty(int id) throws H3ETException
	{
		switch (id)
		{
			case PROPERTY_ID_PRESENTATION: return presentation;
			default : return super.getProperty(id);
		}
	}

	@Override
	public void setProperty(int id, Object value) throws H3ETException
	{
		switch (id)
		{
			// The value is converted through its string form: fromString maps empty text to null
			// and any unrecognised text to HL7.
			case PROPERTY_ID_PRESENTATION: this.presentation = MIFClassPresentationKind.fromString(value.toString()); break;
			default : super.setProperty(id, value);
		}
	}

	@Override
	public void setProperty(int id, String value) throws H3ETException
	{
		switch (id)
		{
			// A null or empty string gives a null presentation here, because fromString returns
			// its null default for both.
			case PROPERTY_ID_PRESENTATION: this.presentation = MIFClassPresentationKind.fromString(value); break;
			default : super.setProperty(id, value);
		}
	}

 }
