package org.eclipse.ohf.h3et.datatypes.abstrct;

import java.io.IOException;

/**
 * Binary data, as a list of bits.
 */
public interface BIN extends LIST<BL> {
  public BL empty();
  public byte[] toBytes() throws IOException;
  public String toRawString() throws IOException;
}
