/*
 * Instance identifier holding a root UID, an extension, an assigning authority name and an
 * optional displayable flag over ANYSimple's null flavor. String fields are wrapped into new ST
 * values on each call with this value's null flavor, and root falls back to a NI OID. Equality and
 * the literal come from IIHelper, while identifierName, reliability and scope return fixed NI
 * values.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;
import org.eclipse.ohf.h3et.datatypes.helpers.IIHelper;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

public class IISimple extends ANYSimple implements II {

	private UID root;
	private String extension;
	private String assigningAuthorityName;
	private Boolean displayable;

	public IISimple(DTFactory factory, NullFlavor nullFlavor, UID root, String extension, String assigningAuthorityName, Boolean displayable) {
		super(factory, nullFlavor);
		this.root = root;
		this.extension =extension;
		this.assigningAuthorityName =assigningAuthorityName;
		this.displayable = displayable;
	}

	@Override
	public ST assigningAuthorityName() {
		return factory.newST(assigningAuthorityName, nullFlavor);
	}

	@Override
	public BL displayable() {
		// A missing flag gives a BL flavoured NI regardless of this value's flavor, while a set
		// flag carries this value's flavor.
		if (displayable == null)
			return factory.newBL(factory.getNI());
		else
			return factory.newBL(displayable.booleanValue(), nullFlavor);
	}

	@Override
	public ST extension() {
		return factory.newST(extension, nullFlavor);
	}

	@Override
	public UID root() {
		// An unset root is replaced by a new NI-flavoured OID, so callers never receive null from
		// here.
		return root == null ? factory.newOID(factory.getNI()) : root;
	}
  
  @Override
  public Type datatype() {
    return new Type(factory, TypeId.II);
  }

  @Override
  public BL equal(ANY x) {
    return IIHelper.equal(factory, this, x);
  }

  @Override
  public String asLiteral() {
    return IIHelper.asLiteral(this);
  }

  /*
   * extended
   */
  
  @Override
  public ST identifierName() {
    return factory.newST(IsoNullFlavor.NI);
  }

  @Override
  public CS reliability() {
    return factory.newCS(IsoNullFlavor.NI);
  }

  @Override
  public CS scope() {
    return factory.newCS(IsoNullFlavor.NI);
  }

}
