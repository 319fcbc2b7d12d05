package org.eclipse.ohf.h3et.repository;

import java.io.File;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryAccessor;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;
import org.eclipse.ohf.h3et.repository.pojo.SimpleFileRepositoryAccessor;

/**
 * Opens repositories outside of Eclipse.
 */
public class BaseRepositoryFactory {

  /**
   * @param configuration null to read it from the root folder
   * @param accessor null to read the folders the configuration names, with their sub-folders
   */
  public static RepositoryContext getRepositoryContext(File root, H3ETConfiguration configuration, RepositoryAccessor accessor) throws H3ETException {
    if (configuration == null)
      configuration = H3ETConfiguration.read(root);
    if (accessor == null)
      accessor = createAccessor(root, configuration, null);
    return new RepositoryContext(configuration, accessor);
  }

  /**
   * An accessor of the folders the configuration names under root.
   */
  public static SimpleFileRepositoryAccessor createAccessor(File root, H3ETConfiguration configuration, String workingDocument) {
    SimpleFileRepositoryAccessor result = new SimpleFileRepositoryAccessor(new File(root, configuration.getModelPath()).getPath(), true,
        new File(root, configuration.getVocabPath()).getPath(), new File(root, configuration.getFragmentPath()).getPath());
    result.setWorkingDocument(workingDocument);
    return result;
  }
}
