/*
 * Holds the settings of a cascading annotation on top of what MIFPackageRef holds: an element
 * kind, a classifier name, a RIM feature name, target and context class names, two exact-match
 * flags and an optional datatype reference. Each of copy, defaults, equals and hashCode calls the
 * superclass first and then handles these fields. The seven scalar fields can also be reached by
 * numeric id through the generic property methods (listProperties, getPropertyName,
 * getPropertyType, getProperty and both setProperty forms). The datatype field is reached only
 * through its own accessors.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.List;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFPropertyType;

public class MIFAnnotationCascadeInfo extends MIFPackageRef {

  /**
   * Ids 13 to 19 name the seven scalar fields in declaration order; the LAST constant repeats the
   * highest id, 19.
   */
  public static final int PROPERTY_ID_ELEMENT_TYPE = 13;
  public static final int PROPERTY_ID_CLASSIFIER_NAME = 14;
  public static final int PROPERTY_ID_CLASSIFIER_NAME_EXACT = 15;
  public static final int PROPERTY_ID_RIM_FEATURE_NAME = 16;
  public static final int PROPERTY_ID_TARGET_CLASS_NAME = 17;
  public static final int PROPERTY_ID_TARGET_CLASS_NAME_EXACT = 18;
  public static final int PROPERTY_ID_CONTEXT_CLASS_NAME = 19;
  protected static final int PROPERTY_ID_LAST_MIFANNOTATIONCASCADEINFO = 19;

  /**
   * Every field is nullable and null means unset; the has methods test for it.
   */
  private MIFCascadingAnnotationElementKind elementType;
  private String classifierName;
  /**
   * Boolean objects rather than primitives, so an unset flag (null) stays distinct from false.
   */
  private Boolean classifierNameExact;
  private String rimFeatureName;
  private String targetClassName;
  private Boolean targetClassNameExact;
  private String contextClassName;
  private MIFDatatypeRef datatype;

  public MIFAnnotationCascadeInfo(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFANNOTATION_CASCADE_INFO;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFAnnotationCascadeInfo(owner);
  }

  public MIFAnnotationCascadeInfo cloneAnnotationCascadeInfo() {
    return (MIFAnnotationCascadeInfo) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFAnnotationCascadeInfo src = (MIFAnnotationCascadeInfo) source;
    elementType = src.elementType;
    classifierName = src.classifierName;
    classifierNameExact = src.classifierNameExact;
    rimFeatureName = src.rimFeatureName;
    targetClassName = src.targetClassName;
    targetClassNameExact = src.targetClassNameExact;
    contextClassName = src.contextClassName;
    if (src.datatype != null)
      datatype = src.datatype.cloneDatatypeRef();
    else
      datatype = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    elementType = null;
    classifierName = null;
    classifierNameExact = null;
    rimFeatureName = null;
    targetClassName = null;
    targetClassNameExact = null;
    contextClassName = null;
    datatype = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFAnnotationCascadeInfo comp = (MIFAnnotationCascadeInfo) other;
      result = result && ((elementType == null && comp.elementType == null) || (elementType != null && elementType.equals(comp.elementType)));
      result = result && ((classifierName == null && comp.classifierName == null) || (classifierName != null && classifierName.equals(comp.classifierName)));
      result = result && ((classifierNameExact == null && comp.classifierNameExact == null) || (classifierNameExact != null && classifierNameExact.equals(comp.classifierNameExact)));
      result = result && ((rimFeatureName == null && comp.rimFeatureName == null) || (rimFeatureName != null && rimFeatureName.equals(comp.rimFeatureName)));
      result = result && ((targetClassName == null && comp.targetClassName == null) || (targetClassName != null && targetClassName.equals(comp.targetClassName)));
      result = result && ((targetClassNameExact == null && comp.targetClassNameExact == null) || (targetClassNameExact != null && targetClassNameExact.equals(comp.targetClassNameExact)));
      result = result && ((contextClassName == null && comp.contextClassName == null) || (contextClassName != null && contextClassName.equals(comp.contextClassName)));
      result = result && ((datatype == null && comp.datatype == null) || (datatype != null && datatype.equals(comp.datatype)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    if (elementType != null)
      result = result ^ elementType.hashCode();
    if (classifierName != null)
      result = result ^ classifierName.hashCode();
    if (classifierNameExact != null)
      result = result ^ classifierNameExact.hashCode();
    if (rimFeatureName != null)
      result = result ^ rimFeatureName.hashCode();
    if (targetClassName != null)
      result = result ^ targetClassName.hashCode();
    if (targetClassNameExact != null)
      result = result ^ targetClassNameExact.hashCode();
    if (contextClassName != null)
      result = result ^ contextClassName.hashCode();
    return result;
  }

  public boolean hasElementType() {
    return elementType != null;
  }

  public MIFCascadingAnnotationElementKind getElementType() {
    return elementType;
  }

  public void setElementType(MIFCascadingAnnotationElementKind value) {
    elementType = value;
  }

  public void unsetElementType() {
    elementType = null;
  }

  /**
   * A string field counts as present only when it is non-null and non-empty. After
   * setClassifierName(""), hasClassifierName() is false, yet getClassifierName() still returns "".
   */
  public boolean hasClassifierName() {
    return classifierName != null && !classifierName.equals("");
  }

  public String getClassifierName() {
    return classifierName;
  }

  public void setClassifierName(String value) {
    classifierName = value;
  }

  public void unsetClassifierName() {
    classifierName = null;
  }

  /**
   * A flag counts as present whenever it is non-null, including when it is false.
   */
  public boolean hasClassifierNameExact() {
    return classifierNameExact != null;
  }

  public Boolean getClassifierNameExact() {
    return classifierNameExact;
  }

  public void setClassifierNameExact(Boolean value) {
    classifierNameExact = value;
  }

  public void unsetClassifierNameExact() {
    classifierNameExact = null;
  }

  public boolean hasRimFeatureName() {
    return rimFeatureName != null && !rimFeatureName.equals("");
  }

  public String getRimFeatureName() {
    return rimFeatureName;
  }

  public void setRimFeatureName(String value) {
    rimFeatureName = value;
  }

  public void unsetRimFeatureName() {
    rimFeatureName = null;
  }

  public boolean hasTargetClassName() {
    return targetClassName != null && !targetClassName.equals("");
  }

  public String getTargetClassName() {
    return targetClassName;
  }

  public void setTargetClassName(String value) {
    targetClassName = value;
  }

  public void unsetTargetClassName() {
    targetClassName = null;
  }

  public boolean hasTargetClassNameExact() {
    return targetClassNameExact != null;
  }

  public Boolean getTargetClassNameExact() {
    return targetClassNameExact;
  }

  public void setTargetClassNameExact(Boolean value) {
    targetClassNameExact = value;
  }

  public void unsetTargetClassNameExact() {
    targetClassNameExact = null;
  }

  public boolean hasContextClassName() {
    return contextClassName != null && !contextClassName.equals("");
  }

  public String getContextClassName() {
    return contextClassName;
  }

  public void setContextClassName(String value) {
    contextClassName = value;
  }

  public void unsetContextClassName() {
    contextClassName = null;
  }

  public boolean hasDatatype() {
    return datatype != null;
  }

  public MIFDatatypeRef getDatatype() {
    return datatype;
  }

  public void setDatatype(MIFDatatypeRef value) {
    datatype = value;
  }

  public void unsetDatatype() {
    datatype = null;
  }

  /**
   * This type's ids are added before the superclass's, so the list starts with 13 to 19 in
   * declaration order.
   */
  @Override
  public void listProperties(List<Integer> list) {
    list.add(PROPERTY_ID_ELEMENT_TYPE);
    list.add(PROPERTY_ID_CLASSIFIER_NAME);
    list.add(PROPERTY_ID_CLASSIFIER_NAME_EXACT);
    list.add(PROPERTY_ID_RIM_FEATURE_NAME);
    list.add(PROPERTY_ID_TARGET_CLASS_NAME);
    list.add(PROPERTY_ID_TARGET_CLASS_NAME_EXACT);
    list.add(PROPERTY_ID_CONTEXT_CLASS_NAME);
    super.listProperties(list);
  }

  @Override
  public String getPropertyName(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ELEMENT_TYPE: return "Element Type";
    case PROPERTY_ID_CLASSIFIER_NAME: return "Classifier Name";
    case PROPERTY_ID_CLASSIFIER_NAME_EXACT: return "Classifier Name Exact";
    case PROPERTY_ID_RIM_FEATURE_NAME: return "Rim Feature Name";
    case PROPERTY_ID_TARGET_CLASS_NAME: return "Target Class Name";
    case PROPERTY_ID_TARGET_CLASS_NAME_EXACT: return "Target Class Name Exact";
    case PROPERTY_ID_CONTEXT_CLASS_NAME: return "Context Class Name";
    }
    return super.getPropertyName(id);
  }

  @Override
  public MIFPropertyType getPropertyType(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ELEMENT_TYPE: return MIFPropertyType.PROPERTY_TYPE_ENUM;
    case PROPERTY_ID_CLASSIFIER_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_CLASSIFIER_NAME_EXACT: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_RIM_FEATURE_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TARGET_CLASS_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    case PROPERTY_ID_TARGET_CLASS_NAME_EXACT: return MIFPropertyType.PROPERTY_TYPE_BOOLEAN;
    case PROPERTY_ID_CONTEXT_CLASS_NAME: return MIFPropertyType.PROPERTY_TYPE_STRING;
    }
    return super.getPropertyType(id);
  }


  @Override
  public Object getProperty(int id) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ELEMENT_TYPE: return this.elementType;
    case PROPERTY_ID_CLASSIFIER_NAME: return this.classifierName;
    case PROPERTY_ID_CLASSIFIER_NAME_EXACT: return this.classifierNameExact;
    case PROPERTY_ID_RIM_FEATURE_NAME: return this.rimFeatureName;
    case PROPERTY_ID_TARGET_CLASS_NAME: return this.targetClassName;
    case PROPERTY_ID_TARGET_CLASS_NAME_EXACT: return this.targetClassNameExact;
    case PROPERTY_ID_CONTEXT_CLASS_NAME: return this.contextClassName;
    }
    return super.getProperty(id);
  }

  @Override
  public void setProperty(int id, Object value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ELEMENT_TYPE: this.elementType = MIFCascadingAnnotationElementKind.fromString(value.toString()); break;
    case PROPERTY_ID_CLASSIFIER_NAME: this.classifierName = value.toString(); break;
    case PROPERTY_ID_CLASSIFIER_NAME_EXACT: this.classifierNameExact = (Boolean) value; break;
    case PROPERTY_ID_RIM_FEATURE_NAME: this.rimFeatureName = value.toString(); break;
    case PROPERTY_ID_TARGET_CLASS_NAME: this.targetClassName = value.toString(); break;
    case PROPERTY_ID_TARGET_CLASS_NAME_EXACT: this.targetClassNameExact = (Boolean) value; break;
    case PROPERTY_ID_CONTEXT_CLASS_NAME: this.contextClassName = value.toString(); break;
    default: super.setProperty(id, value);
    }
  }

  @Override
  public void setProperty(int id, String value) throws H3ETException {
    switch (id) {
    case PROPERTY_ID_ELEMENT_TYPE: this.elementType = MIFCascadingAnnotationElementKind.fromString(value); break;
    case PROPERTY_ID_CLASSIFIER_NAME: this.classifierName = value; break;
    case PROPERTY_ID_CLASSIFIER_NAME_EXACT: this.classifierNameExact = Boolean.valueOf(value); break;
    case PROPERTY_ID_RIM_FEATURE_NAME: this.rimFeatureName = value; break;
    case PROPERTY_ID_TARGET_CLASS_NAME: this.targetClassName = value; break;
    case PROPERTY_ID_TARGET_CLASS_NAME_EXACT: this.targetClassNameExact = Boolean.valueOf(value); break;
    case PROPERTY_ID_CONTEXT_CLASS_NAME: this.contextClassName = value; break;
    default: super.setProperty(id, value);
    }
  }
}
