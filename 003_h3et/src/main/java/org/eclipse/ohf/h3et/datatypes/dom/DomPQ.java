/*
 * Presents an element as a PQ by reading its attributes and children on demand instead of holding
 * parsed fields. The number comes from a DomREAL built on the same node, so the quantity's null
 * flavor is that of its number. Each arithmetic, comparison or conversion call first builds a
 * fresh factory PQ from the number and unit through asPQ and forwards to it, so changes to the
 * node show in the next call. codingRationale and translation are rebuilt from the node on every
 * call as well.
 */
package org.eclipse.ohf.h3et.datatypes.dom;

import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQR;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoPQR;
import org.eclipse.ohf.h3et.datatypes.simple.ANYClonableCollectionFactory;
import org.eclipse.ohf.h3et.datatypes.simple.SimpleSetCSAttributeFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A physical quantity read from an element: the value and unit attributes (the unit is "1" when
 * absent), the codingRationale attribute and the translation children. Unit conversion, arithmetic
 * and comparison are those of the same quantity made by the factory.
 */
public class DomPQ extends DomANY implements PQ {

  /**
   * The code system given to units, both when wrapping the unit attribute and when making a CS for
   * an absent one.
   */
  public static final String OID_UCUM = "2.16.840.1.113883.6.8";

  public DomPQ(DTFactory factory, Node node) {
    super(factory, node);
  }

  public DomPQ(DTFactory factory, Element element) {
    super(factory, element);
  }

  /**
   * Built anew on each call over the same node and handed this object's value, so parsing and null
   * handling stay in DomREAL.
   */
  private DomREAL number() {
    DomREAL r = new DomREAL(factory, node);
    r.setValue(value);
    return r;
  }

  @Override
  public NullFlavor getNf() {
    // Nullness follows the number: missing or unreadable text gives NI, and infinities give PINF
    // or NINF.
    return number().getNf();
  }

  private String getUnit() {
    String u = getAttrValue("unit");
    // An absent unit attribute means the dimensionless unit, so a value of 3 with no unit becomes
    // 3 with unit 1.
    return u == null ? "1" : u;
  }

  protected PQ asPQ() {
    // A null quantity keeps its flavor and drops the unit; otherwise the parsed number and unit go
    // to the factory, whose PQ does all the math.
    return isnull() ? factory.newPQ(getNf()) : factory.newPQ(number().asBigDecimal(), getUnit());
  }

  @Override
  public REAL value() {
    return number();
  }

  /**
   * The unit attribute as a UCUM code, so that problems with it are reported on the attribute.
   */
  @Override
  public CS unit() {
    Attr u = getAttr("unit");
    // Without the attribute there is nothing to report against, so a plain CS carrying the default
    // unit 1 is made instead.
    return u != null ? new DomCD(factory, u, OID_UCUM) : factory.newCS(OID_UCUM, getUnit());
  }

  @Override
  public DSET<CS> codingRationale() {
    CollectionFactory<CS> cf = new SimpleSetCSAttributeFactory(factory, factory.newUID(DomCD.OID_CODING_RATIONALE));
    String v = getAttrValue("codingRationale");
    // A missing or blank attribute gives a set that is null with the factory's NI, not an empty
    // set.
    if (v == null || v.trim().length() == 0)
      return factory.newDSET(factory.getNI(), cf);
    Set<CS> items = new LinkedHashSet<CS>();
    // Codes are split on runs of whitespace after trimming, so " A  B " gives A then B, and the
    // linked set keeps that order.
    for (String code : v.trim().split("\\s+"))
      items.add(cf.makeValue(code));
    return factory.newDSET(items, cf);
  }

  @Override
  public DSET<PQR> translation() {
    Set<PQR> items = new LinkedHashSet<PQR>();
    Element e = getElement();
    // A node that is not an element has no children to scan and gives an empty set. Only direct
    // children count, matched by local name so a namespace prefix does not matter.
    if (e != null)
      for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
        if (n instanceof Element && "translation".equals(n.getLocalName()))
          items.add(new DomPQR(factory, (Element) n));
    return factory.newDSET(items, new ANYClonableCollectionFactory<PQR>(new IsoPQR(factory)));
  }

  @Override
  public PQ canonical() {
    return asPQ().canonical();
  }

  @Override
  public PQ negated() {
    return asPQ().negated();
  }

  @Override
  public PQ inverted() {
    return asPQ().inverted();
  }

  @Override
  public BL isOne() {
    return asPQ().isOne();
  }

  @Override
  public BL isZero() {
    return asPQ().isZero();
  }

  @Override
  public BL compares(QTY x) {
    return asPQ().compares(x);
  }

  @Override
  public BL lessThan(QTY x) {
    return asPQ().lessThan(x);
  }

  @Override
  public BL lessOrEqual(QTY x) {
    return asPQ().lessOrEqual(x);
  }

  @Override
  public BL greaterThan(QTY x) {
    return asPQ().greaterThan(x);
  }

  @Override
  public BL greaterOrEqual(QTY x) {
    return asPQ().greaterOrEqual(x);
  }

  @Override
  public QTY plus(QTY x) {
    return asPQ().plus(x);
  }

  @Override
  public QTY minus(QTY x) {
    return asPQ().minus(x);
  }

  @Override
  public BL equal(ANY x) {
    return asPQ().equal(x);
  }

  /**
   * The value followed by the unit attribute, as in "2.5mg".
   */
  @Override
  public String asLiteral() {
    if (isnull())
      return super.asLiteral();
    String u = getAttrValue("unit");
    // Unlike asPQ, a missing unit adds nothing rather than 1, so a value of 4 with no unit prints
    // as 4; toPlainString keeps exponent notation out of the text.
    return number().asBigDecimal().toPlainString()+(u == null ? "" : u);
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.PQ);
  }
}
