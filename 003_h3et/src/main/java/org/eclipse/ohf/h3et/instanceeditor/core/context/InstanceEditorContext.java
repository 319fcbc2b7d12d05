package org.eclipse.ohf.h3et.instanceeditor.core.context;

import java.io.File;
import java.net.URI;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.core.services.DOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IDOMArtifactBuilder;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IModelServices;
import org.eclipse.ohf.h3et.instanceeditor.core.services.InstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.core.services.ModelServices;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.AbstractServiceManager;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.IInstanceValidator;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.InstanceValidator;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.ssm.SSMMode;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabularyServices;

/**
 * Everything the editor needs for one instance document: the repository its model comes from,
 * the document, and the services built on them (model, query, datatype, extended services and
 * the artifact builder), each made on first use.
 */
public class InstanceEditorContext {

  private final RepositoryContext repositoryContext;
  private final URI document;
  private final IModelServices modelServices;
  private IInstanceModelQuery queryService;
  private InstanceDatatypeServices dataTypeService;
  private AbstractServiceManager extendedServiceManager;
  private IDOMArtifactBuilder artifactBuilder;
  private IInstanceValidator validator;

  /**
   * @param repositoryContext the repository holding the model
   * @param document where the instance is (may be null for one not yet saved)
   * @param model the model (or interaction) the instance is of; its SSM is built in normal mode
   *          unless the model services are set otherwise before it is first used
   */
  public InstanceEditorContext(RepositoryContext repositoryContext, URI document, MIFPackageRef model) {
    this.repositoryContext = repositoryContext;
    this.document = document;
    this.modelServices = new ModelServices(this, model);
    this.modelServices.setMode(SSMMode.NORMAL);
  }

  public RepositoryContext getRepositoryContext() {
    return repositoryContext;
  }

  public boolean isForCfH() {
    return repositoryContext != null && repositoryContext.isForCfH();
  }

  /**
   * The file system path of the document.
   */
  public String getDocumentPath() {
    if (document == null)
      return null;
    return "file".equals(document.getScheme()) ? new File(document).getPath() : document.getPath();
  }

  public IModelServices getModelServices() {
    return modelServices;
  }

  public synchronized IInstanceModelQuery getQueryService() {
    if (queryService == null)
      queryService = new InstanceModelQuery(this);
    return queryService;
  }

  public synchronized InstanceDatatypeServices getDataTypeService() {
    if (dataTypeService == null)
      dataTypeService = new InstanceDatatypeServices(this);
    return dataTypeService;
  }

  /**
   * The plug-in registry's extended services where the platform runs, else none.
   */
  public synchronized AbstractServiceManager getExtendedServiceManager() {
    if (extendedServiceManager == null)
      extendedServiceManager = AbstractServiceManager.getExtendedServiceManager(this, null, false);
    return extendedServiceManager;
  }

  public synchronized IDOMArtifactBuilder getArtifactBuilder() {
    if (artifactBuilder == null)
      artifactBuilder = new DOMArtifactBuilder(this);
    return artifactBuilder;
  }

  public synchronized IInstanceValidator getValidator() {
    if (validator == null)
      validator = new InstanceValidator(this);
    return validator;
  }

  public VocabularyServices getVocabServices() throws H3ETException {
    return repositoryContext == null ? null : repositoryContext.getVocabServices();
  }

  public boolean hasVocabServices() {
    try {
      return getVocabServices() != null;
    } catch (H3ETException e) {
      return false;
    }
  }
}
