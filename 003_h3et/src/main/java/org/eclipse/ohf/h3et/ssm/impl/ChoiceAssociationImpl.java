/*
 * Presents an existing association as if it pointed at one chosen clone class, for associations
 * whose target is a choice. Almost every call is forwarded to the wrapped association. The target,
 * the no-argument instance name and the class business names come from the stored target instead.
 * Derivation providers are rebuilt from the wrapped association's MIF data, and a few answers are
 * fixed: not implicit, no graphical information, never the same node, and noReshaping false. State
 * such as the sort key lives in the wrapped association, so it is shared with it.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivationList;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndList;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.ssm.Artefact;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.AssociationDerivationProvider;
import org.eclipse.ohf.h3et.ssm.Cardinality;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.eclipse.ohf.h3et.ssm.RimClass;
import org.eclipse.ohf.h3et.ssm.annotation.Annotation;
import org.eclipse.ohf.h3et.ssm.graphicalinformation.GraphicalInformation;

/**
 * process mapping from a clone class which is a choice
 * into a clone association with the target class
 * 
 */
public class ChoiceAssociationImpl implements Association {
	/**
	 * Wrapped association; receives every forwarded call and any sort key written through
	 * setSortKey.
	 */
	private Association association;
	/**
	 * Clone class this view targets; set at construction and not reassigned in this class.
	 */
	private CloneClass target;

