package org.eclipse.ohf.h3et.datatypes.iso;

/**
 * One registered attribute of an ISO value: its id (unique along the class chain), its name and
 * the kind of value it holds.
 */
public class IsoAttributeDetails {
  private int id;
  private String name;
  private IsoKind kind;

  public IsoAttributeDetails(int id, String name, IsoKind kind) {
    this.id = id;
    this.name = name;
    this.kind = kind;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public IsoKind getKind() {
    return kind;
  }
}
