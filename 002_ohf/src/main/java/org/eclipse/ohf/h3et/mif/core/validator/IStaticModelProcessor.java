/*
 * Receives the elements of a static model from MIFStaticModelWalker, one call per element and per
 * declared derivation, in the walker's fixed order. Implementers can rely on every model
 * derivation having been reported before any class, CMET or parameter callback.
 */
package org.eclipse.ohf.h3et.mif.core.validator;

import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEndDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelClassTemplateParameter;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;

/**
 * Called back by MIFStaticModelWalker for each element of a static model. The *Derivation methods
 * are called once per derivation the model declares, with the element's derivation for that id
 * (null when the element has none); the *DeadDerivation methods for an element derivation whose
 * id the model does not declare.
 */
public interface IStaticModelProcessor {

  /**
   * The first call of a walk.
   */
  public void processModel(MIFStaticModel model);

  /**
   * Called once per entry of the model's derived-from list, before any contained element is
   * processed.
   */
  public void processModelDerivation(MIFStaticModel model, MIFStaticModelDerivation deriv);

  /**
   * Called only when the model imports a datatype model package.
   */
  public void processImportedDatatypeModel(MIFPackageRef importedDatatypeModelPackage);

  /**
   * Called for classes without child classes; a class with children goes to processChoice instead,
   * never to both.
   */
  public void processClass(MIFFlatClass class_);

  /**
   * Called after that class's per-derivation calls and before its attributes.
   */
  public void processDeadClassDerivation(MIFFlatClass class_, MIFClassDerivation derivation);

  public void processClassDerivation(MIFFlatClass class_, MIFStaticModelDerivation definition, MIFClassDerivation derivation);

  /**
   * Called for the attributes of choices as well as plain classes, each followed at once by its
   * derivation calls.
   */
  public void processAttribute(MIFFlatClass class_, MIFAttribute attribute);

  public void processDeadAttributeDerivation(MIFFlatClass class_, MIFAttribute attribute, MIFAttributeDerivation derivation);

  public void processAttributeDerivation(MIFFlatClass class_, MIFAttribute attribute, MIFStaticModelDerivation definition, MIFAttributeDerivation derivation);

  /**
   * class_ is null when the end's source class is not in the model; end and class_ are both null
   * for an association with no traversable ends.
   */
  public void processAssociationEnd(MIFFlatClass class_, MIFAssociation ass, MIFAssociationEnd end);

  /**
   * Not called for the endless case of processAssociationEnd.
   */
  public void processAssociationEndDerivation(MIFFlatClass class_, MIFAssociation ass, MIFAssociationEnd end, MIFStaticModelDerivation definition, MIFAssociationEndDerivation derivation);

  public void processChoice(MIFFlatClass class_);

  public void processChoiceDerivation(MIFFlatClass choice, MIFStaticModelDerivation definition, MIFClassDerivation derivation);

  public void processCMET(MIFCommonModelElementRef cmet);

  /**
   * The last argument is null when the CMET has no derivation with that id.
   */
  public void processCMETDerivation(MIFCommonModelElementRef cmet, MIFStaticModelDerivation deriv, MIFClassDerivation byStaticModelDerivationId);

  public void processTemplateParameter(MIFStaticModelClassTemplateParameter param);

  /**
   * The walker always passes null as the last argument.
   */
  public void processTemplateParameterDerivation(MIFStaticModelClassTemplateParameter param, MIFStaticModelDerivation deriv, MIFClassDerivation byStaticModelDerivationId);

  /**
   * Comes last in a walk, once per graphic representation.
   */
  public void processDiagram(MIFStaticPackageDiagramGraphicInformation diagram);
}
