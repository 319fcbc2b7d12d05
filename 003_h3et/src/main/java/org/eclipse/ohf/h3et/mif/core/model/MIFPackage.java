/*
 * Models a full package. On top of the name and sort key held by MIFPackageBase, it keeps four
 * string or enum attributes, an owned location reference and header, and two lists of package
 * references that replace this one or are replaced by it. The four scalars, ids 3 to 6, go through
 * the generic property methods; the location, header and lists are reached through typed accessors
 * only. copy deep-clones every reference and list item, equals compares lists item by item, and
 * getIdentity turns a missing location into an H3ETException.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFPackage extends MIFPackageBase {

  /**
   * Ids continue after MIFPackageBase's 1 and 2, so the two classes never collide when a lookup
   * falls through to super.
   */
  public static final int PROPERTY_ID_HASH_CODE = 3;
  public static final int PROPERTY_ID_TITLE = 4;
  public static final int PROPERTY_ID_PACKAGE_KIND = 5;
  public static final int PROPERTY_ID_SECONDARY_ID = 6;
  /**
   * Highest id defined here; MIFPackageBase's counterpart is 2.
   */
  protected static final int PROPERTY_ID_LAST_MIFPACKAGE = 6;

  /**
   * A stored attribute string, separate from the hashCode() method despite sharing its name; the
   * method XORs this string's own hash into its result.
   */
  private String hashCode;
  private String title;
  private MIFPackageKind packageKind;
  private String secondaryId;
  /**
   * Owned reference: copy replaces it with a clone, and getIdentity returns it as the package's
   * identity.
   */
  private MIFPackageRef packageLocation;
  private MIFHeader header;
  /**
   * Left null until getReplacesList is first called, so null and an empty list both mean no
   * entries.
   */
  private MIFPackageRefList replacesList;
  private MIFPackageRefList replacedByList;

  public MIFPackage(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFPACKAGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFPackage(owner);
  }

  public MIFPackage clonePackage() {
    return (MIFPackage) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFPackage src = (MIFPackage) source;
    hashCode = src.hashCode;
    title = src.title;
    // The enum value is shared, since enum constants are singletons.
    packageKind = src.packageKind;
    secondaryId = src.secondaryId;
    if (src.packageLocation != null)
      packageLocation = src.packageLocation.clonePackageRef();
    else
      packageLocation = null;
    if (src.header != null)
      header = src.header.cloneHeader();
    else
      header = null;
    // getReplacesList() creates the list if this object has none, and clearing it drops any
    // entries from before the copy. Each source item is then cloned, so the two packages share no
    // references.
    if (src.replacesList != null) {
      getReplacesList().clear();
      for (MIFPackageRef item : src.replacesList)
        getReplacesList().add(item.clonePackageRef());
    } else
      replacesList = null;
    if (src.replacedByList != null) {
      getReplacedByList().clear();
      for (MIFPackageRef item : src.replacedByList)
        getReplacedByList().add(item.clonePackageRef());
    } else
      replacedByList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    hashCode = null;
    title = null;
    packageKind = null;
    secondaryId = null;
    packageLocation = null;
    header = null;
    // Lists are dropped, not cleared, so any list a caller got earlier from getReplacesList is no
    // longer attached.
    replacesList = null;
    replacedByList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFPackage comp = (MIFPackage) other;
      result = result && ((hashCode == null && comp.hashCode == null) || (hashCode != null && hashCode.equals(comp.hashCode)));
      result = result && ((title == null && comp.title == null) || (title != null && title.equals(comp.title)));
      result = result && ((packageKind == null && comp.packageKind == null) || (packageKind != null && packageKind.equals(comp.packageKind)));
      result = result && ((secondaryId == null && comp.secondaryId == null) || (secondaryId != null && secondaryId.equals(comp.secondaryId)));
      result = result && ((packageLocation == null && comp.packageLocation == null) || (packageLocation != null && packageLocation.equals(comp.packageLocation)));
      result = result && ((header == null && comp.header == null) || (header != null && header.equals(comp.header)));
      // Example: null against [] falls to the else branch and matches, since neither side
      // hasReplaceses; [a] against [] reaches the size check and fails.
      if (replacesList != null && comp.replacesList != null) {
        result = result && replacesList.size() == comp.replacesList.size();
        // The loop stops at the first unequal pair because result is part of its condition; each
        // step may overwrite result because it only runs while result is true.
        for (int i = 0; result && i < replacesList.size(); i++)
          result = replacesList.get(i).equals(comp.replacesList.get(i));
      } else
        result = result && !hasReplaceses() && !comp.hasReplaceses();
      if (replacedByList != null && comp.replacedByList != null) {
        result = result && replacedByList.size() == comp.replacedByList.size();
        for (int i = 0; result && i < replacedByList.size(); i++)
          result = replacedByList.get(i).equals(comp.replacedByList.get(i));
      } else
        result = result && !hasReplacedBys() && !comp.hasReplacedBys();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each present field is XORed into the base hash; packageLocation and header are not included.
    if (hashCode != null)
      result = result ^ hashCode.hashCode();
    if (title != null)
      result = result ^ title.hashCode();
    if (packageKind != null)
      result = result ^ packageKind.hashCode();
    if (secondaryId != null)
      result = result ^ secondaryId.hashCode();
    // XOR makes list order irrelevant, and two equal items cancel: [a, a] hashes the same as an
    // empty list.
    if (replacesList != null)
      for (MIFPackageRef item : replacesList)
        result = result ^ item.hashCode();
    if (replacedByList != null)
      for (MIFPackageRef item : replacedByList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasHashCode() {
    // An empty string counts as unset.
    return hashCode != null && !hashCode.equals("");
  }

  public String getHashCode() {
    return hashCode;
  }

  public void setHashCode(String value) {
    hashCode = value;
  }

  public void unsetHashCode() {
    hashCode = null;
  }

  public boolean hasTitle() {
    return title != null && !title.equals("");
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String value) {
    title = value;
  }

  public void unsetTitle() {
    title = null;
  }

  public boolean hasPackageKind() {
    return packageKind != null;
  }

  public MIFPackageKind getPackageKind() {
    return packageKind;
  }

  public void setPackageKind(MIFPackageKind value) {
    packageKind = value;
  }

  public void unsetPackageKind() {
    packageKind = null;
  }

  public boolean hasSecondaryId() {
    return secondaryId != null && !secondaryId.equals("");
  }

  public String getSecondaryId() {
    return secondaryId;
  }

  public void setSecondaryId(String value) {
    secondaryId = value;
  }

  public void unsetSecondaryId() {
    secondaryId = null;
  }

  public boolean hasPackageLocation() {
    return packageLocation != null;
  }

  public MIFPackageRef getPackageLocation() {
    return packageLocation;
  }

  public void setPackageLocation(MIFPackageRef value) {
    packageLocation = value;
  }

  public void unsetPackageLocation() {
    packageLocation = null;
  }

  public boolean hasHeader() {
    return header != null;
  }

  public MIFHeader getHeader() {
    return header;
  }

  public void setHeader(MIFHeader value) {
    header = value;
  }

  public void unsetHeader() {
    header = null;
  }

  /**
   * True only for a created, non-empty list; unlike getReplacesList, it never creates one.
   */
  public boolean hasReplaceses() {
    return replacesList != null && replacesList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFPackageRefList getReplacesList() {
    if (replacesList == null)
      replacesList = new MIFPackageRefList();
    // Returns the live list, so callers add or remove entries directly on the package.
    return replacesList;
  }

  public boolean hasReplacedBys() {
    return replacedByList != null && replacedByList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFPackageRefList getReplacedByList() {
    if (replacedByList == null)
      replacedByList = new MIFPackageRefList();
    return replacedByList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids go in first, 3 through 6; then super adds 1 and 2 and anything from further up.
    list.add(PROPERTY_ID_HASH_CODE);
    list.add(PROPERTY_ID_TITLE);
    list.add(PROPERTY_ID_PACKAGE_KIND);
    list.add(PROPERTY_ID_SECONDARY_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_HASH_CODE: return "Hash Code";
    case PROPERTY_ID_TITLE: return "Title";
    case PROPERTY_ID_PACKAGE_KIND: return "Package Kind";
    case PROPERTY_ID_SECONDARY_ID: return "Secondary Id";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_HASH_CODE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TITLE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_PACKAGE_KIND: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_SECONDARY_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    // Returns the stored attribute string, not the result of hashCode().
    case PROPERTY_ID_HASH_CODE: return this.hashCode;
    case PROPERTY_ID_TITLE: return this.title;
    case PROPERTY_ID_PACKAGE_KIND: return this.packageKind;
    case PROPERTY_ID_SECONDARY_ID: return this.secondaryId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_HASH_CODE: this.hashCode = value.toString(); break;
    case PROPERTY_ID_TITLE: this.title = value.toString(); break;
    // Parsed leniently by fromString: empty text gives null and unrecognised text gives ARTIFACT.
    // For example, "Domain" becomes ARTIFACT because matching is case-sensitive.
    case PROPERTY_ID_PACKAGE_KIND: this.packageKind = MIFPackageKind.fromString(value.toString()); break;
    case PROPERTY_ID_SECONDARY_ID: this.secondaryId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_HASH_CODE: this.hashCode = value; break;
    case PROPERTY_ID_TITLE: this.title = value; break;
    // Same lenient parse; a null string gives null here instead of throwing.
    case PROPERTY_ID_PACKAGE_KIND: this.packageKind = MIFPackageKind.fromString(value); break;
    case PROPERTY_ID_SECONDARY_ID: this.secondaryId = value; break;
    default: super.setProperty(id, value);
    }
  }


  /**
   * The package location that identifies this package.
   * 
   * @throws H3ETException when the package has no location
   */
  public MIFPackageRef getIdentity() throws H3ETException {
    // The message uses an empty name when none is set, e.g. "Package  has no package location".
    if (packageLocation == null)
      throw new H3ETException("Package "+(getName() == null ? "" : getName())+" has no package location");
    return packageLocation;
  }
}
