package org.eclipse.ohf.h3et.vocab.service.definitions;

/**
 * The realm an artefact belongs to, by its namespace code ("UV", "US", "CA"...).
 */
public class Realm {

  private String code;

  public Realm(String code) {
    this.code = code;
  }

  public String toString() {
    return code;
  }
}
