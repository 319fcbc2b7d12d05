/*
 * Holds a coded value as five strings (code, code system, code system name and version, display
 * name) and answers the CD interface from them. Each string is wrapped in an ST or UID, which is
 * NI when the string is absent or the whole value is null. The parts of a concept descriptor that
 * this class does not store, such as translations and qualifiers, always come back NI. Equality
 * and subsumption go to CSHelper, and the attribute methods map the registered ids to the fields
 * so that generic code can read and write them.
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
import org.eclipse.ohf.h3et.datatypes.helpers.CDNullFactory;
import org.eclipse.ohf.h3et.datatypes.helpers.CSHelper;
import org.eclipse.ohf.h3et.datatypes.helpers.CSNullFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;

/**
 * A concept descriptor: a code in a code system, with the code system's name and version and a
 * display name. Two codes are equal when both the code and the code system are. Attribute ids 8 to
 * 18 belong to the concept descriptor.
 */
public class IsoCD extends IsoANY implements CD {

  public static final int ATTR_ID_CODE = 8;
  public static final int ATTR_ID_CODESYSTEM = 9;
  public static final int ATTR_ID_CODESYSTEMNAME = 10;
  public static final int ATTR_ID_CODESYSTEMVERSION = 11;
  public static final int ATTR_ID_DISPLAYNAME = 14;
  /**
   * Ids 12, 13 and 15 to 17 get no attribute in this class; ATTR_ID_CD_MAX still marks 18 as the
   * top of the range.
   */
  public static final int ATTR_ID_CD_MAX = 18;

  private String code;
  private String codeSystem;
  private String codeSystemName;
  private String codeSystemVersion;
  private String displayName;

  public IsoCD(DTFactory factory) {
    super(factory);
  }

  public IsoCD(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  /**
   * Builds a not-null code from its two key parts; the other three strings stay null and so read
   * back as NI.
   */
  public IsoCD(DTFactory factory, String code, String codeSystem) {
    super(factory);
    this.code = code;
    this.codeSystem = codeSystem;
  }

  public IsoCD(IsoFactory factory, CD src) {
    super(factory, src);
    // A null source copies none of the strings.
    if (src.nonnull()) {
      code = IsoUtils.toString(src.code());
      codeSystem = IsoUtils.toString(src.codeSystem());
      codeSystemName = IsoUtils.toString(src.codeSystemName());
      codeSystemVersion = IsoUtils.toString(src.codeSystemVersion());
      displayName = IsoUtils.toString(src.displayName());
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

  public String getCodeSystemName() {
    return codeSystemName;
  }

  /**
   * A code that is not null but lacks its code or code system cannot be compared.
   */
  @Override
  protected IsoNullFlavor isoPrep() {
    // Both key parts are required because equality rests on the code and the code system; a
    // display name alone is not enough.
    if (isoNotNull() && (code == null || codeSystem == null))
      return null;
    return super.isoPrep();
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  @Override
  public BL equal(ANY x) {
    return CSHelper.equal(factory, this, x);
  }

  private ST string(String s) {
    // Checking isnull as well means that a null-flavored descriptor yields NI for every part,
    // whatever strings it holds.
    return s == null || isnull() ? factory.newST(IsoNullFlavor.NI) : factory.newST(s);
  }

  @Override
  public ST code() {
    return string(code);
  }

  @Override
  public UID codeSystem() {
    // Same rule as string, but the code system is an identifier, so it comes back as a UID.
    return codeSystem == null || isnull() ? factory.newUID(IsoNullFlavor.NI) : factory.newUID(codeSystem);
  }

  @Override
  public ST codeSystemName() {
    return string(codeSystemName);
  }

  @Override
  public ST codeSystemVersion() {
    return string(codeSystemVersion);
  }

  @Override
  public ST displayName() {
    return string(displayName);
  }

  /**
   * The parts of a concept descriptor that are not held here are NI.
   */
  @Override
  public ED originalText() {
    // The NI result is built as an ST and returned as the ED.
    return factory.newST(IsoNullFlavor.NI);
  }

  @Override
  public DSET<CD> translation() {
    return factory.newDSET(IsoNullFlavor.NI, new CDNullFactory(factory));
  }

  @Override
  public DSET<CS> codingRationale() {
    return factory.newDSET(IsoNullFlavor.NI, new CSNullFactory(factory));
  }

  @Override
  public CD source() {
    return new IsoCD(factory, IsoNullFlavor.NI);
  }

  @Override
  public UID valueSet() {
    return factory.newUID(IsoNullFlavor.NI);
  }

  @Override
  public TS valueSetVersion() {
    return factory.newTS(IsoNullFlavor.NI);
  }

  @Override
  public LIST<CR> qualifier() {
    // Passes null where the empty sets above pass a null factory for their item type.
    return factory.newLIST(IsoNullFlavor.NI, null);
  }

  @Override
  public BL implies(CD x) {
    // Implication between codes goes to CSHelper.subsumes, with this descriptor as the first code.
    return CSHelper.subsumes(factory, this, x);
  }

  @Override
  public BL isCompositional() {
    return CSHelper.isCompositional(factory, this);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.CD);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_CODE, "code", IsoKind.String);
    attribute(ATTR_ID_CODESYSTEM, "codeSystem", IsoKind.String);
    attribute(ATTR_ID_CODESYSTEMNAME, "codeSystemName", IsoKind.String);
    attribute(ATTR_ID_CODESYSTEMVERSION, "codeSystemVersion", IsoKind.String);
    attribute(ATTR_ID_DISPLAYNAME, "displayName", IsoKind.String);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    // Ids not listed here, including the gaps below ATTR_ID_CD_MAX, fall through to the base
    // class.
    switch (details.getId()) {
      case ATTR_ID_CODE: return code;
      case ATTR_ID_CODESYSTEM: return codeSystem;
      case ATTR_ID_CODESYSTEMNAME: return codeSystemName;
      case ATTR_ID_CODESYSTEMVERSION: return codeSystemVersion;
      case ATTR_ID_DISPLAYNAME: return displayName;
    }
    return super.getAttribute(details);
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      // Code and code system go through their public setters, which make the immutability check;
      // the other three fields make the check inline.
      case ATTR_ID_CODE: setCode((String) value); return;
      case ATTR_ID_CODESYSTEM: setCodeSystem((String) value); return;
      case ATTR_ID_CODESYSTEMNAME: checkNotImmutable("codeSystemName"); codeSystemName = (String) value; return;
      case ATTR_ID_CODESYSTEMVERSION: checkNotImmutable("codeSystemVersion"); codeSystemVersion = (String) value; return;
      case ATTR_ID_DISPLAYNAME: checkNotImmutable("displayName"); displayName = (String) value; return;
    }
    super.setAttribute(details, value);
  }

  @Override
  public String asLiteral() {
    // Only the code is printed, without its code system, so codes from different systems can print
    // alike.
    return isnull() ? super.asLiteral() : code;
  }
}
