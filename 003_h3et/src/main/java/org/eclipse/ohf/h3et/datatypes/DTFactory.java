package org.eclipse.ohf.h3et.datatypes;

import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.IVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.PQ;
import org.eclipse.ohf.h3et.datatypes.abstrct.REAL;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TEL;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;
import org.eclipse.ohf.h3et.datatypes.iso.IsoANY;
import org.eclipse.ohf.h3et.datatypes.iso.IsoINT;
import org.eclipse.ohf.h3et.datatypes.iso.IsoIVL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoLIST;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoPQ;
import org.eclipse.ohf.h3et.datatypes.iso.IsoREAL;
import org.eclipse.ohf.h3et.datatypes.iso.IsoTS;
import org.eclipse.ohf.h3et.datatypes.simple.ANYSimple;
import org.eclipse.ohf.h3et.datatypes.simple.BLSimple;
import org.eclipse.ohf.h3et.datatypes.simple.CSSimple;
import org.eclipse.ohf.h3et.datatypes.simple.DSETSimple;
import org.eclipse.ohf.h3et.datatypes.simple.IISimple;
import org.eclipse.ohf.h3et.datatypes.simple.OIDSimple;
import org.eclipse.ohf.h3et.datatypes.simple.STSimple;
import org.eclipse.ohf.h3et.datatypes.simple.TELSimple;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

/**
 * Makes data type values. The simple values (BL, ST, CS, UID, II, TEL, DSET, ANY) come from the
 * simple package and the quantities and ordered collections (INT, REAL, PQ, TS, IVL, LIST) from the
 * ISO package. A null flavor argument of null means "not null". The vocabulary services are used
 * by the coded values and may be null.
 */
public class DTFactory {

  public static final String OID_NULL_FLAVOR = "2.16.840.1.113883.5.1008";
  public static final String OID_MEDIA_TYPE = "2.16.840.1.113883.5.79";

  private DataTypeVocabServices vocab;

  public DTFactory(DataTypeVocabServices vocab) {
    this.vocab = vocab;
  }

  public DataTypeVocabServices getVocab() {
    return vocab;
  }

  // -- null flavors -------------------------------------------------------

  public NullFlavor getNotNull() {
    return IsoNullFlavor.NOT_NULL;
  }

  public NullFlavor getNI() {
    return IsoNullFlavor.NI;
  }

  public NullFlavor getNA() {
    return IsoNullFlavor.NA;
  }

  public NullFlavor getUNK() {
    return IsoNullFlavor.UNK;
  }

  public NullFlavor getOTH() {
    return IsoNullFlavor.OTH;
  }

  private static boolean notnull(NullFlavor nullFlavor) {
    return nullFlavor == null || nullFlavor.isNotNull();
  }

  /**
   * The ISO form of a flavor; a missing flavor becomes NI.
   */
  private static IsoNullFlavor iso(NullFlavor nullFlavor) {
    return nullFlavor == null ? IsoNullFlavor.NI : IsoNullFlavor.fromNullFlavor(nullFlavor);
  }

  // -- ANY, BL ------------------------------------------------------------

  public ANY newANY(NullFlavor nullFlavor) {
    return new ANYSimple(this, nullFlavor);
  }

  public BL newBL(boolean value) {
    return new BLSimple(this, null, value);
  }

  /**
   * A missing value gives an NI boolean.
   */
  public BL newBL(Boolean value) {
    return value == null ? newBL(getNI()) : newBL(value.booleanValue());
  }

  public BL newBL(NullFlavor nullFlavor) {
    return new BLSimple(this, nullFlavor, false);
  }

  public BL newBL(boolean value, NullFlavor nullFlavor) {
    return new BLSimple(this, nullFlavor, value);
  }

  // -- quantities ----------------------------------------------------------

  public INT newINT(int value) {
    return new IsoINT(this, value);
  }

  public INT newINT(NullFlavor nullFlavor) {
    return new IsoINT(this, iso(nullFlavor));
  }

  /**
   * The value counts only when the flavor is not null.
   */
  public INT newINT(int value, NullFlavor nullFlavor) {
    return notnull(nullFlavor) ? newINT(value) : newINT(nullFlavor);
  }

  public REAL newREAL(double value) {
    return new IsoREAL(this, value);
  }

  /**
   * A missing value gives an NI number.
   */
  public REAL newREAL(BigDecimal value) {
    return value == null ? newREAL(getNI()) : new IsoREAL(this, value);
  }

