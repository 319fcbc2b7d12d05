package org.eclipse.ohf.h3et.instanceeditor.core.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * The special actions of the editor core, by id: "core.uid.generate" (fill a UID with a new
 * value) and "core.pq.ucum" (pick a UCUM unit).
 */
public class SpecialActionsRegistry {

  private static final Map<String, SpecialAction> actions = new HashMap<String, SpecialAction>();

  static {
    register(new SpecialAction("core.uid.generate", "Generate UID"));
    register(new SpecialAction("core.pq.ucum", "Choose UCUM Unit"));
  }

  private static void register(SpecialAction action) {
    actions.put(action.getId(), action);
  }

  /**
   * @return the action with the id, or null for an unknown id
   */
  public static SpecialAction get(String id) {
    return actions.get(id);
  }
}
