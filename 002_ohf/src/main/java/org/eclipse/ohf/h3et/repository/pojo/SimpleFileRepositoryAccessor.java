/*
 * Maps each area to a folder and reads files from it. list walks the area's folder and, when
 * recursive, its sub-folders, returning names relative to the area with '/' between folders. open
 * resolves such a name against the same folder. The working document is only stored for callers.
 */
package org.eclipse.ohf.h3et.repository.pojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.repository.definitions.RepositoryAccessor;

/**
 * A repository in plain folders of the file system, one for each area.
 */
public class SimpleFileRepositoryAccessor implements RepositoryAccessor {

  private File[] folders;
  private boolean recursive;
  private String workingDocument;

  /**
   * @param recursive whether the files in sub-folders of the areas belong to them too
   */
  public SimpleFileRepositoryAccessor(String modelFolder, boolean recursive, String vocabFolder, String fragmentFolder) {
    // The folders must follow the order of the Area constants (MODEL, VOCABULARY, FRAGMENT),
    // because list and open index this array by ordinal.
    this.folders = new File[] { new File(modelFolder), new File(vocabFolder), new File(fragmentFolder) };
    this.recursive = recursive;
  }

  public boolean hasWorkingDocument() {
    return workingDocument != null;
  }

  public String getWorkingDocument() {
    return workingDocument;
  }

  public void setWorkingDocument(String workingDocument) {
    this.workingDocument = workingDocument;
  }

  public List<String> list(Area area) {
    List<String> result = new ArrayList<String>();
    list(folders[area.ordinal()], "", result);
    return result;
  }

  private void list(File folder, String prefix, List<String> result) {
    File[] files = folder.listFiles();
    // listFiles gives null for a missing or unreadable folder, so such an area lists as empty.
    if (files == null)
      return;
    // Sorting gives the same order on every call.
    Arrays.sort(files);
    for (File f : files)
      if (f.isFile())
        result.add(prefix+f.getName());
      else if (recursive && f.isDirectory())
        list(f, prefix+f.getName()+"/", result);
  }

  public InputStream open(Area area, String name) throws H3ETException {
    File file = new File(folders[area.ordinal()], name);
    try {
      return new FileInputStream(file);
    } catch (FileNotFoundException e) {
      throw new H3ETException("Unable to open "+file.getAbsolutePath(), e);
    }
  }
}
