package org.eclipse.ohf.h3et.mif.core;

import java.util.HashMap;
import java.util.Map;

/**
 * The RIM core class a class derives from, named as that class ("Act", "Role", ...). Besides the
 * static categories of the RIM backbone, extensions may register categories of their own under an
 * id and look them up again with getRegisteredRIM.
 */
public class RIMClassCategorization {

  public static final RIMClassCategorization ACT = new RIMClassCategorization("Act");
  public static final RIMClassCategorization ACT_RELATIONSHIP = new RIMClassCategorization("ActRelationship");
  public static final RIMClassCategorization ENTITY = new RIMClassCategorization("Entity");
  public static final RIMClassCategorization ROLE = new RIMClassCategorization("Role");
  public static final RIMClassCategorization ROLE_LINK = new RIMClassCategorization("RoleLink");
  public static final RIMClassCategorization PARTICIPATION = new RIMClassCategorization("Participation");

  private static Map<String, RIMClassCategorization> registry = new HashMap<String, RIMClassCategorization>();

  private String name;

  public RIMClassCategorization(String name) {
    this.name = name;
  }

  /**
   * Registers category under id, replacing any earlier one.
   */
  public static synchronized void registerRIM(String id, RIMClassCategorization category) {
    registry.put(id, category);
  }

  /**
   * The category registered under id, or null.
   */
  public static synchronized RIMClassCategorization getRegisteredRIM(String id) {
    return registry.get(id);
  }

  public String getName() {
    return name;
  }

  /**
   * The RIM class name of the category.
   */
  @Override
  public String toString() {
    return name;
  }
}