  public REAL newREAL(NullFlavor nullFlavor) {
    return new IsoREAL(this, iso(nullFlavor));
  }

  public PQ newPQ(NullFlavor nullFlavor) {
    return new IsoPQ(this, iso(nullFlavor));
  }

  /**
   * A missing value gives an NI quantity.
   */
  public PQ newPQ(BigDecimal value, String unit) {
    return value == null ? newPQ(getNI()) : new IsoPQ(this, value, unit);
  }

  public TS newTS(NullFlavor nullFlavor) {
    return new IsoTS(this, iso(nullFlavor));
  }

  /**
   * value is an HL7 timestamp literal such as 20001202 or 200012021230+1000; a missing value gives
   * an NI timestamp.
   */
  public TS newTS(String value) {
    return value == null ? newTS(getNI()) : new IsoTS(this, value);
  }

  public IVL<? extends TS> newIVL_TS(NullFlavor nullFlavor) {
    return new IsoIVL<IsoTS>(this, iso(nullFlavor));
  }

  // -- strings and codes ----------------------------------------------------

  public ST newST(String value) {
    return newST(value, null);
  }

  public ST newST(NullFlavor nullFlavor) {
    return new STSimple(this, nullFlavor, null, null);
  }

  /**
   * A missing value with no null flavor gives an NI string.
   */
  public ST newST(String value, NullFlavor nullFlavor) {
    if (value == null && notnull(nullFlavor))
      return newST(getNI());
    return new STSimple(this, nullFlavor, value, null);
  }

  public UID newUID(String value) {
    return value == null ? newUID(getNI()) : new OIDSimple(this, null, value);
  }

  public UID newUID(NullFlavor nullFlavor) {
    return new OIDSimple(this, nullFlavor, null);
  }

  public UID newOID(NullFlavor nullFlavor) {
    return new OIDSimple(this, nullFlavor, null);
  }

  public CS newCS(NullFlavor nullFlavor) {
    return new CSSimple(this, nullFlavor, null, null);
  }

  public CS newCS(String codeSystem, String code) {
    return new CSSimple(this, code == null ? getNI() : null, newUID(codeSystem), code == null ? null : newST(code));
  }

  public CS newCS(String codeSystem, NullFlavor nullFlavor) {
    return new CSSimple(this, nullFlavor, newUID(codeSystem), null);
  }

  /**
   * The media type text/plain.
   */
  public CS mediaType_PlainText() {
    return newCS(OID_MEDIA_TYPE, "text/plain");
  }

  // -- identifiers and addresses ---------------------------------------------

  public II newII(NullFlavor nullFlavor) {
    return new IISimple(this, nullFlavor, null, null, null, null);
  }

  public II newII(String root) {
    return new IISimple(this, null, newUID(root), null, null, null);
  }

  public II newII(String root, String extension) {
    return new IISimple(this, null, newUID(root), extension, null, null);
  }

  /**
   * value is the whole address with its scheme, such as "mailto:a@b.org"; a missing value gives an
   * NI address.
   */
  public TEL newTEL(String value) {
    return new TELSimple(this, value == null ? getNI() : null, value);
  }

  // -- collections ------------------------------------------------------------

  public <T extends ANY> DSET<T> newDSET(NullFlavor nullFlavor, CollectionFactory<T> factory) {
    return new DSETSimple<T>(this, nullFlavor, null, factory);
  }

  public <T extends ANY> DSET<T> newDSET(Set<T> items, CollectionFactory<T> factory) {
    return new DSETSimple<T>(this, null, items, factory);
  }

  public <T extends ANY> LIST<T> newLIST(NullFlavor nullFlavor, CollectionFactory<T> factory) {
    return asLIST(new IsoLIST<IsoANY>(this, itemType(factory), iso(nullFlavor)));
  }

  /**
   * The list keeps the items in the order given.
   */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public <T extends ANY> LIST<T> newLIST(List<T> items, CollectionFactory<T> factory) {
    IsoLIST<IsoANY> list = new IsoLIST<IsoANY>(this, itemType(factory));
    ((List) list.getItem()).addAll(items);
    return asLIST(list);
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  private <T extends ANY> LIST<T> asLIST(IsoLIST<IsoANY> list) {
    return (LIST) list;
  }

  private Type itemType(CollectionFactory<?> factory) {
    return new Type(this, factory == null ? TypeId.ANY : factory.datatype());
  }
}
