package org.eclipse.ohf.h3et.core.ocl.parsers;

import org.eclipse.ohf.h3et.core.ocl.model.Include;

/**
 * Told of each "imports" (isImport true) or "accesses" the Parser reads, after it is added to
 * its package.
 */
public interface IncludeNotifications {

  void include(boolean isImport, Include include);
}
