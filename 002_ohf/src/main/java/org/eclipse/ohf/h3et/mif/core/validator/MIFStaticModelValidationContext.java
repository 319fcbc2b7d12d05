package org.eclipse.ohf.h3et.mif.core.validator;

import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDatatypeLibrary;

/**
 * What the static model validation hands to the walker and to the attribute rules: the model
 * being validated and the datatype library it imports (null when that could not be loaded).
 */
public class MIFStaticModelValidationContext {

  private MIFGlobalStaticModel model;
  private MIFDatatypeLibrary datatypes;

  public MIFStaticModelValidationContext(MIFGlobalStaticModel model, MIFDatatypeLibrary datatypes) {
    this.model = model;
    this.datatypes = datatypes;
  }

  public MIFGlobalStaticModel getModel() {
    return model;
  }

  public MIFDatatypeLibrary getDatatypes() {
    return datatypes;
  }
}
