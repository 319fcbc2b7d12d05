/*
 * Records the cross references of a package artifact: the derivations it comes from, the packages
 * it imports, the packages or artifacts it depends on, and nested cross references of its own
 * type. Each of the four collections stays null until its getter first creates it. The has methods
 * test for entries without creating anything, and defaults resets all four to null. copy
 * deep-copies each collection by cloning its items, keeps a null source collection null, and
 * clones nested cross references the same way.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFArtifactCrossReference extends MIFPackageArtifact {

    protected static final int PROPERTY_ID_LAST_MIFARTIFACTCROSSREFERENCE = 3;
    private List<MIFElementDerivation> derivedFromList;
    private MIFPackageRefList importedPackageList;
    private MIFPackageOrArtifactRefList dependentOnElementList;
    private MIFArtifactCrossReferenceList containedElementsList;

    public MIFArtifactCrossReference(MIFBaseObject owner) {
        super(owner);
    }

    @Override
    public MIFElementType elementType() {
        return MIFElementType.MIFARTIFACT_CROSS_REFERENCE;
    }

    /**
     * Creates a new MIFArtifactCrossReference under the given owner.
     */
    @Override
    protected MIFBaseObject make(MIFBaseObject owner) {
        return new MIFArtifactCrossReference(owner);
    }

    /**
     * Casts the result of clone() to this type. copy uses it for each nested cross reference.
     */
    public MIFArtifactCrossReference cloneArtifactCrossReference() {
        return (MIFArtifactCrossReference) this.clone();
    }

    @Override
    public void copy(MIFBaseObject source, MIFBaseObject owner) {
        // The base fields are copied first. The source must be a MIFArtifactCrossReference, or the
        // casts below throw ClassCastException.
        super.copy(source, owner);
        if (((MIFArtifactCrossReference) source).derivedFromList != null) {
            // Clearing through the getter creates the list if needed and drops any entries this
            // object already held. Copying onto a populated object therefore replaces its entries
            // rather than appending to them.
            this.getDerivedFromList().clear();
            for (MIFElementDerivation item : ((MIFArtifactCrossReference) source).derivedFromList) {
                this.getDerivedFromList().add(item.cloneElementDerivation());
            }
        } else {
            // A null source list becomes null here too, so hasDerivedFroms stays false and the
            // difference between null and empty is kept.
            this.derivedFromList = null;
        }
        if (((MIFArtifactCrossReference) source).importedPackageList != null) {
            this.getImportedPackageList().clear();
            for (MIFPackageRef item : ((MIFArtifactCrossReference) source).importedPackageList) {
                this.getImportedPackageList().add(item.clonePackageRef());
            }
        } else {
            this.importedPackageList = null;
        }
        if (((MIFArtifactCrossReference) source).dependentOnElementList != null) {
            this.getDependentOnElementList().clear();
            for (MIFPackageOrArtifactRef item : ((MIFArtifactCrossReference) source).dependentOnElementList) {
                this.getDependentOnElementList().add(item.clonePackageOrArtifactRef());
            }
        } else {
            this.dependentOnElementList = null;
        }
        if (((MIFArtifactCrossReference) source).containedElementsList != null) {
            this.getContainedElementsList().clear();
            // Each nested cross reference is cloned rather than shared, so this list holds no
            // child objects from the source list.
            for (MIFArtifactCrossReference item : ((MIFArtifactCrossReference) source).containedElementsList) {
                this.getContainedElementsList().add(item.cloneArtifactCrossReference());
            }
        } else {
            this.containedElementsList = null;
        }
    }

    @Override
    public void defaults() {
        super.defaults();
        // Resetting to null rather than clearing lets the getters recreate empty lists on demand.
        this.derivedFromList = null;
        this.importedPackageList = null;
        this.dependentOnElementList = null;
        this.containedElementsList = null;
    }

    /**
     * True only for a non-null, non-empty list. Unlike getDerivedFromList, it never allocates.
     */
    public boolean hasDerivedFroms() {
        if ((derivedFromList != null) && (derivedFromList.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the list on first call and returns the live list, so callers add entries to it
     * directly. Even a read leaves a non-null empty list behind, which copy then reproduces as
     * empty rather than null.
     */
    public List<MIFElementDerivation> getDerivedFromList() {
        if (derivedFromList == null) {
            derivedFromList = new ArrayList<MIFElementDerivation>();
        }
        return derivedFromList;
    }

    public boolean hasImportedPackages() {
        if ((importedPackageList != null) && (importedPackageList.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    public MIFPackageRefList getImportedPackageList() {
        if (importedPackageList == null) {
            importedPackageList = new MIFPackageRefList();
        }
        return importedPackageList;
    }

    public boolean hasDependentOnElements() {
        if ((dependentOnElementList != null) && (dependentOnElementList.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    public MIFPackageOrArtifactRefList getDependentOnElementList() {
        if (dependentOnElementList == null) {
            dependentOnElementList = new MIFPackageOrArtifactRefList();
        }
        return dependentOnElementList;
    }

    public boolean hasContainedElementses() {
        if ((containedElementsList != null) && (containedElementsList.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    public MIFArtifactCrossReferenceList getContainedElementsList() {
        if (containedElementsList == null) {
            containedElementsList = new MIFArtifactCrossReferenceList();
        }
        return containedElementsList;
    }
}
