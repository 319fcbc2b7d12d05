package org.eclipse.ohf.h3et.core.ocl.model;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.eclipse.ohf.h3et.core.ocl.parsers.Parser;
import org.eclipse.ohf.h3et.core.ocl.utilities.OCLException;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedListImpl;

/**
 * The packages read by the Parser, the templates made of their classes, and the standard types.
 * The standard types are the package "Ocl", read at construction from the resource
 * standard.ocl next to this class, which is written in the Parser's own text format.
 */
public class Context {

  private static final String STANDARD_TYPES = "standard.ocl";
  private static final String STANDARD_PACKAGE = "Ocl";

  private final OclIndexedList<Package_, String> packages = new OclIndexedListImpl<Package_, String>();
  private final Templates templates = new Templates(this);
  private Package_ standard;

  public Context() {
    try {
      Reader reader = new InputStreamReader(Context.class.getResourceAsStream(STANDARD_TYPES), "UTF-8");
      try {
        new Parser().consumeSource(this, reader);
      } finally {
        reader.close();
      }
    } catch (OCLException e) {
      throw new IllegalStateException("The standard types could not be read: " + e.getMessage(), e);
    } catch (IOException e) {
      throw new IllegalStateException("The standard types could not be read: " + e.getMessage(), e);
    }
    standard = packages.getByKey(STANDARD_PACKAGE);
  }

  public OclIndexedList<Package_, String> getPackages() {
    return packages;
  }

  public Templates getTemplates() {
    return templates;
  }

  Package_ getStandard() {
    return standard;
  }

  public Class_ getOclAny() {
    return standard.getClasses().getByKey("OclAny");
  }

  public Class_ getOclVoid() {
    return standard.getClasses().getByKey("OclVoid");
  }

  public Class_ getOclString() {
    return standard.getClasses().getByKey("String");
  }

  public Class_ getOclInteger() {
    return standard.getClasses().getByKey("Integer");
  }

  public Class_ getOclReal() {
    return standard.getClasses().getByKey("Real");
  }

  public Class_ getOclBoolean() {
    return standard.getClasses().getByKey("Boolean");
  }

  /**
   * The standard collection class of a style: "Collection", "Set", "Bag", "OrderedSet" or
   * "Sequence"; null for any other.
   */
  public Class_ getOclCollection(String style) {
    return standard.getClasses().getByKey(style);
  }

  /**
   * The names of the packages.
   */
  public String asText() {
    return Text.join(packages, ", ");
  }
}
