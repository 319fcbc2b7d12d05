/*
 * Holds one optional application string as a node of the MIF object tree, reachable both through
 * typed accessors and through the integer-keyed property methods of MIFBaseObject. Each override
 * deals with its own field and hands everything else to the superclass, so copying, resetting,
 * comparing and hashing also cover inherited state. Property id 1 maps to the name "Application",
 * a string type and this field.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFRenderingInformation extends MIFBaseObject {

  public static final int PROPERTY_ID_APPLICATION = 1;
  /**
   * Equals the highest property id this class declares.
   */
  protected static final int PROPERTY_ID_LAST_MIFRENDERINGINFORMATION = 1;

  private String application;

  public MIFRenderingInformation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFRENDERING_INFORMATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFRenderingInformation(owner);
  }

  /**
   * Typed shortcut over the inherited clone(); the cast throws ClassCastException if that call
   * yields another type.
   */
  public MIFRenderingInformation cloneRenderingInformation() {
    return (MIFRenderingInformation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    // Runs after super.copy, so a source of another type fails here with ClassCastException once
    // the inherited state has already been copied.
    MIFRenderingInformation src = (MIFRenderingInformation) source;
    application = src.application;
  }

  @Override
  public void defaults() {
    super.defaults();
    application = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFRenderingInformation comp = (MIFRenderingInformation) other;
      // Two nulls match, but null and "" do not, although hasApplication reports false for both.
      result = result && ((application == null && comp.application == null) || (application != null && application.equals(comp.application)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A null application leaves the inherited hash unchanged, consistent with equals, where null
    // matches only null.
    if (application != null)
      result = result ^ application.hashCode();
    return result;
  }

  public boolean hasApplication() {
    // An empty string counts as absent, so after setApplication("") this is false while
    // getApplication still returns "".
    return application != null && !application.equals("");
  }

  public String getApplication() {
    return application;
  }

  public void setApplication(String value) {
    application = value;
  }

  public void unsetApplication() {
    application = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_APPLICATION);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPLICATION: return "Application";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPLICATION: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPLICATION: return this.application;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    // Stores the string form of value, so a null value throws NullPointerException here, while the
    // String overload below stores null as given.
    case PROPERTY_ID_APPLICATION: this.application = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_APPLICATION: this.application = value; break;
    default: super.setProperty(id, value);
    }
  }
}
