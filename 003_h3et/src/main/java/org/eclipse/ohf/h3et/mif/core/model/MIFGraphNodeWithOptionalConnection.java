/*
 * Graph node that adds one optional anchorage connector to what MIFContainedGraphNode keeps. copy
 * and defaults call the parent first and then set the anchorage. The has, get, set and unset
 * methods read and write only that field, which stays null until set or copied.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFGraphNodeWithOptionalConnection extends MIFContainedGraphNode {
	/**
	 * The last allocated property ID. Used by any subclasses.
	 */
	protected static final int PROPERTY_ID_LAST_MIFGRAPHNODEWITHOPTIONALCONNECTION = 7;

	private MIFGraphConnectorWithEdge anchorage;
	public MIFGraphNodeWithOptionalConnection(MIFBaseObject owner) {
		super(owner);
	}

	public MIFElementType elementType() {
		return MIFElementType.MIFGRAPH_NODE_WITH_OPTIONAL_CONNECTION;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGraphNodeWithOptionalConnection(owner);
	}

	public MIFGraphNodeWithOptionalConnection cloneGraphNodeWithOptionalConnection() {
		return (MIFGraphNodeWithOptionalConnection) clone();
	}

	/**
	 * source must be a MIFGraphNodeWithOptionalConnection or a subclass, or the cast throws. A
	 * present anchorage is replaced by its cloneGraphConnectorWithEdge result, and an absent one
	 * leaves null.
	 */
	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		if(((MIFGraphNodeWithOptionalConnection) source).hasAnchorage()) {
			anchorage = ((MIFGraphNodeWithOptionalConnection) source).anchorage.cloneGraphConnectorWithEdge();
		} else {
			anchorage = null;
		}
	}

	@Override
	public void defaults() {
		super.defaults();
		anchorage = null;
	}
	
	public boolean hasAnchorage() {
		if(anchorage != null) {
			return true;
		} else {
			return false;
		}
	}

	public MIFGraphConnectorWithEdge getAnchorage() {
		return anchorage;
	}
	public void setAnchorage(MIFGraphConnectorWithEdge value) {
		anchorage = value;
	}
	public void unsetAnchorage() {
		anchorage = null;
	}


}
