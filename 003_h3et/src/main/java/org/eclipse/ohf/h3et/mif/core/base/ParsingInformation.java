package org.eclipse.ohf.h3et.mif.core.base;

import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;

/**
 * What a parse run was asked for, shared by every parser of one document.
 */
public class ParsingInformation {

  private MIFLoadScope loadScope;

  public ParsingInformation(MIFLoadScope loadScope) {
    this.loadScope = loadScope;
  }

  public MIFLoadScope getLoadScope() {
    return loadScope;
  }
}
