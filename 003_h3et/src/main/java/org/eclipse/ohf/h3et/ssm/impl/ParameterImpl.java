/*
 * Resolves the type of one parameter of a datatype property lazily and keeps the result.
 * getDataType runs the lookup at most once: it tries the container's own parameters, then the
 * container's library, loads the argument datatypes, and wraps the result in a DataTypeImpl under
 * the container. Failures go to the context as errors, not to the caller.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFOperationParameter;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDataTypeUtilities;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Parameter;

/**
 * A parameter of a datatype property. Its type is resolved on first use, in the property's
 * container: a parameter of the container binds it first, else its library.
 */
public class ParameterImpl implements Parameter {

  private SSMContext context;
  private DataTypeImpl container;
  private PropertyImpl property;
  private MIFOperationParameter definition;
  /**
   * Set before any lookup, so a failed resolution is never retried and later calls keep returning
   * null.
   */
  private boolean loaded;
  private DataTypeImpl dataType;

  public ParameterImpl(SSMContext context, DataTypeImpl container, PropertyImpl property, MIFOperationParameter definition) {
    this.context = context;
    this.container = container;
    this.property = property;
    this.definition = definition;
  }

  public String getName() {
    return definition.getName();
  }

  /**
   * Null when the type cannot be resolved; the context records why.
   */
  public synchronized DataType getDataType() {
    if (!loaded) {
      loaded = true;
      try {
        // A parameter bound by the container itself takes priority over a library lookup.
        MIFIdentifiedDataType dt = container.getDt().getParameter(definition.getType());
        if (dt == null)
          dt = MIFDataTypeUtilities.resolveType(container.getLibrary(), definition.getType(), container.getDt().getLibrary().reference(), false, false);
        if (dt == null)
          throw new H3ETException("Unable to load datatype " + definition.getType().getDatatypeCode());
        MIFDataTypeUtilities.loadParams(dt, definition.getType().getName(), definition.getType().getArgumentDatatypeList(), container.getDt(), container.getLibrary(),
            container.getDt().getLibrary().reference(), false, false);
        // The new type hangs under the container's parent, with the container passed along as
        // well.
        dataType = new DataTypeImpl(context, container.parent, container, null, container.getLibrary(), dt);
      } catch (H3ETException e) {
        // The message names the parameter and its property; dataType stays null.
        context.error("error loading data type for parameter " + getName() + " of " + property.getName() + ": " + e.getMessage());
      }
    }
    return dataType;
  }

  public MIFIdentifiedDataType getType() {
    // Calls getDataType first so the lookup runs even if nothing has asked for the type yet.
    return getDataType() == null ? null : dataType.getDt();
  }
}
