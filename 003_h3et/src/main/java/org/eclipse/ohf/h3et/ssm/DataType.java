/*
 * A datatype as the model builder sees it, with its properties, type parameters, generalizations,
 * alternatives and children, all resolved from the MIF datatype that getDt returns.
 */
package org.eclipse.ohf.h3et.ssm;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFIdentifiedDataType;

public interface DataType extends Artefact {

  String getFullName();
  String longName();
  Type getType();
  boolean isAbstract() throws H3ETException;
  boolean isFlavor();
  List<Property> getProperties() throws H3ETException;
  Property getPropertyByName(String name) throws H3ETException;
  List<DataType> getAlternatives() throws H3ETException;
  List<DataType> getChildren() throws H3ETException;
  List<Parameter> getParameters() throws H3ETException;
  List<DataType> getGeneralizations() throws H3ETException;
  boolean hasParameters() throws H3ETException;
  DataType getDifference();
  boolean isCollection();
  /**
   * BaseImpl.resolveTypeName checks a candidate type against this value of the constraint to
   * decide substitution.
   */
  MIFIdentifiedDataType getDt();
}
