/*
 * Turns MIF datatype references into linked MIFIdentifiedDataType graphs, then checks those graphs
 * and converts them to the datatypes Type model. A name is first looked up in one library and then
 * down its chain of import libraries, subject to import aliases and visibility. Each type found
 * has its generalizations, specializations and type parameters resolved recursively through the
 * same lookup. The resolved graph is mapped to a TypeId by name, by restriction or annotation
 * ancestry, or by binding, and then tested for constraint compatibility. Validation collects its
 * findings in a caller-supplied problem list instead of throwing.
 */
package org.eclipse.ohf.h3et.mif.core.utilities;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.utilities.TypeParser;
import org.eclipse.ohf.h3et.mif.core.MIFProblem;
import org.eclipse.ohf.h3et.mif.core.MIFProblemImpl;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatype;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeImport;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeOperation;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeOperationKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFDatatypeRefList;
import org.eclipse.ohf.h3et.mif.core.model.MIFDerivationRelationshipKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFVisibilityKind;

/**
 * Holds mostly static helpers; validateDataTypeDerivation and hasVocabConstraints are instance
 * methods and need an instance to be called.
 */
public class MIFDataTypeUtilities {

  /**
   * Starts the search with the same library as both base and search library, so ancestors and
   * children of a type found in an import are still resolved from the starting library.
   */
  public static MIFIdentifiedDataType resolveType(MIFDatatypeLibrary library, MIFDatatypeRef ref, MIFPackageRef context, boolean okToNotBind, boolean strictVisibility) throws H3ETException {
    return resolveType(library, library, ref.getName(), ref.getArgumentDatatypeList(), context, okToNotBind, strictVisibility);
  }

  /**
   * base stays fixed through the recursion while library moves down the getImports() chain, so a
   * null library means the chain is used up and the name was not found.
   */
  private static MIFIdentifiedDataType resolveType(MIFDatatypeLibrary base, MIFDatatypeLibrary library, String name, MIFDatatypeRefList params, MIFPackageRef context, boolean okToNotBind, boolean strictVisibility) throws H3ETException
  {    
    if (library == null) {
      return null;
    }

    // side effect right here
    boolean thisScope = false;
    // A context equal to this library's own package is cleared and thisScope is set, which later
    // lets strict visibility accept non-public imports; a context outside this library is also
    // cleared; any other context stays set and sends the lookup to imports unchecked.
    if (context != null) {
      if (context.equals(library.reference())) {
        context = null; // visibility is limited to within this package
        thisScope = true;
      } else if (!library.contains(context))
        context = null; // if it's outside this model, we redefine context as default
    }
    
    MIFDatatype type = library.getLibrary().getByCode(name);
    if (type != null) {
      MIFIdentifiedDataType dt = new MIFIdentifiedDataType(library, type);
      // Ancestors are loaded before children; both resolve from base, not from the library where
      // the type was found.
      loadAncestors(base, library, dt, params, okToNotBind);
      loadChildren(base, library, dt, params, okToNotBind);
      
      // For GTS the caller gets its first generalization instead of GTS itself, whenever GTS has
      // one.
      if (dt.getName().equals("GTS")) {
        if (dt.hasGeneralizations()) {
          return dt.getGeneralizations().get(0); // we're bringing back the first generalisation, not GTS
        } else 
          return dt;
      } else 
        return dt;
    } else {
      // The name is not in this library, so decide whether the import library may be searched.
      boolean ok = context != null;
      
      if (!ok) {
        // With no context, the import library is searched only if one is declared; if it lists no
        // imported datatypes then every name may be searched there, otherwise the name must appear
        // in its list.
        ok = library.getLibrary().hasImportDatatypeModelLibrary();
        if (ok) {
          ok = !library.getLibrary().getImportDatatypeModelLibrary().hasImportedDatatypes();
          if (!ok) {
            // An alias match replaces name with the real imported name, so the next library looks
            // up that name; for example alias A for name B makes the recursion search for B.
            MIFDatatypeImport imp = library.getLibrary().getImportDatatypeModelLibrary().getImportedDatatypeList().getByAlias(name);
            if (imp != null)
              name = imp.getName();
            else
              imp = library.getLibrary().getImportDatatypeModelLibrary().getImportedDatatypeList().getByName(name);
            ok = imp != null;
            if (ok) {
              // Strict visibility admits only PUBLIC imports unless the lookup started in this
              // package; non-strict admits PUBLIC or PROTECTED.
              MIFVisibilityKind visibility = imp.getVisibility();
              if (strictVisibility)
                ok = thisScope || MIFVisibilityKind.PUBLIC == visibility;
              else
                ok = MIFVisibilityKind.PUBLIC == visibility || MIFVisibilityKind.PROTECTED == visibility;
            }
          }
        } 
      }
      if (ok)
        return resolveType(base, library.getImports(), name, params, context, okToNotBind, strictVisibility);
      else
        return null;
    }
  }


