package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A type as written: a path to a class, the types given for its generics, and the multiplicity.
 */
public class Type extends Path {

  private final OclList<Type> generics = new OclListImpl<Type>();
  private final Multiplicity multiplicity = new Multiplicity();

  public Type() {
  }

  public Type(String path) {
    setPath(path);
  }

  public OclList<Type> getGenerics() {
    return generics;
  }

  public Multiplicity getMultiplicity() {
    return multiplicity;
  }

  /**
   * Copies the path and, when path is a Type, its generics too.
   */
  public void setPath(Path path) {
    super.setPath(path);
    generics.clear();
    if (path instanceof Type) {
      for (Type generic : ((Type) path).generics) {
        Type copy = new Type();
        copy.setPath(generic);
        generics.add(copy);
      }
    }
  }

  /**
   * Clears the path and the generics; the multiplicity stays.
   */
  public void clear() {
    super.clear();
    generics.clear();
  }

  public String asText() {
    StringBuilder result = new StringBuilder(getPath());
    if (!generics.isEmpty()) {
      result.append("(").append(Text.join(generics, ", ")).append(")");
    }
    if (multiplicity.isValid()) {
      result.append(multiplicity.asText());
    }
    return result.toString();
  }
}
