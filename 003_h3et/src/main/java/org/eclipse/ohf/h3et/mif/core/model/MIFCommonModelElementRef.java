/*
 * A classifier that refers to a common model element by name, carrying a cmet name, a graphic link
 * id, a list of class derivations and a list of class binding arguments. The three strings take
 * part in the numbered property interface, where each method handles ids 2 to 4 and passes other
 * ids to the superclass. The two lists are not part of that interface and are reached only through
 * their lazily created getters. The copy, defaults, equals and hashCode methods each call the
 * superclass first and then treat all five fields.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFCommonModelElementRef extends MIFClassifier {

  public static final int PROPERTY_ID_NAME = 2;
  public static final int PROPERTY_ID_CMET_NAME = 3;
  public static final int PROPERTY_ID_GRAPHIC_LINK_ID = 4;
  /**
   * Highest property id defined here. This class's ids start at 2, and ids outside 2 to 4 go to
   * the superclass.
   */
  protected static final int PROPERTY_ID_LAST_MIFCOMMONMODELELEMENTREF = 4;

  private String name;
  private String cmetName;
  private String graphicLinkId;
  private MIFClassDerivationList derivedFromList;
  private List<MIFClassBindingArgumentBase> argumentList;

  public MIFCommonModelElementRef(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFCOMMON_MODEL_ELEMENT_REF;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFCommonModelElementRef(owner);
  }

  public MIFCommonModelElementRef cloneCommonModelElementRef() {
    return (MIFCommonModelElementRef) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFCommonModelElementRef src = (MIFCommonModelElementRef) source;
    // Strings are assigned directly, as String values cannot change. The lists below instead reuse
    // this object's list, empty it and refill it with the items' clone results, so items left from
    // before the copy are dropped.
    name = src.name;
    cmetName = src.cmetName;
    graphicLinkId = src.graphicLinkId;
    if (src.derivedFromList != null) {
      getDerivedFromList().clear();
      for (MIFClassDerivation item : src.derivedFromList)
        getDerivedFromList().add(item.cloneClassDerivation());
    } else
      derivedFromList = null;
    // A null source list sets this list to null, whereas an empty source list leaves an empty,
    // non-null list here.
    if (src.argumentList != null) {
      getArgumentList().clear();
      for (MIFClassBindingArgumentBase item : src.argumentList)
        getArgumentList().add(item.cloneClassBindingArgumentBase());
    } else
      argumentList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    name = null;
    cmetName = null;
    graphicLinkId = null;
    derivedFromList = null;
    argumentList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFCommonModelElementRef comp = (MIFCommonModelElementRef) other;
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((cmetName == null && comp.cmetName == null) || (cmetName != null && cmetName.equals(comp.cmetName)));
      result = result && ((graphicLinkId == null && comp.graphicLinkId == null) || (graphicLinkId != null && graphicLinkId.equals(comp.graphicLinkId)));
      // Each list check runs its loop only while result is still true, and the loop overwrites
      // result per item, so the first unequal pair ends the comparison. Example: derived lists of
      // sizes 2 and 3 fail the size check, and the argument lists are then not walked at all.
      if (derivedFromList != null && comp.derivedFromList != null) {
        result = result && derivedFromList.size() == comp.derivedFromList.size();
        for (int i = 0; result && i < derivedFromList.size(); i++)
          result = derivedFromList.get(i).equals(comp.derivedFromList.get(i));
      } else
        result = result && !hasDerivedFroms() && !comp.hasDerivedFroms();
      if (argumentList != null && comp.argumentList != null) {
        result = result && argumentList.size() == comp.argumentList.size();
        for (int i = 0; result && i < argumentList.size(); i++)
          result = argumentList.get(i).equals(comp.argumentList.get(i));
      } else
        result = result && !hasArguments() && !comp.hasArguments();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Fields are folded in by XOR, so swapping two list items keeps the hash and a list holding
    // the same item twice adds nothing. Null strings and null lists contribute nothing, so a null
    // list and an empty list hash alike, as equals requires since it treats them as equal.
    if (name != null)
      result = result ^ name.hashCode();
    if (cmetName != null)
      result = result ^ cmetName.hashCode();
    if (graphicLinkId != null)
      result = result ^ graphicLinkId.hashCode();
    if (derivedFromList != null)
      for (MIFClassDerivation item : derivedFromList)
        result = result ^ item.hashCode();
    if (argumentList != null)
      for (MIFClassBindingArgumentBase item : argumentList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasName() {
    // An empty string counts as absent, yet equals still tells "" apart from null.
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

  public boolean hasCmetName() {
    return cmetName != null && !cmetName.equals("");
  }

  public String getCmetName() {
    return cmetName;
  }

  public void setCmetName(String value) {
    cmetName = value;
  }

  public void unsetCmetName() {
    cmetName = null;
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

  /**
   * False for both a null and an empty list, which is how equals relates the two.
   */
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

  public boolean hasArguments() {
    return argumentList != null && argumentList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFClassBindingArgumentBase> getArgumentList() {
    if (argumentList == null)
      argumentList = new ArrayList<MIFClassBindingArgumentBase>();
    return argumentList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Only the three string ids are listed, so the lists are not exposed as properties. This
    // class's ids come before the superclass's.
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_CMET_NAME);
    list.add(PROPERTY_ID_GRAPHIC_LINK_ID);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_CMET_NAME: return "Cmet Name";
    case PROPERTY_ID_GRAPHIC_LINK_ID: return "Graphic Link Id";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_CMET_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_CMET_NAME: return this.cmetName;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return this.graphicLinkId;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Non-string values are stored as their toString text, and a null value throws
    // NullPointerException rather than clearing the field.
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_CMET_NAME: this.cmetName = value.toString(); break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // The String overload stores the value unchanged, so passing null clears the field here.
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_CMET_NAME: this.cmetName = value; break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value; break;
    default: super.setProperty(id, value);
    }
  }
}
