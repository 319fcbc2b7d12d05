package org.eclipse.ohf.h3et.datatypes.iso;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.helpers.PQHelper;
import org.eclipse.ohf.h3et.datatypes.helpers.QTYCompareOp;

/**
 * A point in time, held as its HL7 literal YYYYMMDDHHMMSS.UUUU[+|-ZZZZ] of which only the year is
 * required. Missing parts count as their lowest value and a missing zone as UTC. A duration (a PQ
 * in a unit of time) added to or taken from a timestamp gives a timestamp; the difference of two
 * timestamps is a PQ in seconds.
 */
public class IsoTS extends IsoQTY implements TS {

  public static final int ATTR_ID_VALUE = 12;
  public static final int ATTR_ID_TS_MAX = 12;

  private static final Pattern FORMAT = Pattern.compile("(\\d{4})(\\d{2})?(\\d{2})?(\\d{2})?(\\d{2})?(\\d{2})?(\\.\\d{1,9})?([+-]\\d{4})?");

  private String value;

  public IsoTS(DTFactory factory) {
    super(factory);
  }

  public IsoTS(DTFactory factory, IsoNullFlavor nullFlavor) {
    super(factory, nullFlavor);
  }

  public IsoTS(DTFactory factory, String value) {
    super(factory);
    this.value = value;
  }

  public boolean hasValue() {
    return value != null;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) throws H3ETException {
    checkNotImmutable("value");
    this.value = value;
  }

  /**
   * A value that is not a timestamp literal cannot take part in an operation.
   */
  @Override
  protected IsoNullFlavor isoPrep() {
    if (isoNotNull() && dateTime() == null)
      return null;
    return super.isoPrep();
  }

  private static int part(Matcher m, int group, int missing) {
    return m.group(group) == null ? missing : Integer.parseInt(m.group(group));
  }

  /**
   * The instant of the literal, or null when there is none.
   */
  private OffsetDateTime dateTime() {
    Matcher m = value == null ? null : FORMAT.matcher(value);
    if (m == null || !m.matches())
      return null;
    int nanos = m.group(7) == null ? 0 : new BigDecimal("0" + m.group(7)).movePointRight(9).intValue();
    try {
      ZoneOffset zone = m.group(8) == null ? ZoneOffset.UTC : ZoneOffset.of(m.group(8));
      return OffsetDateTime.of(LocalDateTime.of(part(m, 1, 0), part(m, 2, 1), part(m, 3, 1), part(m, 4, 0), part(m, 5, 0), part(m, 6, 0), nanos), zone);
    } catch (RuntimeException e) {
      return null;
    }
  }

  /**
   * The time this far on, written to the second in this timestamp's zone.
   */
  private IsoTS shifted(BigDecimal seconds) {
    OffsetDateTime t = dateTime().plusSeconds(seconds.longValue()).plusNanos(seconds.remainder(BigDecimal.ONE).movePointRight(9).longValue());
    String zone = FORMAT.matcher(value).replaceFirst("$8");
    String fraction = t.getNano() == 0 ? "" : new BigDecimal(t.getNano()).movePointLeft(9).stripTrailingZeros().toPlainString().substring(1);
    return new IsoTS(factory, t.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + fraction + zone);
  }

  @Override
  public BL compares(QTY x) {
    IsoNullFlavor nf = resultFlavor(x);
    return nf.isNotNull() ? factory.newBL(x instanceof IsoTS) : factory.newBL(nf);
  }

  @Override
  protected BL compare(QTY x, QTYCompareOp op) {
    IsoNullFlavor nf = resultFlavor(x);
    if (nf.isNotNull() && !(x instanceof IsoTS))
      nf = IsoNullFlavor.NI;
    return nf.isNotNull() ? factory.newBL(op.holds(dateTime().compareTo(((IsoTS) x).dateTime()))) : factory.newBL(nf);
  }

  /**
   * Adds a duration; anything else gives NI.
   */
  @Override
  public QTY plus(QTY x) {
    IsoNullFlavor nf = resultFlavor(x);
    BigDecimal seconds = nf.isNotNull() && x instanceof PQ ? PQHelper.seconds((PQ) x) : null;
    if (nf.isNotNull() && seconds == null)
      nf = IsoNullFlavor.NI;
    return nf.isNotNull() ? shifted(seconds) : new IsoTS(factory, nf);
  }

  /**
   * Takes away a duration, giving a timestamp, or another timestamp, giving the seconds between.
   */
  @Override
  public QTY minus(QTY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (nf.isNotNull() && x instanceof IsoTS) {
      OffsetDateTime other = ((IsoTS) x).dateTime();
      BigDecimal seconds = BigDecimal.valueOf(dateTime().toEpochSecond() - other.toEpochSecond()).add(BigDecimal.valueOf(dateTime().getNano() - other.getNano(), 9));
      return factory.newPQ(seconds.stripTrailingZeros(), "s");
    }
    BigDecimal seconds = nf.isNotNull() && x instanceof PQ ? PQHelper.seconds((PQ) x) : null;
    if (nf.isNotNull() && seconds == null)
      nf = IsoNullFlavor.NI;
    return nf.isNotNull() ? shifted(seconds.negate()) : new IsoTS(factory, nf);
  }

  @Override
  public IsoQTY isoPlus(IsoQTY x) {
    return (IsoQTY) plus(x);
  }

  @Override
  public IsoQTY isoMinus(IsoQTY x) {
    return (IsoQTY) minus(x);
  }

  @Override
  public IsoBL isoEquals(IsoANY x) throws H3ETException {
    return factory.toIsoBL(equal(x));
  }

  /**
   * The same instant; 20001202 and 200012020000 are equal.
   */
  @Override
  public BL equal(ANY x) {
    IsoNullFlavor nf = resultFlavor(x);
    if (!nf.isNotNull())
      return factory.newBL(nf);
    if (!(x instanceof IsoTS))
      return factory.newBL(IsoNullFlavor.NI);
    return factory.newBL(dateTime().isEqual(((IsoTS) x).dateTime()));
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.TS);
  }

  @Override
  protected void enumerateAttributes() {
    super.enumerateAttributes();
    attribute(ATTR_ID_VALUE, "value", IsoKind.String);
  }

  @Override
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE)
      return getValue();
    return super.getAttribute(details);
  }

  @Override
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    if (details.getId() == ATTR_ID_VALUE)
      setValue((String) value);
    else
      super.setAttribute(details, value);
  }

  @Override
  public String asLiteral() {
    return isnull() ? super.asLiteral() : value;
  }
}
