/*
 * Wraps a MIF header and exposes it only as text, through toString.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.mif.core.model.MIFHeader;
import org.eclipse.ohf.h3et.ssm.Header;

public class HeaderImpl implements Header {

  private MIFHeader header;

  public HeaderImpl(MIFHeader header) {
    this.header = header;
  }

  /**
   * The copyright owner, or "" when the header names none.
   */
  public String toString() {
    return header.hasLegalese() && header.getLegalese().getCopyrightOwner() != null ? header.getLegalese().getCopyrightOwner() : "";
  }
}
