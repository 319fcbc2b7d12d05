/*
 * A subject area node with name and sort key strings, a list of nested subject area packages and a
 * list of package references to contained classes. Both lists stay null until their getters create
 * them, and a null list equals an empty one. equals and hashCode call the same methods on each
 * nested package, so they descend the whole tree. copy clones every item in both lists. Only the
 * name and sort key are exposed through the numbered property interface; the lists are reached
 * through their getters.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFSubjectAreaPackage extends MIFBaseObject {

  /**
   * The ids are 1 and 2, and the LAST constant records 2 as the highest id this class declares.
   */
  public static final int PROPERTY_ID_NAME = 1;
  public static final int PROPERTY_ID_SORT_KEY = 2;
  protected static final int PROPERTY_ID_LAST_MIFSUBJECTAREAPACKAGE = 2;

  private String name;
  private String sortKey;
  /**
   * Child packages form the tree below this node.
   */
  private MIFSubjectAreaPackageList subjectAreaPackageList;
  /**
   * A plain ArrayList, so it has no lookup helpers like the typed list classes.
   */
  private List<MIFPackageRef> containedClassList;

  public MIFSubjectAreaPackage(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFSUBJECT_AREA_PACKAGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFSubjectAreaPackage(owner);
  }

  public MIFSubjectAreaPackage cloneSubjectAreaPackage() {
    return (MIFSubjectAreaPackage) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFSubjectAreaPackage src = (MIFSubjectAreaPackage) source;
    name = src.name;
    sortKey = src.sortKey;
    // The target list is cleared before filling, and each child is cloned so the copy owns its own
    // subtree objects.
    if (src.subjectAreaPackageList != null) {
      getSubjectAreaPackageList().clear();
      for (MIFSubjectAreaPackage item : src.subjectAreaPackageList)
        getSubjectAreaPackageList().add(item.cloneSubjectAreaPackage());
    } else
      subjectAreaPackageList = null;
    // Each package reference is cloned, and a null source list clears this one.
    if (src.containedClassList != null) {
      getContainedClassList().clear();
      for (MIFPackageRef item : src.containedClassList)
        getContainedClassList().add(item.clonePackageRef());
    } else
      containedClassList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    sortKey = null;
    subjectAreaPackageList = null;
    containedClassList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFSubjectAreaPackage comp = (MIFSubjectAreaPackage) other;
      // Null-safe comparison of the two strings: two nulls match, and null against "" does not.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((sortKey == null && comp.sortKey == null) || (sortKey != null && sortKey.equals(comp.sortKey)));
      // Each list check starts from the running result, so an earlier mismatch is never
      // overridden.
      if (subjectAreaPackageList != null && comp.subjectAreaPackageList != null) {
        result = result && subjectAreaPackageList.size() == comp.subjectAreaPackageList.size();
        for (int i = 0; result && i < subjectAreaPackageList.size(); i++)
          result = subjectAreaPackageList.get(i).equals(comp.subjectAreaPackageList.get(i));
      } else
        result = result && !hasSubjectAreaPackages() && !comp.hasSubjectAreaPackages();
      if (containedClassList != null && comp.containedClassList != null) {
        result = result && containedClassList.size() == comp.containedClassList.size();
        for (int i = 0; result && i < containedClassList.size(); i++)
          result = containedClassList.get(i).equals(comp.containedClassList.get(i));
      } else
        result = result && !hasContainedClasses() && !comp.hasContainedClasses();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (sortKey != null)
      result = result ^ sortKey.hashCode();
    // Each nested package's hash, which includes its own children, is XORed in. XOR ignores order,
    // and equal trees still hash alike.
    if (subjectAreaPackageList != null)
      for (MIFSubjectAreaPackage item : subjectAreaPackageList)
        result = result ^ item.hashCode();
    if (containedClassList != null)
      for (MIFPackageRef item : containedClassList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasName() {
    // An empty name counts as no name.
    return name != null && !name.equals("");
  }

  public String getName() {
    return name;
  }

  public void setName(String value) {
    name = value;
  }

  public void unsetName() {
    name = null;
  }

  public boolean hasSortKey() {
    // An empty sort key counts as no sort key, although the getter still returns "".
    return sortKey != null && !sortKey.equals("");
  }

  public String getSortKey() {
    return sortKey;
  }

  public void setSortKey(String value) {
    sortKey = value;
  }

  public void unsetSortKey() {
    sortKey = null;
  }

  public boolean hasSubjectAreaPackages() {
    return subjectAreaPackageList != null && subjectAreaPackageList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFSubjectAreaPackageList getSubjectAreaPackageList() {
    if (subjectAreaPackageList == null)
      subjectAreaPackageList = new MIFSubjectAreaPackageList();
    return subjectAreaPackageList;
  }

  public boolean hasContainedClasses() {
    return containedClassList != null && containedClassList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPackageRef> getContainedClassList() {
    // Created on first use so that callers can add to it directly.
    if (containedClassList == null)
      containedClassList = new ArrayList<MIFPackageRef>();
    return containedClassList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // The name and sort key ids go in, in that order, before the inherited ids.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_SORT_KEY);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_SORT_KEY: return "Sort Key";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_SORT_KEY: return this.sortKey;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must be non-null because toString is called on it; other types are stored in their
    // string form.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // String values are stored as given, and a null clears the field.
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
    default: super.setProperty(id, value);
    }
  }
}
