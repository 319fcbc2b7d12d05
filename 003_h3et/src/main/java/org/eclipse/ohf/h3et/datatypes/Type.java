package org.eclipse.ohf.h3et.datatypes;

import org.eclipse.ohf.h3et.core.H3ETException;

/**
 * A data type as used in a model or an instance: the type id, its bound parameters and, when a
 * flavor is used, the flavor name (e.g. TS.DATE, whose id is TS). The factory may be null.
 */
public class Type {

  private DTFactory factory;
  private TypeId id;
  private Type[] parameters;
  private String flavor;

  public Type(TypeId id) {
    this(null, id, new Type[0]);
  }

  public Type(TypeId id, Type[] parameters) {
    this(null, id, parameters);
  }

  public Type(DTFactory factory, TypeId id) {
    this(factory, id, new Type[0]);
  }

  public Type(DTFactory factory, TypeId id, Type... parameters) {
    this.factory = factory;
    this.id = id;
    this.parameters = parameters == null ? new Type[0] : parameters;
  }

  /**
   * Each parameter id becomes an unparameterised type.
   */
  public Type(DTFactory factory, TypeId id, TypeId... parameters) {
    this(factory, id, new Type[parameters == null ? 0 : parameters.length]);
    for (int i = 0; i < this.parameters.length; i++)
      this.parameters[i] = new Type(factory, parameters[i]);
  }

  public TypeId getId() {
    return id;
  }

  public Type[] getParameters() {
    return parameters;
  }

  public boolean hasParameters() {
    return parameters.length > 0;
  }

  public int paramCount() {
    return parameters.length;
  }

  /**
   * The flavor name (e.g. TS.DATE), or the id name when no flavor is set.
   */
  public String getFlavor() {
    return flavor != null ? flavor : id.name();
  }

  public void setFlavor(String flavor) {
    this.flavor = flavor;
  }

  private boolean hasFlavor() {
    return flavor != null && !flavor.equals(id.name());
  }

  /**
   * The abstract form, e.g. IVL<TS> or RTO<PQ,PQ>, using the flavor names.
   */
  public String getFullName() {
    if (!hasParameters())
      return getFlavor();
    StringBuilder b = new StringBuilder(getFlavor());
    b.append('<');
    for (int i = 0; i < parameters.length; i++) {
      if (i > 0)
        b.append(',');
      b.append(parameters[i] == null ? "?" : parameters[i].getFullName());
    }
    b.append('>');
    return b.toString();
  }

  public String toString() {
    return getFullName();
  }

  public boolean isAbstract() {
    return id.isAbstract();
  }

  public boolean isCollection() {
    return id.isCollection();
  }

  /**
   * A collection is coded when its members are.
   */
  public boolean isCoded() {
    if (id.isCollection())
      return hasParameters() && parameters[0] != null && parameters[0].isCoded();
    return id.isA(TypeId.CD);
  }

  /**
   * Quantities, and the types that specialize their parameter (PPD<PQ>, UVP<TS>, ...) when that
   * parameter is a quantity.
   */
  public boolean isQTY() {
    if (id.isA(TypeId.QTY))
      return true;
    return isWrapper() && hasParameters() && parameters[0] != null && parameters[0].isQTY();
  }

  /**
   * The type of the difference between two values: PQ for TS, PPD<PQ> for PPD<TS>, the type itself
   * for the other quantities; null when this is not a quantity.
   */
  public Type getDiffType() {
    if (id.diff() == id && hasParameters())
      return this;
    if (id.diff() != null)
      return new Type(factory, id.diff());
    if (isWrapper() && hasParameters() && parameters[0] != null) {
      Type d = parameters[0].getDiffType();
      if (d != null)
        return new Type(factory, id, new Type[] { d });
    }
    return null;
  }

  /**
   * The types defined as a specialization of their own parameter T.
   */
  private boolean isWrapper() {
    return id == TypeId.PPD || id == TypeId.UVP || id == TypeId.HXIT || id == TypeId.URG || id == TypeId.IVXB || id == TypeId.URXB;
  }

  private boolean isTS() {
    return id == TypeId.TS || (isWrapper() && hasParameters() && parameters[0] != null && parameters[0].isTS());
  }

  /**
   * GTS stands for QSET<TS>: this is GTS itself or a set type over TS.
   */
  private boolean isGTS() {
    return id == TypeId.GTS || (id.isA(TypeId.QSET) && hasParameters() && parameters[0] != null && parameters[0].isTS());
  }

  /**
   * Checks the parameter count of this type and of its parameters, and that the parameters of the
   * quantity set types are quantities (and timestamps for PIVL and EIVL).
   */
  public void validate() throws H3ETException {
    if (parameters.length != id.paramCount())
      throw new H3ETException("The type "+getFullName()+" should have "+Integer.toString(id.paramCount())+" parameter(s), not "+Integer.toString(parameters.length));
    for (Type p : parameters) {
      if (p == null)
        throw new H3ETException("The type "+getFullName()+" has an unknown parameter");
      p.validate();
      if ((id == TypeId.PIVL || id == TypeId.EIVL) && !p.isTS())
        throw new H3ETException("The parameter of "+getFullName()+" must be a TS");
      else if ((id.isA(TypeId.QSET) || id == TypeId.RTO || id == TypeId.URG || id == TypeId.PPD) && !p.isQTY())
        throw new H3ETException("The parameter "+p.getFullName()+" of "+getFullName()+" must be a quantity");
    }
  }

  /**
   * Whether this type may be used where the given type is declared: ANY takes everything, GTS takes
   * the set types over TS, and otherwise this type must be the same as or a specialization of the
   * other, with a flavor that refines the other's flavor, and with parameters that are acceptable
   * constraints of the other's parameters. A side without parameters leaves them open.
   */
  public boolean isAcceptableConstraint(Type other) {
    if (other == null)
      return false;
    if (other.id == TypeId.ANY)
      return true;
    if (other.id == TypeId.GTS)
      return isGTS();
    if (!id.isA(other.id))
      return false;
    if (other.hasFlavor() && !getFlavor().equals(other.getFlavor()) && !getFlavor().startsWith(other.getFlavor()+"."))
      return false;
    if (hasParameters() && other.hasParameters()) {
      if (parameters.length != other.parameters.length)
        return false;
      for (int i = 0; i < parameters.length; i++)
        if (parameters[i] == null || !parameters[i].isAcceptableConstraint(other.parameters[i]))
          return false;
    }
    return true;
  }

  /**
   * Why the given type (e.g. an xsi:type) cannot stand in for this one; null when it can. Inside a
   * GTS, a TS and the set types over TS may stand in.
   */
  public String isNotAcceptableSubstitutionReason(Type substitute, boolean inGTS) {
    if (substitute == null)
      return "No type given to substitute for "+getFullName();
    if (substitute.isAcceptableConstraint(this))
      return null;
    if (inGTS && (substitute.isTS() || substitute.isGTS()))
      return null;
    return "The type "+substitute.getFullName()+" is not a valid substitution for the type "+getFullName();
  }
}
