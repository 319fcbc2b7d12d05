/*
 * Models an association between classes as a MIFRelationship with a graphic link id, a sort key,
 * optional annotations, and two ordered lists of ends, traversable and non-traversable. Only the
 * two strings are exposed through the numbered property methods; the annotations and end lists are
 * reached through their own accessors. The lists start as null and are created by their getters on
 * first use, so hasTraversableConnections and hasNonTraversableConnections test for content
 * without creating a list. copy builds deep copies of the annotations and of each end, while
 * equals and hashCode combine the base-class result with these fields.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFAssociation extends MIFRelationship {

  public static final int PROPERTY_ID_GRAPHIC_LINK_ID = 1;
  public static final int PROPERTY_ID_SORT_KEY = 2;
  /**
   * Equals the highest id declared here, PROPERTY_ID_SORT_KEY.
   */
  protected static final int PROPERTY_ID_LAST_MIFASSOCIATION = 2;

  private String graphicLinkId;
  private String sortKey;
  private MIFAssociationAnnotations annotations;
  private MIFAssociationEndList traversableConnectionList;
  private List<MIFNonTraversableAssociationEnd> nonTraversableConnectionList;

  public MIFAssociation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFASSOCIATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAssociation(owner);
  }

  public MIFAssociation cloneAssociation() {
    return (MIFAssociation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAssociation src = (MIFAssociation) source;
    graphicLinkId = src.graphicLinkId;
    sortKey = src.sortKey;
    // The annotations are cloned, so the copy does not share that object with the source.
    if (src.annotations != null)
      annotations = src.annotations.cloneAssociationAnnotations();
    else
      annotations = null;
    if (src.traversableConnectionList != null) {
      // Going through the getter creates the list if this object has none. Clearing first drops
      // any ends already held, so the result matches the source exactly. Each end is cloned rather
      // than shared.
      getTraversableConnectionList().clear();
      for (MIFAssociationEnd item : src.traversableConnectionList)
        getTraversableConnectionList().add(item.cloneAssociationEnd());
    } else
      traversableConnectionList = null;
    if (src.nonTraversableConnectionList != null) {
      getNonTraversableConnectionList().clear();
      for (MIFNonTraversableAssociationEnd item : src.nonTraversableConnectionList)
        getNonTraversableConnectionList().add(item.cloneNonTraversableAssociationEnd());
    } else
      nonTraversableConnectionList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    graphicLinkId = null;
    sortKey = null;
    // The lists go back to null rather than to empty lists; the getters recreate them on demand.
    annotations = null;
    traversableConnectionList = null;
    nonTraversableConnectionList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAssociation comp = (MIFAssociation) other;
      result = result && ((graphicLinkId == null && comp.graphicLinkId == null) || (graphicLinkId != null && graphicLinkId.equals(comp.graphicLinkId)));
      result = result && ((sortKey == null && comp.sortKey == null) || (sortKey != null && sortKey.equals(comp.sortKey)));
      result = result && ((annotations == null && comp.annotations == null) || (annotations != null && annotations.equals(comp.annotations)));
      // Sizes and items are compared only when both lists exist, and the loop stops at the first
      // unequal pair because it runs only while result is true. Example: a null list on one side
      // and an empty list on the other count as equal, since neither has connections.
      if (traversableConnectionList != null && comp.traversableConnectionList != null) {
        result = result && traversableConnectionList.size() == comp.traversableConnectionList.size();
        for (int i = 0; result && i < traversableConnectionList.size(); i++)
          result = traversableConnectionList.get(i).equals(comp.traversableConnectionList.get(i));
      } else
        result = result && !hasTraversableConnections() && !comp.hasTraversableConnections();
      if (nonTraversableConnectionList != null && comp.nonTraversableConnectionList != null) {
        result = result && nonTraversableConnectionList.size() == comp.nonTraversableConnectionList.size();
        for (int i = 0; result && i < nonTraversableConnectionList.size(); i++)
          result = nonTraversableConnectionList.get(i).equals(comp.nonTraversableConnectionList.get(i));
      } else
        result = result && !hasNonTraversableConnections() && !comp.hasNonTraversableConnections();
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Annotations take no part in the hash. Every field that does is also compared in equals, so
    // equal associations hash alike, and XOR makes each list's share independent of item order.
    int result = super.hashCode();
    if (graphicLinkId != null)
      result = result ^ graphicLinkId.hashCode();
    if (sortKey != null)
      result = result ^ sortKey.hashCode();
    if (traversableConnectionList != null)
      for (MIFAssociationEnd item : traversableConnectionList)
        result = result ^ item.hashCode();
    if (nonTraversableConnectionList != null)
      for (MIFNonTraversableAssociationEnd item : nonTraversableConnectionList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasGraphicLinkId() {
    // An empty string counts as absent.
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
    return annotations != null;
  }

  public MIFAssociationAnnotations getAnnotations() {
    return annotations;
  }

  public void setAnnotations(MIFAssociationAnnotations value) {
    annotations = value;
  }

  public void unsetAnnotations() {
    annotations = null;
  }

  public boolean hasTraversableConnections() {
    // A list that exists but is empty still counts as having no connections.
    return traversableConnectionList != null && traversableConnectionList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public MIFAssociationEndList getTraversableConnectionList() {
    if (traversableConnectionList == null)
      traversableConnectionList = new MIFAssociationEndList();
    return traversableConnectionList;
  }

  public boolean hasNonTraversableConnections() {
    return nonTraversableConnectionList != null && nonTraversableConnectionList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFNonTraversableAssociationEnd> getNonTraversableConnectionList() {
    if (nonTraversableConnectionList == null)
      nonTraversableConnectionList = new ArrayList<MIFNonTraversableAssociationEnd>();
    return nonTraversableConnectionList;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Own ids go in ahead of the inherited ones, so a listing shows these two first.
    list.add(PROPERTY_ID_GRAPHIC_LINK_ID);
    list.add(PROPERTY_ID_SORT_KEY);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GRAPHIC_LINK_ID: return "Graphic Link Id";
    case PROPERTY_ID_SORT_KEY: return "Sort Key";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GRAPHIC_LINK_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GRAPHIC_LINK_ID: return this.graphicLinkId;
    case PROPERTY_ID_SORT_KEY: return this.sortKey;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // value must not be null, because its text is taken.
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value.toString(); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value; break;
    // This overload stores the string as given, so null clears the field.
    case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
    default: super.setProperty(id, value);
    }
  }
}
