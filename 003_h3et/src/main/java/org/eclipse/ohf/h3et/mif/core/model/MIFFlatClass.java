/*
 * Models a flattened class as a MIFClassifier with a name, an abstract flag, a graphic link id,
 * optional class annotations and four lists: attributes, derivations, and child and parent
 * generalizations. The name, flag and link id are also numbered properties 2 to 4. The annotations
 * and lists are reached only through typed accessors, and each list is created empty by its getter
 * on first use. copy deep-clones the annotations and every list item, and equals compares lists
 * item by item, with an absent list matching an empty one. hashCode mixes in the scalars and list
 * items but not the annotations.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFFlatClass extends MIFClassifier {

  public static final int PROPERTY_ID_NAME = 2;
  public static final int PROPERTY_ID_IS_ABSTRACT = 3;
  public static final int PROPERTY_ID_GRAPHIC_LINK_ID = 4;
  /**
   * Equals the highest id declared here, 4.
   */
  protected static final int PROPERTY_ID_LAST_MIFFLATCLASS = 4;

  private String name;
  /**
   * A Boolean object, so null means the flag is unset, which is distinct from false.
   */
  private Boolean isAbstract;
  private String graphicLinkId;
  private MIFClassAnnotations annotations;
  private MIFAttributeList attributeList;
  private MIFClassDerivationList derivedFromList;
  /**
   * Held as plain ArrayLists with no dedicated list type; both are null until the getter or copy()
   * creates them.
   */
  private List<MIFClassGeneralization> childClassList;
  private List<MIFClassGeneralization> parentClassList;

  public MIFFlatClass(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFFLAT_CLASS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFFlatClass(owner);
  }

  public MIFFlatClass cloneFlatClass() {
    return (MIFFlatClass) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // source must be a MIFFlatClass, or the cast throws ClassCastException. The strings and the
    // Boolean cannot change, so their references are shared.
    MIFFlatClass src = (MIFFlatClass) source;
    name = src.name;
    isAbstract = src.isAbstract;
    graphicLinkId = src.graphicLinkId;
    // The annotations are cloned so this object never shares the block with src.
    if (src.annotations != null)
      annotations = src.annotations.cloneClassAnnotations();
    else
      annotations = null;
    // For each list, this object's list is reused or created, cleared, and then given a clone of
    // every source item in order. A null source list sets the field to null; an empty one leaves
    // an empty, non-null list.
    if (src.attributeList != null) {
      getAttributeList().clear();
      for (MIFAttribute item : src.attributeList)
        getAttributeList().add(item.cloneAttribute());
    } else
      attributeList = null;
    if (src.derivedFromList != null) {
      getDerivedFromList().clear();
      for (MIFClassDerivation item : src.derivedFromList)
        getDerivedFromList().add(item.cloneClassDerivation());
    } else
      derivedFromList = null;
    if (src.childClassList != null) {
      getChildClassList().clear();
      for (MIFClassGeneralization item : src.childClassList)
        getChildClassList().add(item.cloneClassGeneralization());
    } else
      childClassList = null;
    if (src.parentClassList != null) {
      getParentClassList().clear();
      for (MIFClassGeneralization item : src.parentClassList)
        getParentClassList().add(item.cloneClassGeneralization());
    } else
      parentClassList = null;
  }

  @Override
  public void defaults() {
    // Lists become null rather than cleared, so the getters build fresh ones afterward.
    super.defaults();
    name = null;
    isAbstract = null;
    graphicLinkId = null;
    annotations = null;
    attributeList = null;
    derivedFromList = null;
    childClassList = null;
    parentClassList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFFlatClass comp = (MIFFlatClass) other;
      // Scalars and annotations match when both are null or both are set and equal; "" and null
      // differ, and so do null and Boolean.FALSE.
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((isAbstract == null && comp.isAbstract == null) || (isAbstract != null && isAbstract.equals(comp.isAbstract)));
      result = result && ((graphicLinkId == null && comp.graphicLinkId == null) || (graphicLinkId != null && graphicLinkId.equals(comp.graphicLinkId)));
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
      // When both lists exist, sizes must be equal, then items are checked pairwise, stopping at
      // the first mismatch, so [a, b] and [b, a] are unequal. Otherwise both must be empty or
      // absent, so null matches [] but not [a].
      if (attributeList != null && comp.attributeList != null) {
        result = result && attributeList.size() == comp.attributeList.size();
        for (int i = 0; result && i < attributeList.size(); i++)
          result = attributeList.get(i).equals(comp.attributeList.get(i));
      } else
        result = result && !hasAttributes() && !comp.hasAttributes();
      if (derivedFromList != null && comp.derivedFromList != null) {
        result = result && derivedFromList.size() == comp.derivedFromList.size();
        for (int i = 0; result && i < derivedFromList.size(); i++)
          result = derivedFromList.get(i).equals(comp.derivedFromList.get(i));
      } else
        result = result && !hasDerivedFroms() && !comp.hasDerivedFroms();
      if (childClassList != null && comp.childClassList != null) {
        result = result && childClassList.size() == comp.childClassList.size();
        for (int i = 0; result && i < childClassList.size(); i++)
          result = childClassList.get(i).equals(comp.childClassList.get(i));
      } else
        result = result && !hasChildClasses() && !comp.hasChildClasses();
      if (parentClassList != null && comp.parentClassList != null) {
        result = result && parentClassList.size() == comp.parentClassList.size();
        for (int i = 0; result && i < parentClassList.size(); i++)
          result = parentClassList.get(i).equals(comp.parentClassList.get(i));
      } else
        result = result && !hasParentClasses() && !comp.hasParentClasses();
    }
    return result;
  }

  @Override
  public int hashCode() {
    // XOR of the base hash, the non-null scalars and all list items, with the annotations skipped.
    // Because XOR ignores order, [a, b] and [b, a] hash alike even though equals separates them,
    // and two items with the same hash cancel out.
    int result = super.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (isAbstract != null)
      result = result ^ isAbstract.hashCode();
    if (graphicLinkId != null)
      result = result ^ graphicLinkId.hashCode();
    if (attributeList != null)
      for (MIFAttribute item : attributeList)
        result = result ^ item.hashCode();
    if (derivedFromList != null)
      for (MIFClassDerivation item : derivedFromList)
        result = result ^ item.hashCode();
    if (childClassList != null)
      for (MIFClassGeneralization item : childClassList)
        result = result ^ item.hashCode();
    if (parentClassList != null)
      for (MIFClassGeneralization item : parentClassList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasName() {
    // An empty name counts as absent.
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

  public boolean hasIsAbstract() {
    // True for a stored false as well as a stored true; only null is absent.
    return isAbstract != null;
  }

  public Boolean getIsAbstract() {
    return isAbstract;
  }

  public void setIsAbstract(Boolean value) {
    isAbstract = value;
  }

  public void unsetIsAbstract() {
    isAbstract = null;
  }

  public boolean hasGraphicLinkId() {
    return graphicLinkId != null && !graphicLinkId.equals("");
  }

  public String getGraphicLinkId() {
    return graphicLinkId;
  }

  public void setGraphicLinkId(String value) {
    graphicLinkId = value;
  }

  public void unsetGraphicLinkId() {
    graphicLinkId = null;
  }

  public boolean hasAnnotations() {
    return annotations != null;
  }

  public MIFClassAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFClassAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }

  public boolean hasAttributes() {
    // False both for an absent list and for an empty one.
    return attributeList != null && attributeList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFAttributeList getAttributeList() {
    if (attributeList == null)
      attributeList = new MIFAttributeList();
    return attributeList;
  }

  public boolean hasDerivedFroms() {
    return derivedFromList != null && derivedFromList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFClassDerivationList getDerivedFromList() {
    if (derivedFromList == null)
      derivedFromList = new MIFClassDerivationList();
    return derivedFromList;
  }

  public boolean hasChildClasses() {
    return childClassList != null && childClassList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFClassGeneralization> getChildClassList() {
    // Later calls return the same list, so edits to it change this object.
    if (childClassList == null)
      childClassList = new ArrayList<MIFClassGeneralization>();
    return childClassList;
  }

  public boolean hasParentClasses() {
    return parentClassList != null && parentClassList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFClassGeneralization> getParentClassList() {
    if (parentClassList == null)
      parentClassList = new ArrayList<MIFClassGeneralization>();
    return parentClassList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids 2, 3 and 4 are listed before the ones MIFClassifier adds.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_IS_ABSTRACT);
    list.add(PROPERTY_ID_GRAPHIC_LINK_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_IS_ABSTRACT: return "Is Abstract";
    case PROPERTY_ID_GRAPHIC_LINK_ID: return "Graphic Link Id";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    // Only the abstract flag is typed boolean; the other two are strings.
    case PROPERTY_ID_IS_ABSTRACT: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    // Returns the Boolean object, which is null when the flag is unset.
    case PROPERTY_ID_IS_ABSTRACT: return this.isAbstract;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return this.graphicLinkId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // The name and link id store value.toString(), so value must be non-null for them.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    // A cast, not a parse: a Boolean or null is accepted, while a String such as "true" throws
    // ClassCastException.
    case PROPERTY_ID_IS_ABSTRACT: this.isAbstract = (Boolean) value; break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // The string is stored as is, and a null unsets the field.
    case PROPERTY_ID_NAME: this.name = value; break;
    // Parsed with Boolean.valueOf: "true" in any letter case gives true, and anything else, null
    // included, gives false, so this path cannot leave the flag unset.
    case PROPERTY_ID_IS_ABSTRACT: this.isAbstract = Boolean.valueOf(value); break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value; break;
    default: super.setProperty(id, value);
    }
  }
}