  /**
   * Resolves each derivation target of dt into a generalization, attaches the target's argument
   * types to it, and adds it to dt; an ancestor that cannot be resolved throws.
   */
  private static void loadAncestors(MIFDatatypeLibrary base, MIFDatatypeLibrary library, MIFIdentifiedDataType dt, MIFDatatypeRefList params, boolean okToNotBind) throws H3ETException {
    for (MIFDatatypeDerivation deriv : dt.getType().getDerivedFromList()) {
      MIFIdentifiedDataType gen = null;
      // A target named T stands for the type parameter: with exactly one argument, or with none
      // when okToNotBind allows it, dt is marked a mixin and the argument itself becomes the
      // ancestor.
      if (deriv.getTargetDatatype().getName().equals("T") && params != null && (params.size() == 1 || (okToNotBind && params.size() == 0))) {
        dt.setMixin(true);
        // With zero arguments gen stays null, and the ANY fallback below takes over.
        if (params.size() == 1) // or maybe it is okay to be bound
          gen = resolveGeneralization(base, dt, params.get(0), params.get(0).getArgumentDatatypeList(), library.reference(), okToNotBind);
      } else {
        gen = resolveGeneralization(base, dt, deriv.getTargetDatatype(), params, library.reference(), okToNotBind);
      }
      if (gen != null) {
        // Passing dt as scoping lets a bare argument name that matches one of dt's parameters
        // reuse that binding.
        loadParams(gen, deriv.getTargetDatatype().getName(), deriv.getTargetDatatype().getArgumentDatatypeList(), dt, base, library.reference(), okToNotBind, false);
        dt.getGeneralizations().add(gen);
      } else if (dt.isMixin() && okToNotBind) {
        gen = MIFDataTypeUtilities.fullLoad(library, "ANY");
        dt.getGeneralizations().add(gen);
      } else
        throw new H3ETException("Unable to load ancestor "+deriv.getTargetDatatype().getDatatypeCode()+" for "+dt.getFullName(false));
    }
    // ok, we also have the special case: we have a binding .. we treat it as the second ancestor
    if (dt.getType().hasBinding()) {
      assert (!dt.getType().getBinding().getTargetDatatype().hasArgumentDatatypes()): "Binding target has argument data types. Not handled. Consult Alex or Sam";
      MIFDatatypeRef ref = new MIFDatatypeRef(null); // todo - it should be preserved?
      ref.setName(dt.getType().getBinding().getTargetDatatype().getName());
      ref.getArgumentDatatypeList().addAll(dt.getType().getBinding().getArgumentDatatypeList());  // todo - is this the correct list? or should mif only list the type parameters?
      MIFIdentifiedDataType gen = resolveGeneralization(base, dt, ref, params, library.reference(), okToNotBind);
      if (gen == null)
        throw new H3ETException("Unable to load ancestor "+ref.getDatatypeCode()+" for "+dt.getFullName(false));
      loadParams(gen, ref.getName(), ref.getArgumentDatatypeList(), dt, base, library.reference(), okToNotBind, false);
      dt.getGeneralizations().add(gen);
      // This call also fills dt's parameters, marked as inherited, but loadParams returns at once
      // if dt already has parameters, so it only takes effect when none were bound earlier.
      loadParams(dt, ref.getName(), ref.getArgumentDatatypeList(), dt, base, library.reference(), okToNotBind, true); // todo: is it right to load the parameters again??  - this one primes it with default parameters...    
    }
  }

  
  /**
   * Each child datatype is resolved from library in its own package with non-strict visibility,
   * gets its arguments scoped to dt, and is added as a specialization; an unresolved child throws.
   */
  private static void loadChildren(MIFDatatypeLibrary base, MIFDatatypeLibrary library, MIFIdentifiedDataType dt, MIFDatatypeRefList params, boolean okToNotBind) throws H3ETException {
    for (MIFDatatypeRef child : dt.getType().getChildDatatypeList()) {
      // if the child is of the base model, then we look for it in imports.
      MIFIdentifiedDataType kid = resolveType(library, child, library.reference(), okToNotBind, false);
      if (kid != null) {
        loadParams(kid, child.getName(), child.getArgumentDatatypeList(), dt, base, library.reference(), okToNotBind, false);
        dt.getSpecializations().add(kid);
      } else
        throw new H3ETException("Unable to load child "+child.getDatatypeCode()+" for "+dt.getFullName(false));
    }
  }

