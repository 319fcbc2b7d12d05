/*
 * Annotation derivation that adds one string, targetAnnotationName, to what MIFDerivation holds.
 * copy, defaults, equals and hashCode extend the superclass versions. The name can be reached both
 * through its typed accessors and through the generic property methods under id 2.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFAnnotationDerivation extends MIFDerivation {

  /**
   * Id 2 is the only property declared here, so the LAST constant repeats it.
   */
  public static final int PROPERTY_ID_TARGET_ANNOTATION_NAME = 2;
  protected static final int PROPERTY_ID_LAST_MIFANNOTATIONDERIVATION = 2;

  private String targetAnnotationName;

  public MIFAnnotationDerivation(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFANNOTATION_DERIVATION;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAnnotationDerivation(owner);
  }

  public MIFAnnotationDerivation cloneAnnotationDerivation() {
    return (MIFAnnotationDerivation) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAnnotationDerivation src = (MIFAnnotationDerivation) source;
    targetAnnotationName = src.targetAnnotationName;
  }

  @Override
  public void defaults() {
    super.defaults();
    targetAnnotationName = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAnnotationDerivation comp = (MIFAnnotationDerivation) other;
      result = result && ((targetAnnotationName == null && comp.targetAnnotationName == null) || (targetAnnotationName != null && targetAnnotationName.equals(comp.targetAnnotationName)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (targetAnnotationName != null)
      result = result ^ targetAnnotationName.hashCode();
    return result;
  }

  /**
   * The empty string counts as absent: after setTargetAnnotationName(""),
   * hasTargetAnnotationName() is false.
   */
  public boolean hasTargetAnnotationName() {
    return targetAnnotationName != null && !targetAnnotationName.equals("");
  }

  public String getTargetAnnotationName() {
    return targetAnnotationName;
  }

  public void setTargetAnnotationName(String value) {
    targetAnnotationName = value;
  }

  public void unsetTargetAnnotationName() {
    targetAnnotationName = null;
  }

  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_TARGET_ANNOTATION_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TARGET_ANNOTATION_NAME: return "Target Annotation Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TARGET_ANNOTATION_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TARGET_ANNOTATION_NAME: return this.targetAnnotationName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TARGET_ANNOTATION_NAME: this.targetAnnotationName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_TARGET_ANNOTATION_NAME: this.targetAnnotationName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
