package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.IVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;

/**
 * Root of the ISO types: the history item of a value (the time it was valid and the control act
 * that made it), the factory, immutability and the registry of attributes. Attribute ids 1 to 4
 * are used here.
 */
public abstract class IsoHXIT {

  public static final int ATTR_ID_VALIDTIMELOW = 1;
  public static final int ATTR_ID_VALIDTIMEHIGH = 2;
  public static final int ATTR_ID_CONTROLACTROOT = 3;
  public static final int ATTR_ID_CONTROLACTEXTENSION = 4;

  /**
   * The ISO types convert through the ISO factory; a plain DTFactory given to a constructor is
   * wrapped in one with the same vocabulary services.
   */
  protected IsoFactory factory;
  private boolean immutable;
  private List<IsoAttributeDetails> attributes;

  private String validTimeLow;
  private String validTimeHigh;
  private String controlActRoot;
  private String controlActExtension;

  public IsoHXIT(DTFactory factory) {
    this.factory = factory instanceof IsoFactory ? (IsoFactory) factory : new IsoFactory(factory.getVocab());
  }

  public boolean isImmutable() {
    return immutable;
  }

  /**
   * After this, every setter guarded by checkNotImmutable throws.
   */
  public void setImmutable() {
    immutable = true;
  }

  protected void setImmutable(IsoHXIT item) {
    if (item != null)
      item.setImmutable();
  }

  protected void checkNotImmutable(String name) throws H3ETException {
    if (immutable)
      throw new H3ETException("The "+dtName()+" value is immutable and its "+name+" cannot be changed");
  }

  /**
   * The flavor this value brings to an operation: its null flavor, or null when the value is not
   * null yet lacks what the operation needs.
   */
  protected abstract IsoNullFlavor isoPrep();

  protected abstract String dtName();

  /**
   * The flavor of an operation on this and other: null when either cannot take part (or other is
   * missing), NOT_NULL when both are present, else the flavors mingled.
   */
  protected IsoNullFlavor isoPrep(ANY other) {
    IsoNullFlavor mine = isoPrep();
    if (mine == null || other == null)
      return null;
    IsoNullFlavor theirs = other instanceof IsoHXIT ? ((IsoHXIT) other).isoPrep() : IsoNullFlavor.fromNullFlavor(other.getNf());
    if (theirs == null)
      return null;
    return IsoNullFlavor.isoMingle(mine, theirs);
  }

  /**
   * The start of an ISO equality test: null when this value cannot be compared or other is
   * missing, a BL with the mingled flavor when either is null, else a non-null BL for the caller
   * to set. Only this value's readiness counts; other is judged by its null flavor.
   */
  protected IsoBL isoPreEquals(ANY other) {
    IsoNullFlavor mine = isoPrep();
    if (mine == null || other == null)
      return null;
    IsoNullFlavor flavor = IsoNullFlavor.isoMingle(mine, IsoNullFlavor.fromNullFlavor(other.getNf()));
    return flavor.isNotNull() ? new IsoBL(factory, false) : new IsoBL(factory, flavor);
  }

  /**
   * The same start for equal(ANY), whose argument need not be an ISO value.
   */
  protected IsoBL preEquals(ANY other) {
    return isoPreEquals(other);
  }

  /**
   * The registered attributes, in the order the class chain registers them.
   */
  public List<IsoAttributeDetails> getAttributes() {
    if (attributes == null) {
      attributes = new ArrayList<IsoAttributeDetails>();
      enumerateAttributes();
    }
    return attributes;
  }

  protected void attribute(int id, String name, IsoKind kind) {
    attributes.add(new IsoAttributeDetails(id, name, kind));
  }

  protected void enumerateAttributes() {
    attribute(ATTR_ID_VALIDTIMELOW, "validTimeLow", IsoKind.String);
    attribute(ATTR_ID_VALIDTIMEHIGH, "validTimeHigh", IsoKind.String);
    attribute(ATTR_ID_CONTROLACTROOT, "controlActRoot", IsoKind.String);
    attribute(ATTR_ID_CONTROLACTEXTENSION, "controlActExtension", IsoKind.String);
  }

  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_VALIDTIMELOW: return validTimeLow;
      case ATTR_ID_VALIDTIMEHIGH: return validTimeHigh;
      case ATTR_ID_CONTROLACTROOT: return controlActRoot;
      case ATTR_ID_CONTROLACTEXTENSION: return controlActExtension;
    }
    throw new H3ETException("The "+dtName()+" type has no attribute "+details.getName());
  }

  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    checkNotImmutable(details.getName());
    switch (details.getId()) {
      case ATTR_ID_VALIDTIMELOW: validTimeLow = (String) value; return;
      case ATTR_ID_VALIDTIMEHIGH: validTimeHigh = (String) value; return;
      case ATTR_ID_CONTROLACTROOT: controlActRoot = (String) value; return;
      case ATTR_ID_CONTROLACTEXTENSION: controlActExtension = (String) value; return;
    }
    throw new H3ETException("The "+dtName()+" type has no attribute "+details.getName());
  }

  public String nullFlavorText() {
    return null;
  }

  /**
   * The control act that made this value, or an NI identifier when none is recorded.
   */
  public II controlActIdRef() {
    if (controlActRoot == null)
      return factory.newII(IsoNullFlavor.NI);
    return controlActExtension == null ? factory.newII(controlActRoot) : factory.newII(controlActRoot, controlActExtension);
  }

  /**
   * The interval in which this value was valid, both bounds included; NI when no bound is
   * recorded.
   */
  public IVL<? extends TS> validTime() {
    if (validTimeLow == null && validTimeHigh == null)
      return factory.newIVL_TS(IsoNullFlavor.NI);
    IsoIVL<IsoTS> result = new IsoIVL<IsoTS>(factory, new Type(factory, TypeId.TS));
    try {
      result.setLow(validTimeLow == null ? new IsoTS(factory, IsoNullFlavor.NINF) : new IsoTS(factory, validTimeLow));
      result.setLowClosed(Boolean.TRUE);
      result.setHigh(validTimeHigh == null ? new IsoTS(factory, IsoNullFlavor.PINF) : new IsoTS(factory, validTimeHigh));
      result.setHighClosed(Boolean.TRUE);
    } catch (H3ETException e) {
      // a new interval is not immutable, so its setters do not throw
    }
    return result;
  }
}
