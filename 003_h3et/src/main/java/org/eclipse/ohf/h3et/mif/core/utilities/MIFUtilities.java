package org.eclipse.ohf.h3et.mif.core.utilities;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

/**
 * How the classes of a model relate to the RIM.
 */
public class MIFUtilities {

  private static final RIMClassCategorization[] CORE = { RIMClassCategorization.ACT, RIMClassCategorization.ACT_RELATIONSHIP,
      RIMClassCategorization.ENTITY, RIMClassCategorization.ROLE, RIMClassCategorization.ROLE_LINK, RIMClassCategorization.PARTICIPATION };

  /**
   * The derivation by which the class derives from a RIM class, chosen by the model's RIM
   * derivation id; null when the class has none.
   */
  public static MIFClassDerivation getRIMClassDerivation(MIFFlatClass class_, MIFStaticModel model) {
    return class_.getDerivedFromList().getByStaticModelDerivationId(model.getRIMDerivationId());
  }

  /**
   * The core class (Act, Role, Entity...) the RIM class is or specialises, found by walking up its
   * generalisations in the RIM.
   */
  public static RIMClassCategorization getClassCategorisation(MIFStaticModel rim, String className) throws H3ETException {
    MIFFlatClass c = rim.getClassByName(className);
    if (c == null)
      throw new H3ETException("The class "+className+" is not in the RIM");
    for (; c != null; c = rim.getGeneralizationClass(c))
      for (RIMClassCategorization category : CORE)
        if (category.getName().equals(c.getName()))
          return category;
    throw new H3ETException("The RIM class "+className+" specialises no core class");
  }
}
