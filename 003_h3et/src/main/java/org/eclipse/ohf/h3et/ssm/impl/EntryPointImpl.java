/*
 * Represents a clone class that is an entry point of a static model. It keeps the MIF entry point,
 * the package reference it was loaded from, and a master entry point, which is the object itself
 * or a given master. The instance name comes from the load reference when that reference's
 * artifact kind is IN, and errors are read from the shared context.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFBoundStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFEntryPoint;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;

public class EntryPointImpl extends CloneClassImpl implements EntryPoint {

	/**
	 * Points to this object when built by the first constructor, or to the master passed to the
	 * second.
	 */
	private CloneClass masterEntryPoint;
	private MIFEntryPoint mifEntryPoint;
	private MIFPackageRef loaded;

	public EntryPointImpl(SSMContext context, ClassArtefactImpl parent, MIFBoundStaticModel bindings, MIFStaticModel model, MIFPackageRef modelReference,
	    MIFPackageRef loadReference,	MIFFlatClass class_, Association containingAssociation, MIFEntryPoint ep) {
		super(context, parent, bindings, model, modelReference, class_, containingAssociation, null, null);
		this.masterEntryPoint = this;
		this.mifEntryPoint = ep;
		this.loaded = loadReference;
	}

	public EntryPointImpl(SSMContext context, ClassArtefactImpl parent, MIFBoundStaticModel bindings, MIFStaticModel model, MIFPackageRef modelReference, 
	    MIFPackageRef loadReference,	MIFFlatClass class_, Association containingAssociation, MIFEntryPoint ep, CloneClass master) {
		super(context, parent, bindings, model, modelReference, class_, containingAssociation, null, null);
		this.masterEntryPoint = master;
		this.mifEntryPoint = ep;
		this.loaded = loadReference;
	}
	
	
	public CloneClass getMasterEntryPoint() {
		return masterEntryPoint;
	}

	public MIFEntryPoint getMifEntryPoint() {
  	return mifEntryPoint;
  }

	public MIFPackageRef getLoaded() {
		return loaded;
	}


	@Override
	public String getInstanceName() throws H3ETException {
		// For an IN artifact, the reference's file name is used as the instance name in place of
		// the inherited naming.
		if (loaded.getArtifact() == MIFArtifactKind.IN)
			return loaded.asFilename();
		else
			return super.getInstanceName();
	}

	
	
  @Override
  public List<String> getErrors() {
    // Reports the errors collected in the shared context, not only those of this entry point.
    return context.getErrors();
  }

}
