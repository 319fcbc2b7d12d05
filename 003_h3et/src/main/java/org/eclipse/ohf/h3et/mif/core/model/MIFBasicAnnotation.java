/*
 * Basic annotation carrying three strings (id, graphic link id, sort key) and an XHTML text body.
 * The strings are exposed through both typed accessors and the numeric property interface keyed by
 * ids 1 to 3, while text is reachable only through getText and setText. copy, defaults, equals and
 * hashCode each delegate to MIFBaseObject first and then handle the local fields. A new field must
 * therefore be added to each of them and, if it is a property, to each property method.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;

public class MIFBasicAnnotation extends MIFBaseObject {

  public static final int PROPERTY_ID_ID = 1;
  public static final int PROPERTY_ID_GRAPHIC_LINK_ID = 2;
  public static final int PROPERTY_ID_SORT_KEY = 3;
  /**
   * Highest property id used here; ids 1 to 3 map to id, graphic link id and sort key.
   */
  protected static final int PROPERTY_ID_LAST_MIFBASICANNOTATION = 3;

  private String id;
  private String graphicLinkId;
  private String sortKey;
  /**
   * Has no property id, so the generic get and set property calls never reach this field.
   */
  private MIFXhtmlContent text;

  public MIFBasicAnnotation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFBASIC_ANNOTATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFBasicAnnotation(owner);
  }

  public MIFBasicAnnotation cloneBasicAnnotation() {
    return (MIFBasicAnnotation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFBasicAnnotation src = (MIFBasicAnnotation) source;
    id = src.id;
    graphicLinkId = src.graphicLinkId;
    sortKey = src.sortKey;
    // The strings are assigned by reference, which Java string immutability allows, but text goes
    // through cloneXhtmlContent(); a null text stays null.
    if (src.text != null)
      text = src.text.cloneXhtmlContent();
    else
      text = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    id = null;
    graphicLinkId = null;
    sortKey = null;
    text = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFBasicAnnotation comp = (MIFBasicAnnotation) other;
      // Each field uses the same null-safe test: two nulls match, but a null against any string,
      // even "", does not.
      result = result && ((id == null && comp.id == null) || (id != null && id.equals(comp.id)));
      result = result && ((graphicLinkId == null && comp.graphicLinkId == null) || (graphicLinkId != null && graphicLinkId.equals(comp.graphicLinkId)));
      result = result && ((sortKey == null && comp.sortKey == null) || (sortKey != null && sortKey.equals(comp.sortKey)));
      result = result && ((text == null && comp.text == null) || (text != null && text.equals(comp.text)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // text is left out of the hash, and since equals also compares text, equal objects still hash
    // alike. With XOR, equal strings cancel: id "A" with sort key "A" yields the base hash.
    int result = super.hashCode();
    if (id != null)
      result = result ^ id.hashCode();
    if (graphicLinkId != null)
      result = result ^ graphicLinkId.hashCode();
    if (sortKey != null)
      result = result ^ sortKey.hashCode();
    return result;
  }

  public boolean hasId() {
    // Empty strings count as absent here, unlike in equals.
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

  public boolean hasText() {
    // Only null counts as absent for text; there is no emptiness check.
    return text != null;
  }

  public MIFXhtmlContent getText() {
    return text;
  }

  public void setText(MIFXhtmlContent value) {
    text = value;
  }

  public void unsetText() {
    text = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    // Local ids come before the base ids, giving [1, 2, 3, then base ids].
    list.add(PROPERTY_ID_ID);
    list.add(PROPERTY_ID_GRAPHIC_LINK_ID);
    list.add(PROPERTY_ID_SORT_KEY);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ID: return "Id";
    case PROPERTY_ID_GRAPHIC_LINK_ID: return "Graphic Link Id";
    case PROPERTY_ID_SORT_KEY: return "Sort Key";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_SORT_KEY: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ID: return this.id;
    case PROPERTY_ID_GRAPHIC_LINK_ID: return this.graphicLinkId;
    case PROPERTY_ID_SORT_KEY: return this.sortKey;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // A null value throws NullPointerException via toString(), and non-string values are stored in
    // their toString() form.
    case PROPERTY_ID_ID: this.id = value.toString(); break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value.toString(); break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    // Stores value as given, null included; ids not matched go to the base class.
    case PROPERTY_ID_ID: this.id = value; break;
    case PROPERTY_ID_GRAPHIC_LINK_ID: this.graphicLinkId = value; break;
    case PROPERTY_ID_SORT_KEY: this.sortKey = value; break;
    default: super.setProperty(id, value);
    }
  }
}
