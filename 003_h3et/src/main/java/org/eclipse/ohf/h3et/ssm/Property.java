package org.eclipse.ohf.h3et.ssm;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;

/**
 * Something that holds a value of a datatype: a class attribute or a property of a datatype.
 */
public interface Property extends Artefact {

  String getUniqueName();
  List<Parameter> getParameters();
  DataType getDataType();
  String getDataTypeName();
  String getDefaultValue();
  String getFixedValue();
  int getMaxLength();
  int getMinLength();
  int getMaxMultiplicity();
  int getMinMultiplicity();
  List<String> getPossibleValues();
  VocabularyConstraints getVocabInfo() throws H3ETException;
  boolean hasVocabInfo() throws H3ETException;
  boolean hasDefaultValue();
  boolean hasFixedValue();
  boolean hasMaxLength();
  boolean hasMinLength();
  boolean hasMaxMultiplicity();
  boolean hasMinMultiplicity();
  boolean hasPossibleValues();
  Cardinality getCardinality();
  Conformance getConformance();
  boolean isMandatory();
  String getSortKey();
  boolean isProhibited();
  MIFIdentifiedDataType getType();
  DataType getSchemaDataType(String typeName, DataType constraint) throws H3ETException;
  DataType getDataType(String typeName, DataType constraint) throws H3ETException;
  boolean hasDataType();
  /**
   * Bit flags telling how the XML ITS renders the property (attribute, element, ...).
   */
  int getITSStatus();
}
