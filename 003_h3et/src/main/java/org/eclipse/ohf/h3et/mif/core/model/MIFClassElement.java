/*
 * Holds up to three optional child objects: a flat class, a common model element reference and a
 * static model class template parameter, each with has/get/set/unset accessors. It declares no
 * property IDs (its PROPERTY_ID_LAST is 0) and overrides none of the property helpers, equals or
 * hashCode, so those come from MIFBaseObject. copy replaces each present child with that child's
 * clone rather than sharing it, and clears the fields the source lacks.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFClassElement extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFCLASSELEMENT = 0;
  
  private MIFFlatClass class_ = null;
  private MIFCommonModelElementRef commonModelElementRef = null;
  private MIFStaticModelClassTemplateParameter templateParameter = null;

  public MIFClassElement(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCLASS_ELEMENT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFClassElement(owner);
  }

  public MIFClassElement cloneClassElement() {
    return (MIFClassElement) clone();
    }

  
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // A null child in the source leaves null here, and a present one is cloned, so no value left
    // over from before the copy survives.
    if (((MIFClassElement) source).hasClass_())
     this.class_ = ((MIFClassElement) source).class_.cloneFlatClass();
    else
     this.class_ = null;
    if (((MIFClassElement) source).hasCommonModelElementRef())
     this.commonModelElementRef = ((MIFClassElement) source).commonModelElementRef.cloneCommonModelElementRef();
    else
     this.commonModelElementRef = null;
    if (((MIFClassElement) source).hasTemplateParameter())
     this.templateParameter = ((MIFClassElement) source).templateParameter.cloneStaticModelClassTemplateParameter();
    else
     this.templateParameter = null;
  }
  
  @Override
  public void defaults() {
    super.defaults();
    this.class_ = null;
    this.commonModelElementRef = null;
    this.templateParameter = null;
  }
  
  /**
   * Object-valued, so only null counts as absent.
   */
  public boolean hasClass_() {
   if (class_ != null)
    return true;
   else
    return false;
  }
  
  public MIFFlatClass getClass_() {
    return this.class_;
  }
  
  /**
   * Stores the given object itself, not a clone; only copy clones.
   */
  public void setClass_(MIFFlatClass value) { 
    this.class_ = value;
  }

  public void unsetClass_() {
    this.class_ = null;
  }

  public boolean hasCommonModelElementRef() {
   if (commonModelElementRef != null)
    return true;
   else
    return false;
  }
  
  public MIFCommonModelElementRef getCommonModelElementRef() {
    return this.commonModelElementRef;
  }
  
  public void setCommonModelElementRef(MIFCommonModelElementRef value) { 
    this.commonModelElementRef = value;
  }

  public void unsetCommonModelElementRef() {
    this.commonModelElementRef = null;
  }

  public boolean hasTemplateParameter() {
   if (templateParameter != null)
    return true;
   else
    return false;
  }
  
  public MIFStaticModelClassTemplateParameter getTemplateParameter() {
    return this.templateParameter;
  }
  
  public void setTemplateParameter(MIFStaticModelClassTemplateParameter value) { 
    this.templateParameter = value;
  }

  public void unsetTemplateParameter() {
    this.templateParameter = null;
  }

}
