package org.eclipse.ohf.h3et.ssm.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.ExtendingClass;

/**
 * Lookups across models: CMETs, RIM attributes and the concrete classes of choices.
 */
public class MIFNavigationHelper {

  /**
   * The static model bound to the CMET that the model refers to by name, as its CMET package
   * defines it.
   */
  public static MIFPackageRef getCMETRefByName(RepositoryContext repository, MIFStaticModel model, String name) throws H3ETException {
    MIFCommonModelElementRef ref = model.getCmetRefByName(name);
    if (ref == null)
      throw new H3ETException("The model " + model.getName() + " has no CMET " + name);
    return repository.getCmetDefn(ref.getName(), model.getImportedCommonModelElementPackage()).getBoundStaticModel();
  }

  public static MIFStaticModel getCMETByRef(RepositoryContext repository, MIFPackageRef ref, String path) throws H3ETException {
    return repository.load(ref, MIFLoadScope.DATA, path).getStaticModel();
  }

  /**
   * The RIM attribute the attribute derives from, declared by the RIM class it names or by a class
   * that one specializes; the attribute itself for a class of the RIM; null when there is none.
   */
  public static MIFAttribute getRimAttribute(MIFStaticModel rim, ClassArtefactImpl parent, MIFAttribute attribute) throws H3ETException {
    if (parent.getSourceModel() == rim)
      return attribute;
    String id = parent.getSourceModel().getRIMDerivationId();
    MIFAttributeDerivation derivation = id == null ? null : attribute.getDerivedFromList().getByStaticModelDerivationId(id);
    if (derivation == null)
      return null;
    MIFFlatClass rimClass = rim.getClassByName(derivation.getClassName());
    if (rimClass == null)
      throw new H3ETException("unable to find RIM class " + derivation.getClassName() + " for attribute " + attribute.getName());
    // a RIM class inherits the attributes of the classes it specializes
    MIFAttribute result = null;
    for (MIFFlatClass c = rimClass; result == null && c != null; c = rim.getGeneralizationClass(c))
      result = c.getAttributeList().getByName(derivation.getAttributeName());
    return result;
  }

  /**
   * The class itself when it is concrete; else the concrete choice below it whose instance name or
   * class name is the name; null when there is none.
   */
  public static CloneClass findChosenDefnInChoice(CloneClass clss, String name) throws H3ETException {
    if (!clss.isAbstract())
      return clss;
    for (ExtendingClass choice : clss.getChoices()) {
      CloneClass result = choice.isAbstract() ? findChosenDefnInChoice(choice, name) : name.equals(choice.getInstanceName()) || name.equals(choice.getName()) ? choice : null;
      if (result != null)
        return result;
    }
    return null;
  }

  /**
   * The concrete class the association reaches under the name (its instance name there), or null.
   */
  public static CloneClass findChosenDefnInAssoc(Association association, String name) throws H3ETException {
    for (CloneClass c : listDefnChoiceInAssoc(association))
      if (name.equals(association.getInstanceName(c)))
        return c;
    return null;
  }

  /**
   * The concrete classes the association may reach: its target, or the concrete choices below an
   * abstract target, in model order.
   */
  public static List<CloneClass> listDefnChoiceInAssoc(Association association) throws H3ETException {
    List<CloneClass> result = new ArrayList<CloneClass>();
    addConcrete(result, association.getTarget());
    return result;
  }

  private static void addConcrete(List<CloneClass> result, CloneClass clss) throws H3ETException {
    if (!clss.isAbstract())
      result.add(clss);
    else
      for (ExtendingClass choice : clss.getChoices())
        addConcrete(result, choice);
  }
}
