/*
 * Base graph element that adds an optional position point to MIFDiagramElement. copy and defaults
 * call the parent first and then set the position, which stays null until set or copied.
 * MIFGraphNode numbers its properties from PROPERTY_ID_LAST_MIFGRAPHELEMENT upward.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFGraphElement extends MIFDiagramElement {
	/**
	 * The last allocated property ID. Used by any subclasses.
	 */
	protected static final int PROPERTY_ID_LAST_MIFGRAPHELEMENT = 2;

	private MIFPoint position = null;
	
	public MIFGraphElement(MIFBaseObject owner) {
		super(owner);
	}

	public MIFElementType elementType() {
		return MIFElementType.MIFGRAPH_ELEMENT;
	}

	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFGraphElement(owner);
	}

	public MIFGraphElement cloneGraphElement() {
		return (MIFGraphElement) clone();
	}

	/**
	 * source must be a MIFGraphElement or a subclass; the position is taken through clonePoint
	 * rather than shared, or set to null when the source has none.
	 */
	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
		if(((MIFGraphElement) source).hasPosition()) {
			position = ((MIFGraphElement) source).position.clonePoint();
		} else {
			position = null;
		}
	}

	@Override
	public void defaults() {
		super.defaults();
		position = null;
	}
	
	public boolean hasPosition() {
		if(position != null) {
			return true;
		} else {
			return false;
		}
	}

	public MIFPoint getPosition() {
		return position;
	}
	public void setPosition(MIFPoint value) {
		position = value;
	}
	public void unsetPosition() {
		position= null;
	}

}
