/*
 * Holds a postal address as a list of address parts, plus optional use codes, a usable period and
 * an is-not-ordered flag, and exposes it through both its own getters and setters and the abstract
 * AD sequence interface. The copy constructor converts each part of any AD through the factory.
 * Two equality paths exist: isoEquals against another IsoAD, and equal against any AD. Both first
 * run a pre-check that gives null when a part is null, then require equal part counts and match
 * parts pairwise in any order. Attribute ids 8 to 11 continue after IsoANY's 5 to 7, and other ids
 * fall through to the superclass.
 */
package org.eclipse.ohf.h3et.datatypes.iso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.AD;
import org.eclipse.ohf.h3et.datatypes.abstrct.ADXP;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.abstrct.QSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.helpers.ADHelper;
import org.eclipse.ohf.h3et.datatypes.simple.ANYClonableCollectionFactory;
import org.eclipse.ohf.h3et.datatypes.simple.SimpleSetCSAttributeFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;
import org.eclipse.ohf.h3et.datatypes.utilities.IsoUtils;

public class IsoAD extends IsoANY implements AD {
  public static final int ATTR_ID_PART = 8;
  public static final int ATTR_ID_USE = 9;
  public static final int ATTR_ID_USEABLEPERIOD = 10;
  public static final int ATTR_ID_ISNOTORDERED = 11;
  public static final int ATTR_ID_AD_MAX = 11;
  /**
   * Starts empty and has no setter; parts are appended through the live list from getPart() or
   * through setAttribute.
   */
  private List<IsoADXP> part = new ArrayList<IsoADXP>();
  /**
   * Stays null until set or copied; hasUse treats null and an empty set alike.
   */
  private Set<IsoPostalAddressUse> use;
  private IsoQSET<IsoTS> useablePeriod;
  private Boolean isNotOrdered;

  public IsoAD(DTFactory factory) {
    super(factory);
  }

  /**
   * Copies the parts, converting each through factory.toIsoADXP, and converts isNotOrdered through
   * IsoUtils. Use codes go into an insertion-ordered set, so use() sees them in the source's
   * order.
   */
  public IsoAD(IsoFactory factory, AD src) {
    super(factory, src);
    for (ADXP aPart : src) {
      part.add(factory.toIsoADXP(aPart));
    }
    isNotOrdered = IsoUtils.toBoolean(src.isNotOrdered());
    use = new LinkedHashSet<IsoPostalAddressUse>();
    IsoUtils.toCollection(src.use(), use, factory.getCSToIsoPostalAddressUseConversion());
  }


  /**
   * Returns the live list rather than a copy, so additions change this address directly;
   * setAttribute relies on that to append parts.
   */
  public List<IsoADXP> getPart() {
    return part;
  }

  public boolean hasUse() {
    return use != null && !use.isEmpty();
  }


  public Set<IsoPostalAddressUse> getUse() {
    return use;
  }


  /**
   * Like the other setters, this throws through checkNotImmutable once the object is frozen, and
   * stores the given set itself.
   */
  public void setUse(Set<IsoPostalAddressUse> use) throws H3ETException {
    checkNotImmutable("use");
    this.use = use;  
  }


  public boolean hasUseablePeriod() {
    return useablePeriod != null;
  }


  public IsoQSET<IsoTS> getUseablePeriod() {
    return useablePeriod;
  }


  public void setUseablePeriod(IsoQSET<IsoTS> useablePeriod) throws H3ETException {
    checkNotImmutable("useablePeriod");
    this.useablePeriod = useablePeriod;  
  }


  public boolean hasIsNotOrdered() {
    return isNotOrdered != null;
  }


  public Boolean getIsNotOrdered() {
    return isNotOrdered;
  }


  public void setIsNotOrdered(Boolean isNotOrdered) throws H3ETException {
    checkNotImmutable("isNotOrdered");
    this.isNotOrdered = isNotOrdered;  
  }

