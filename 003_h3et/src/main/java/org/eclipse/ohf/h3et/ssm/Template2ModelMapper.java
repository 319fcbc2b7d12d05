package org.eclipse.ohf.h3et.ssm;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * Maps each association of a class of a template model to the association of the class of the
 * model that the template constrains. An association end of the template names the model's end it
 * derives from; one without such a derivation maps to the model's association of the same name.
 */
public class Template2ModelMapper {

  private CloneClass model;
  private CloneClass template;
  private Map<Association, Association> map = new HashMap<Association, Association>();

  public Template2ModelMapper(RepositoryContext context, CloneClass model, CloneClass template) {
    this.model = model;
    this.template = template;
  }

  /**
   * False when an association of the template has no counterpart in the model.
   */
  public boolean buildMap() throws H3ETException {
    String derivationId;
    try {
      derivationId = template.getSourceModel().getDerivationID(model.getSourceModel());
    } catch (H3ETException e) {
      derivationId = null; // the template does not say it derives from the model
    }
    for (Association t : template.getAssociations()) {
      String name = t.getName();
      for (AssociationDerivationProvider d : t.getDerivationProviders())
        if (derivationId != null && derivationId.equals(d.getStaticModelDerivationId()) && d.getAssociationEndName() != null)
          name = d.getAssociationEndName();
      Feature f = model.getFeatureByName(name);
      if (!(f instanceof Association))
        return false;
      map.put(t, (Association) f);
    }
    return true;
  }

  /**
   * The model's association for an association of the template; null before buildMap.
   */
  public Association getAssociation(Association templateAssociation) throws H3ETException {
    return map.get(templateAssociation);
  }
}
