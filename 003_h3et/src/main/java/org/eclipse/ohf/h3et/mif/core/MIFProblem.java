package org.eclipse.ohf.h3et.mif.core;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

/**
 * A finding of a MIF validation about one object. Severity 1 is an error, 2 a warning, 4 a note.
 */
public interface MIFProblem {

  public static final int SEVERITY_ERROR = 1;
  public static final int SEVERITY_WARNING = 2;
  public static final int SEVERITY_INFORMATION = 4;

  public MIFBaseObject getObject();

  public String getMessage();

  public int getSeverity();
}
