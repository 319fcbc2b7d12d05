package org.eclipse.ohf.h3et.ssm;

import org.eclipse.ohf.h3et.mif.core.model.MIFConformanceKind;

public enum Conformance {
  R, NP, U;

  /**
   * The conformance of the same name; null for null.
   */
  public static Conformance fromMIF(MIFConformanceKind kind) {
    return kind == null ? null : valueOf(kind.name());
  }
}
