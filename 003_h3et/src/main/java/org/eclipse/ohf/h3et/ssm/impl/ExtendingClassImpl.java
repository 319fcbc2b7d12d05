package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndList;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndSpecialization;
import org.eclipse.ohf.h3et.mif.core.model.MIFBoundStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;

/**
 * Clone class reached by extension, optionally pointing at a target model; a non-null target
 * reference marks a model-boundary crossing.
 */
public class ExtendingClassImpl extends CloneClassImpl implements ExtendingClass {

	private MIFPackageRef targetModelReference;
	private MIFStaticModel targetModel;

	public ExtendingClassImpl(SSMContext context, CloneClassImpl parent, MIFBoundStaticModel bindings, MIFStaticModel model, MIFPackageRef modelReference,
			MIFFlatClass mifFlatClass, MIFPackageRef targetModelReference, MIFStaticModel targetModel, Association containingAssociation, List<MIFAssociationEndSpecialization> specialized, String specializedClassName) 
	{
		super(context, parent, bindings, model, modelReference, mifFlatClass, containingAssociation, specialized, specializedClassName);
		this.targetModelReference = targetModelReference;		
		this.targetModel = targetModel;
	}

	public boolean doesTargetCrossBoundary() throws H3ETException {
		if (targetModelReference != null)
			return true;
		else  
			return false;
	}


	public MIFPackageRef getTargetModelRef() throws H3ETException {
		return targetModelReference;
	}
		
	public MIFStaticModel getTargetModel() {
		return targetModel;
	}

  protected void loadAssociations()  throws H3ETException
  {
    super.loadAssociations();
    // With sort type 1 the parent's associations are merged with this class's own and sorted as
    // one list, in place; otherwise only this class's own associations are kept.
    if (context.getSortType(getSourceModel()) == 1)
    {
      associations.addAll(parent.getAssociations());
      List<Association> sorted = sortAssociations(associations); // sort parent's and my associations together
      associations.clear();
      associations.addAll(sorted);
    }
  }



  public String getInstanceName() throws H3ETException {
    if (instanceNameOverride != null)
      return instanceNameOverride;
    else
      return getRawInstanceName();
  }

  /**
   * The name to use for the instance (if needed)
   * 
   * 1. if naming is by type and the target (of this class or of an extending parent) crosses
   *    a model boundary, or the containing association comes from another model, then the
   *    model's file name plus the class name is used
   * 2. else the traversal name of the class specialization, if any
   * 3. else the class name, if there is no containing association
   * 4. else the traversal name of the matching choice item of the association
   * 5. else the class name with the first letter lowercased
   */
  public String getRawInstanceName() throws H3ETException
  {
    boolean useTypedName = false;
    MIFPackageRef ref = null;
    if (context.associationNameType(getSourceModel()) == 1) // by type
    {
      useTypedName = doesTargetCrossBoundary();
      ref = getTargetModelRef();
      if (!useTypedName)
      {
        ClassArtefact p = getParent();
        // Walks up through extending ancestors and stops at the first one that crosses a boundary,
        // so ref ends as that ancestor's target reference.
        while (!useTypedName && p instanceof ExtendingClass)
        {
          useTypedName = ((ExtendingClass) p).doesTargetCrossBoundary();
          ref = ((ExtendingClass) p).getTargetModelRef();
          p = p.getParent();
        }
      }
      // An association coming from another source model also forces the typed name, built from
      // this class's own source model reference.
      if (!useTypedName && getSourceModelRef() != null && containingAssociation != null && containingAssociation.getSourceModelRef() != null && !containingAssociation.getSourceModelRef().equals(getSourceModelRef()))
      {
        useTypedName = true;
        ref = getSourceModelRef();
      }
    }
      
    MIFAssociationEndSpecialization spec = getSpecForClass();
    if (useTypedName)
      return context.getRepository().fileFromModel(ref) + "." + getName();
    else if (spec != null)
      return spec.getTraversalName();
    else if (containingAssociation == null)
      return getName();
    else
    {
      MIFAssociationEndSpecialization specified = null;
      MIFAssociationEndList list = containingAssociation.getMIFAssociation().getTraversableConnectionList();
      if (list.size() > 0)
      {
        // Only the first traversable connection is searched; if several choice items carry this
        // class name, the last one wins.
        List<MIFAssociationEndSpecialization> defn = list.get(0).getChoiceItemList();
        for (MIFAssociationEndSpecialization item: defn)
          if (item.getClassName().equals(getName()))
            specified = item;
      }
      if (specified != null)
        return specified.getTraversalName();
      else
      {
        String rawName = getName();
        // e.g. "Observation" gives "observation"; a one-letter name is simply lowercased.
        if (rawName.length() > 1)
          return rawName.substring(0, 1).toLowerCase()+rawName.substring(1);
        else
          return rawName.toLowerCase();
      }
    }
  }

