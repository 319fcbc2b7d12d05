/*
 * Holds four optional parts: a serialized class, a common model element reference, a template
 * parameter and a local class reference, each with has, get, set and unset accessors. The
 * constructor and defaults() both set all four to null, and copy() gives this object a clone of
 * each part the source holds. Nothing here keeps the parts exclusive, so several may be set at
 * once. It overrides no equals, hash or numbered-property methods.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFClassOrReference extends MIFBaseObject
{

	/**
	 * Set to 0, since this class registers no numbered properties of its own.
	 */
	protected static final int PROPERTY_ID_LAST_MIFCLASSORREFERENCE = 0;
	private MIFSerializedClass class_;
	private MIFSerializedCommonModelElementRef commonModelElementRef;
	private MIFStaticModelClassTemplateParameter templateParameter;
	private MIFLocalClassReference reference;
    public MIFClassOrReference(MIFBaseObject owner)
    {
        super(owner);
		this.class_ = null;
		this.commonModelElementRef = null;
		this.templateParameter = null;
		this.reference = null;
	}

    @Override
    public MIFElementType elementType()
    {
    	return MIFElementType.MIFCLASS_OR_REFERENCE;
    }
    
    @Override
    protected MIFBaseObject make(MIFBaseObject owner)
    {
        return new MIFClassOrReference(owner);
    }
    public MIFClassOrReference cloneClassOrReference()
    {
      return (MIFClassOrReference) this.clone();
    }
    
    @Override
    public void copy(MIFBaseObject source, MIFBaseObject owner) 
    { 
    	super.copy(source, owner);
    	// Each part the source holds is copied through that part's own clone method rather than
    	// shared by reference; a part missing in the source clears the matching part here.
    	if (((MIFClassOrReference) source).hasClass_())
    		class_ = ((MIFClassOrReference) source).class_.cloneSerializedClass();
    	else
    		class_ = null;

    	if (((MIFClassOrReference) source).hasCommonModelElementRef())
    		commonModelElementRef = ((MIFClassOrReference) source).commonModelElementRef.cloneSerializedCommonModelElementRef();
    	else
    		commonModelElementRef = null;

    	if (((MIFClassOrReference) source).hasTemplateParameter())
    		templateParameter = ((MIFClassOrReference) source).templateParameter.cloneStaticModelClassTemplateParameter();
    	else
    		templateParameter = null;

    	if (((MIFClassOrReference) source).hasReference())
    		reference = ((MIFClassOrReference) source).reference.cloneLocalClassReference();
    	else
    		reference = null;

    }
    
    @Override
    public void defaults() 
    { 
    	// The inherited reset runs first, then all four parts are cleared, leaving the same state
    	// the constructor produces.
    	super.defaults();
      	class_ = null;
  			commonModelElementRef = null;
  			templateParameter = null;
  			reference = null;
    }
    
   /**
    * A part counts as present whenever its reference is non-null; copy() relies on this test to
    * decide whether to clone.
    */
   public boolean hasClass_() 
   { if (this.class_ != null) return true; else return false; }
   
   public MIFSerializedClass getClass_() { return class_; }
   
   /**
    * Stores the given object itself, not a copy, so the caller and this object share it.
    */
   public void setClass_(MIFSerializedClass value)
   {
        this.class_ = value;
   }
   
   public void unsetClass_()
   { 
        this.class_ = null;
	} 

   public boolean hasCommonModelElementRef() 
   { if (this.commonModelElementRef != null) return true; else return false; }
   
   public MIFSerializedCommonModelElementRef getCommonModelElementRef() { return commonModelElementRef; }
   
   public void setCommonModelElementRef(MIFSerializedCommonModelElementRef value)
   {
        this.commonModelElementRef = value;
   }
   
   public void unsetCommonModelElementRef()
   { 
        this.commonModelElementRef = null;
	} 

   public boolean hasTemplateParameter() 
   { if (this.templateParameter != null) return true; else return false; }
   
   public MIFStaticModelClassTemplateParameter getTemplateParameter() { return templateParameter; }
   
   public void setTemplateParameter(MIFStaticModelClassTemplateParameter value)
   {
        this.templateParameter = value;
   }
   
   public void unsetTemplateParameter()
   { 
        this.templateParameter = null;
	} 

   public boolean hasReference() 
   { if (this.reference != null) return true; else return false; }
   
   public MIFLocalClassReference getReference() { return reference; }
   
   public void setReference(MIFLocalClassReference value)
   {
        this.reference = value;
   }
   
   public void unsetReference()
   { 
        this.reference = null;
	} 

 }
