/*
 * Extends MIFBasicAnnotation with a source name string, reachable through typed accessors and as
 * property id 4. Each property method answers for id 4 itself and passes other ids to
 * MIFBasicAnnotation. copy, defaults, equals and hashCode add the source name to the inherited
 * versions.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFMapping extends MIFBasicAnnotation {

  public static final int PROPERTY_ID_SOURCE_NAME = 4;
  /**
   * Equals the only id declared here, 4.
   */
  protected static final int PROPERTY_ID_LAST_MIFMAPPING = 4;

  private String sourceName;

  public MIFMapping(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFMAPPING;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFMapping(owner);
  }

  public MIFMapping cloneMapping() {
    return (MIFMapping) clone();
  }

  /**
   * Inherited state is copied first, then the source name string is shared.
   */
  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFMapping src = (MIFMapping) source;
    sourceName = src.sourceName;
  }

  @Override
  public void defaults() {
    super.defaults();
    sourceName = null;
  }

  /**
   * Source names are compared only once super.equals passes. Both null match, while null and "" do
   * not.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFMapping comp = (MIFMapping) other;
      result = result && ((sourceName == null && comp.sourceName == null) || (sourceName != null && sourceName.equals(comp.sourceName)));
    }
    return result;
  }

  /**
   * A null source name leaves the inherited hash as it is.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (sourceName != null)
      result = result ^ sourceName.hashCode();
    return result;
  }

  /**
   * An empty source name counts as absent.
   */
  public boolean hasSourceName() {
    return sourceName != null && !sourceName.equals("");
  }

  public String getSourceName() {
    return sourceName;
  }

  public void setSourceName(String value) {
    sourceName = value;
  }

  public void unsetSourceName() {
    sourceName = null;
  }

  /**
   * Puts 4 ahead of the inherited ids.
   */
  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_SOURCE_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SOURCE_NAME: return "Source Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SOURCE_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SOURCE_NAME: return this.sourceName;
    }
    return super.getProperty(id);
  }

  /**
   * value must be non-null since toString is called on it.
   */
  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SOURCE_NAME: this.sourceName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  /**
   * Stores value as given, null included.
   */
  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_SOURCE_NAME: this.sourceName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
