/*
 * Base for the ISO datatypes shown here. It holds the null flavor, the update mode and the
 * explicit and implicit flavor-id sets, and answers ANY's null queries from the null flavor.
 * Subclasses refine isoPrep so that it returns null for undetermined states. isoPreOp then either
 * copies the resulting flavor into a result object or returns null. The default equality is
 * conservative: isoEquals gives false and equal gives NI. Attribute ids 5 to 7 are handled here;
 * other ids fall through to IsoHXIT.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.Iterator;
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
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.helpers.ANYHelper;
import org.eclipse.ohf.h3et.datatypes.simple.STSimple;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;

public class IsoANY extends IsoHXIT implements ANY{

  public static final int ATTR_ID_NULLFLAVOR = 5;
  public static final int ATTR_ID_FLAVORID = 6;
  public static final int ATTR_ID_UPDATEMODE = 7;
  public static final int ATTR_ID_ANY_MAX = 7;
  
  /**
   * NOT_NULL marks a present value; every other flavor makes isnull() true.
   */
  private IsoNullFlavor nullFlavor;
  private IsoUpdateMode updateMode;
  private Set<String> flavorId = new LinkedHashSet<String>();
  /**
   * Only hasFlavor consults these ids; they are not exposed as an attribute, and setting flavorId
   * clears them.
   */
  private Set<String> implicitFlavorId = new LinkedHashSet<String>();

  public IsoANY(DTFactory factory) {
    super(factory);
    nullFlavor = IsoNullFlavor.NOT_NULL;
  }

  public IsoANY(DTFactory factory, IsoNullFlavor flavor) {
    super(factory);
    // A null argument becomes NI, so this constructor never leaves the flavor null.
    nullFlavor = flavor != null ? flavor : IsoNullFlavor.NI;
  }

  public IsoANY(DTFactory factory, ANY src) {
    // The null flavor and update mode are converted from the source. Flavor ids are copied as
    // literals only when the source's set is itself non-null.
    this(factory, IsoNullFlavor.fromNullFlavor(src.getNf()));
    updateMode = IsoUtils.toIsoUpdateMode(src.updateMode());
    DSET<ST> flavours = src.flavorId();
    if (flavours != null && flavours.nonnull()) {
      for (Iterator<ST> iter = flavours.iterator(); iter.hasNext(); ) {
        flavorId.add(iter.next().asLiteral());
      }
    }
  }

  public boolean hasNullFlavor() {
    // Both a null flavor and NOT_NULL count as having no null flavor.
    return nullFlavor != null && nullFlavor != IsoNullFlavor.NOT_NULL;
  }


  public IsoNullFlavor getNullFlavor() {
    return nullFlavor;
  }


  public void setNullFlavor(IsoNullFlavor nullFlavor) throws H3ETException {
    checkNotImmutable("nullFlavor");
    this.nullFlavor = nullFlavor;
  }

  public boolean hasFlavorId() {
    return flavorId.size() > 0;
  }


  public Set<String> getFlavorId() {
    return flavorId;
  }


  public void addFlavorId(String flavorId) throws H3ETException {
    checkNotImmutable("flavorId");
    this.flavorId.add(flavorId);
  }

  public void addImplicitFlavorId(String flavorId) throws H3ETException {
    // Uses the same "flavorId" name in its immutability check as the explicit set.
    checkNotImmutable("flavorId");
    this.implicitFlavorId.add(flavorId);
  }


  public boolean hasUpdateMode() {
    return updateMode != null;
  }


  public IsoUpdateMode getUpdateMode() {
    return updateMode;
  }


  public void setUpdateMode(IsoUpdateMode updateMode) throws H3ETException {
    checkNotImmutable("updateMode");
    this.updateMode = updateMode;  
  }

  @Override
  protected IsoNullFlavor isoPrep() {
    return getNullFlavor();
  }

  /**
   * With no other operand, or when other is this object, only this object's state decides;
   * otherwise both operands do. A null flavor means undetermined and gives null. Otherwise the
   * flavor is written into result, which the caller supplies.
   */
  protected IsoANY isoPreOp(ANY other, IsoANY result) throws H3ETException {
    IsoNullFlavor flavor;
    if (other == null || other == this) {
      flavor = isoPrep();
    }
    else {
      flavor = isoPrep(other);
    }
    if (flavor == null) {
      return null;
    }
    result.setNullFlavor(flavor);
    return result;
  }


  public IsoBL isoEquals(IsoANY other) throws H3ETException {
    return new IsoBL(factory, false);
  }

  public Boolean isoIsNull() {
    return !nullFlavor.isNotNull();
  }

  public Boolean isoNotNull() {
    return nullFlavor.isNotNull();
  }

  @Override
  public String asLiteral() {
    // Only null-flavored instances produce a literal, such as "NullFlavor.NI"; here a non-null
    // value gives null.
    return isnull() ? "NullFlavor."+nullFlavor.toString() : null;
  }

  @Override
  public Object implementationHandle() {
    return this;
  }

  @Override
  public BL equal(ANY x) {
    return factory.newBL(IsoNullFlavor.NI);
  }

  @Override
  public NullFlavor getNf() {
    return nullFlavor;
  }

  @Override
  public BL identical(ANY x) {
    return factory.newBL(this == x);
  }

  @Override
  public boolean isnull() {
    return !nullFlavor.isNotNull();
  }

  @Override
  public BL isNull() {
    return factory.newBL(isnull());
  }

  @Override
  public boolean nonnull() {
    return !isnull();
  }

  @Override
  public BL nonNull() {
    return factory.newBL(!isnull());
  }

  /**
   * Tested through implies, so any flavor that implies NA counts as not applicable.
   */
  @Override
  public BL notApplicable() {
    return factory.newBL(nullFlavor.implies(IsoNullFlavor.NA));
  }

  @Override
  public CS nullFlavor() {
    // A present value reports a CS flagged NI rather than a code for NOT_NULL.
    if (nullFlavor.isNotNull()) {
      return factory.newCS(IsoNullFlavor.NI);
    }
    else {
      return factory.newCS("2.16.840.1.113883.5.1008", nullFlavor.getCode());
    }
  }

  @Override
  public BL other() {
    return factory.newBL(nullFlavor.implies(IsoNullFlavor.OTH));
  }

  @Override
  public BL unknown() {
    return factory.newBL(nullFlavor.implies(IsoNullFlavor.UNK));
  }

  @Override
  public DSET<ST> flavorId() {
    Set<ST> flavours = new LinkedHashSet<ST>();
    for (String flavour : flavorId) {
      flavours.add(factory.newST(flavour));
    }
    return factory.newDSET(flavours, new STSimple.STSimpleFactory(factory));
  }

  @Override
  public CS updateMode() {
    // An unset mode gives null, not a null-flavored CS.
    return updateMode != null ? factory.newCS("2.16.840.1.113883.5.57", updateMode.toString()) : null; 
  }

  @Override
  public boolean hasFlavor(String name) {
    // The datatype and both flavor-id sets are passed together, so implicit ids also satisfy the
    // test.
    return ANYHelper.hasFlavor(name, datatype(), flavorId, implicitFlavorId);
  }

  @Override
  protected String dtName() {
    return datatype().getFullName();
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.ANY);
  }

  protected void enumerateAttributes() {
    super.enumerateAttributes();  
    attribute(ATTR_ID_NULLFLAVOR, "nullFlavor", IsoKind.Enum);    
    attribute(ATTR_ID_FLAVORID, "flavorId", IsoKind.String);    
    attribute(ATTR_ID_UPDATEMODE, "updateMode", IsoKind.Enum);    
  }
  
  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) { 
      case ATTR_ID_NULLFLAVOR: return getNullFlavor();
      case ATTR_ID_FLAVORID: return getFlavorId();
      case ATTR_ID_UPDATEMODE: return getUpdateMode();
    }
    return super.getAttribute(details);
  }

  /**
   * nullFlavor and updateMode arrive as code strings and are parsed with getForCode; null clears
   * them.
   */
  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      case ATTR_ID_NULLFLAVOR: 
        if (value == null) {
          setNullFlavor(null);
        }
        else {
          setNullFlavor(IsoNullFlavor.getForCode((String)value));
        }
        break;
      case ATTR_ID_FLAVORID: 
        // flavorId replaces both sets with the given Set of strings, and the implicit ids are
        // dropped rather than kept.
        checkNotImmutable("flavorId");
        flavorId.clear();
        implicitFlavorId.clear();
        flavorId.addAll((Set<String>) value);
        break;
      case ATTR_ID_UPDATEMODE: 
        if (value == null) {
          setUpdateMode(null);
        }
        else {
          setUpdateMode(IsoUpdateMode.getForCode((String)value));
        }
        break;
      default:
        super.setAttribute(details, value);
        break;
    }
    
  }

}
