package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;

/**
 * A part of a name or an address: its text, and optionally a code for the text in a code system.
 */
public class IsoXP extends IsoST {

  private String code;
  private String codeSystem;

  public IsoXP(DTFactory factory) {
    super(factory);
  }

  public IsoXP(DTFactory factory, NullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public IsoXP(DTFactory factory, String value) {
    super(factory, value);
  }

  public IsoXP(DTFactory factory, ST src) {
    super(factory, src);
    if (src instanceof IsoXP) {
      code = ((IsoXP) src).code;
      codeSystem = ((IsoXP) src).codeSystem;
    }
  }

  public String getCode() {
    return code;
  }

  public void setCode(String code) throws H3ETException {
    checkNotImmutable("code");
    this.code = code;
  }

  public String getCodeSystem() {
    return codeSystem;
  }

  public void setCodeSystem(String codeSystem) throws H3ETException {
    checkNotImmutable("codeSystem");
    this.codeSystem = codeSystem;
  }

  /**
   * The code of the part; NI unless both the code and its code system are known.
   */
  public CD code() {
    if (code == null || codeSystem == null)
      return new IsoCD(factory, IsoNullFlavor.NI);
    return new IsoCD(factory, code, codeSystem);
  }
}
