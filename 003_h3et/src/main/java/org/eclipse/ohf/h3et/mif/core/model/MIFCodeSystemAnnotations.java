/*
 * Code-system annotation node that adds no fields of its own: it reports
 * MIFCODE_SYSTEM_ANNOTATIONS as its element type, make builds a new instance of this class for an
 * owner, and copy and defaults only call the superclass.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCodeSystemAnnotations extends MIFAnnotations {

	protected static final int PROPERTY_ID_LAST_MIFCODESYSTEMANNOTATIONS = 0;

	//
	// constructor
	//--------------------------------

	public MIFCodeSystemAnnotations(MIFBaseObject owner) {
		super(owner);
	}
	
	@Override
	public MIFElementType elementType() {
		return MIFElementType.MIFCODE_SYSTEM_ANNOTATIONS;
	}
	@Override
	protected MIFBaseObject make(MIFBaseObject owner) {
		return new MIFCodeSystemAnnotations(owner);
	}
	
	public MIFCodeSystemAnnotations cloneCodeSystemAnnotations() {
		return (MIFCodeSystemAnnotations) clone();
	}

	@Override
	public void copy(MIFBaseObject source, MIFBaseObject owner) {
		super.copy(source, owner);
	}

	@Override
	public void defaults() {
		super.defaults();
	
	}
	
}
