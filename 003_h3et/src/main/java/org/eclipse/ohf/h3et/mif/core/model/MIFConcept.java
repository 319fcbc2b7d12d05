/*
 * Models a concept with an optional selectable flag and two owned child lists, print names and
 * codes. Both lists are created lazily by their getters. copy refills them with clones of the
 * source's items, equals compares them in order, and hashCode folds them in with XOR. Only the
 * flag is exposed through the generic property ids; the lists are reached through their getters.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

/**
 * A concept of a code system version, known by one or more codes.
 */
public class MIFConcept extends MIFBaseObject {

  public static final int PROPERTY_ID_IS_SELECTABLE = 1;
  protected static final int PROPERTY_ID_LAST_MIFCONCEPT = 1;

  /**
   * A null value means unset, which is kept distinct from false.
   */
  private Boolean isSelectable;
  /**
   * This list stays null until getPrintNameList is called or copy takes a list from a source.
   */
  private List<MIFPrintName> printNameList;
  private List<MIFConceptCode> codeList;

  public MIFConcept(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCONCEPT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFConcept(owner);
  }

  public MIFConcept cloneConcept() {
    return (MIFConcept) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFConcept src = (MIFConcept) source;
    isSelectable = src.isSelectable;
    // A source list, even an empty one, makes this list non-null and refills it with clones of the
    // items. A null source list sets this one back to null.
    if (src.printNameList != null) {
      getPrintNameList().clear();
      for (MIFPrintName item : src.printNameList)
        getPrintNameList().add(item.clonePrintName());
    } else
      printNameList = null;
    if (src.codeList != null) {
      getCodeList().clear();
      for (MIFConceptCode item : src.codeList)
        getCodeList().add(item.cloneConceptCode());
    } else
      codeList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    isSelectable = null;
    printNameList = null;
    codeList = null;
  }

  /**
   * The lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFConcept comp = (MIFConcept) other;
      // This is a null-safe Boolean comparison, so null and FALSE do not match.
      result = result && ((isSelectable == null && comp.isSelectable == null) || (isSelectable != null && isSelectable.equals(comp.isSelectable)));
      if (printNameList != null && comp.printNameList != null) {
        result = result && printNameList.size() == comp.printNameList.size();
        // The sizes are checked first, so comp.get(i) stays in range. Putting result in the loop
        // condition stops the loop at the first item that differs.
        for (int i = 0; result && i < printNameList.size(); i++)
          result = printNameList.get(i).equals(comp.printNameList.get(i));
      } else
        result = result && !hasPrintNames() && !comp.hasPrintNames();
      if (codeList != null && comp.codeList != null) {
        result = result && codeList.size() == comp.codeList.size();
        for (int i = 0; result && i < codeList.size(); i++)
          result = codeList.get(i).equals(comp.codeList.get(i));
      } else
        result = result && !hasCodes() && !comp.hasCodes();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (isSelectable != null)
      result = result ^ isSelectable.hashCode();
    // XOR ignores item order, and equal items cancel out. For example, two print names hashing to
    // 6 and 6 contribute 6^6 = 0. A null list and an empty list both add nothing, which matches
    // equals.
    if (printNameList != null)
      for (MIFPrintName item : printNameList)
        result = result ^ item.hashCode();
    if (codeList != null)
      for (MIFConceptCode item : codeList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasIsSelectable() {
    return isSelectable != null;
  }

  public Boolean getIsSelectable() {
    return isSelectable;
  }

  public void setIsSelectable(Boolean value) {
    isSelectable = value;
  }

  public void unsetIsSelectable() {
    isSelectable = null;
  }

  /**
   * This never creates the list, so it can test for items without allocating.
   */
  public boolean hasPrintNames() {
    return printNameList != null && printNameList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPrintName> getPrintNameList() {
    // The getter creates an empty list on first call, so it never returns null.
    if (printNameList == null)
      printNameList = new ArrayList<MIFPrintName>();
    return printNameList;
  }

  public boolean hasCodes() {
    return codeList != null && codeList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFConceptCode> getCodeList() {
    if (codeList == null)
      codeList = new ArrayList<MIFConceptCode>();
    return codeList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Only the flag is listed as a generic property. The two lists are not reachable by id.
    list.add(PROPERTY_ID_IS_SELECTABLE);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_IS_SELECTABLE: return "Is Selectable";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_IS_SELECTABLE: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    }
    return super.getPropertyType(id);
  }

  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_IS_SELECTABLE: return this.isSelectable;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // The value is cast directly. A non-Boolean object throws ClassCastException.
    case PROPERTY_ID_IS_SELECTABLE: this.isSelectable = (Boolean) value; break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Boolean.valueOf gives true only for "true" in any letter case. "yes", "1" and null all give
    // FALSE, never null.
    case PROPERTY_ID_IS_SELECTABLE: this.isSelectable = Boolean.valueOf(value); break;
    default: super.setProperty(id, value);
    }
  }
}
