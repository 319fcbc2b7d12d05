package org.eclipse.ohf.h3et.datatypes.dom;

import java.math.BigDecimal;
import java.math.MathContext;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.ED;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.IVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.PIVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.SET;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.w3c.dom.Element;

/**
 * A periodic interval read from an element: the phase, period and frequency children and the
 * alignment, institutionSpecifiedTime, count and displayFrequencyInd attributes. A missing period
 * is derived from the frequency and a missing frequency from the period. The bounds of the phase
 * are made by the member factory given.
 */
public class DomPIVL<T extends QTY> extends DomANY implements PIVL<T> {

  public static final String OID_CALENDAR_CYCLE = "2.16.840.1.113883.5.9";

  private QTYCollectionFactory<? super T> members;

  public DomPIVL(DTFactory factory, Element element, QTYCollectionFactory<? super T> members) {
    super(factory, element);
    this.members = members;
  }

  @SuppressWarnings("unchecked")
  private T member(Element e) {
    return (T) (e == null ? members.makeNull(factory.getNI()) : members.makeValue(e));
  }

  private Type memberType() {
    return new Type(factory, members.datatype());
  }

  private BL attrBL(String name) {
    String v = getAttrValue(name);
    return v == null ? factory.newBL(factory.getNI()) : factory.newBL("true".equals(v));
  }

  private INT attrINT(String name) {
    String v = getAttrValue(name);
    try {
      return v == null ? factory.newINT(factory.getNI()) : factory.newINT(Integer.parseInt(v.trim()));
    } catch (NumberFormatException e) {
      return factory.newINT(factory.getNI());
    }
  }

  /**
   * A bound is closed unless its inclusive attribute is "false".
   */
  @SuppressWarnings("unchecked")
  @Override
  public IVL<T> phase() {
    Element phase = getChild("phase");
    if (phase == null)
      return (IVL<T>) (IVL<?>) factory.newIVL_TS(factory.getNI());
    Element low = childOf(phase, "low");
    Element high = childOf(phase, "high");
    return makeInterval(memberType(), member(low), low == null || !"false".equals(low.getAttribute("inclusive")), member(high), high == null || !"false".equals(high.getAttribute("inclusive")));
  }

  private Element childOf(Element parent, String name) {
    return new DomANY(factory, parent).getChild(name);
  }

  /**
   * The period element; without one, the denominator of the frequency divided by its numerator.
   */
  @Override
  public PQ period() {
    Element period = getChild("period");
    if (period != null)
      return new DomPQ(factory, period);
    Element frequency = getChild("frequency");
    if (frequency == null)
      return factory.newPQ(factory.getNI());
    DomREAL num = new DomREAL(factory, childOf(frequency, "numerator"));
    DomPQ den = new DomPQ(factory, childOf(frequency, "denominator"));
    if (num.isnull() || den.isnull() || num.asBigDecimal().signum() == 0)
      return factory.newPQ(factory.getNI());
    return factory.newPQ(den.value().asBigDecimal().divide(num.asBigDecimal(), MathContext.DECIMAL64), den.unit().code().asString());
  }

  /**
   * The frequency element as occurrences per unit of time, e.g. 3 per 1 d gives 3 /d; without one,
   * the inverse of the period.
   */
  @Override
  public QTY frequency() {
    Element frequency = getChild("frequency");
    if (frequency == null)
      return getChild("period") == null ? factory.newPQ(factory.getNI()) : period().inverted();
    DomREAL num = new DomREAL(factory, childOf(frequency, "numerator"));
    DomPQ den = new DomPQ(factory, childOf(frequency, "denominator"));
    if (num.isnull() || den.isnull() || den.value().asBigDecimal().signum() == 0)
      return factory.newPQ(factory.getNI());
    String unit = den.unit().code().asString();
    unit = unit.matches("[A-Za-z\\[\\]_']+") ? "/"+unit : "/("+unit+")";
    return factory.newPQ(num.asBigDecimal().divide(den.value().asBigDecimal(), MathContext.DECIMAL64), unit);
  }

  @Override
  public CS alignment() {
    return getAttr("alignment") == null ? factory.newCS(factory.getNI()) : new DomCD(factory, getAttr("alignment"), OID_CALENDAR_CYCLE);
  }

  @Override
  public BL isFlexible() {
    return attrBL("institutionSpecifiedTime");
  }

  @Override
  public INT count() {
    return attrINT("count");
  }

  @Override
  public BL displayFrequencyInd() {
    return attrBL("displayFrequencyInd");
  }

  /**
   * Without a count the occurrences go on without end, so the hull runs from the start of the
   * phase to positive infinity; with a count it ends with the last occurrence.
   */
  @SuppressWarnings("unchecked")
  @Override
  public IVL<T> hull() {
    Element phase = getChild("phase");
    if (isnull() || phase == null)
      return (IVL<T>) (IVL<?>) factory.newIVL_TS(isnull() ? getNf() : factory.getNI());
    T low = member(childOf(phase, "low"));
    T high = member(childOf(phase, "high"));
    INT count = count();
    PQ period = period();
    QTY end;
    if (count.isnull() || period.isnull())
      end = (QTY) members.makeNull(IsoNullFlavor.PINF);
    else {
      BigDecimal d = period.value().asBigDecimal().multiply(BigDecimal.valueOf(count.asInt() - 1));
      end = high.plus(factory.newPQ(d, period.unit().code().asString()));
    }
    return makeInterval(memberType(), low, true, end, true);
  }

  @Override
  public ED originalText() {
    Element ot = getChild("originalText");
    return ot == null ? factory.newST(factory.getNI()) : factory.newST(ot.getTextContent());
  }

  /**
   * The time points of a periodic interval cannot be counted.
   */
  @Override
  public INT cardinality() {
    return isnull() ? factory.newINT(getNf()) : factory.newINT(IsoNullFlavor.PINF);
  }

  @Override
  public BL isEmpty() {
    return isnull() ? factory.newBL(getNf()) : factory.newBL(false);
  }

  @Override
  public BL notEmpty() {
    return isnull() ? factory.newBL(getNf()) : factory.newBL(true);
  }

  /**
   * The union with an empty set is this set; any other union cannot be given as a periodic
   * interval and is NI.
   */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override
  public SET<T> union(SET<T> otherset) {
    if (otherset != null && otherset.isEmpty().isTrue())
      return this;
    return (SET<T>) factory.newDSET(factory.getNI(), (QTYCollectionFactory) members);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.PIVL, new Type[] { memberType() });
  }
}
