package org.eclipse.ohf.hl7v2.core.definitions.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered group of segments and nested groups. A message structure is the outermost group and
 * is named by its structure id (e.g. ADT_A01); a nested group is named as in v2.xml, structure id,
 * a dot and the group name (e.g. ADT_A01.PROCEDURE).
 */
public class SegmentGroupDefn extends SegmentStructureDefn {

	private String name;
	private List<SegmentStructureDefn> children = new ArrayList<SegmentStructureDefn>();

	public SegmentGroupDefn(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public List<SegmentStructureDefn> getChildren() {
		return children;
	}

	/**
	 * @return the group of that name among this group's descendants, or null
	 */
	public SegmentGroupDefn findGroup(String groupName) {
		for (SegmentStructureDefn child : children) {
			if (child instanceof SegmentGroupDefn) {
				SegmentGroupDefn group = (SegmentGroupDefn) child;
				if (group.getName().equals(groupName))
					return group;
				group = group.findGroup(groupName);
				if (group != null)
					return group;
			}
		}
		return null;
	}
}
