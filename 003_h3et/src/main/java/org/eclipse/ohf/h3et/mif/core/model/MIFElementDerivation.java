package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * The derivation relationship between an element in a source artifact and an
 * element target. (Derivation) Denotes the relationship between an Element in
 * a source and a Element in a target that results from or contributes to the
 * source Element. (Dependency_Specific)
 */
public class MIFElementDerivation extends MIFDerivation {

    protected static final int PROPERTY_ID_LAST_MIFELEMENTDERIVATION = 3;

    private MIFPackageOrArtifactRef sourceArtifact = null;

    public MIFElementDerivation(MIFBaseObject owner) {
        super(owner);
    }

    
    public MIFElementType elementType() {
        return MIFElementType.MIFELEMENT_DERIVATION;
    }

    @Override
    protected MIFBaseObject make(MIFBaseObject owner) {
        return new MIFElementDerivation(owner);
    }

    public MIFElementDerivation cloneElementDerivation() {
        return (MIFElementDerivation) clone();
    }

    @Override
    public void copy(MIFBaseObject sourceArg, MIFBaseObject owner) {
        super.copy(sourceArg, owner);
        // sourceArg must be a MIFElementDerivation. The artifact reference is cloned so the copy
        // does not share it with the source, and an absent one stays null.
        if (((MIFElementDerivation) sourceArg).hasSourceArtifact())
            sourceArtifact = ((MIFElementDerivation) sourceArg).sourceArtifact
                    .clonePackageOrArtifactRef();
        else
            sourceArtifact = null;
    }

    @Override
    public void defaults() {
        super.defaults();
        // There is no source artifact by default, so hasSourceArtifact reports false.
        sourceArtifact = null;
    }

    public boolean hasSourceArtifact() {
        if (sourceArtifact != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * access the sourceArtifact associated with this item
     * 
     * @return MIFPackageOrArtifactRef
     */
    public MIFPackageOrArtifactRef getSourceArtifact() {
        return sourceArtifact;
    }

    /**
     * Stores the reference as given, without cloning. Passing null has the same effect as
     * unsetSourceArtifact.
     */
    public void setSourceArtifact(MIFPackageOrArtifactRef value) {
        sourceArtifact = value;
    }

    public void unsetSourceArtifact() {
        sourceArtifact = null;
    }

}