  /**
   * Same ancestor walk as in getRawInstanceName, but without the association check and regardless
   * of the naming type.
   */
  public boolean hasCrossedBoundary() throws H3ETException {
    boolean result = false;
    result = doesTargetCrossBoundary();
    if (!result) {
      ClassArtefact p = getParent();
      while (!result && p instanceof ExtendingClass) {
        result = ((ExtendingClass) p).doesTargetCrossBoundary();
        p = p.getParent();
      }
    }
    return result;
  }

  /**
   * wrapper round getTargetModel, falling back to the extending parents' target models
   */
  public MIFStaticModel getWorkingTargetModel() {
    MIFStaticModel result = null;
    result = getTargetModel();
    if (result == null)
    {
      ClassArtefact p = getParent();
      while (result == null && p instanceof ExtendingClass) {
        result = ((ExtendingClass) p).getTargetModel();
        p = p.getParent();
      }
    }
    return result;
  }

  /**
   * wrapper round getTargetModelRef, falling back to the extending parents' target model references
   */
  public MIFPackageRef getWorkingTargetModelRef() throws H3ETException {
    MIFPackageRef result = null;
    result = getTargetModelRef();
    if (result == null)
    {
      ClassArtefact p = getParent();
      while (result == null && p instanceof ExtendingClass) {
        result = ((ExtendingClass) p).getTargetModelRef();
        p = p.getParent();
      }
    }
    return result;
  }
  
  
  
  public String toString() {
    String result = "";
    try
    {
      // Returns an empty string when the name cannot be read.
      result = this.getName();
    }
    catch (H3ETException e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  
  /**
   * Checks the instance name against the names already seen, and resolves clashes.
   * 
   * Abstract classes pass the check on to their choices.
   * 
   * For each clash:
   *   a. on the first clash, the earlier instance gets the suffix 1 and this one the suffix 2
   *   b. on later clashes, this instance gets the next sequential number, starting with 3
   *   
   * @param names names seen so far, mapped to the instance or to the next number to use
   * @throws H3ETException
   */
  public void checkNameUnique(Map<String, Object> names) throws H3ETException {
    if (isAbstract())
    {
      for (ExtendingClass c : choices)
          ((ExtendingClassImpl) c).checkNameUnique(names);
    } else
    {
      // Returns the override if one was set. e.g. "act": the first class is stored under it; the
      // second clash renames them act1 and act2 and stores 3; the next clash gets act3 and stores
      // 4.
      String name = getInstanceName();
      if (names.containsKey(name))
      {
        Object o = names.get(name);
        if (o instanceof ExtendingClassImpl)
        {
          // second instance with this name: rename both
          ((ExtendingClassImpl) o).instanceNameOverride = name + "1";
          this.instanceNameOverride = name + "2";
          // Replacing the instance with an Integer sends every later clash for this name to the
          // numbering branch.
          names.put(name, 3); // the next number
        } else if (o instanceof Integer)
        {
          // we got a number; we use it, and increment it
          this.instanceNameOverride = name + ((Integer) o).toString();
          names.put(name, (Integer) o + 1);
        } else
          context.error("unknown class " + o.getClass().getName());
      } else
      {
        // ok, unique, so we note it
        names.put(this.getInstanceName(), this);
      } 
    }    
  }

  // get the generalizations, but remember the current parent
  public List<CloneClass> getGeneralizations() throws H3ETException {
    // The current parent always comes first. The MIF generalization whose name matches the parent
    // is skipped because the parent is already listed; the others come from the cache or are built
    // with this class as parent and this model as target.
    List<MIFFlatClass> list = model.getGeneralizationClasses(mifFlatClass);
    if (list.size() == 0)
      return new ArrayList<CloneClass>();
    else
    {
      List<CloneClass> res = new ArrayList<CloneClass>();
      res.add((CloneClass) parent);    
      boolean foundParent = false;
      for (MIFFlatClass mif : list)
      {
        if (mif.getName().equals(getParent().getName()))
          foundParent = true;
        else
        {
          CloneClass cached = context.getFromCache(this, getSourceModelRef(), mif.getName());
          if (cached != null)
            res.add(cached);
          else
            res.add(new ExtendingClassImpl(context, this, bindings, model, modelReference, mif, modelReference, model, null, null, null));
        }
      }
      if (!foundParent)
        System.out.println("unable to find parent @ "+getPath());
      return res;
    }
  }
}
