/*
 * Base for model features: the instance name defaults to the plain name, and the sort key is
 * stored as given or, while the context is reshaping, upper-cased without a leading asterisk. The
 * hash code is built from the parent name, the source model name and the instance name.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Feature;

public abstract class FeatureImpl extends ArtefactImpl implements Feature {

  private String sortKey;

	
	public FeatureImpl(SSMContext context, ClassArtefactImpl parent, MIFStaticModel model, MIFPackageRef modelReference) {
		super(context, parent, model, modelReference);
	}

	public String getInstanceName() throws H3ETException {
		return getName();
	}

  public String getSortKey()
  {
    return context.isReshaping() ? sortKey.toUpperCase() : sortKey;
  }

	public void setSortKey(String sortKey)
	{
	  // While reshaping, "*code" is stored as "CODE"; otherwise the key is kept as given.
	  if (context.isReshaping())
	  {
      this.sortKey = sortKey.toUpperCase();
      if (this.sortKey.startsWith("*"))
        this.sortKey = this.sortKey.substring(1);
	  } else
	    this.sortKey = sortKey;
	}
	
	public List<Feature> getOriginalPath() {
		return null;
	}

	
	// hash of the parent name, the source model name and the instance name
	public int hashCode()
	{
	  // hashCode cannot throw a checked exception, so an H3ETException from the name lookups is
	  // printed and rethrown as a RuntimeException.
	  try 
	  {
	    StringBuilder code = new StringBuilder(this.getParent().getName());
	    code.append(getSourceModel().getName());
	    code.append(getInstanceName());
	    return code.toString().hashCode();
	  } catch (H3ETException e)
	  {
	    e.printStackTrace();
	    throw new RuntimeException(e);
	  }
	}

  /**
   * Always false here, so a feature has no reshaping action by default.
   */
  public Boolean getReshapingAction() {
    return false;
  }

}
