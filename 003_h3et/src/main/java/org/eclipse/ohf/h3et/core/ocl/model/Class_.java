/*
 * Models a class of a package with its members and conditions, and resolves names for expressions
 * written against it. Attributes, associations, operations and generics are kept in lists keyed by
 * name. Name lookup tries self, then this class's members, then its ancestors' members through
 * generalisations, and finally the enclosing scope. Operations group overloaded functions, which
 * getFunction tells apart by comparing parameter types as text.
 */
package org.eclipse.ohf.h3et.core.ocl.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclIndexedListImpl;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A class, interface or enumeration of a package: what it generalises, its generics, members and
 * constraints.
 */
public class Class_ extends Conformable {

  private final OclList<Type> generalisations = new OclListImpl<Type>();
  private final OclIndexedList<Generic, String> generics = new OclIndexedListImpl<Generic, String>();
  private final List<String> stereotypes = new ArrayList<String>();
  private final Map<String, String> propertyStrings = new LinkedHashMap<String, String>();
  private final OclIndexedList<Attribute, String> attributes = new OclIndexedListImpl<Attribute, String>();
  private final OclIndexedList<Association, String> associations = new OclIndexedListImpl<Association, String>();
  private final OclIndexedList<Operation, String> operations = new OclIndexedListImpl<Operation, String>();
  private final OclList<Condition> invs = new OclListImpl<Condition>();
  private final OclList<Condition> rules = new OclListImpl<Condition>();
  private final OclList<Condition> queries = new OclListImpl<Condition>();

  public Class_(Scoped parent) {
    super(parent);
  }

  public OclList<Type> getGeneralisations() {
    return generalisations;
  }

  public OclIndexedList<Generic, String> getGenerics() {
    return generics;
  }

  public List<String> getStereotypes() {
    return stereotypes;
  }

  public Map<String, String> getPropertyStrings() {
    return propertyStrings;
  }

  public OclIndexedList<Attribute, String> getAttributes() {
    return attributes;
  }

  public OclIndexedList<Association, String> getAssociations() {
    return associations;
  }

  public OclIndexedList<Operation, String> getOperations() {
    return operations;
  }

  public OclList<Condition> getInvs() {
    return invs;
  }

  public OclList<Condition> getRules() {
    return rules;
  }

  public OclList<Condition> getQueries() {
    return queries;
  }

  /**
   * The function of this class called name whose parameter types are written as those of
   * parameters, in the same order; null when there is none.
   */
  public Function getFunction(String name, OclIndexedList<Parameter, String> parameters) {
    // Overloads share one Operation; a match needs the same parameter count and, position by
    // position, the same type text, so (Integer, String) matches only a function declared with
    // Integer then String.
    Operation operation = operations.getByKey(name);
    if (operation != null) {
      for (Function function : operation.getFunctions()) {
        boolean same = function.getParameters().size() == parameters.size();
        for (int i = 0; same && i < parameters.size(); ++i) {
          same = function.getParameters().get(i).getType().asText().equals(parameters.get(i).getType().asText());
        }
        if (same) {
          return function;
        }
      }
    }
    return null;
  }

  /**
   * "self", then a member of this class or of its ancestors, then a name of the package.
   */
  public Scoped lookup(String name) {
    if ("self".equals(name)) {
      return this;
    }
    Scoped result = member(name, new HashSet<Class_>());
    return result != null ? result : super.lookup(name);
  }

  private Scoped member(String name, Set<Class_> visited) {
    // Marking this class before climbing stops a cycle of generalisations, such as A generalising
    // B and B generalising A, from recursing forever.
    visited.add(this);
    // Order of precedence is attribute, association, operation, generic; the first hit hides the
    // rest.
    Scoped result = attributes.getByKey(name);
    if (result == null) {
      result = associations.getByKey(name);
    }
    if (result == null) {
      result = operations.getByKey(name);
    }
    if (result == null) {
      result = generics.getByKey(name);
    }
    for (int i = 0; result == null && i < generalisations.size(); ++i) {
      // The ancestor's type is resolved with the inherited lookup, bypassing this class's
      // overrides; ancestors are searched in declared order and depth first, the first match
      // winning.
      Scoped ancestor = super.lookup(generalisations.get(i));
      if (ancestor instanceof Class_ && !visited.contains(ancestor)) {
        result = ((Class_) ancestor).member(name, visited);
      }
    }
    return result;
  }

  /**
   * A generic of this class or of its ancestors, or else a class as the package finds it.
   */
  public Scoped lookup(Path path) {
    // Only a one-part path can name a generic; a member found that is not a Generic, such as an
    // attribute of the same name, is ignored and the path goes to the inherited lookup.
    Scoped generic = path.size() == 1 ? member(path.getName(), new HashSet<Class_>()) : null;
    return generic instanceof Generic ? generic : super.lookup(path);
  }

  public String asText() {
    return getName();
  }
}
