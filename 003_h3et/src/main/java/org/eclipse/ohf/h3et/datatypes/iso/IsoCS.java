/*
 * Represents a coded simple value: a code string and a code system string, exposed through the
 * abstract CS interface by wrapping them in ST and UID values built by the factory. Equality,
 * display name, subsumption and compositionality are handed to CSHelper, while several other CS
 * members return null. Generic code can read and write the code by numeric attribute id through
 * getAttribute and setAttribute, and each setter first checks that the object has not been made
 * immutable.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.CR;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.ED;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;
import org.eclipse.ohf.h3et.datatypes.helpers.CSHelper;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;

public class IsoCS extends IsoANY implements CS {
  
  public static final int ATTR_ID_CODE = 8;
  public static final int ATTR_ID_CS_FINAL = 8;
  private String code;
  private String codeSystem;

  public IsoCS(DTFactory factory) {
    super(factory);
  }
  
  public IsoCS(IsoFactory factory, String code) {
    super(factory);
    this.code = code;
  }

  public IsoCS(IsoFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  /**
   * Copies only the code literal, and only when the source is not null-flavored; the code system
   * is left unset.
   */
  public IsoCS(IsoFactory factory, CS src) {
    super(factory, src);
    if (src.nonnull())
      code = src.code().asLiteral();
  }
  // base proto accessors
  public boolean hasCode() {
    return code != null;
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
  /**
   * The immutability check throws a checked H3ETException, which is rethrown as
   * IllegalStateException so this setter needs no throws clause.
   */
  public void setCodeSystem(String codeSystem) {
    try {
      checkNotImmutable("codeSystem");
    } catch (H3ETException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
    this.codeSystem = codeSystem;
  }
  
  // translation
  @Override
  protected IsoNullFlavor isoPrep() {
    // A value without a null flavor that lacks either the code or the code system yields null here
    // instead of the superclass result.
    if (this.isoNotNull() && (code == null || isoCodeSystem() == null))
      return null;
    return super.isoPrep();
  }
  
  // ===================================================================
  
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    // Delegates to equal, so CSHelper decides the comparison and the factory converts its BL into
    // an IsoBL.
    return factory.toIsoBL(equal(x));
  }
  
  public String isoCodeSystem() {
    return codeSystem;
  }
  
  public String isoCodeSystemVersion() {
    return IsoUtils.toString(codeSystemVersion());
  }

  // ===================================================================
  
  public BL equal(ANY x) {
    return CSHelper.equal(factory, this, x);
  }

  public ST code() {
    // An absent code is reported as an ST with null flavor NI rather than as Java null.
    return code != null ? factory.newST(code) : new IsoST(factory, IsoNullFlavor.NI);
  }

  public UID codeSystem() {
    // Likewise an absent code system becomes a UID flagged NI.
    return codeSystem != null ? factory.newUID(codeSystem) : factory.newUID(IsoNullFlavor.NI);
  }

  public ST codeSystemName() {
    // no translation
    return null;
  }

  public ST codeSystemVersion() {
    // no translation
    return null;
  }

  public DSET<CS> codingRationale() {
    // no translation
    return null;
  }

  public ST displayName() {
    return CSHelper.displayName(factory, this);
  }

  public BL implies(CD x) {
    return CSHelper.subsumes(factory, this, x);
  }

  public ED originalText() {
    // no translation
    return null;
  }

  public CD source() {
    // no translation
    return null;
  }

  public DSET<CD> translation() {
    // no translation
    return null;
  }

  public UID valueSet() {
    // no translation
    return null;
  }

  public TS valueSetVersion() {
    // no translation
    return null;
  }

  public Type datatype() {
    return new Type(factory, TypeId.CS);
  }

  public BL isCompositional() {
    return CSHelper.isCompositional(factory, this);
  }
  public LIST<CR> qualifier() {
    // no translation
    return null;
  }
  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    // Registers the code as a string-kind attribute after the superclass attributes, under the id
    // that getAttribute and setAttribute switch on.
    attribute(ATTR_ID_CODE, "code", IsoKind.String);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails attr) throws H3ETException {
    switch (attr.getId()) {
    case ATTR_ID_CODE: return getCode();
    default:
      return super.getAttribute(attr);
    }
  }

  @Override
  public void setAttribute(IsoAttributeDetails attr, Object value) throws H3ETException {
    switch (attr.getId()) {
    // Goes through setCode, so the immutability check also applies to generic attribute writes.
    case ATTR_ID_CODE: setCode((String) value); break;
    default:
      super.setAttribute(attr, value);
    }
  }

  public String asLiteral() {
    // A null-flavored value uses the superclass literal; otherwise the raw code is returned, which
    // is null when no code was set.
    return isnull() ? super.asLiteral() : code;
  }


}