	public ChoiceAssociationImpl(Association association, CloneClass target) {
		super();
		this.association = association;
		this.target = target;
	}
	/**
	 * Concatenates parent name, source model name and instance name, then hashes the string. The
	 * instance name is computed for the stored target, so two views of one association with
	 * different targets usually hash differently. A checked H3ETException from the name lookups is
	 * printed and rethrown unchecked, because hashCode cannot declare it.
	 */
	@Override
	public int hashCode() {
		try {
			StringBuilder code = new StringBuilder(getParent().getName());
			code.append(this.getSourceModel().getName());
			code.append(this.getInstanceName());
			return code.toString().hashCode();
		} catch (H3ETException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		
	}
	@Override
	public MIFAssociation getMIFAssociation() {
		return association.getMIFAssociation();
	}
	/**
	 * Returns the stored target rather than the wrapped association's own target, which is what
	 * makes this a per-choice view.
	 */
	@Override
	public CloneClass getTarget() throws H3ETException {
		return target;
	}
	@Override
	public String getRimPropertyName() throws H3ETException {
		return association.getRimPropertyName();
	}
	@Override
	public RimClass getRimSource() throws H3ETException {
		return association.getRimSource();
	}
	@Override
	public boolean hasRimSource() {
		return association.hasRimSource();
	}
	@Override
	public Cardinality getCardinality() {
		return association.getCardinality();
	}
	@Override
	public Conformance getConformance() {
		return association.getConformance();
	}
	@Override
	public boolean isMandatory() {
		return association.isMandatory();
	}
	@Override
	public String getName() throws H3ETException {
		return association.getName();
	}
	@Override
	public ClassArtefact getParent() {
		return association.getParent();
	}
	@Override
	public boolean doesTargetCrossBoundary() throws H3ETException {
		return association.doesTargetCrossBoundary();
	}
	@Override
	public MIFPackageRef getTargetModelRef() throws H3ETException {
		return association.getTargetModelRef();
	}
	@Override
	public MIFStaticModel getTargetModel() {
		return association.getTargetModel();
	}
	@Override
	public MIFStaticModel getSourceModel() {
		return association.getSourceModel();
	}
	@Override
	public MIFPackageRef getSourceModelRef() {
		return association.getSourceModelRef();
	}
	@Override
	public String defaultUpdateMode() {
		return association.defaultUpdateMode();
	}
	@Override
	public List<String> getUpdateModes() {
		return association.getUpdateModes();
	}
	@Override
	public String getUpdateModesAsText() {
		return association.getUpdateModesAsText();
	}
	/**
	 * Resolves the instance name for the stored target through the wrapped association's
	 * choice-aware overload, whereas getRawInstanceName forwards unchanged.
	 */
	@Override
	public String getInstanceName() throws H3ETException {
		return association.getInstanceName(target);
	}
	@Override
	public String getRawInstanceName() throws H3ETException {
		return association.getRawInstanceName();
	}
	@Override
	public String getPath() throws H3ETException {
		return association.getPath();
	}
	@Override
	public boolean hasBinding() {
		return association.hasBinding();
	}
	@Override
	public Boolean isBound() {
		return association.isBound();
	}
	@Override
	public String getExtensibilityNamespace() {
		return association.getExtensibilityNamespace();
	}
	@Override
	public boolean isExtension() {
		return association.isExtension();
	}
	/**
	 * Fixed answer: a choice view is never reported as implicit.
	 */
	@Override
	public boolean isImplicit() {
		return false;
	}
	@Override
	public List<Annotation> getAnnotations() {
		return association.getAnnotations();
	}
	/**
	 * Fixed answer: this view carries no graphical information of its own.
	 */
	@Override
	public GraphicalInformation getGraphicalInformation() {
		return null;
	}
	@Override
	public MIFStaticModel getRim() {
		return association.getRim();
	}
	@Override
	public CloneClass getSource() throws H3ETException {
		return association.getSource();
	}
	/**
	 * Builds one provider per derivation entry of each traversable association end, in list order.
	 * The local variable shadows the field but holds the same wrapped association's MIF data. With
	 * no traversable connections the result is an empty array, not null. For example, two ends
	 * with two and one derivations give three providers.
	 */
	@Override
	public AssociationDerivationProvider[] getDerivationProviders() {
		List<AssociationDerivationProvider> result = new ArrayList<AssociationDerivationProvider>();
		MIFAssociation association = getMIFAssociation();
		if (association.hasTraversableConnections()) {
			MIFAssociationEndList traversableConnectionList = association.getTraversableConnectionList();
			for (MIFAssociationEnd associationEnd: traversableConnectionList) {
				MIFAssociationEndDerivationList derivedFromList = associationEnd.getDerivedFromList();
				for (MIFAssociationEndDerivation associationEndDerivation: derivedFromList) {
					result.add(new AssociationEndDerivationProviderImpl(associationEndDerivation));
				}
			}
		}
		return result.toArray(new AssociationDerivationProvider[0]);
	}
	@Override
	public int getAssociationType() throws H3ETException {
		return association.getAssociationType();
	}
	@Override
	public String getRimPath() throws H3ETException {
		return association.getRimPath();
	}
	@Override
	public String getStubName() throws H3ETException {
		return association.getStubName();
	}
	@Override
	public String getSortKey() {
		return association.getSortKey();
	}
	/**
	 * Always false, so this view never matches another artefact as the same node, not even the
	 * association it wraps.
	 */
	@Override
	public boolean isSameNode(Artefact other) {
		return false;
	}
	/**
	 * Unlike the no-argument form, this passes the caller's choice, not the stored target.
	 */
	@Override
	public String getInstanceName(CloneClass choice) throws H3ETException {
		return association.getInstanceName(choice);
	}
	@Override
	public String getDoco() throws H3ETException {
		return association.getDoco();
	}
	@Override
	public String getBusinessName(boolean getFromClassIfNotDefined) {
		return association.getBusinessName(getFromClassIfNotDefined);
	}
	@Override
	public boolean hasBusinessName() {
		return association.hasBusinessName();
	}
	@Override
	public List<Feature> getOriginalPath() {
		return association.getOriginalPath();
	}
	@Override
	public boolean isReshaping() {
		return association.isReshaping();
	}
	@Override
	public Boolean getReshapingAction() {
		return association.getReshapingAction();
	}
	@Override
	public boolean hasAnnotations() {
		return association.hasAnnotations();
	}
	/**
	 * Fixed false, whatever the wrapped association's isReshaping reports.
	 */
	@Override
	public boolean noReshaping() {
		return false;
	}
	@Override
	public String getRawBusinessName() {
		return association.getRawBusinessName();
	}
	/**
	 * Writes through to the wrapped association, so the key is also seen through it and through
	 * any other view of it.
	 */
	@Override
	public void setSortKey(String sortKey) {
		association.setSortKey(sortKey);
	}
	@Override
	public boolean hasInstanceNameOverride() throws H3ETException {
		return association.hasInstanceNameOverride();
	}
	@Override
	public String getCmetName() throws H3ETException {
		return association.getCmetName();
	}
	/**
	 * Class business names come from the target clone class instead of the wrapped association.
	 */
	@Override
	public String getClassBusinessName() throws H3ETException {
		return target.getBusinessName();
	}
	@Override
	public String getRawClassBusinessName() throws H3ETException {
		return target.getRawBusinessName();
	}

	
}
