package org.eclipse.ohf.h3et.mif.core.utilities;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.mif.core.model.MIFDatatype;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;

/**
 * A datatype of a library as MIFDataTypeUtilities resolves it: its definition with the ancestors,
 * children and parameter arguments loaded for the use at hand.
 */
public class MIFIdentifiedDataType {

  private MIFDatatypeLibrary library;
  private MIFDatatype type;
  private boolean mixin;
  private List<MIFIdentifiedDataType> generalizations = new ArrayList<MIFIdentifiedDataType>();
  private List<MIFIdentifiedDataType> specializations = new ArrayList<MIFIdentifiedDataType>();
  private List<MIFIdentifiedDataTypeParam> parameters = new ArrayList<MIFIdentifiedDataTypeParam>();

  public MIFIdentifiedDataType(MIFDatatypeLibrary library, MIFDatatype type) {
    this.library = library;
    this.type = type;
  }

  public MIFDatatypeLibrary getLibrary() {
    return library;
  }

  public MIFDatatype getType() {
    return type;
  }

  public String getName() {
    return type.getName();
  }

  /**
   * The name with the arguments, as in "IVL<TS>"; qualified, it starts with the id of the
   * library, as in "DEFN=UV=DT=1.0:IVL<TS>".
   */
  public String getFullName(boolean qualified) {
    StringBuilder b = new StringBuilder();
    if (qualified)
      b.append(library.reference().asId()).append(':');
    b.append(getName());
    if (hasParameters()) {
      b.append('<');
      for (int i = 0; i < parameters.size(); i++)
        b.append(i == 0 ? "" : ",").append(parameters.get(i).getType().getFullName(false));
      b.append('>');
    }
    return b.toString();
  }

  public boolean isMixin() {
    return mixin;
  }

  public void setMixin(boolean mixin) {
    this.mixin = mixin;
  }

  public boolean isFlavor() {
    return type.getDatatypeKind() == MIFDatatypeKind.FLAVOR;
  }

  public boolean isBinding() {
    return type.getDatatypeKind() == MIFDatatypeKind.BINDING;
  }

  public List<MIFIdentifiedDataType> getGeneralizations() {
    return generalizations;
  }

  public boolean hasGeneralizations() {
    return !generalizations.isEmpty();
  }

  public List<MIFIdentifiedDataType> getSpecializations() {
    return specializations;
  }

  public boolean hasSpecializations() {
    return !specializations.isEmpty();
  }

  public List<MIFIdentifiedDataTypeParam> getParameters() {
    return parameters;
  }

  public boolean hasParameters() {
    return !parameters.isEmpty();
  }

  public void addParameter(MIFIdentifiedDataTypeParam param) {
    parameters.add(param);
  }

  public boolean hasParameter(String name) {
    return getParameter(name) != null;
  }

  /**
   * The argument of the parameter of that name, or null.
   */
  public MIFIdentifiedDataType getParameter(String name) {
    for (MIFIdentifiedDataTypeParam p : parameters)
      if (p.getName() != null && p.getName().equals(name))
        return p.getType();
    return null;
  }

  /**
   * The argument of the parameter the reference names; null for a reference with arguments of
   * its own, which names a type.
   */
  public MIFIdentifiedDataType getParameter(MIFDatatypeRef ref) {
    return ref.hasArgumentDatatypes() ? null : getParameter(ref.getName());
  }
}
