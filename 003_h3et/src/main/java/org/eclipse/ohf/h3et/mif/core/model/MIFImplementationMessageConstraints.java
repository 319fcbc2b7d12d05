/*
 * Wraps a single optional XHTML description in the MIF object model, with the usual copy,
 * defaults, equality and presence accessors; it defines no property ids and overrides none of the
 * property methods, so generic property access sees only what the superclass offers.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFXhtmlContent;

public class MIFImplementationMessageConstraints extends MIFBaseObject {

  protected static final int PROPERTY_ID_LAST_MIFIMPLEMENTATIONMESSAGECONSTRAINTS = 0;

  private MIFXhtmlContent description;

  public MIFImplementationMessageConstraints(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFIMPLEMENTATION_MESSAGE_CONSTRAINTS;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFImplementationMessageConstraints(owner);
  }

  public MIFImplementationMessageConstraints cloneImplementationMessageConstraints() {
    return (MIFImplementationMessageConstraints) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFImplementationMessageConstraints src = (MIFImplementationMessageConstraints) source;
    // The description is cloned rather than shared, and a null source description clears this one.
    if (src.description != null)
      description = src.description.cloneXhtmlContent();
    else
      description = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    description = null;
  }

  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFImplementationMessageConstraints comp = (MIFImplementationMessageConstraints) other;
      // Two null descriptions are equal; a null against a non-null is not.
      result = result && ((description == null && comp.description == null) || (description != null && description.equals(comp.description)));
    }
    return result;
  }

  @Override
  public int hashCode() {
    // Only the inherited hash is used; leaving the description out still keeps equal objects
    // hashing alike.
    int result = super.hashCode();
    return result;
  }

  public boolean hasDescription() {
    // Any non-null description counts, whatever its content.
    return description != null;
  }

  public MIFXhtmlContent getDescription() {
    return description;
  }

  public void setDescription(MIFXhtmlContent value) {
    description = value;
  }

  public void unsetDescription() {
    description = null;
  }
}