  public static MIFIdentifiedDataType resolveGeneralization(MIFDatatypeLibrary library, MIFIdentifiedDataType type, MIFDatatypeRef deriv, MIFDatatypeRefList params, MIFPackageRef context, boolean okToNotBind) throws H3ETException {
    return resolveGeneralization(library, type, deriv.getName(), params, context, okToNotBind);
  }

  /**
   * When the ancestor has the same name as the type itself, the search starts in the imports of
   * the type's own library, so the lookup cannot return the type as its own ancestor.
   */
  private static MIFIdentifiedDataType resolveGeneralization(MIFDatatypeLibrary library, MIFIdentifiedDataType type, String name, MIFDatatypeRefList params, MIFPackageRef context, boolean okToNotBind) throws H3ETException {
    if (name.equals(type.getName()))
      return resolveType(library, type.getLibrary().getImports(), name, params, context, okToNotBind, false);
    else
      return resolveType(library, library, name, params, context, okToNotBind, false);
  }

  /**
   * Tries recogniseType first, then the trimmed name; each parameter is converted recursively, and
   * any parameter that fails or any exception makes the whole result null.
   */
  public static Type fromMIF(DTFactory factory, MIFDatatypeLibrary library, MIFIdentifiedDataType dt, boolean okToNotBind) {
    try {
      TypeId typeId = recogniseType(library, dt, okToNotBind);
      if (typeId == null)
        typeId = TypeId.fromString(TypeParser.trimTypeName(dt.getName()));
      
      if (typeId == null)
        return null;
      Type t = null;
      if (dt.hasParameters()) {
        Type[] params = new Type[dt.getParameters().size()];
        for (int i = 0; i < params.length; i++) {
          // The recursive call goes through the three-argument overload, which passes a null
          // factory, so parameter Types are built without the given factory.
          params[i] = fromMIF(library, dt.getParameters().get(i).getType(), okToNotBind);
          if (params[i] == null)
            return null;
        }
        t = new Type(factory, typeId, params);
        return t;
      } else {
        t = new Type(factory, typeId);
        return t;
      }
    } catch (Exception e) {
      return null;
    }
  }
  
