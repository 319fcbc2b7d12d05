/*
 * Wraps a flat class of the RIM static model as a RimClass node in the class tree. Superclass and
 * subclass navigation build new RimClassImpl wrappers on each call, looking classes up by name in
 * the context's RIM or in the held model. Associations are gathered lazily: getRimAssociations and
 * hasAssociations call loadChildren first, and doLoadChildren fills rimAssociations after the
 * superclass has loaded its own children.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassGeneralization;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.RimAssociation;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;

public class RimClassImpl extends ClassArtefactImpl implements RimClass {

  /**
   * Filled only by doLoadChildren and read after loadChildren has run.
   */
  private List<RimAssociation> rimAssociations = new ArrayList<RimAssociation>();
  
  
  public RimClassImpl(SSMContext context, ClassArtefactImpl parent, MIFStaticModel rim, MIFFlatClass flatClass) {
		super(context, parent, null, rim, null, flatClass);
  }
	  
	/**
	 * Returns null when the RIM has no generalization for this class name, which ends the upward
	 * walks in isTransmission and isDocument.
	 */
	public RimClass getSuperClass() throws H3ETException {
	  MIFFlatClass superClass = context.getRim().getGeneralizationClass(getName());
	  if (superClass != null)
	    return new RimClassImpl(context, this, context.getRim(), superClass);
	  else
	    return null;
	}

	@Override
	public RimClass getRimClass() throws H3ETException {
	  return this;
	}

	@Override
	protected boolean hasAttributes() throws H3ETException {
		return true; // all RIM objects have attributes. these may not be exposed, but they are there 
	}

	
  @Override
  protected boolean hasAssociations() throws H3ETException {
    loadChildren();
    if (rimAssociations.size() > 0)
      return true;
    else
      return false;
  }
	@Override
	public List<Annotation> getAnnotations() {
		return null;
	}

  /**
   * Checks this class and then each ancestor by name, recursing through getSuperClass until a
   * match or the root; a class two levels below Transmission returns true after two superclass
   * lookups.
   */
  public boolean isTransmission() throws H3ETException {
    if (getName().equals("Transmission"))
      return true;

    RimClass ancestor = getSuperClass();
    if (ancestor != null)
      return ancestor.isTransmission();
    else
      return false;
  }

  /**
   * Same ancestor walk as isTransmission, matching the name Document.
   */
  public boolean isDocument() throws H3ETException {
    if (getName().equals("Document"))
      return true;

    RimClass ancestor = getSuperClass();
    if (ancestor != null)
      return ancestor.isDocument();
    else
      return false;
  }
  
  @Override
  public boolean isAbstract() throws H3ETException {
    // A missing abstract flag counts as not abstract.
    Boolean isAbstractFlag = mifFlatClass.getIsAbstract();
    if (isAbstractFlag == null) {
      return false;
    }
    return isAbstractFlag.booleanValue();
  }

  @Override
  public List<RimClass> getSpecializations() {
    List<RimClass> result = new ArrayList<RimClass>();
    // Each child generalization is resolved by name in the held model, and the new wrapper takes
    // this class as parent.
    for (MIFClassGeneralization childClass : mifFlatClass.getChildClassList()) {
      MIFFlatClass flatClass = model.getClassByName(childClass.getName());
      result.add(new RimClassImpl(context, this, model, flatClass));
    }
    return result;
  }	
  
  protected List<MIFAssociation> loadTraversibleAssociations() {
    return model.findNonTraversableAssociationsForClass(mifFlatClass.getName());
  }

	@Override
	public List<RimAssociation> getRimAssociations() throws H3ETException {
	  loadChildren();
		return rimAssociations;
	}

  @Override
  protected void doLoadChildren() throws H3ETException {
    // The superclass children load first, then one RimAssociationImpl is appended for each
    // association the model lists for this class name.
    super.doLoadChildren();
    
    List<MIFAssociation> traversableMIFAssociations = model.findNonTraversableAssociationsForClass(mifFlatClass.getName());
    for (MIFAssociation association : traversableMIFAssociations) {
      rimAssociations.add(new RimAssociationImpl(context, this, model, association));
    }
    
  }


	
	
}
