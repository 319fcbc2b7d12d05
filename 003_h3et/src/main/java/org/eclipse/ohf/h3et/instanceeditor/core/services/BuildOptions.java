package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.HashMap;

/**
 * Named options for building an instance (e.g. "RootWithClassName" = "true"), set by the wizard
 * and its extensions and read by the builder and the extended builders.
 */
public class BuildOptions extends HashMap<String, String> {

  private static final long serialVersionUID = 1L;

}