  /**
   * A null library falls back to the type's own library before conversion.
   */
  public static Type fromMIF(MIFDatatypeLibrary library, MIFIdentifiedDataType dt, boolean okToNotBind) {
    if (library == null)
      library = dt.getLibrary();
    return fromMIF(null, library, dt, okToNotBind);
  }
  
  
  /**
   * Recognition order: names starting with GTS, then an exact TypeId name, then restriction or
   * annotated ancestors in order, then the binding target; the first hit wins and a null dt gives
   * null.
   */
  public static TypeId recogniseType(MIFDatatypeLibrary library, MIFIdentifiedDataType dt, boolean okToNotBind) throws H3ETException {
    if (dt == null)
      return null;
    
    String name = dt.getName();
    if (name.startsWith("GTS"))
      return TypeId.GTS;
    TypeId t = TypeId.fromString(name);
    if (t != null)
      return t;
    
    // second, go up the axes derivation tree
    for (MIFDatatypeDerivation d : dt.getType().getDerivedFromList()) {
      // Extension-style derivations are skipped, so only restriction or annotation ancestry can
      // give a type its identity.
      if (d.getRelationship() == MIFDerivationRelationshipKind.RESTRICTION || d.getRelationship() == MIFDerivationRelationshipKind.ANNOTATED) {
        t = recogniseType(library, resolveGeneralization(library, dt, d.getTargetDatatype(), null, dt.getLibrary().reference(), okToNotBind), okToNotBind);
        if (t != null)
          return t;
      }
    }
    // third, check binding
    if (dt.getType().hasBinding()) {
      // The binding target is loaded by name only, through fullLoad, from the given library.
      MIFIdentifiedDataType bind = fullLoad(library, dt.getType().getBinding().getTargetDatatype().getName());
      return recogniseType(library, bind, okToNotBind);
    }
    return null;
  }

  /**
   * Matches when both name and library package are equal, or when the type's name appears among
   * the constraint's child datatypes; the child check compares names only, not libraries.
   */
  private static boolean isConstraintIgnoreParams(MIFIdentifiedDataType type, MIFIdentifiedDataType constraint, boolean okToNotBind) {
    if (type == null || type.getName() == null || constraint == null)
      return false;
    else if (type.getName().equals(constraint.getName()) && type.getLibrary().reference().equals(constraint.getLibrary().reference()))
      return true;
    else if (constraint.getType().hasChildDatatypes()) {
        for (MIFDatatypeRef ref : constraint.getType().getChildDatatypeList()) {
          if (type.getName().equals(ref.getName())) 
            return true;
        }
        return false;
    } else
      return false;
  }
  
  /**
   * Adds to the name match the rule that parameter counts agree and that each parameter is a
   * constraint of the one at the same position.
   */
  private static boolean isConstraintWithParams(MIFIdentifiedDataType type, MIFIdentifiedDataType constraint, boolean allowFlavorBase, boolean okToNotBind) {
    if (!isConstraintIgnoreParams(type, constraint, okToNotBind))
      return false;
    else if (type.getParameters().size() != constraint.getParameters().size())
      return false;
    else {
      for (int i = 0; i < type.getParameters().size(); i++) {
        if (!isConstraint(type.getParameters().get(i).getType(), constraint.getParameters().get(i).getType(), allowFlavorBase, okToNotBind))
          return false;
      }
      return true;
    }
    
  }
  /**
   * Checks in order: ANY accepts everything, then a direct match with parameters, then any
   * generalization of child, then a promotion on parent, and last the flavor-base case.
   */
  public static boolean isConstraint(MIFIdentifiedDataType child, MIFIdentifiedDataType parent, boolean allowFlavorBase, boolean okToNotBind) {
    if (child == null)
      return false;
    else if (parent.getName().equals("ANY"))
      return true;
    else if (isConstraintWithParams(child, parent, allowFlavorBase, okToNotBind))
      return true;
    else {
      for (MIFIdentifiedDataType gen : child.getGeneralizations()) {
        if (isConstraint(gen, parent, allowFlavorBase, okToNotBind)) 
          return true;
      }
      if (promotionExists(child, parent, okToNotBind)) {
        return true;
      } else if (allowFlavorBase && isConstraint(parent, child, false, okToNotBind) && (parent.isFlavor() || parent.isBinding()) && !child.isFlavor())
        return true;
    }
    
    return false;
  }


