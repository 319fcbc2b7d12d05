package org.eclipse.ohf.h3et.mif.core.validator;

import org.eclipse.ohf.h3et.mif.core.model.MIFAssociation;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFClassElement;
import org.eclipse.ohf.h3et.mif.core.model.MIFCommonModelElementRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivation;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModelDerivationList;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticPackageDiagramGraphicInformation;

/**
 * Walks the static model of a validation context and hands each element to the processor: the
 * model and its derivations first (so that the targets are known when the elements are checked),
 * then the contained classes (a class with specializations is a choice), CMET references and
 * template parameters, the association ends and last the diagrams. A template parameter carries
 * no derivations of its own, so its derivation callback gets null for each model derivation.
 */
public class MIFStaticModelWalker {

  private IStaticModelProcessor processor;
  private MIFStaticModel model;

  public MIFStaticModelWalker(IStaticModelProcessor processor, MIFStaticModelValidationContext context) {
    this.processor = processor;
    this.model = context.getModel();
  }

  public void walk() {
    MIFStaticModelDerivationList derivations = model.getDerivedFromList();
    processor.processModel(model);
    for (MIFStaticModelDerivation deriv : derivations)
      processor.processModelDerivation(model, deriv);
    if (model.hasImportedDatatypeModelPackage())
      processor.processImportedDatatypeModel(model.getImportedDatatypeModelPackage());
    for (MIFClassElement element : model.getContainedClassList()) {
      if (element.hasClass_())
        walkClass(element.getClass_(), derivations);
      else if (element.hasCommonModelElementRef()) {
        MIFCommonModelElementRef cmet = element.getCommonModelElementRef();
        processor.processCMET(cmet);
        for (MIFStaticModelDerivation deriv : derivations)
          processor.processCMETDerivation(cmet, deriv, cmet.getDerivedFromList().getByStaticModelDerivationId(deriv.getStaticModelDerivationId()));
      } else if (element.hasTemplateParameter()) {
        processor.processTemplateParameter(element.getTemplateParameter());
        for (MIFStaticModelDerivation deriv : derivations)
          processor.processTemplateParameterDerivation(element.getTemplateParameter(), deriv, null);
      }
    }
    for (MIFAssociation ass : model.getAssociationList())
      walkAssociation(ass, derivations);
    for (MIFStaticPackageDiagramGraphicInformation diagram : model.getGraphicRepresentationList())
      processor.processDiagram(diagram);
  }

  private void walkClass(MIFFlatClass class_, MIFStaticModelDerivationList derivations) {
    boolean choice = class_.hasChildClasses();
    if (choice)
      processor.processChoice(class_);
    else
      processor.processClass(class_);
    for (MIFStaticModelDerivation deriv : derivations) {
      MIFClassDerivation derivation = class_.getDerivedFromList().getByStaticModelDerivationId(deriv.getStaticModelDerivationId());
      if (choice)
        processor.processChoiceDerivation(class_, deriv, derivation);
      else
        processor.processClassDerivation(class_, deriv, derivation);
    }
    for (MIFClassDerivation derivation : class_.getDerivedFromList())
      if (!derivations.containsByStaticModelDerivationId(derivation.getStaticModelDerivationId()))
        processor.processDeadClassDerivation(class_, derivation);
    for (MIFAttribute attribute : class_.getAttributeList()) {
      processor.processAttribute(class_, attribute);
      for (MIFStaticModelDerivation deriv : derivations)
        processor.processAttributeDerivation(class_, attribute, deriv, attribute.getDerivedFromList().getByStaticModelDerivationId(deriv.getStaticModelDerivationId()));
      for (MIFAttributeDerivation derivation : attribute.getDerivedFromList())
        if (!derivations.containsByStaticModelDerivationId(derivation.getStaticModelDerivationId()))
          processor.processDeadAttributeDerivation(class_, attribute, derivation);
    }
  }

  /**
   * Each traversable end is processed with the class it is traversed from (null when that is no
   * class of the model). An association without traversable ends is processed once with no end.
   */
  private void walkAssociation(MIFAssociation ass, MIFStaticModelDerivationList derivations) {
    if (!ass.hasTraversableConnections())
      processor.processAssociationEnd(null, ass, null);
    for (MIFAssociationEnd end : ass.getTraversableConnectionList()) {
      MIFFlatClass class_ = model.getClassByName(MIFStaticModel.sourceClassName(ass, end));
      processor.processAssociationEnd(class_, ass, end);
      for (MIFStaticModelDerivation deriv : derivations)
        processor.processAssociationEndDerivation(class_, ass, end, deriv, end.getDerivedFromList().getByStaticModelDerivationId(deriv.getStaticModelDerivationId()));
    }
  }
}
