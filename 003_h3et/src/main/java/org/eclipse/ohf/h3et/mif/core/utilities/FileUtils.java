package org.eclipse.ohf.h3et.mif.core.utilities;

import java.io.File;

/**
 * File name helpers.
 */
public class FileUtils {

  /**
   * The path of target relative to base, with '/' between the parts so that it reads the same on
   * every platform, as in "../fragments/a.xml". base is a folder, or a file whose folder is meant:
   * an existing file, or a path that does not exist and whose name has an extension.
   */
  public static String getPortableRelativePath(File base, File target) {
    File folder = base.isFile() || (!base.exists() && base.getName().indexOf('.') > 0) ? base.getAbsoluteFile().getParentFile() : base;
    return folder.toPath().toAbsolutePath().normalize().relativize(target.toPath().toAbsolutePath().normalize()).toString().replace(File.separatorChar, '/');
  }
}
