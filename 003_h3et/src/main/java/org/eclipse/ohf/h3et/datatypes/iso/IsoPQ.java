/*
 * Holds a physical quantity as a BigDecimal value and a unit string, plus an optional set of
 * coding rationales and a set of IsoPQR translations. The PQ interface methods (value(), unit(),
 * times, compares and the rest) build results through the factory and pass arithmetic and
 * comparisons to PQHelper. The matching iso* methods call those and convert the result back with
 * factory.toIsoPQ or factory.toIsoBL. Every setter calls checkNotImmutable first, so once
 * setImmutable has run, changes are refused. enumerateAttributes registers the attribute ids that
 * getAttribute and setAttribute switch on, and any id not handled here goes to the superclass.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQR;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTZ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.helpers.PQHelper;
import org.eclipse.ohf.h3et.datatypes.helpers.QTYCompareOp;
import org.eclipse.ohf.h3et.datatypes.simple.ANYClonableCollectionFactory;
import org.eclipse.ohf.h3et.datatypes.simple.SimpleSetCSAttributeFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;

public class IsoPQ extends IsoQTY implements PQ {

  /**
   * These ids follow on from the superclass's attribute ids. ATTR_ID_PQ_MAX is the same as the
   * highest id declared here, 15.
   */
  public static final int ATTR_ID_VALUE = 12;
  public static final int ATTR_ID_UNIT = 13;
  public static final int ATTR_ID_CODINGRATIONALE = 14;
  public static final int ATTR_ID_TRANSLATION = 15;
  public static final int ATTR_ID_PQ_MAX = 15;

  private BigDecimal value;
  private String unit;
  /**
   * Both sets stay null unless the converting constructor or a setter fills them.
   * hasCodingRationale and hasTranslation treat null and empty the same way.
   */
  private Set<IsoCodingRationale> codingRationale;
  private Set<IsoPQR> translation;

  public IsoPQ(DTFactory factory) {
    super(factory);
  }

  public IsoPQ(DTFactory factory, IsoNullFlavor nf) {
    super(factory, nf);
  }

  public IsoPQ(DTFactory factory, BigDecimal v, String u) {
    super(factory);
    value = v;
    unit = u;
  }

  /**
   * BigDecimal.valueOf(double) goes through the double's shortest string form, so 0.1 is stored as
   * 0.1 and not as its long binary expansion.
   */
  public IsoPQ(DTFactory factory, double v, String u) {
    super(factory);
    value = BigDecimal.valueOf(v);
    unit = u;
  }

  /**
   * Copies any PQ. The LinkedHashSets keep the source's order, and IsoUtils.toCollection fills
   * them using the factory's CS-to-rationale and PQR-to-IsoPQR converters.
   */
  public IsoPQ(IsoFactory factory, PQ v) {
    super(factory, v);
    value = v.value().asBigDecimal();
    unit = IsoUtils.toString(v.unit());
    codingRationale = new LinkedHashSet<IsoCodingRationale>();
    translation = new LinkedHashSet<IsoPQR>();
    IsoUtils.<CS, IsoCodingRationale> toCollection(v.codingRationale(), codingRationale, factory.getCSToIsoCodingRationaleConversion());
    IsoUtils.<PQR, IsoPQR> toCollection(v.translation(), translation, factory.getPQRToIsoConversion());
  }

  public boolean hasValue() {
    if (value != null) {
      return true;
    }
    return false;
  }

  public BigDecimal getValue() {
    return value;
  }

  public void setValue(BigDecimal v) throws H3ETException {
    checkNotImmutable("value");
    value = v;
  }

  public boolean hasUnit() {
    if (unit != null) {
      return true;
    }
    return false;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String v) throws H3ETException {
    checkNotImmutable("unit");
    unit = v;
  }

  public boolean hasCodingRationale() {
    if (codingRationale != null && !codingRationale.isEmpty()) {
      return true;
    }
    return false;
  }

  public Set<IsoCodingRationale> getCodingRationale() {
    return codingRationale;
  }

  public void setCodingRationale(Set<IsoCodingRationale> v) throws H3ETException {
    checkNotImmutable("codingRationale");
    codingRationale = v;
  }

  public boolean hasTranslation() {
    if (translation != null && !translation.isEmpty()) {
      return true;
    }
    return false;
  }

  public Set<IsoPQR> getTranslation() {
    return translation;
  }

  public void setTranslation(Set<IsoPQR> v) throws H3ETException {
    checkNotImmutable("translation");
    translation = v;
  }

  @Override
  public void setImmutable() {
    // Freezes this object first, then freezes each IsoPQR in translation, so a later setValue on
    // one of those elements is refused as well.
    super.setImmutable();
    if (translation != null) {
      for (IsoPQR t : translation) {
        setImmutable(t);
      }
    }
  }

  /**
   * If the argument is not an IsoPQ, the cast throws. The exception is swallowed and the result is
   * a BL with null flavor NI, so no exception reaches the caller.
   */
  @Override
  protected IsoBL isoPreEquals(ANY x) {
    try {
      return super.isoPreEquals((IsoPQ) x);
    } catch (Exception e) {
    }
    return new IsoBL(factory, IsoNullFlavor.NI);
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal((ANY) x));
  }

  @Override
  public IsoBL isoCompares(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(compares(x));
  }

  @Override
  public IsoBL isoGreaterOrEqual(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(greaterOrEqual(x));
  }

  @Override
  public IsoBL isoGreaterThan(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(greaterThan(x));
  }

  @Override
  public IsoBL isoLessOrEqual(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(lessOrEqual(x));
  }

  @Override
  public IsoBL isoLessThan(IsoQTY x) throws H3ETException {
    return factory.toIsoBL(lessThan(x));
  }

  public IsoPQ isoCanonical() {
    return factory.toIsoPQ(canonical());
  }

  public IsoPQ isoInverted() {
    return factory.toIsoPQ(inverted());
  }

  public IsoPQ isoNegated() {
    return factory.toIsoPQ(negated());
  }

  public IsoPQ isoTimes(IsoPQ x) {
    return factory.toIsoPQ(times(x));
  }

  public IsoPQ isoTimes(IsoREAL x) {
    return factory.toIsoPQ(times(x));
  }

  public IsoPQ isoDividedBy(IsoPQ x) {
    return factory.toIsoPQ(dividedBy(x));
  }

  public IsoPQ isoDividedBy(IsoREAL x) {
    return factory.toIsoPQ(dividedBy(x));
  }

  /**
   * Casts to QTY and uses the same PQHelper.minus as minus(QTY), then wraps the QTZ result as an
   * IsoPQ.
   */
  @Override
  public IsoQTY isoMinus(IsoQTY x) {
    return factory.toIsoPQ(PQHelper.minus(factory, this, (QTY) x));
  }

  public IsoPQ isoMinus(IsoPQ x) {
    return factory.toIsoPQ(PQHelper.minus(factory, this, (PQ) x));
  }

  @Override
  public IsoQTY isoPlus(IsoQTY x) {
    return factory.toIsoPQ(PQHelper.plus(factory, this, (QTY) x));
  }

  public IsoPQ isoPlus(IsoPQ x) {
    return factory.toIsoPQ(PQHelper.plus(factory, this, (PQ) x));
  }

  public IsoPQ isoMin(IsoPQ x) {
    return factory.toIsoPQ(PQHelper.min(factory, this, (PQ) x));
  }

  public IsoPQ isoMax(IsoPQ x) {
    return factory.toIsoPQ(PQHelper.max(factory, this, (PQ) x));
  }

  /**
   * isoPrep supplies the null flavor. Only a non-null flavor that reports isNotNull gives a new
   * value; for example, -3.5 with unit "m" becomes 3.5 "m". Otherwise the result is a null PQ with
   * that flavor, or NI when isoPrep returned null.
   */
  public IsoPQ isoAbs() {
    IsoNullFlavor nf = isoPrep();
    if (nf != null && nf.isNotNull()) {
      return new IsoPQ(factory, value.abs(), getUnit());
    }
    return (IsoPQ) factory.newPQ(nf == null ? IsoNullFlavor.NI : nf);
  }

  public IsoIVL<IsoPQ> isoToInterval() {
    return null;
  }

  @Override
  public BL equal(ANY x) {
    return PQHelper.equal(factory, this, x);
  }

  public PQ canonical() {
    return PQHelper.canonical(factory, this);
  }

  /**
   * Each rationale's name() becomes a CS in the fixed code system given to the attribute factory,
   * and insertion order is kept. A null or empty set gives a DSET flavored NI.
   */
  public DSET<CS> codingRationale() {
    SimpleSetCSAttributeFactory cFact = new SimpleSetCSAttributeFactory(factory, factory.newUID("2.16.840.1.113883.5.1074"));
    if (hasCodingRationale()) {
      Set<CS> list = new LinkedHashSet<CS>(codingRationale.size());
      for (IsoCodingRationale item : codingRationale) {
        list.add(cFact.makeValue(item.name()));
      }
      return factory.newDSET(list, cFact);
    } else
      return factory.newDSET(IsoNullFlavor.NI, cFact);
  }

  public BL compares(PQ x) {
    return PQHelper.compares(factory, this, x);
  }

  public PQ dividedBy(REAL x) {
    return PQHelper.dividedByREAL(factory, this, x);
  }

  public QTZ dividedBy(INT x) {
    return PQHelper.dividedByINT(factory, this, x);
  }

  public PQ dividedBy(PQ x) {
    return PQHelper.dividedByPQ(factory, this, x);
  }

  public PQ inverted() {
    return PQHelper.inverted(factory, this);
  }

  /**
   * For a null object or a missing value, the result is a null BL: it carries this object's flavor
   * when a value exists, and NI otherwise. Otherwise the result is true only when there is no unit
   * and BigDecimal.equals(ONE) holds; equals also compares scale, so 1.0 with scale 1 gives false.
   */
  public BL isOne() {
    if (isnull() || value == null)
      return factory.newBL(value != null ? getNf() : IsoNullFlavor.NI);
    else
      return factory.newBL(Boolean.valueOf(!hasUnit() && hasValue() && value.equals(BigDecimal.ONE)));
  }

  /**
   * Negation is multiplication by REAL -1.0, so unit handling stays inside timesREAL. For example,
   * 4 "kg" becomes -4 "kg".
   */
  public PQ negated() {
    return times(factory.newREAL(-1.0));
  }

  public PQ power(INT x) {
    return PQHelper.powerINT(factory, this, x);
  }

  public PQ times(REAL x) {
    return PQHelper.timesREAL(factory, this, x);
  }

  public QTZ times(INT x) {
    return PQHelper.timesINT(factory, this, x);
  }

  public PQ times(PQ x) {
    return PQHelper.timesPQ(factory, this, x);
  }

  /**
   * The elements are copied into a new LinkedHashSet, separate from the field. The IsoPQR
   * prototype lets the collection factory produce elements through cloneValue and cloneNull.
   */
  public DSET<PQR> translation() {
    ANYClonableCollectionFactory<PQR> cFact = new ANYClonableCollectionFactory<PQR>(new IsoPQR(factory));
    if (hasTranslation()) {
      Set<PQR> list = new LinkedHashSet<PQR>(translation);
      return factory.newDSET(list, cFact);
    } else
      return factory.newDSET(IsoNullFlavor.NI, cFact);
  }

  /**
   * The unit string is wrapped as a CS in a fixed code system. A missing unit gives a CS flavored
   * NI.
   */
  public CS unit() {
    if (unit != null)
      return factory.newCS("2.16.840.1.113883.6.8", unit);
    else
      return factory.newCS(IsoNullFlavor.NI);
  }

  public REAL value() {
    if (value == null)
      return factory.newREAL(IsoNullFlavor.NI);
    else
      return factory.newREAL(value);
  }

  /**
   * Zero is tested through doubleValue, so 0, 0.00 and -0.0 all count as zero regardless of scale,
   * unlike the equals test in isOne.
   */
  public BL isZero() {
    if (isnull() || value == null)
      return factory.newBL(value != null ? getNf() : IsoNullFlavor.NI);
    else
      return factory.newBL(Boolean.valueOf(value.doubleValue() == 0.0));
  }

  @Override
  public BL compares(QTY x) {
    return PQHelper.compares(factory, this, x);
  }

  @Override
  public BL greaterOrEqual(QTY x) {
    return PQHelper.compare(factory, this, x, QTYCompareOp.GREATER_OR_EQUAL);
  }

  @Override
  public BL greaterThan(QTY x) {
    return PQHelper.compare(factory, this, x, QTYCompareOp.GREATER_THAN);
  }

  @Override
  public BL lessOrEqual(QTY x) {
    return PQHelper.compare(factory, this, x, QTYCompareOp.LESS_OR_EQUAL);
  }

  @Override
  public BL lessThan(QTY x) {
    return PQHelper.compare(factory, this, x, QTYCompareOp.LESS_THAN);
  }

  @Override
  public QTZ minus(QTY x) {
    return PQHelper.minus(factory, this, x);
  }

  @Override
  public QTZ plus(QTY x) {
    return PQHelper.plus(factory, this, x);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.PQ);
  }

  @Override
  protected void enumerateAttributes() {
    // The superclass attributes are registered first. Each id registered here must have a case in
    // getAttribute and setAttribute.
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.Float);
    attribute(ATTR_ID_CODINGRATIONALE, "codingRationale", IsoKind.SetEnum);
    attribute(ATTR_ID_UNIT, "unit", IsoKind.String);
    attribute(ATTR_ID_TRANSLATION, "translation", IsoKind.Set);

  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
    case ATTR_ID_VALUE:
      return getValue();
    case ATTR_ID_UNIT:
      return getUnit();
    // Rationales are exposed as a set of their toString() values. A null or empty set returns null
    // rather than an empty set.
    case ATTR_ID_CODINGRATIONALE: {
      if (!hasCodingRationale())
        return null;

      Set<String> result = new HashSet<String>();
      for (IsoCodingRationale c : getCodingRationale()) {
        result.add(c.toString());
      }
      return result;
    }
    case ATTR_ID_TRANSLATION:
      return getTranslation();

    default:
      return super.getAttribute(details);
    }
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
    case ATTR_ID_VALUE:
      setValue((BigDecimal) value);
      break;
    case ATTR_ID_UNIT:
      setUnit((String) value);
      break;
    // This reverses the getter: each string goes through IsoCodingRationale.getForCode. A null
    // value clears the field.
    case ATTR_ID_CODINGRATIONALE: {
      if (value == null) {
        setCodingRationale(null);
      } else {
        Set<IsoCodingRationale> result = new HashSet<IsoCodingRationale>();
        for (String c : (Set<String>) value) {
          result.add(IsoCodingRationale.getForCode(c));
        }
        setCodingRationale(result);
      }
      break;
    }
    case ATTR_ID_TRANSLATION: {

      // Here the value is a single IsoPQR that is added to the existing set, not a whole set that
      // replaces it. The add bypasses setTranslation, so the immutability check is repeated here.
      checkNotImmutable("translation");
      this.getTranslation().add((IsoPQR) value);
      break;
    }
    default:
      super.setAttribute(details, value);
      break;
    }
  }

  @Override
  public String asLiteral() {
    // A null object or a missing value uses the superclass literal. Otherwise the value text is
    // followed directly by the unit with no space, so 5.2 with "mg" gives "5.2mg", and a missing
    // unit gives just "5.2".
    return isnull() || getValue() == null ? super.asLiteral() : unit == null ? getValue().toString() : getValue().toString() + unit;
  }
}
