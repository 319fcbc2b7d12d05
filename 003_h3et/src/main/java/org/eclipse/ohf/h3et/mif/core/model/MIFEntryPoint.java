/*
 * Describes an entry point with five string fields (id, name, class name, graphic link id and sort
 * key) and an optional MIFAnnotations block. The strings are reachable through typed accessors and
 * as numbered properties 1 to 5, while the annotations have only typed accessors. copy clones the
 * annotations and shares the strings, equals compares all six fields after the base state, and
 * hashCode mixes in only the five strings. Property lookups answer ids 1 to 5 and pass any other
 * id to MIFBaseObject.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFEntryPoint extends MIFBaseObject {

  public static final int PROPERTY_ID_ID = 1;
  public static final int PROPERTY_ID_NAME = 2;
  public static final int PROPERTY_ID_CLASS_NAME = 3;
  public static final int PROPERTY_ID_GRAPHIC_LINK_ID = 4;
  public static final int PROPERTY_ID_SORT_KEY = 5;
  /**
   * Equals the highest id declared here, 5.
   */
  protected static final int PROPERTY_ID_LAST_MIFENTRYPOINT = 5;

  private String id;
  private String name;
  private String className;
  private String graphicLinkId;
  private String sortKey;
  /**
   * Left out of the numbered properties and out of hashCode, but copied and compared.
   */
  private MIFAnnotations annotations;

  public MIFEntryPoint(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFENTRY_POINT;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFEntryPoint(owner);
  }

  public MIFEntryPoint cloneEntryPoint() {
    return (MIFEntryPoint) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Runs after super.copy so base state is set first; source must be a MIFEntryPoint, or the
    // cast throws ClassCastException.
    MIFEntryPoint src = (MIFEntryPoint) source;
    id = src.id;
    name = src.name;
    className = src.className;
    graphicLinkId = src.graphicLinkId;
    sortKey = src.sortKey;
    // The annotations are cloned so the two objects never share one block; the strings need no
    // clone because they cannot change.
    if (src.annotations != null)
      annotations = src.annotations.cloneAnnotations();
    else
      annotations = null;
  }

  @Override
  public void defaults() {
    // All six fields go back to null once the base defaults have run.
    super.defaults();
    id = null;
    name = null;
    className = null;
    graphicLinkId = null;
    sortKey = null;
    annotations = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFEntryPoint comp = (MIFEntryPoint) other;
      // Each field must match, meaning both null or both set and equal; "" and null do not match.
      result = result && ((id == null && comp.id == null) || (id != null && id.equals(comp.id)));
      result = result && ((name == null && comp.name == null) || (name != null && name.equals(comp.name)));
      result = result && ((className == null && comp.className == null) || (className != null && className.equals(comp.className)));
      result = result && ((graphicLinkId == null && comp.graphicLinkId == null) || (graphicLinkId != null && graphicLinkId.equals(comp.graphicLinkId)));
      result = result && ((sortKey == null && comp.sortKey == null) || (sortKey != null && sortKey.equals(comp.sortKey)));
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Starts from the base hash and XORs in each non-null string, leaving the annotations out, so
    // objects that differ only in annotations are unequal yet hash alike. Fields with the same
    // text cancel: an id "x" and a name "x" together add nothing.
    int result = super.hashCode();
    if (id != null)
      result = result ^ id.hashCode();
    if (name != null)
      result = result ^ name.hashCode();
    if (className != null)
      result = result ^ className.hashCode();
    if (graphicLinkId != null)
      result = result ^ graphicLinkId.hashCode();
    if (sortKey != null)
      result = result ^ sortKey.hashCode();
    return result;
  }

  public boolean hasId() {
    // An empty id counts as absent, the same as null.
    return id != null && !id.equals("");
  }

  public String getId() {
    return id;
  }

  public void setId(String value) {
    id = value;
  }

  public void unsetId() {
    id = null;
  }

  public boolean hasName() {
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

  public boolean hasClassName() {
    return className != null && !className.equals("");
  }

  public String getClassName() {
    return className;
  }

  public void setClassName(String value) {
    className = value;
  }

  public void unsetClassName() {
    className = null;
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

  public boolean hasSortKey() {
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

  public boolean hasAnnotations() {
    // Checks presence only, so an annotations block with nothing in it still counts.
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

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids are listed before the inherited ones, in order 1 to 5.
    list.add(PROPERTY_ID_ID);
    list.add(PROPERTY_ID_NAME);
    list.add(PROPERTY_ID_CLASS_NAME);
    list.add(PROPERTY_ID_GRAPHIC_LINK_ID);
    list.add(PROPERTY_ID_SORT_KEY);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    // Display names for the five ids; any other id goes to MIFBaseObject.
    case PROPERTY_ID_ID: return "Id";
    case PROPERTY_ID_NAME: return "Name";
    case PROPERTY_ID_CLASS_NAME: return "Class Name";
    case PROPERTY_ID_GRAPHIC_LINK_ID: return "Graphic Link Id";
    case PROPERTY_ID_SORT_KEY: return "Sort Key";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    // All five numbered properties are typed as strings.
    case PROPERTY_ID_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_CLASS_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    // The parameter id hides the field, so this.id is needed to reach the stored id; the same
    // holds in both setProperty overloads.
    case PROPERTY_ID_ID: return this.id;
    case PROPERTY_ID_NAME: return this.name;
    case PROPERTY_ID_CLASS_NAME: return this.className;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return this.graphicLinkId;
    case PROPERTY_ID_SORT_KEY: return this.sortKey;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value.toString() is stored, so value must be non-null; e.g. Integer 7 becomes "7".
    case PROPERTY_ID_ID: this.id = value.toString(); break;
    case PROPERTY_ID_NAME: this.name = value.toString(); break;
    case PROPERTY_ID_CLASS_NAME: this.className = value.toString(); break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value.toString(); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Stores the string as is, so a null unsets the field.
    case PROPERTY_ID_ID: this.id = value; break;
    case PROPERTY_ID_NAME: this.name = value; break;
    case PROPERTY_ID_CLASS_NAME: this.className = value; break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value; break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
    default: super.setProperty(id, value);
    }
  }
}