  /**
   * Freezing cascades to every part and to the usable period, so none of them can be changed
   * through this address afterwards.
   */
  public void setImmutable() {
    super.setImmutable();
    for (IsoADXP x : part) {
      setImmutable(x);
    }   
    setImmutable(useablePeriod);
  }

  /**
   * A non-null address with no parts gives null, which marks the state as undetermined; otherwise
   * the superclass's null flavor applies.
   */
  protected IsoNullFlavor isoPrep() {
    if (isoNotNull() && (part == null || part.size() == 0)) {
      return null;
    } 
    return super.isoPrep();
  }


  /**
   * Any exception, for example when other is not an IsoAD, gives a BL flagged NI instead of
   * propagating.
   */
  protected IsoBL isoPreEquals(ANY other) { // a null part makes the result undetermined
    try {
      for (IsoADXP p : part) {
        if (p == null) {
          return null;
        } 
      }
      return super.isoPreEquals((IsoAD) other);
    }
    catch (Exception e) {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
  }

  /**
   * Parts match in any order, one for one. With this as [A,B,B] and other as [B,A,B], the counts
   * are 3 and 3, A removes other's A, and the two Bs remove the two Bs, giving true. With other as
   * [A,B,C], the second B finds nothing and the result is false. p1.isoEquals(p2) resolves to
   * IsoADXP's overload, which also compares part types.
   */
  public IsoBL isoEquals(IsoANY other) throws H3ETException {
    IsoBL result = isoPreEquals(other);
    if (result != null && result.isoNotNull()) {
      IsoAD x = (IsoAD) other;
      result.setValue(part.size() == x.part.size());
      if (result.isTrue()) { // match each part regardless of order
        // Works on a copy so that removing matched parts leaves the other address unchanged.
        List<IsoADXP> temp = new ArrayList<IsoADXP>(x.part);
        IsoBL partCompare = null;

        for (IsoADXP p1 : part) {
          for (IsoADXP p2 : temp) {
            partCompare = p1.isoEquals(p2);
            if (partCompare == null) {
              return null;
            } else if (partCompare.isTrue()) {
              // Removing inside the for-each is followed at once by break, which avoids a
              // ConcurrentModificationException.
              temp.remove(p2);
              break;
            }
          }
          // The equal sizes keep temp non-empty here, so partCompare has always been assigned
          // before this check.
          if (!partCompare.isTrue()) { // current entry wasn't found
            result.setValue(false);
            return result;
          }
        }
      }
    }

    return result;
  }

  /**
   * Same null-part guard as isoPreEquals, but defers to the superclass check for the abstract AD
   * type.
   */
  protected IsoBL preEquals(ANY other) { // a null part makes the result undetermined
    try {
      for (IsoADXP p : part) {
        if (p == null) {
          return null;
        } 
      }
      return super.preEquals((AD) other);
    }
    catch (Exception e) {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
  }

  /**
   * An unset flag is reported as a BL with null flavor NI, not as false.
   */
  @Override
  public BL isNotOrdered() {
    if (hasIsNotOrdered()) {
      return factory.newBL(isNotOrdered);
    }
    else {
      return factory.newBL(IsoNullFlavor.NI);
    }
  }

  @Override
  public DSET<? extends CS> use() {
    // Use codes become CS values under one fixed code-system identifier.
    CollectionFactory<CS> collectionFactory = new SimpleSetCSAttributeFactory(factory, factory.newUID("2.16.840.1.113883.5.1011"));
    
    // No use codes at all gives a set flagged NI rather than an empty set.
    if (!hasUse()) {
      IsoNullFlavor flavor = IsoNullFlavor.NI;
      return factory.newDSET(flavor, collectionFactory);
    }
    
    Set<CS> usages = new HashSet<CS>(use.size());
    for (IsoPostalAddressUse addressUse : use) {
      usages.add(collectionFactory.makeValue(addressUse.name()));
    }
    return factory.newDSET(usages, collectionFactory);
  }

  @Override
  public QSET<TS> useablePeriod() {
    return null;
  }

  /**
   * The roles are the reverse of isoEquals: the other address's items are read by index and
   * searched for in a copy of this address's parts, each via p2.equal(p1). An H3ETException gives
   * null.
   */
  @Override
  public BL equal(ANY other) {
    try {
      IsoBL result = preEquals(other);
      if (result != null && result.isoNotNull()) {
        AD x = (AD) other;
        result.setValue(x.length().asInt() == part.size());
        if (result.isTrue()) { // match each part regardless of order
          List<IsoADXP> temp = new ArrayList<IsoADXP>(part);
          BL partCompare = null;

          // Looping to part.size() is valid because the check above has already made it equal to
          // x's length.
          for (int i = 0; i < part.size(); i++) {
            ADXP p1 = x.item(new IsoINT(factory, i));
            for (IsoADXP p2 : temp) {
              partCompare = p2.equal(p1);
              if (partCompare == null) {
                return null;
              } else if (partCompare.isTrue()) {
                temp.remove(p2);
                break;
              }
            }
            if (!partCompare.isTrue()) { // current entry wasn't found
              result.setValue(false);
              return result;
            }
          }
        }
      }

      return result;
    }
    catch (H3ETException h3et) {
      return null;
    }
  }


  /**
   * Matching relies on List.contains, that is, on each part's equals() rather than the BL-valued
   * equal().
   */
  @Override
  public BL contains(ADXP item) {
    if (part == null) {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
    else {
      return new IsoBL(factory, part.contains(item));
    }    
  }

  /**
   * An item that is not an address part gives NI, not false.
   */
  @Override
  public BL containsNoType(ANY item) {
    if (item instanceof ADXP) {
      return contains((ADXP) item);
    }
    else {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
  }

  @Override
  public ADXP head() {
    if (part == null || part.size() <= 0) {
      return null;
    }
    else {
      return part.get(0);
    }
  }

  /**
   * Returns NI only for a null list; an empty list gives true.
   */
  @Override
  public BL isEmpty() {
    if (part == null) {
      return new IsoBL(factory, IsoNullFlavor.NI);
    }
    else {
      return new IsoBL(factory, part.size() == 0);
    }    
  }


  /**
   * A null index, a null-flavored index or an index past the last part gives null.
   */
  @Override
  public ADXP item(INT index) {
    if (index == null || !index.nonnull() || part == null || part.size() <= index.asInt()) {
      return null;
    }
    else {
      return part.get(index.asInt());
    }
  }


  @Override
  public INT length() {
    if (part == null) {
      return new IsoINT(factory, IsoNullFlavor.NI);
    }
    else {
      return new IsoINT(factory, part.size());
    }    
  }


  /**
   * The result is the negation of isEmpty; when isEmpty is null-flavored, this returns null rather
   * than a flagged BL.
   */
  @Override
  public BL notEmpty() {
    BL result = isEmpty();
    if (result != null && result.nonnull()) {
      return result.not();
    }
    else {
      return null;
    }
  }


  /**
   * The tail is copied into a new list so the result does not share this address's backing list.
   * With 3 parts, start 1 yields parts 1 and 2, while start 3 yields a list flagged NI, not an
   * empty one.
   */
  @Override
  public LIST<ADXP> subList(INT start) {
    CollectionFactory<ADXP> cFactory = new ANYClonableCollectionFactory<ADXP>(new IsoADXP(factory));
    if (start == null || !start.nonnull() || part == null || part.size() <= start.asInt()) {
      IsoNullFlavor flavor = IsoNullFlavor.NI;
      return factory.newLIST(flavor, cFactory);
    }
    else {
      List<ADXP> tail = new ArrayList<ADXP>(part.subList(start.asInt(), part.size()));
      return factory.newLIST(tail, cFactory);
    }
  }


  @Override
  public LIST<ADXP> subList(INT start, INT end) {
    CollectionFactory<ADXP> cFactory = new ANYClonableCollectionFactory<ADXP>(new IsoADXP(factory));
    // Requires 0 <= start < end <= size, with end exclusive. With 4 parts, start 1 and end 3 yield
    // parts 1 and 2.
    if (start == null || !start.nonnull() || end == null || !end.nonnull() || part == null || part.size() < end.asInt() 
        || end.asInt() <= start.asInt() || start.asInt() < 0) {
      IsoNullFlavor flavor = IsoNullFlavor.NI;
      return factory.newLIST(flavor, cFactory);
    }
    else {
      List<ADXP> tail = new ArrayList<ADXP>(part.subList(start.asInt(), end.asInt()));
      return factory.newLIST(tail, cFactory);
    }
  }


  /**
   * No parts gives NI; a single part gives an empty list.
   */
  @Override
  public LIST<ADXP> tail() {
    CollectionFactory<ADXP> cFactory = new ANYClonableCollectionFactory<ADXP>(new IsoADXP(factory));
    if (part == null || part.size() <= 0) {
      return factory.newLIST(IsoNullFlavor.NI, cFactory);
    }
    else {
      List<ADXP> tail = new ArrayList<ADXP>(part.subList(1, part.size()));
      return factory.newLIST(tail, cFactory);
    }
  }

  @Override
  public Type datatype() {
    return new Type(factory, TypeId.AD);
  }

  /**
   * Iterates over a copy, so later changes to the parts do not disturb an iteration already in
   * progress.
   */
  @Override
  public Iterator<ADXP> iterator() {
    if (part != null) {
      return new ArrayList<ADXP>(part).iterator();
    }
    else {
      return null;
    }
  }

  @Override
  public ST formatted() {
    return ADHelper.formatted(factory, this);
  }

  /**
   * An alias for length().
   */
  public INT count() {
    return length();
  }


  /**
   * The ids and names registered here must agree with the cases in getAttribute and setAttribute.
   */
  protected void enumerateAttributes() {
    super.enumerateAttributes();  
    attribute(ATTR_ID_PART, "part", IsoKind.List);
    attribute(ATTR_ID_USE, "use", IsoKind.SetEnum);    
    attribute(ATTR_ID_USEABLEPERIOD, "useablePeriod", IsoKind.IsoType);    
    attribute(ATTR_ID_ISNOTORDERED, "isNotOrdered", IsoKind.Boolean);    

  }

  public Object getAttribute(IsoAttributeDetails details) throws H3ETException {
    switch (details.getId()) { 
      case ATTR_ID_PART: return getPart();
      // Use codes are exposed as their toString() strings, and setAttribute reads them back
      // through getForCode.
      case ATTR_ID_USE:
        if (!hasUse()) {
          return null;
        }
        Set<String> result = new HashSet<String>();
        for (IsoPostalAddressUse code : getUse()) {
          result.add(code.toString());
        }
        return result;
      case ATTR_ID_USEABLEPERIOD: return getUseablePeriod();
      case ATTR_ID_ISNOTORDERED: return getIsNotOrdered();
    }
    return super.getAttribute(details);
  }

  public void setAttribute(IsoAttributeDetails details, Object value) throws H3ETException {
    switch (details.getId()) {
      // Each call appends one part rather than replacing the list. The immutability check is
      // explicit because adding to the list bypasses the setters.
      case ATTR_ID_PART: 
        checkNotImmutable("part");
        getPart().add((IsoADXP) value);
        return;
      case ATTR_ID_USE: 
        if (value == null) {
          setUse(null);
        }
        else {
          // Rebuilt as an unordered HashSet, so the insertion order kept by the copy constructor
          // is not kept here. The value must be a Set of code strings.
          Set<IsoPostalAddressUse> result = new HashSet<IsoPostalAddressUse>();
          for (String code : (Set<String>) value) {
            result.add(IsoPostalAddressUse.getForCode(code));
          }
          setUse(result);
        }
        return;
      case ATTR_ID_USEABLEPERIOD:
        setUseablePeriod((IsoQSET<IsoTS>) value);
        return;
      case ATTR_ID_ISNOTORDERED:
        setIsNotOrdered((Boolean) value);
        return;
    }
    super.setAttribute(details, value);
  }
}
