package org.eclipse.ohf.h3et.instanceeditor.core.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * The known special actions by id. The core ones are "core.uid.generate" (make a new unique
 * identifier) and "core.pq.ucum" (pick a UCUM unit); held in the registry.
 */
public class SpecialActionsRegistry {

  private static final Map<String, SpecialAction> actions = new HashMap<String, SpecialAction>();

  static {
    register(new SpecialAction("core.uid.generate", "Generate Unique Identifier"));
    register(new SpecialAction("core.pq.ucum", "Choose UCUM Unit"));
  }

  /**
   * A later registration with the same id replaces the earlier one.
   */
  private static synchronized void register(SpecialAction action) {
    actions.put(action.getId(), action);
  }

  /**
   * @return the action, or null when the id is not registered
   */
  public static synchronized SpecialAction get(String id) {
    return actions.get(id);
  }
}
