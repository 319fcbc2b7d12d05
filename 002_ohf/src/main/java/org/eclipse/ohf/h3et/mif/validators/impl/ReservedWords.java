package org.eclipse.ohf.h3et.mif.validators.impl;

/**
 * Names that no association end may take: the XML ITS gives every class elements and attributes
 * of these names (the infrastructure root).
 */
public class ReservedWords {

  public static final String[] reservedNames = { "realmCode", "typeId", "templateId", "nullFlavor" };
}
