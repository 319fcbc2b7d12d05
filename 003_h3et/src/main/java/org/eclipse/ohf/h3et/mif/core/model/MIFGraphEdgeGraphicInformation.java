/*
 * Holds the graphic information for a graph edge: the semantic link id inherited from
 * MIFGraphicInformation plus one optional connector. copy and defaults each run the parent's
 * version first and then set the connector. The has, get, set and unset methods all read and write
 * that one connector field.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFGraphEdgeGraphicInformation extends MIFGraphicInformation {
	/**
	 * The last allocated property ID. Used by any subclasses.
	 */
	protected static final int PROPERTY_ID_LAST_MIFGRAPHEDGEGRAPHICINFORMATION = 1;

	private MIFGraphConnectorWithEdge graphElement = null;
	
	public MIFGraphEdgeGraphicInformation(MIFBaseObject owner) {
		super(owner);
	}

	public MIFElementType elementType() {
		return MIFElementType.MIFGRAPH_EDGE_GRAPHIC_INFORMATION;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGraphEdgeGraphicInformation(owner);
	}

	public MIFGraphEdgeGraphicInformation cloneGraphEdgeGraphicInformation() {
		return (MIFGraphEdgeGraphicInformation) clone();
	}

	/**
	 * source must be a MIFGraphEdgeGraphicInformation or a subclass, or the cast throws; a present
	 * connector is replaced by the result of its cloneGraphConnectorWithEdge rather than by the
	 * source's reference, and an absent one leaves null.
	 */
	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		if(((MIFGraphEdgeGraphicInformation) source).hasGraphElement()) {
			graphElement = ((MIFGraphEdgeGraphicInformation) source).graphElement.cloneGraphConnectorWithEdge();
		} else {
			graphElement = null;
		}
	}

	@Override
	public void defaults() {
		super.defaults();
		graphElement = null;
	}
	
	public boolean hasGraphElement() {
		if(graphElement != null) {
			return true;
		} else {
			return false;
		}
	}

	public MIFGraphConnectorWithEdge getGraphElement() {
		return graphElement;
	}
	public void setGraphElement(MIFGraphConnectorWithEdge value) {
		graphElement = value;
	}
	public void unsetGraphElement() {
		graphElement= null;
	}

}
