package org.eclipse.ohf.h3et.instanceeditor.core.validator;

import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.w3c.dom.Element;

/**
 * A participation or act relationship that an act declares as context. Its contextControlCode
 * tells whether it overrides conducted context of the same kind and type code (O*) or adds to it
 * (A*), and whether it propagates further (*P) or not (*N); a null code leaves both open.
 */
public class ClassContextItem {

  private final RIMClassCategorization kind;
  private final String typeCode;
  private final Element declaringElement;
  private final String controlCode;

  public ClassContextItem(RIMClassCategorization kind, String typeCode, Element declaringElement, String controlCode) {
    this.kind = kind;
    this.typeCode = typeCode;
    this.declaringElement = declaringElement;
    this.controlCode = controlCode;
  }

  /**
   * PARTICIPATION or ACT_RELATIONSHIP; its name and "Type" name the domain of the type code.
   */
  public RIMClassCategorization getKind() {
    return kind;
  }

  public String getTypeCode() {
    return typeCode;
  }

  /**
   * The participation or act relationship element.
   */
  public Element getDeclaringElement() {
    return declaringElement;
  }

  /**
   * TRUE for AP and OP, FALSE for AN and ON, null when the control code is not known.
   */
  Boolean propagates() {
    return controlCode == null ? null : Boolean.valueOf(controlCode.endsWith("P"));
  }

  boolean overrides() {
    return controlCode != null && controlCode.startsWith("O");
  }

  boolean sameAs(ClassContextItem other) {
    return kind == other.kind && typeCode != null && typeCode.equals(other.typeCode);
  }
}
