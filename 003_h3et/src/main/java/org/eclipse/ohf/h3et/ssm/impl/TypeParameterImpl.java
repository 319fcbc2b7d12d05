/*
 * Describes one named type parameter of a datatype and builds its DataType lazily: the first
 * getDataType call creates a DataTypeImpl from the stored MIF type, using the owner's parent and
 * library, and later calls reuse that instance.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Parameter;

/**
 * A type parameter of a datatype, as T is TS in IVL&lt;TS&gt;.
 */
public class TypeParameterImpl implements Parameter {

  private SSMContext context;
  private DataTypeImpl owner;
  private String name;
  private MIFIdentifiedDataType type;
  private DataType dataType;

  public TypeParameterImpl(SSMContext context, DataTypeImpl owner, String name, MIFIdentifiedDataType type) {
    this.context = context;
    this.owner = owner;
    this.name = name;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  /**
   * Null when the type cannot be loaded; the context records why.
   */
  public synchronized DataType getDataType() {
    // A failed load leaves dataType null, so each later call tries again and reports again, while
    // a null type is never loaded; synchronized keeps concurrent callers from building two
    // instances.
    if (dataType == null && type != null) {
      try {
        dataType = new DataTypeImpl(context, owner.parent, null, null, owner.getLibrary(), type);
      } catch (H3ETException e) {
        context.error("error loading data type for parameter " + name + " of " + owner.getFullName() + ": " + e.getMessage());
      }
    }
    return dataType;
  }

  public MIFIdentifiedDataType getType() {
    return type;
  }
}
