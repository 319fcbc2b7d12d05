package org.eclipse.ohf.h3et.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.datatypes.iso.IsoCS;
import org.eclipse.ohf.h3et.mif.core.model.MIFCodingStrengthKind;

/**
 * The vocabulary binding of a coded attribute: a fixed code, a domain or a value set, with its
 * coding strength.
 */
public interface VocabularyConstraints {
  /**
   * True when a code, a domain or a value set restricts the values.
   */
  public boolean hasRestrictions();
  public boolean hasCode();
  /**
   * The fixed code with its code system; null when there is none.
   */
  public IsoCS getCode();
  public String getDomain();
  public String getValueSet();
  public MIFCodingStrengthKind getCodingStrength();
  /**
   * The codes the model lists as the only possible values; may be null.
   */
  public List<String> getFixedValues();
}
