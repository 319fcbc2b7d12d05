package org.eclipse.ohf.h3et.its.tests;

import java.io.File;

import junit.framework.TestCase;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.repository.BaseRepositoryFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/**
 * Base of the tests that build SSMs from a repository folder opened as a user's would be (its
 * h3et.properties names the folders).
 */
public abstract class SSMTestsBase extends TestCase {

  /**
   * Folder of the Canadian repository, relative to the working directory.
   */
  protected static final String CA_PROJECT = "CA";

  protected RepositoryContext ctxt;

  protected void createRepositoryContext(String project) throws H3ETException {
    ctxt = BaseRepositoryFactory.getRepositoryContext(new File(project), null, null);
  }

}
