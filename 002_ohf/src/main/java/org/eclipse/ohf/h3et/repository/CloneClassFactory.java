package org.eclipse.ohf.h3et.repository;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.MIFDocument;
import org.eclipse.ohf.h3et.mif.core.MIFDocumentKind;
import org.eclipse.ohf.h3et.mif.core.MIFLoadScope;
import org.eclipse.ohf.h3et.mif.core.model.MIFBoundStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.repository.definitions.SpecialArtefactKind;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.EntryPoint;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.ssm.Template;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.h3et.ssm.impl.EntryPointImpl;
import org.eclipse.ohf.h3et.ssm.impl.SSMContext;
import org.eclipse.ohf.h3et.ssm.impl.TemplateEntryImpl;
import org.eclipse.ohf.h3et.ssm.impl.TemplateImpl;

/**
 * Builds simplified static models (SSMs) from the MIF files of a repository.
 */
public class CloneClassFactory {

  /**
   * As createSSM(MIFPackageRef, ...), for the model or interaction with that id or file name (as
   * in "PRPA_MT101001UV" or "PRPA_IN101001UV").
   */
  public static EntryPoint createSSM(RepositoryContext context, String id, SSMMode mode, String rootClassName, boolean reshaping, boolean createStubForParameters) throws H3ETException {
    return createSSM(context, MIFPackageRef.fromFilename(id, context.isForCfH()), mode, rootClassName, reshaping, createStubForParameters);
  }

  /**
   * The SSM of a static model, rooted at the named class, or at the model's entry point class when
   * the name is null. For an interaction, that of its message model, with the interaction's
   * parameter bindings. When reshaping, names come from business names and classes collapse (see
   * CloneClassImpl); stubs stand for unbound template parameters if asked for, else these are
   * errors.
   */
  public static EntryPoint createSSM(RepositoryContext context, MIFPackageRef ref, SSMMode mode, String rootClassName, boolean reshaping, boolean createStubForParameters)
      throws H3ETException {
    SSMContext ssm = new SSMContext(context, reshaping);
    ssm.setMode(mode);
    ssm.setCreateStubForParameters(createStubForParameters);
    ssm.setRim(context.loadSpecial(SpecialArtefactKind.RIM).getStaticModel());
    MIFDocument doc = context.load(ref, MIFLoadScope.DATA, null);
    MIFPackageRef modelRef = ref;
    MIFBoundStaticModel bindings = null;
    if (doc.getKind() == MIFDocumentKind.INTERACTION) {
      bindings = doc.getInteraction().getArgumentMessage();
      if (bindings == null)
        throw new H3ETException("The interaction " + ref.asId() + " has no argument message");
      modelRef = bindings;
      doc = context.load(bindings, MIFLoadScope.DATA, ref.asId());
    }
    if (doc.getKind() != MIFDocumentKind.STATIC_MODEL)
      throw new H3ETException(ref.asId() + " is neither a static model nor an interaction");
    MIFStaticModel model = doc.getStaticModel();
    ssm.setBaseModel(model);
    MIFFlatClass clss = rootClassName == null ? model.getEntryPointClass() : model.getClassByName(rootClassName);
    if (clss == null)
      throw new H3ETException("The class " + rootClassName + " is not in the static model " + modelRef.asId());
    return new EntryPointImpl(ssm, null, bindings, model, modelRef, ref, clss, null, model.getEntryPointForClass(clss));
  }

  /**
   * The class name of a root name "model.class", as in "PRPA_MT101001UV.Patient"; null for a root
   * name without a class, or null.
   */
  public static String getClassNameFromRootName(String rootName) {
    if (rootName == null || rootName.lastIndexOf('.') < 0)
      return null;
    return rootName.substring(rootName.lastIndexOf('.') + 1);
  }

  public static Template createTemplate() {
    return new TemplateImpl();
  }

  /**
   * An entry of the root entry's template for a class reached over an association.
   */
  public static TemplateEntry createTemplateEntry(TemplateEntry rootEntry, Association association, CloneClass defn) {
    TemplateEntry result = new TemplateEntryImpl(rootEntry.getOid(), rootEntry.getModelName(), false, defn);
    result.setAssociation(association);
    return result;
  }

  /**
   * An entry of the root entry's template for an attribute, with the information on its
   * datatype content.
   */
  public static TemplateEntry createTemplateEntry(TemplateEntry rootEntry, Attribute attribute, Object information) {
    return new TemplateEntryImpl(rootEntry.getOid(), rootEntry.getModelName(), attribute, information);
  }
}
