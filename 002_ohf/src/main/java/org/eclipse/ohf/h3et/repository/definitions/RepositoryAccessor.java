package org.eclipse.ohf.h3et.repository.definitions;

import java.io.InputStream;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;

/**
 * Reads the files of a repository: the MIF models, the vocabulary models and the fragments, each
 * kept in an area of its own, and knows the document the repository was opened for.
 */
public interface RepositoryAccessor {

  public enum Area { MODEL, VOCABULARY, FRAGMENT }

  public boolean hasWorkingDocument();

  /**
   * The path of the document the repository was opened for.
   */
  public String getWorkingDocument();

  /**
   * The names of the files in the area, relative to it and with '/' between folders; empty when
   * the area has no folder.
   */
  public List<String> list(Area area) throws H3ETException;

  /**
   * @throws H3ETException when there is no file of that name in the area
   */
  public InputStream open(Area area, String name) throws H3ETException;
}
