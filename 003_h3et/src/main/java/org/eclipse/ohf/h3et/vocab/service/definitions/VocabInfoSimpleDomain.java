/*
 * Describes a vocabulary constraint that names only a domain: it always reports restrictions and
 * CNE strength, and returns null for the fixed code, value set and fixed values, so codes are
 * looked up by the domain name alone.
 */
package org.eclipse.ohf.h3et.vocab.service.definitions;

import java.util.List;

import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.iso.IsoCS;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodingStrengthKind;

/**
 * The constraint "a code of the domain", coded with no extensions (CNE).
 */
public class VocabInfoSimpleDomain implements VocabularyConstraints {

  private String domain;

  public VocabInfoSimpleDomain(String domain) {
    this.domain = domain;
  }

  public boolean hasRestrictions() {
    return true;
  }

  /**
   * False here, with getCode returning null, means there is no fixed code to compare against.
   */
  public boolean hasCode() {
    return false;
  }

  public IsoCS getCode() {
    return null;
  }

  public String getDomain() {
    return domain;
  }

  public String getValueSet() {
    return null;
  }

  public MIFCodingStrengthKind getCodingStrength() {
    return MIFCodingStrengthKind.CNE;
  }

  public List<String> getFixedValues() {
    return null;
  }
}
