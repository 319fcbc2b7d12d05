package org.eclipse.ohf.h3et.its.reshaping;

import org.eclipse.ohf.h3et.datatypes.iso.IsoFactory;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryContext;

/** Base of the reshaping workers: the repository the models come from and the factory for values. */
public abstract class Worker {

  protected RepositoryContext context;
  protected IsoFactory factory;

  public Worker(RepositoryContext context, IsoFactory factory) {
    this.context = context;
    this.factory = factory;
  }

}
