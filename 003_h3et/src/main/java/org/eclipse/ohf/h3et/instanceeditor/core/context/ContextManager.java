package org.eclipse.ohf.h3et.instanceeditor.core.context;

import java.net.URI;

import org.eclipse.core.resources.IFile;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.RepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.w3c.dom.Element;

/**
 * Makes editor contexts for documents.
 */
public class ContextManager {

  /**
   * The model of a CDA document (ClinicalDocument).
   */
  public static final String CDA_MODEL = "POCD_RM000040UV";

  /**
   * A context for the instance whose root element is given. The root is named after the model or
   * interaction, optionally followed by "." and a class name (as the artifact builder writes it);
   * a ClinicalDocument root is a CDA document.
   */
  public static InstanceEditorContext createEditorContext(URI document, Element root, RepositoryContext repositoryContext) throws H3ETException {
    String rootName = root.getLocalName() == null ? root.getNodeName() : root.getLocalName();
    String model = "ClinicalDocument".equals(rootName) ? CDA_MODEL : rootName;
    if (model.indexOf('.') > 0)
      model = model.substring(0, model.indexOf('.'));
    MIFPackageRef ref = MIFPackageRef.fromFilename(model, repositoryContext.isForCfH());
    if (ref.getArtifact() == null)
      throw new H3ETException("The root element " + rootName + " does not name a model or interaction");
    InstanceEditorContext result = new InstanceEditorContext(repositoryContext, document, ref);
    result.getModelServices().setRootName(rootName);
    return result;
  }

  /**
   * A context for a MIF file of the workspace: its model is the one the file holds.
   */
  public static InstanceEditorContext createEditorContextForMifFile(IFile file) throws H3ETException {
    RepositoryContext repositoryContext = RepositoryFactory.getRepositoryContext(file);
    MIFPackageRef ref = MIFPackageRef.fromFilename(file.getName(), repositoryContext.isForCfH());
    return new InstanceEditorContext(repositoryContext, file.getLocationURI(), ref);
  }
}
