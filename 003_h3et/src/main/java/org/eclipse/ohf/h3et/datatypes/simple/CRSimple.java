/*
 * Code role value that holds only a null flavor from ANYSimple. inverted reports a NI-flavoured
 * BL, and datatype builds its Type without passing the factory.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.CR;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

public class CRSimple extends ANYSimple implements CR {

	public CRSimple(DTFactory factory, NullFlavor flavor) {
		super(factory, flavor);
	}

	@Override
	public BL inverted() {
		return factory.newBL(IsoNullFlavor.NI);
	}

	@Override
	public CD name() {
		return null;
	}

	@Override
	public CD value() {
		return null;
	}
  
  @Override
  public Type datatype() {
    return new Type(TypeId.CR);
  }

}
