/*
 * Annotation container for a code system version with no fields of its own: copy and defaults pass
 * straight to MIFAnnotations.
 */
package org.eclipse.ohf.h3et.mif.core.model;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;

public class MIFCodeSystemVersionAnnotations extends MIFAnnotations {


	/**
	 * Zero, because this class defines no numbered properties.
	 */
	protected static final int PROPERTY_ID_LAST_MIFCODESYSTEMVERSIONANNOTATIONS = 0;
	
	
	public MIFCodeSystemVersionAnnotations(MIFBaseObject owner)                {
		super(owner);
	}

	public  MIFElementType elementType(){ return MIFElementType.MIFCODE_SYSTEM_VERSION_ANNOTATIONS; }

	protected MIFBaseObject make(MIFBaseObject owner) { return new MIFCodeSystemVersionAnnotations(owner); }

	public MIFCodeSystemVersionAnnotations cloneCodeSystemVersionAnnotations() { return (MIFCodeSystemVersionAnnotations) clone(); }

	public void copy(MIFBaseObject source, MIFBaseObject owner)         {
		super.copy(source, owner);
	}

	public void defaults()         {
		super.defaults();
	}

}
