/*
 * Models a graph edge that adds one optional anchor connector to what MIFGraphEdge holds. copy and
 * defaults run the parent's version first and then set the anchor. The has, get, set and unset
 * methods work on that single field, which is null until set or copied.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFGraphEdgeWithAnchor extends MIFGraphEdge {
	/**
	 * The last allocated property ID. Used by any subclasses.
	 */
	protected static final int PROPERTY_ID_LAST_MIFGRAPHEDGEWITHANCHOR = 2;

	private MIFGraphConnector anchor = null;	
	public MIFGraphEdgeWithAnchor(MIFBaseObject owner) {
		super(owner);
	}

	public MIFElementType elementType() {
		return MIFElementType.MIFGRAPH_EDGE_WITH_ANCHOR;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGraphEdgeWithAnchor(owner);
	}

	public MIFGraphEdgeWithAnchor cloneGraphEdgeWithAnchor() {
		return (MIFGraphEdgeWithAnchor) clone();
	}

	/**
	 * source must be a MIFGraphEdgeWithAnchor or a subclass, or the cast throws; a present anchor
	 * is replaced by its cloneGraphConnector result, and an absent one leaves null.
	 */
	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		if(((MIFGraphEdgeWithAnchor) source).hasAnchor()) {
			anchor = ((MIFGraphEdgeWithAnchor) source).anchor.cloneGraphConnector();
		} else {
			anchor = null;
		}
	}

	@Override
	public void defaults() {
		super.defaults();
		anchor = null;
	}
	
	public boolean hasAnchor() {
		if(anchor != null) {
			return true;
		} else {
			return false;
		}
	}

	public MIFGraphConnector getAnchor() {
		return anchor;
	}
	public void setAnchor(MIFGraphConnector value) {
		anchor = value;
	}
	public void unsetAnchor() {
		anchor = null;
	}

	
}
