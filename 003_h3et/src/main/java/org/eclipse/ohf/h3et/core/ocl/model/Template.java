package org.eclipse.ohf.h3et.core.ocl.model;

import java.util.List;

import org.eclipse.ohf.h3et.core.ocl.utilities.OclList;
import org.eclipse.ohf.h3et.core.ocl.utilities.OclListImpl;

/**
 * A class with a template for each of its generics, as Set(Integer): the type of an expression.
 * Templates are made and shared by the Context's Templates, so one class with the same
 * parameters is one template.
 */
public class Template extends Class_ {

  private final Class_ model;
  private final OclList<Template> parameters = new OclListImpl<Template>();

  Template(Class_ model, List<Template> parameters) {
    super(model.getParent());
    this.model = model;
    setName(model.getName());
    this.parameters.addAll(parameters);
  }

  public Class_ getModel() {
    return model;
  }

  public OclList<Template> getParameters() {
    return parameters;
  }

  /**
   * Writes this template into type: the model's path, and each parameter as a generic.
   */
  public void apply(Type type) {
    type.clear();
    type.setPath(model.getPath());
    for (Template parameter : parameters) {
      Type generic = new Type();
      parameter.apply(generic);
      type.getGenerics().add(generic);
    }
  }

  public Scoped lookup(String name) {
    return model.lookup(name);
  }

  /**
   * A generic of the model stands for the parameter given for it.
   */
  public Scoped lookup(Path path) {
    for (int i = 0; path.size() == 1 && i < parameters.size() && i < model.getGenerics().size(); ++i) {
      if (model.getGenerics().get(i).getName().equals(path.getName())) {
        return parameters.get(i);
      }
    }
    return model.lookup(path);
  }

  public String getPath() {
    return model.getPath();
  }

  public String asText() {
    return parameters.isEmpty() ? model.getName() : model.getName() + "(" + Text.join(parameters, ", ") + ")";
  }
}
