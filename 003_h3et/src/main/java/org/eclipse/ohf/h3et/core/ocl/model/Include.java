package org.eclipse.ohf.h3et.core.ocl.model;

/**
 * A package named by "imports" or "accesses", and the file it is in when "in" gives one.
 */
public class Include {

  private String name;
  private String filename;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public String asText() {
    return filename == null ? name : name + " in " + filename;
  }
}
