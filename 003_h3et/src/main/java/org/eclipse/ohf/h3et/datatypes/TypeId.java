package org.eclipse.ohf.h3et.datatypes;

/**
 * The HL7 data types the tools know. Each id carries its flag table: the number of type parameters
 * it takes, whether it is a simple (literal-valued) type, whether it is abstract (an instance needs
 * an xsi:type), whether its instances are represented as a repetition of its parameter type, the
 * type it specializes and, for quantities, the type of the difference between two values.
 */
public enum TypeId {

  //   params simple abstract collection specializes
  ANY   (0, false, true,  false, null),
  HXIT  (1, false, false, false, "ANY"),
  BL    (0, true,  false, false, "ANY"),
  BN    (0, true,  false, false, "BL"),
  BIN   (0, false, true,  false, "ANY"),
  ED    (0, false, false, false, "BIN"),
  ST    (0, true,  false, false, "ED"),
  SC    (0, false, false, false, "ST"),
  CD    (0, false, false, false, "ANY"),
  CE    (0, false, false, false, "CD"),
  CV    (0, false, false, false, "CE"),
  CS    (0, true,  false, false, "CV"),
  CO    (0, false, false, false, "QTY"),
  CR    (0, false, false, false, "ANY"),
  II    (0, false, false, false, "ANY"),
  UID   (0, true,  false, false, "ST"),
  OID   (0, true,  false, false, "UID"),
  UUID  (0, true,  false, false, "UID"),
  RUID  (0, true,  false, false, "UID"),
  URL   (0, false, false, false, "ANY"),
  TEL   (0, false, false, false, "URL"),
  ADXP  (0, false, false, false, "ST"),
  AD    (0, false, false, false, "ANY"),
  ENXP  (0, false, false, false, "ST"),
  EN    (0, false, false, false, "ANY"),
  PN    (0, false, false, false, "EN"),
  ON    (0, false, false, false, "EN"),
  TN    (0, false, false, false, "EN"),
  QTY   (0, false, true,  false, "ANY"),
  INT   (0, true,  false, false, "QTY"),
  REAL  (0, true,  false, false, "QTY"),
  PQ    (0, false, false, false, "QTY"),
  PQR   (0, false, false, false, "CV"),
  MO    (0, false, false, false, "QTY"),
  RTO   (2, false, false, false, "QTY"),
  TS    (0, true,  false, false, "QTY"),
  CAL   (0, false, false, false, "ANY"),
  SET   (1, false, false, true,  "ANY"),
  DSET  (1, false, false, true,  "SET"),
  HIST  (1, false, false, true,  "SET"),
  NPPD  (1, false, false, true,  "SET"),
  BAG   (1, false, false, true,  "ANY"),
  LIST  (1, false, false, true,  "ANY"),
  GLIST (1, false, false, false, "LIST"),
  SLIST (1, false, false, false, "LIST"),
  QSET  (1, false, true,  false, "SET"),
  IVL   (1, false, false, false, "QSET"),
  PIVL  (1, false, false, false, "QSET"),
  EIVL  (1, false, false, false, "QSET"),
  SXCM  (1, false, false, false, "QSET"),
  SXPR  (1, false, false, false, "QSET"),
  QSU   (1, false, false, false, "QSET"),
  QSI   (1, false, false, false, "QSET"),
  QSD   (1, false, false, false, "QSET"),
  QSP   (1, false, false, false, "QSET"),
  QSS   (1, false, false, false, "QSET"),
  QSC   (1, false, false, false, "QSET"),
  GTS   (0, false, false, true,  "QSET"),
  IVXB  (1, false, false, false, "ANY"),
  URXB  (1, false, false, false, "ANY"),
  URG   (1, false, false, false, "ANY"),
  UVP   (1, false, false, false, "ANY"),
  PPD   (1, false, false, false, "ANY");

  private final int params;
  private final boolean simple;
  private final boolean abstractType;
  private final boolean collection;
  private final String specializes;

  private TypeId(int params, boolean simple, boolean abstractType, boolean collection, String specializes) {
    this.params = params;
    this.simple = simple;
    this.abstractType = abstractType;
    this.collection = collection;
    this.specializes = specializes;
  }

  public boolean hasParams() {
    return params > 0;
  }

  /**
   * The number of type parameters a bound use of this type takes, e.g. 1 for IVL and 2 for RTO.
   */
  public int paramCount() {
    return params;
  }

  public boolean isSimple() {
    return simple;
  }

  public boolean isAbstract() {
    return abstractType;
  }

  /**
   * True for the types whose instances appear as a repetition of their parameter type (SET, DSET,
   * LIST, BAG, ...) and for GTS.
   */
  public boolean isCollection() {
    return collection;
  }

  /**
   * The type this one specializes; null for ANY.
   */
  public TypeId specializes() {
    return specializes == null ? null : valueOf(specializes);
  }

  /**
   * True when this is the type given or one of its specializations.
   */
  public boolean isA(TypeId type) {
    for (TypeId t = this; t != null; t = t.specializes())
      if (t == type)
        return true;
    return false;
  }

  /**
   * The type of the difference between two values of this quantity type: a duration (PQ) for TS,
   * the type itself for the other quantities, and null for a type that is not a quantity.
   */
  public TypeId diff() {
    if (this == TS)
      return PQ;
    else if (isA(QTY))
      return this;
    else
      return null;
  }

  /**
   * Exact, case-sensitive match on the name; null for null or an unknown name.
   */
  public static TypeId fromString(String name) {
    if (name == null)
      return null;
    for (TypeId t : values())
      if (t.name().equals(name))
        return t;
    return null;
  }
}
