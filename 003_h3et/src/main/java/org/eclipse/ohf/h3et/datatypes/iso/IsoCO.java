/*
 * Holds a coded ordinal as an optional Double value plus an optional IsoCD code, and answers the
 * QTY operations for it. Comparisons and ordering first ask resultFlavor for the combined null
 * flavor, so a null operand yields a BL carrying that flavor. An operand that is not an IsoCO
 * yields NI for ordering and false for compares. Ordering uses only the Double values, while
 * equality needs both the value and the code to match. plus and minus ignore their argument and
 * return an NI ordinal, and the iso variants cast that result.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.helpers.QTYCompareOp;

/**
 * A coded ordinal: a code whose value places it in an order. Two ordinals order by their values;
 * they do not add or subtract, so plus and minus give NI.
 */
public class IsoCO extends IsoQTY {

  /**
   * Ids 12 and 13 follow the ids the superclasses register; ATTR_ID_CO_MAX equals the last id used
   * here.
   */
  public static final int ATTR_ID_VALUE = 12;
  public static final int ATTR_ID_CODE = 13;
  public static final int ATTR_ID_CO_MAX = 13;

  private Double value;
  private IsoCD code;

  public IsoCO(DTFactory factory) {
    super(factory);
  }

  public IsoCO(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public IsoCO(DTFactory factory, IsoCD code, double value) {
    super(factory);
    this.code = code;
    this.value = Double.valueOf(value);
  }

  public IsoCO(DTFactory factory, IsoCO src) {
    super(factory, src);
    value = src.value;
    // The code is rebuilt through the IsoCD copy constructor with this object's factory instead of
    // being shared; the value needs no copy because a Double cannot change.
    code = src.code == null ? null : new IsoCD(this.factory, src.code);
  }

  public boolean hasValue() {
    return value != null;
  }

  public Double getValue() {
    return value;
  }

  public void setValue(Double value) throws H3ETException {
    checkNotImmutable("value");
    this.value = value;
  }

  public boolean hasCode() {
    return code != null;
  }

  public IsoCD getCode() {
    return code;
  }

  public void setCode(IsoCD code) throws H3ETException {
    checkNotImmutable("code");
    this.code = code;
  }

  @Override
  public void setImmutable() {
    super.setImmutable();
    // Freezing reaches the code too, since it is held by reference and could otherwise still be
    // changed through getCode.
    setImmutable(code);
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    // A non-null ordinal without a number reports null, so it cannot take part in an operation.
    if (isoNotNull() && value == null)
      return null;
    return super.isoPrep();
  }

  public REAL value() {
    IsoNullFlavor nf = resultFlavor(this);
    // For a null-flavored ordinal the REAL carries the same flavor instead of a number.
    return nf.isNotNull() ? factory.newREAL(value.doubleValue()) : factory.newREAL(nf);
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  /**
   * The same value and an equal code.
   */
  @Override
  public BL equal(ANY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!(x instanceof IsoCO))
      return factory.newBL(IsoNullFlavor.NI);
    IsoCO o = (IsoCO) x;
    // With both codes present, the result is the BL and of the value match and code.equal, so a
    // flavor from the code comparison can carry into the result.
    BL same = factory.newBL(value.equals(o.value));
    // With a code missing on either side, the codes match only when both are missing: 2.0 with no
    // code equals 2.0 with no code, but not 2.0 with a code.
    if (code == null || o.code == null)
      return factory.newBL(same.isTrue() && code == o.code);
    return same.and(code.equal(o.code));
  }

  @Override
  public BL compares(QTY x) {
    IsoNullFlavor nf = resultFlavor(x);
    // Any two non-null ordinals are comparable; a non-null operand of another type gives false,
    // not NI.
    return nf.isNotNull() ? factory.newBL(x instanceof IsoCO) : factory.newBL(nf);
  }

  @Override
  protected BL compare(QTY x, QTYCompareOp op) {
    IsoNullFlavor nf = resultFlavor(x);
    // Forcing NI for a non-ordinal operand means the cast on the next line only runs for an IsoCO;
    // e.g. 1.0 against 3.0 gives a negative compareTo, which op.holds then judges.
    if (nf.isNotNull() && !(x instanceof IsoCO))
      nf = IsoNullFlavor.NI;
    return nf.isNotNull() ? factory.newBL(op.holds(value.compareTo(((IsoCO) x).value))) : factory.newBL(nf);
  }

  @Override
  public QTY plus(QTY x) {
    // Ordinals have no arithmetic: the argument is ignored, even when it is null-flavored.
    return new IsoCO(factory, IsoNullFlavor.NI);
  }

  @Override
  public QTY minus(QTY x) {
    return new IsoCO(factory, IsoNullFlavor.NI);
  }

  @Override
  public IsoQTY isoPlus(IsoQTY x) {
    // The cast holds because plus builds a new IsoCO in every case.
    return (IsoCO) plus(x);
  }

  @Override
  public IsoQTY isoMinus(IsoQTY x) {
    return (IsoCO) minus(x);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.CO);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.Float);
    attribute(ATTR_ID_CODE, "code", IsoKind.IsoType);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_VALUE: return getValue();
      case ATTR_ID_CODE: return getCode();
    }
    return super.getAttribute(details);
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_VALUE: setValue((Double) value); return;
      case ATTR_ID_CODE: setCode((IsoCD) value); return;
    }
    super.setAttribute(details, value);
  }

  @Override
  public String asLiteral() {
    // A non-null ordinal prints only its number, e.g. 2.0; the code does not appear in the
    // literal.
    return isnull() ? super.asLiteral() : String.valueOf(value);
  }
}
