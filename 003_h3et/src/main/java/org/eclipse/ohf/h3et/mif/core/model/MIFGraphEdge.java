/*
 * Holds a diagram edge as an ordered list of waypoints on top of the inherited diagram-element
 * state. The list stays null until getWaypointList is first called, and hasWaypoints and hashCode
 * treat a null list like an empty one. copy fills the list with point clones rather than sharing
 * the source's MIFPoint objects.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import java.util.ArrayList;
import java.util.List;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFGraphEdge extends MIFDiagramElement {

  protected static final int PROPERTY_ID_LAST_MIFGRAPHEDGE = 0;

  private List<MIFPoint> waypointList;

  public MIFGraphEdge(MIFBaseObject owner) {
    super(owner);
  }

  @Override
  public MIFElementType elementType() {
    return MIFElementType.MIFGRAPH_EDGE;
  }

  @Override
  protected MIFBaseObject make(MIFBaseObject owner) {
    return new MIFGraphEdge(owner);
  }

  public MIFGraphEdge cloneGraphEdge() {
    return (MIFGraphEdge) clone();
  }

  @Override
  public void copy(MIFBaseObject source, MIFBaseObject owner) {
    super.copy(source, owner);
    MIFGraphEdge src = (MIFGraphEdge) source;
    // Clearing first makes the copy replace any points already held rather than append to them.
    if (src.waypointList != null) {
      getWaypointList().clear();
      for (MIFPoint item : src.waypointList)
        getWaypointList().add(item.clonePoint());
    } else
      waypointList = null;
  }

  @Override
  public void defaults() {
    super.defaults();
    waypointList = null;
  }

  /**
   * Lists are compared item by item, in order; a missing list counts as empty.
   */
  @Override
  public boolean equals(MIFBaseObject other) {
    boolean result = super.equals(other);
    if (result) {
      MIFGraphEdge comp = (MIFGraphEdge) other;
      // hasWaypoints is used on both sides because either list may be null while the other is
      // non-null but empty.
      if (waypointList != null && comp.waypointList != null) {
        result = result && waypointList.size() == comp.waypointList.size();
        for (int i = 0; result && i < waypointList.size(); i++)
          result = waypointList.get(i).equals(comp.waypointList.get(i));
      } else
        result = !hasWaypoints() && !comp.hasWaypoints();
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // XOR ignores point order; a null or empty list adds nothing, as equals expects.
    if (waypointList != null)
      for (MIFPoint item : waypointList)
        result = result ^ item.hashCode();
    return result;
  }

  public boolean hasWaypoints() {
    return waypointList != null && waypointList.size() > 0;
  }

  /**
   * Created on first use.
   */
  public List<MIFPoint> getWaypointList() {
    if (waypointList == null)
      waypointList = new ArrayList<MIFPoint>();
    return waypointList;
  }
}
