/*
 * Models a datatype as a MIFClassifier with four scalar properties (name, title, datatype kind,
 * abstract flag), an optional annotations object, lists of parameters, derivations and operations,
 * an optional binding and a list of child datatype references. Only the four scalars are exposed
 * through the numbered-property interface; the nested objects and lists are reached through their
 * own accessors. The lists are created lazily by their getters, and equals and hashCode treat a
 * null list and an empty list alike. copy fills each nested object and list item with the result
 * of its typed clone method rather than sharing the source's references.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFDatatype extends MIFClassifier {

  public static final int PROPERTY_ID_NAME = 2;
  public static final int PROPERTY_ID_TITLE = 3;
  public static final int PROPERTY_ID_DATATYPE_KIND = 4;
  public static final int PROPERTY_ID_IS_ABSTRACT = 5;
  /**
   * Highest property id this class declares; its own ids run from 2 to 5.
   */
  protected static final int PROPERTY_ID_LAST_MIFDATATYPE = 5;

  private String name;
  private String title;
  private MIFDatatypeKind datatypeKind;
  private Boolean isAbstract;
  private MIFAnnotations annotations;
  private List<MIFDatatypeParameter> parameterList;
  private List<MIFDatatypeDerivation> derivedFromList;
  private List<MIFDatatypeOperation> propertyList;
  private MIFDatatypeBinding binding;
  /**
   * Unlike the other three collections this uses the MIFDatatypeRefList type, which copy and
   * equals still walk by iteration, size and index like a list.
   */
  private MIFDatatypeRefList childDatatypeList;

  public MIFDatatype(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFDATATYPE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFDatatype(owner);
  }

  public MIFDatatype cloneDatatype() {
    return (MIFDatatype) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Scalar fields are copied by reference after the cast, which requires source to be a
    // MIFDatatype.
    MIFDatatype src = (MIFDatatype) source;
    name = src.name;
    title = src.title;
    datatypeKind = src.datatypeKind;
    isAbstract = src.isAbstract;
    // Annotations are cloned rather than shared; a null source clears any annotations this object
    // already had.
    if (src.annotations != null)
      annotations = src.annotations.cloneAnnotations();
    else
      annotations = null;
    // The getter creates the list if needed and clear() drops existing items, so copying onto an
    // object that already holds parameters replaces them instead of appending; a source with no
    // list leaves this one null.
    if (src.parameterList != null) {
      getParameterList().clear();
      for (MIFDatatypeParameter item : src.parameterList)
        getParameterList().add(item.cloneDatatypeParameter());
    } else
      parameterList = null;
    if (src.derivedFromList != null) {
      getDerivedFromList().clear();
      for (MIFDatatypeDerivation item : src.derivedFromList)
        getDerivedFromList().add(item.cloneDatatypeDerivation());
    } else
      derivedFromList = null;
    if (src.propertyList != null) {
      getPropertyList().clear();
      for (MIFDatatypeOperation item : src.propertyList)
        getPropertyList().add(item.cloneDatatypeOperation());
    } else
      propertyList = null;
    if (src.binding != null)
      binding = src.binding.cloneDatatypeBinding();
    else
      binding = null;
    // Child datatype references follow the same replace-not-append pattern, using cloneDatatypeRef
    // for each entry.
    if (src.childDatatypeList != null) {
      getChildDatatypeList().clear();
      for (MIFDatatypeRef item : src.childDatatypeList)
        getChildDatatypeList().add(item.cloneDatatypeRef());
    } else
      childDatatypeList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    // Resets every field to null, lists included; the list getters build new empty lists on next
    // access.
    name = null;
    title = null;
    datatypeKind = null;
    isAbstract = null;
    annotations = null;
    parameterList = null;
    derivedFromList = null;
    propertyList = null;
    binding = null;
    childDatatypeList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    // Scalars are checked with null-safe equality, so an empty name and a null name differ even
    // though hasName reports false for both. Each loop exits at the first unequal pair because
    // result is part of the loop condition.
    boolean result = super.equals(other);
    if (result) {
      MIFDatatype comp = (MIFDatatype) other;
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((title == null && comp.title == null) || (title != null && title.equals(comp.title)));
      result = result && ((datatypeKind == null && comp.datatypeKind == null) || (datatypeKind != null && datatypeKind.equals(comp.datatypeKind)));
      result = result && ((isAbstract == null && comp.isAbstract == null) || (isAbstract != null && isAbstract.equals(comp.isAbstract)));
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
      // Worked case: this list null, the other an empty ArrayList; the else branch runs, both
      // hasParameters calls return false, and result stays true.
      if (parameterList != null && comp.parameterList != null) {
        result = result && parameterList.size() == comp.parameterList.size();
        // Assigning instead of and-ing works because the loop only continues while result is true,
        // and the size check has already matched the lengths.
        for (int i = 0; result && i < parameterList.size(); i++)
          result = parameterList.get(i).equals(comp.parameterList.get(i));
      } else
        result = result && !hasParameters() && !comp.hasParameters();
      if (derivedFromList != null && comp.derivedFromList != null) {
        result = result && derivedFromList.size() == comp.derivedFromList.size();
        for (int i = 0; result && i < derivedFromList.size(); i++)
          result = derivedFromList.get(i).equals(comp.derivedFromList.get(i));
      } else
        result = result && !hasDerivedFroms() && !comp.hasDerivedFroms();
      if (propertyList != null && comp.propertyList != null) {
        result = result && propertyList.size() == comp.propertyList.size();
        for (int i = 0; result && i < propertyList.size(); i++)
          result = propertyList.get(i).equals(comp.propertyList.get(i));
      } else
        result = result && !hasPropertys() && !comp.hasPropertys();
      result = result && ((binding == null && comp.binding == null) || (binding != null && binding.equals(comp.binding)));
      if (childDatatypeList != null && comp.childDatatypeList != null) {
        result = result && childDatatypeList.size() == comp.childDatatypeList.size();
        for (int i = 0; result && i < childDatatypeList.size(); i++)
          result = childDatatypeList.get(i).equals(comp.childDatatypeList.get(i));
      } else
        result = result && !hasChildDatatypes() && !comp.hasChildDatatypes();
    }
    return result;
  }

  @Override
  public int hashCode() {
    // annotations and binding are not mixed in; equal objects still get equal hashes, since equals
    // checks everything hashed here.
    int result = super.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (title != null)
      result = result ^ title.hashCode();
    if (datatypeKind != null)
      result = result ^ datatypeKind.hashCode();
    if (isAbstract != null)
      result = result ^ isAbstract.hashCode();
    // List items are folded in with XOR, which ignores order and lets duplicates cancel: a list of
    // two equal parameters adds nothing, just like a null or empty list.
    if (parameterList != null)
      for (MIFDatatypeParameter item : parameterList)
        result = result ^ item.hashCode();
    if (derivedFromList != null)
      for (MIFDatatypeDerivation item : derivedFromList)
        result = result ^ item.hashCode();
    if (propertyList != null)
      for (MIFDatatypeOperation item : propertyList)
        result = result ^ item.hashCode();
    if (childDatatypeList != null)
      for (MIFDatatypeRef item : childDatatypeList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasName() {
    // Null and the empty string both count as absent.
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

  /**
   * Unlike the string fields there is no empty check; any non-null kind counts as set.
   */
  public boolean hasDatatypeKind() {
    return datatypeKind != null;
  }

  public MIFDatatypeKind getDatatypeKind() {
    return datatypeKind;
  }

  public void setDatatypeKind(MIFDatatypeKind value) {
    datatypeKind = value;
  }

  public void unsetDatatypeKind() {
    datatypeKind = null;
  }

  public boolean hasIsAbstract() {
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

  public boolean hasAnnotations() {
    return annotations != null;
  }

  public MIFAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }

  public boolean hasParameters() {
    // True only when the list exists and holds at least one item; calling getParameterList alone
    // never makes this true.
    return parameterList != null && parameterList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFDatatypeParameter> getParameterList() {
    // Callers get the live list, so adding to it changes this datatype; an empty list created here
    // still counts as absent for hasParameters and equals.
    if (parameterList == null)
      parameterList = new ArrayList<MIFDatatypeParameter>();
    return parameterList;
  }

  public boolean hasDerivedFroms() {
    return derivedFromList != null && derivedFromList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFDatatypeDerivation> getDerivedFromList() {
    if (derivedFromList == null)
      derivedFromList = new ArrayList<MIFDatatypeDerivation>();
    return derivedFromList;
  }

  public boolean hasPropertys() {
    return propertyList != null && propertyList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFDatatypeOperation> getPropertyList() {
    if (propertyList == null)
      propertyList = new ArrayList<MIFDatatypeOperation>();
    return propertyList;
  }

  public boolean hasBinding() {
    return binding != null;
  }

  public MIFDatatypeBinding getBinding() {
    return binding;
  }

  public void setBinding(MIFDatatypeBinding value) {
    binding = value;
  }

  public void unsetBinding() {
    binding = null;
  }

  public boolean hasChildDatatypes() {
    return childDatatypeList != null && childDatatypeList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFDatatypeRefList getChildDatatypeList() {
    if (childDatatypeList == null)
      childDatatypeList = new MIFDatatypeRefList();
    return childDatatypeList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Only the scalar properties are listed, own ids before inherited ones; the nested objects and
    // lists have no property ids.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_TITLE);
    list.add(PROPERTY_ID_DATATYPE_KIND);
    list.add(PROPERTY_ID_IS_ABSTRACT);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_TITLE: return "Title";
    case PROPERTY_ID_DATATYPE_KIND: return "Datatype Kind";
    case PROPERTY_ID_IS_ABSTRACT: return "Is Abstract";
    }
    // Ids this class does not own fall through to the MIFClassifier implementation.
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TITLE: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_DATATYPE_KIND: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_IS_ABSTRACT: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_TITLE: return this.title;
    case PROPERTY_ID_DATATYPE_KIND: return this.datatypeKind;
    case PROPERTY_ID_IS_ABSTRACT: return this.isAbstract;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_TITLE: this.title = value.toString(); break;
    // The kind is parsed from the value's string form by MIFDatatypeKind.fromString.
    case PROPERTY_ID_DATATYPE_KIND: this.datatypeKind = MIFDatatypeKind.fromString(value.toString()); break;
    // Needs an actual Boolean: any other object type throws ClassCastException, while null is
    // stored and clears the flag.
    case PROPERTY_ID_IS_ABSTRACT: this.isAbstract = (Boolean) value; break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_TITLE: this.title = value; break;
    case PROPERTY_ID_DATATYPE_KIND: this.datatypeKind = MIFDatatypeKind.fromString(value); break;
    // Boolean.valueOf gives true only for "true" in any letter case; "yes", "1" or null all give
    // false.
    case PROPERTY_ID_IS_ABSTRACT: this.isAbstract = Boolean.valueOf(value); break;
    default: super.setProperty(id, value);
    }
  }
}