  /**
   * Looks for a one-parameter PROMOTION property on parent or any of its generalizations whose
   * parameter type child satisfies.
   */
  private static boolean promotionExists(MIFIdentifiedDataType child, MIFIdentifiedDataType parent, boolean okToNotBind) {
    for (MIFDatatypeOperation op : parent.getType().getPropertyList()) {
      if (op.getPropertyKind() == MIFDatatypeOperationKind.PROMOTION && op.getParameterList().size() == 1) {
        try {
          MIFDatatypeRef t = op.getParameterList().get(0).getType();
          MIFIdentifiedDataType param;
          // A parameter typed T means parent's own bound T; any other code is loaded in full from
          // parent's library.
          if (t.getDatatypeCode().equals("T"))
            param = parent.getParameter(t.getDatatypeCode());
          else
            param = fullLoad(parent.getLibrary(), t.getDatatypeCode());
          if (param != null && isConstraint(child, param, false, okToNotBind)) {
            return true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    for (MIFIdentifiedDataType gen : parent.getGeneralizations()) {
      if (promotionExists(child, gen, okToNotBind))
        return true;
    }
    return false;
  }
  
  /**
   * Returns the Type built for type, or null when it is unrecognised, breaks the constraint, has a
   * failing parameter or fails Type.validate; mustMap raises recognition and validation findings
   * from warning to error.
   */
  public static Type validateDataType(MIFDatatypeLibrary library, List<MIFProblem> problems, MIFBaseObject base, MIFIdentifiedDataType type, MIFIdentifiedDataType constraint, boolean mustMap, boolean okToNotBind) {
    TypeId t;
    try {
      t = recogniseType(library, type, okToNotBind);
    } catch (H3ETException e) {
      t = null;
      problems.add(new MIFProblemImpl(base, e.getMessage(), MIFProblem.SEVERITY_ERROR));
    }
    Type[]   params = new Type[type.getParameters().size()];
    
    if (t == null) {
      problems.add(new MIFProblemImpl(base, "Unable to fully understand "+type.getName(), mustMap ? MIFProblem.SEVERITY_ERROR : MIFProblem.SEVERITY_WARNING));
    }
    
    // A failed constraint check is always reported as an error and stops parameter validation.
    if (constraint != null && !isConstraint(type, constraint, true, okToNotBind)) {
      problems.add(new MIFProblemImpl(base, type.getFullName(true)+" is not a valid constraint of "+constraint.getFullName(true), MIFProblem.SEVERITY_ERROR));
      t = null;
    }
    if (type.hasParameters()) {
      int i = 0;
      for (MIFIdentifiedDataTypeParam param : type.getParameters()) {
        // Once t is null no more parameters are validated, and i stops advancing with them.
        if (t != null) {
          // The constraint for parameter i is the constraint's parameter at the same position, or
          // none when the constraint has fewer parameters.
          MIFIdentifiedDataType ct = (constraint != null && constraint.getParameters().size() > i) ? constraint.getParameters().get(i).getType() : null;
          params[i] = validateDataType(library, problems, base, param.getType(), ct, mustMap, okToNotBind);
          if (params[i] == null)
            t = null;
          i++;
        }
      }
    }

    if (t != null) {
      Type ret = new Type(null, t, params);
      try {
        ret.validate();
        return ret;
      } catch (H3ETException e) {
        problems.add(new MIFProblemImpl(base, e.getMessage(), mustMap ? MIFProblem.SEVERITY_ERROR : MIFProblem.SEVERITY_WARNING));
        return null;
      }
    } else
      return null;
  }


  /**
   * Either type that cannot be converted means nothing is reported; only two converted Types that
   * are incompatible give an error.
   */
  public void validateDataTypeDerivation(List<MIFProblem> problems, MIFDatatypeLibrary library, MIFIdentifiedDataType child, MIFIdentifiedDataType parent, MIFStaticModel parentDefinitions) throws H3ETException {
    Type childType = MIFDataTypeUtilities.fromMIF(library, child, false);
    Type parentType = MIFDataTypeUtilities.fromMIF(library, parent, false);
    if (childType != null && parentType != null && !childType.isAcceptableConstraint(parentType)) {
      problems.add(new MIFProblemImpl(child.getType(), "The type "+childType.getFullName()+" is not an acceptable constraint on "+parentType.getFullName()+" defined in model "+parentDefinitions.getIdentity().asId(), MIFProblem.SEVERITY_ERROR));
    }
  }
  
  /**
   * True only when the type converts and the resulting Type reports itself as coded.
   */
  public boolean hasVocabConstraints(MIFDatatypeLibrary library, MIFIdentifiedDataType type) {
    Type t = fromMIF(library, type, false);
    return t != null && t.isCoded();
  }

  /**
   * Returns the first property of focus with the same name and parameter count as property whose
   * parameters all match by position, or null.
   */
  public static MIFDatatypeOperation getMatchingProperty(MIFDatatypeLibrary base, MIFIdentifiedDataType focus, MIFIdentifiedDataType defn, MIFDatatypeOperation property) throws H3ETException {
    for (MIFDatatypeOperation p : focus.getType().getPropertyList()) {
      if (p.getName().equals(property.getName()) && p.getParameterList().size() == property.getParameterList().size()) {
        boolean ok = true;
        for (int i = 0; i < p.getParameterList().size(); i++) {
          MIFIdentifiedDataType p1 = null;
          MIFIdentifiedDataType p2 = null;

          // A bare parameter type that names one of the owner's parameters uses that bound type;
          // anything else is resolved from base in the owner's package.
          if (focus.hasParameter(p.getParameterList().get(i).getType().getName()) && !p.getParameterList().get(i).getType().hasArgumentDatatypes())
            p1 = focus.getParameter(p.getParameterList().get(i).getType().getName());
          else
            p1 = MIFDataTypeUtilities.resolveType(base, p.getParameterList().get(i).getType(), focus.getLibrary().reference(), false, false);
          
          if (defn.hasParameter(property.getParameterList().get(i).getType().getName()) && !property.getParameterList().get(i).getType().hasArgumentDatatypes())
            p2 = defn.getParameter(property.getParameterList().get(i).getType().getName());
          else
            p2 = MIFDataTypeUtilities.resolveType(base, property.getParameterList().get(i).getType(), defn.getLibrary().reference(), false, false);

          if (p1 != null && p2 != null)
            ok = ok && MIFDataTypeUtilities.isConstraint(p2, p1, false, false);
          else
            ok = false;
        }
        if (ok)
          return p;
      }
    }
    return null;
  }
  
  /**
   * Binds explicit arguments to target's declared parameter names by position, then fills the
   * remaining declared parameters from their default or declared type; for declared (A, B) with
   * one argument, A gets the argument and B its default.
   */
  public static void loadParams(MIFIdentifiedDataType target, String originalName, MIFDatatypeRefList parameters, MIFIdentifiedDataType scoping, MIFDatatypeLibrary lib, MIFPackageRef context, boolean okToNotBind, boolean inherited) throws H3ETException {
    if (originalName.equals("GTS"))
      return;
    // GTS and mixins other than URG get no parameters, and a target that already has parameters is
    // left as it is, which makes repeated calls harmless.
    if (target != null && (!target.isMixin() || target.getName().equals("URG"))) { // getting too complicated...
      int i = 0;
      if (target.hasParameters())
        return;
      for (MIFDatatypeRef ref : parameters) {
        // Arguments beyond the declared parameter list are stored under the name "?".
        String n = i < target.getType().getParameterList().size() ? target.getType().getParameterList().get(i).getName() : "?"; 
        MIFIdentifiedDataType p = null;
        // A bare argument naming one of scoping's parameters reuses that binding instead of being
        // looked up as a type.
        if (scoping != null && !ref.hasArgumentDatatypes() && scoping.hasParameter(ref.getName()))
          p = scoping.getParameter(ref.getName());
        else
          p = resolveType(lib, ref, context, okToNotBind, false);
        if (p == null)
          throw new H3ETException("unable to resolve type "+ref.getName()+" for parameter "+n+" on "+target.getFullName(true)+" in "+(scoping == null ? "?" : scoping.getFullName(true)));
        target.addParameter(new MIFIdentifiedDataTypeParam(n, inherited, p));
        // Nested arguments are bound on the resolved parameter type the same way.
        loadParams(p, ref.getName(), ref.getArgumentDatatypeList(), scoping, lib, context, okToNotBind, inherited);
        i++;
      }
      if (target.getType() != null && target.getType().hasParameters()) {
        for (int j = i; j < target.getType().getParameterList().size(); j++) {
          MIFDatatypeParameter param = target.getType().getParameterList().get(j);          
          MIFIdentifiedDataType p = null;

            MIFDatatypeRef ref = null;
            if (param.hasDefaultValue())
              ref = param.getDefaultValue();
            else
              ref = param.getType();
            if (scoping != null && !ref.hasArgumentDatatypes() && scoping.hasParameter(ref.getName()))
              p = scoping.getParameter(ref.getName());
            else
              p = resolveType(lib, ref, target.getLibrary().reference(), false, false);
            if (p == null)
              throw new H3ETException("unable to resolve type "+ref.getName()+" for parameter "+param.getName()+" on "+target.getFullName(true)+" in "+(scoping == null ? "?" : scoping.getFullName(true)));
            target.addParameter(new MIFIdentifiedDataTypeParam(param.getName(), inherited, p));
            loadParams(p, ref.getName(), ref.getArgumentDatatypeList(), scoping, lib, target.getLibrary().reference(), okToNotBind, inherited);
        }
      }
    }
  }

  /**
   * Parses a type string into a Type tree, turns that into a reference tree, resolves it with no
   * context or scoping, and binds its arguments; a name that is not found throws.
   */
  public static MIFIdentifiedDataType fullLoad(MIFDatatypeLibrary lib, String name) throws H3ETException {
    TypeParser parser = new TypeParser(null);
    parser.setAbstractForm(name);
    MIFDatatypeRef ref = buildFromType(parser.build(false));
    
    MIFIdentifiedDataType result = resolveType(lib, ref, null, false, false);
    if (result == null)
      throw new H3ETException("Unable to load "+name+": "+ref.getName()+" not found");
    loadParams(result, ref.getName(), ref.getArgumentDatatypeList(), null, lib, null, false, false);
    return result;
  }
  
  /**
   * Copies the flavor name at each level and the parameters in order into nested MIFDatatypeRef
   * objects.
   */
  private static MIFDatatypeRef buildFromType(Type t) {
    MIFDatatypeRef ref = new MIFDatatypeRef(null);
    ref.setName(t.getFlavor());
    if (!t.hasParameters())
      return ref;
    else {
      for (Type p : t.getParameters())
        ref.getArgumentDatatypeList().add(buildFromType(p));
      return ref;
    }
  }

  /**
   * Returns a reference named after the difference type of a quantity, with no arguments; it
   * throws if the type cannot be converted or is not a quantity.
   */
  public static MIFDatatypeRef getDiffType(MIFIdentifiedDataType datatype) throws H3ETException {
    Type t = MIFDataTypeUtilities.fromMIF(datatype.getLibrary(), datatype, false);
    if (t == null)
      throw new H3ETException("diffType: unable to determine type for "+datatype.getFullName(true));
    if (!t.isQTY())
      throw new H3ETException("diffType: "+datatype.getFullName(true)+" is not a quantity");
    MIFDatatypeRef ref = new MIFDatatypeRef(null);
    ref.setName(t.getDiffType().getFullName());
    return ref;
  }

  
  
}
