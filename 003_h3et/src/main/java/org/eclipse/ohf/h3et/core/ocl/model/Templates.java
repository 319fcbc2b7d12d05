package org.eclipse.ohf.h3et.core.ocl.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes the templates of a Context, one per class and parameters, and decides whether one
 * conforms to another.
 */
public class Templates {

  private final Context context;
  private final List<Template> templates = new ArrayList<Template>();

  Templates(Context context) {
    this.context = context;
  }

  /**
   * The template of a class; a generic class gets the bound of each generic as parameter. A
   * template is its own template.
   */
  public Template force(Class_ model) {
    return model instanceof Template ? (Template) model : force(model, new ArrayList<Template>());
  }

  /**
   * The template of a class with one parameter, as a collection with its element type.
   */
  public Template force(Class_ model, Template parameter) {
    List<Template> parameters = new ArrayList<Template>();
    parameters.add(parameter);
    return force(model, parameters);
  }

  /**
   * The template of what typed is declared as, looked up in scope.
   */
  public Template force(Scoped scope, Typed typed) {
    return force(scope, typed.getType());
  }

  /**
   * The template a written type stands for in scope: the class its path finds, with the templates
   * of its generics as parameters. A generic of a template in scope stands for that template's
   * parameter; any other generic for its bound. Null when a part is not found.
   */
  public Template force(Scoped scope, Type type) {
    Scoped found = scope.lookup(type);
    if (found instanceof Template) {
      return (Template) found;
    }
    if (found instanceof Generic) {
      return force(found, ((Generic) found).getType());
    }
    if (!(found instanceof Class_)) {
      return null;
    }
    List<Template> parameters = new ArrayList<Template>();
    for (Type generic : type.getGenerics()) {
      Template parameter = force(scope, generic);
      if (parameter == null) {
        return null;
      }
      parameters.add(parameter);
    }
    return force((Class_) found, parameters);
  }

  private Template force(Class_ model, List<Template> parameters) {
    for (int i = parameters.size(); i < model.getGenerics().size(); ++i) {
      Generic generic = model.getGenerics().get(i);
      Template bound = force(generic, generic.getType());
      if (bound == null) {
        return null;
      }
      parameters.add(bound);
    }
    for (Template template : templates) {
      if (template.getModel() == model && template.getParameters().equals(parameters)) {
        return template;
      }
    }
    Template result = new Template(model, parameters);
    templates.add(result);
    return result;
  }

  /**
   * Whether a value of instance may stand where ancestor is expected: OclVoid conforms to all;
   * a template of the same class conforms when each parameter does; else the instance conforms
   * when one of the classes its class generalises does.
   */
  public boolean conforms(Template instance, Template ancestor) {
    return conforms(instance, ancestor, new HashSet<Class_>());
  }

  private boolean conforms(Template instance, Template ancestor, Set<Class_> visited) {
    if (instance == ancestor || instance.getModel() == context.getOclVoid()) {
      return true;
    }
    if (instance.getModel() == ancestor.getModel()) {
      boolean result = instance.getParameters().size() == ancestor.getParameters().size();
      for (int i = 0; result && i < ancestor.getParameters().size(); ++i) {
        result = conforms(instance.getParameters().get(i), ancestor.getParameters().get(i));
      }
      return result;
    }
    if (visited.add(instance.getModel())) {
      for (Type generalisation : instance.getModel().getGeneralisations()) {
        Template parent = force(instance, generalisation);
        if (parent != null && conforms(parent, ancestor, visited)) {
          return true;
        }
      }
    }
    return false;
  }
}
