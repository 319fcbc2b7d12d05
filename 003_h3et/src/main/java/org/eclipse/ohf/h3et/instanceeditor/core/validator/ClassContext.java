package org.eclipse.ohf.h3et.instanceeditor.core.validator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * The context of one act (kept as "MIF_CONTEXT" user data): the participations and act
 * relationships its own children declare, and those conducted to it from the acts above. A
 * conducted item is uncertain ("maybe") when a null contextControlCode or contextConductionInd on
 * the way leaves its conduction open.
 */
public class ClassContext {

  // item to whether its conduction to here is uncertain, in the order the items were added
  private final Map<ClassContextItem, Boolean> items = new LinkedHashMap<ClassContextItem, Boolean>();

  public int size() {
    return items.size();
  }

  /**
   * The items declared by the element's own children.
   */
  public List<ClassContextItem> getDeclaredHere(Element element) {
    List<ClassContextItem> result = new ArrayList<ClassContextItem>();
    for (ClassContextItem item : items.keySet())
      if (item.getDeclaringElement().getParentNode() == element)
        result.add(item);
    return result;
  }

  /**
   * The items conducted to the element from above: the certain ones, or with maybe the uncertain
   * ones.
   */
  public List<ClassContextItem> getConductedHere(Element element, boolean maybe) {
    List<ClassContextItem> result = new ArrayList<ClassContextItem>();
    for (Map.Entry<ClassContextItem, Boolean> e : items.entrySet())
      if (e.getKey().getDeclaringElement().getParentNode() != element && e.getValue().booleanValue() == maybe)
        result.add(e.getKey());
    return result;
  }

  /**
   * Adds an item the act declares. An overriding item drops the items of the same kind and type
   * code conducted from above.
   */
  void declare(ClassContextItem item) {
    if (item.overrides())
      for (Iterator<ClassContextItem> i = items.keySet().iterator(); i.hasNext();) {
        ClassContextItem old = i.next();
        if (old.sameAs(item) && old.getDeclaringElement().getParentNode() != item.getDeclaringElement().getParentNode())
          i.remove();
      }
    items.put(item, Boolean.FALSE);
  }

  /**
   * The context an act relationship conducts to its target act: nothing when contextConductionInd
   * is false, else the items that propagate, uncertain where the indicator or an item's control
   * code is null.
   */
  ClassContext conduct(Boolean conductionInd) {
    ClassContext result = new ClassContext();
    if (conductionInd == null || conductionInd.booleanValue())
      for (Map.Entry<ClassContextItem, Boolean> e : items.entrySet()) {
        Boolean p = e.getKey().propagates();
        if (p == null || p.booleanValue())
          result.items.put(e.getKey(), Boolean.valueOf(e.getValue().booleanValue() || conductionInd == null || p == null));
      }
    return result;
  }
}
