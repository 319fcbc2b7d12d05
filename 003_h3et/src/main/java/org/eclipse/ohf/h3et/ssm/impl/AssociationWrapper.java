/*
 * Wraps another association so that it has its own instance name and sort key and reports itself
 * as reshaping. Every other query in this class is passed straight to the wrapped association. The
 * constructor also pushes the new instance name onto the wrapped association's target clone class.
 * It rejects any name that is not a valid XML NMToken.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.AssociationDerivationProvider;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.graphicalinformation.GraphicalInformation;
import org.eclipse.ohf.utilities.xml.XMLUtil;

/**
 * Wraps an association, giving it its own instance name and sort key and
 * reporting it as reshaping.
 */
public class AssociationWrapper extends FeatureWrapper implements Association {

	/**
	 * Answers every delegated query, while the instance name and sort key assigned in the
	 * constructor stay on this wrapper.
	 */
	private Association wrapped;
	

	public AssociationWrapper(Association wrapped, Association owningAssoc, String instanceName, String sortKey) throws H3ETException {
		super(wrapped);
		this.wrapped = wrapped;
		this.instanceName = instanceName;
		this.sortKey = sortKey;
		// The target is renamed before the NMToken check, so it keeps the new name even when the
		// constructor then throws.
		wrapped.getTarget().setInstanceName(instanceName);
		if (!XMLUtil.isNMToken(instanceName))
  		throw new H3ETException("XML name "+instanceName+" is not valid");
	}

	public boolean doesTargetCrossBoundary() throws H3ETException {
		return wrapped.doesTargetCrossBoundary();
	}

	public int getAssociationType() throws H3ETException {
		return wrapped.getAssociationType();
	}

	public AssociationDerivationProvider[] getDerivationProviders() {
		return wrapped.getDerivationProviders();
	}

	public GraphicalInformation getGraphicalInformation() throws H3ETException {
		return wrapped.getGraphicalInformation();
	}

	/**
	 * Answers from the wrapped association, so the result does not reflect the instance name given
	 * to this wrapper.
	 */
	public String getInstanceName(CloneClass choice) throws H3ETException {
		return wrapped.getInstanceName(choice);
	} 

	public MIFAssociation getMIFAssociation() {
		return wrapped.getMIFAssociation();
	}

	public CloneClass getSource() throws H3ETException {
		return wrapped.getSource();
	}

	public String getStubName() throws H3ETException {
		return wrapped.getStubName();
	}

	public CloneClass getTarget() throws H3ETException {
		return wrapped.getTarget();
	}

	public MIFStaticModel getTargetModel() {
		return wrapped.getTargetModel();
	}

	public MIFPackageRef getTargetModelRef() throws H3ETException {
		return wrapped.getTargetModelRef();
	}

	public boolean hasBinding() {
		return wrapped.hasBinding();
	}

	public Boolean isBound() {
		return wrapped.isBound();
	}


	/**
	 * These reshaping answers are fixed whatever the wrapped association reports: isReshaping and
	 * getReshapingAction are true, and noReshaping is false.
	 */
	public boolean isReshaping() {
		return true;
	}

	public Boolean getReshapingAction() {
		return true;
	}

	public boolean hasAnnotations() {
		return wrapped.hasAnnotations();
	}

	public boolean noReshaping() {
		return false;
	}

	public String getRawBusinessName() {
		return wrapped.getRawBusinessName();
	}

	public boolean hasInstanceNameOverride() throws H3ETException {
		return wrapped.hasInstanceNameOverride();
	}

	public String getCmetName() throws H3ETException {
		return wrapped.getCmetName();
	}

	public String getClassBusinessName() throws H3ETException {
		return wrapped.getClassBusinessName();
	}

	public String getRawClassBusinessName() throws H3ETException {
		return wrapped.getRawClassBusinessName();
	}

}
