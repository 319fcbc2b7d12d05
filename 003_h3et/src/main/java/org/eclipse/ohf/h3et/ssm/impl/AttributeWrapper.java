/*
 * Presents an attribute that reshaping moved elsewhere under a new instance name and sort key.
 * Every Attribute and Property method here passes straight to the wrapped attribute without
 * change. The same attribute is also handed to FeatureWrapper, which therefore handles the feature
 * parts, while this class keeps its own typed reference for the calls below.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.AttributeDerivationProvider;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Parameter;

/**
 * An attribute that reshaping moved into another class.
 */
public class AttributeWrapper extends FeatureWrapper implements Attribute {

  /**
   * Same object passed to the super constructor, typed as Attribute so the Attribute and Property
   * calls below need no cast.
   */
  private Attribute wrapped;

  /**
   * instanceName and sortKey are inherited fields, set after super so the wrapper has its own name
   * and place in sort order rather than the wrapped attribute's.
   */
  public AttributeWrapper(Attribute wrapped, String instanceName, String sortKey) {
    super(wrapped);
    this.wrapped = wrapped;
    this.instanceName = instanceName;
    this.sortKey = sortKey;
  }

  public boolean isStructural() {
    return wrapped.isStructural();
  }

  public MIFAttribute getMIFAttribute() {
    return wrapped.getMIFAttribute();
  }

  public AttributeDerivationProvider[] getDerivationProviders() {
    return wrapped.getDerivationProviders();
  }

  public String getUniqueName() {
    return wrapped.getUniqueName();
  }

  public List<Parameter> getParameters() {
    return wrapped.getParameters();
  }

  public DataType getDataType() {
    return wrapped.getDataType();
  }

  public String getDataTypeName() {
    return wrapped.getDataTypeName();
  }

  public String getDefaultValue() {
    return wrapped.getDefaultValue();
  }

  public String getFixedValue() {
    return wrapped.getFixedValue();
  }

  public int getMaxLength() {
    return wrapped.getMaxLength();
  }

  public int getMinLength() {
    return wrapped.getMinLength();
  }

  public int getMaxMultiplicity() {
    return wrapped.getMaxMultiplicity();
  }

  public int getMinMultiplicity() {
    return wrapped.getMinMultiplicity();
  }

  public List<String> getPossibleValues() {
    return wrapped.getPossibleValues();
  }

  public VocabularyConstraints getVocabInfo() throws H3ETException {
    return wrapped.getVocabInfo();
  }

  /**
   * Any H3ETException from the wrapped attribute passes through unchanged.
   */
  public boolean hasVocabInfo() throws H3ETException {
    return wrapped.hasVocabInfo();
  }

  public boolean hasDefaultValue() {
    return wrapped.hasDefaultValue();
  }

  public boolean hasFixedValue() {
    return wrapped.hasFixedValue();
  }

  public boolean hasMaxLength() {
    return wrapped.hasMaxLength();
  }

  public boolean hasMinLength() {
    return wrapped.hasMinLength();
  }

  public boolean hasMaxMultiplicity() {
    return wrapped.hasMaxMultiplicity();
  }

  public boolean hasMinMultiplicity() {
    return wrapped.hasMinMultiplicity();
  }

  public boolean hasPossibleValues() {
    return wrapped.hasPossibleValues();
  }

  public boolean isProhibited() {
    return wrapped.isProhibited();
  }

  public MIFIdentifiedDataType getType() {
    return wrapped.getType();
  }

  /**
   * Type resolution is left to the wrapped attribute, so any constraint check and its exception
   * come from there.
   */
  public DataType getSchemaDataType(String typeName, DataType constraint) throws H3ETException {
    return wrapped.getSchemaDataType(typeName, constraint);
  }

  public DataType getDataType(String typeName, DataType constraint) throws H3ETException {
    return wrapped.getDataType(typeName, constraint);
  }

  public boolean hasDataType() {
    return wrapped.hasDataType();
  }

  /**
   * The ITS rendering flags remain the wrapped attribute's and are not recomputed for the new
   * position.
   */
  public int getITSStatus() {
    return wrapped.getITSStatus();
  }
}
