package org.eclipse.ohf.h3et.repository;

import java.io.File;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * Opens the repository of a workspace project, configured by the h3et.properties in the project
 * folder.
 */
public class RepositoryFactory {

  /**
   * The repository of the file's project, with the file as working document.
   */
  public static RepositoryContext getRepositoryContext(IFile file) throws H3ETException {
    return getRepositoryContext(file.getProject(), file.getLocation().toOSString());
  }

  /**
   * @param workingDocument the path of the document worked on; may be null
   */
  public static RepositoryContext getRepositoryContext(IProject project, String workingDocument) throws H3ETException {
    File root = project.getLocation().toFile();
    H3ETConfiguration configuration = H3ETConfiguration.read(root);
    return BaseRepositoryFactory.getRepositoryContext(root, configuration, BaseRepositoryFactory.createAccessor(root, configuration, workingDocument));
  }
}
