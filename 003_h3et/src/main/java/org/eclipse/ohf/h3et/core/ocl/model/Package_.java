package org.eclipse.ohf.h3et.core.ocl.model;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedListImpl;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A package of the Context: its classes and the packages it imports or accesses. It is the
 * outermost scope of its classes.
 */
public class Package_ extends Scoped {

  private final Context context;
  private final OclIndexedList<Class_, String> classes = new OclIndexedListImpl<Class_, String>();
  private final OclList<Include> imports = new OclListImpl<Include>();
  private final OclList<Include> accesses = new OclListImpl<Include>();

  public Package_(Context context) {
    this.context = context;
  }

  public OclIndexedList<Class_, String> getClasses() {
    return classes;
  }

  public OclList<Include> getImports() {
    return imports;
  }

  public OclList<Include> getAccesses() {
    return accesses;
  }

  /**
   * A class by name (see findClass), else a package of the Context by name.
   */
  public Scoped lookup(String name) {
    Scoped result = findClass(name);
    return result != null ? result : context.getPackages().getByKey(name);
  }

  /**
   * "A::B" is class B of package A; a bare name is found by findClass.
   */
  public Scoped lookup(Path path) {
    if (path.size() > 1) {
      Package_ package_ = context.getPackages().getByKey(path.getPathNoName().getPath());
      return package_ == null ? null : package_.getClasses().getByKey(path.getName());
    }
    return findClass(path.getName());
  }

  /**
   * A class of this package, else of a package it imports or accesses, else a standard type.
   */
  private Class_ findClass(String name) {
    Class_ result = classes.getByKey(name);
    for (int i = 0; result == null && i < imports.size() + accesses.size(); ++i) {
      Include include = i < imports.size() ? imports.get(i) : accesses.get(i - imports.size());
      Package_ package_ = context.getPackages().getByKey(include.getName());
      result = package_ == null ? null : package_.getClasses().getByKey(name);
    }
    if (result == null && context.getStandard() != null) {
      result = context.getStandard().getClasses().getByKey(name);
    }
    return result;
  }

  public String asText() {
    return getName();
  }
}
