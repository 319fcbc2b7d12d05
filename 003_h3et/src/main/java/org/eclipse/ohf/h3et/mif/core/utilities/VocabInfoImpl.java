package org.eclipse.ohf.h3et.mif.core.utilities;

import java.util.List;

import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCS;
import org.eclipse.ohf.h3et.datatypes.iso.IsoFactory;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodingStrengthKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFVocabularySpecification;

/**
 * The vocabulary constraints a model gives an attribute or property: its vocabulary specification
 * (none when null) and the values the model lists as the only possible ones.
 */
public class VocabInfoImpl implements VocabularyConstraints {

  private MIFVocabularySpecification spec;
  private List<String> possibleValues;

  public VocabInfoImpl(MIFVocabularySpecification spec, List<String> possibleValues) {
    this.spec = spec;
    this.possibleValues = possibleValues;
  }

  public boolean hasRestrictions() {
    return spec != null && (spec.hasCode() || spec.hasConceptDomain() || spec.hasValueSet());
  }

  public boolean hasCode() {
    return spec != null && spec.hasCode();
  }

  public IsoCS getCode() {
    if (!hasCode())
      return null;
    IsoCS result = new IsoCS(new IsoFactory(null), spec.getCode().getCode());
    result.setCodeSystem(spec.getCode().getCodeSystem());
    return result;
  }

  public String getDomain() {
    return spec == null ? null : spec.getConceptDomain();
  }

  public String getValueSet() {
    return spec == null ? null : spec.getValueSet();
  }

  /**
   * The specification's, and CNE where it gives none.
   */
  public MIFCodingStrengthKind getCodingStrength() {
    return spec != null && spec.hasCodingStrength() ? spec.getCodingStrength() : MIFCodingStrengthKind.CNE;
  }

  public List<String> getFixedValues() {
    return possibleValues;
  }
}
