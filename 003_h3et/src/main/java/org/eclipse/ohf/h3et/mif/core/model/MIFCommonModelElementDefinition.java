/*
 * A package artifact that may point to a defining vocabulary specification and to a bound static
 * model. Both references are optional and default to null. copy replaces them with clones of the
 * source's references, equals compares them with null-safe checks, and the plain setters store
 * whatever object they are given.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCommonModelElementDefinition extends MIFPackageArtifact {

  protected static final int PROPERTY_ID_LAST_MIFCOMMONMODELELEMENTDEFINITION = 3;

  private MIFVocabularySpecification definingVocabulary;
  private MIFBoundStaticModel boundStaticModel;

  public MIFCommonModelElementDefinition(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCOMMON_MODEL_ELEMENT_DEFINITION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCommonModelElementDefinition(owner);
  }

  public MIFCommonModelElementDefinition cloneCommonModelElementDefinition() {
    return (MIFCommonModelElementDefinition) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFCommonModelElementDefinition src = (MIFCommonModelElementDefinition) source;
    // Stores the result of the child's clone method, not the source child itself. A null child on
    // the source leaves null here, replacing any value this object had.
    if (src.definingVocabulary != null)
      definingVocabulary = src.definingVocabulary.cloneVocabularySpecification();
    else
      definingVocabulary = null;
    if (src.boundStaticModel != null)
      boundStaticModel = src.boundStaticModel.cloneBoundStaticModel();
    else
      boundStaticModel = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    definingVocabulary = null;
    boundStaticModel = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFCommonModelElementDefinition comp = (MIFCommonModelElementDefinition) other;
      // Null equals only null; otherwise the child's own equals decides, which for the bound
      // static model is the list-aware comparison defined in MIFBoundStaticModel.
      result = result && ((definingVocabulary == null && comp.definingVocabulary == null) || (definingVocabulary != null && definingVocabulary.equals(comp.definingVocabulary)));
      result = result && ((boundStaticModel == null && comp.boundStaticModel == null) || (boundStaticModel != null && boundStaticModel.equals(comp.boundStaticModel)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the inherited hash is returned; the two child references take no part in it.
    int result = super.hashCode();
    return result;
  }

  public boolean hasDefiningVocabulary() {
    return definingVocabulary != null;
  }

  public MIFVocabularySpecification getDefiningVocabulary() {
    return definingVocabulary;
  }

  public void setDefiningVocabulary(MIFVocabularySpecification value) {
    definingVocabulary = value;
  }

  public void unsetDefiningVocabulary() {
    definingVocabulary = null;
  }

  public boolean hasBoundStaticModel() {
    return boundStaticModel != null;
  }

  public MIFBoundStaticModel getBoundStaticModel() {
    return boundStaticModel;
  }

  public void setBoundStaticModel(MIFBoundStaticModel value) {
    boundStaticModel = value;
  }

  public void unsetBoundStaticModel() {
    boundStaticModel = null;
  }
}
