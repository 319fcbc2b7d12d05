/*
 * Coded simple value holding a code system UID and a code ST on top of ANYSimple's null flavor.
 * The accessors never hand back a missing field: code and codeSystem substitute NI-flavoured
 * values, and the other CD properties return fixed NI results. Display name, subsumption, the
 * compositional test and equality go to CSHelper along with the factory.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.CR;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.ED;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.abstrct.UID;
import org.eclipse.ohf.h3et.datatypes.helpers.CDNullFactory;
import org.eclipse.ohf.h3et.datatypes.helpers.CSHelper;
import org.eclipse.ohf.h3et.datatypes.helpers.CSNullFactory;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

public class CSSimple extends ANYSimple implements CS {
	private UID codeSystem;
	private ST code;
	
	public CSSimple(DTFactory factory, NullFlavor nullFlavor, UID uid, ST code) {
		super(factory, nullFlavor);
		this.codeSystem = uid;
		this.code = code;
	}

	@Override
	public String asLiteral() {
		// A null value prints its NullFlavor literal, and a non-null value with no code prints an
		// empty string.
		return this.isnull() ? super.asLiteral() : (code == null ? "" : code.asLiteral());		
	}

	@Override
	public ST code() {
		// Both a null-flavoured value and a missing code give a new ST flavoured NI, so callers
		// need no null check.
		return isnull() || code == null ? factory.newST(null, factory.getNI()) : code;
	}

	@Override
	public UID codeSystem() {
		// Same rule as code(): the stored UID is returned only when this value is non-null and the
		// field is set; otherwise a new NI OID is returned.
		return isnull() || codeSystem == null ? factory.newOID(factory.getNI()) : codeSystem;
	}

	@Override
	public ST codeSystemName() {
		return factory.newST(null, factory.getNI());
	}

	@Override
	public ST codeSystemVersion() {
		return factory.newST(null, factory.getNI());
	}

	@Override
	public ST displayName() {
		return CSHelper.displayName(factory, this);
	}

	@Override
	public BL implies(CD x) {
	  return CSHelper.subsumes(factory, this, x);
	}

	@Override
	public ED originalText() {
		return factory.newST(null, factory.getNI());
	}

	@Override
	public DSET<CD> translation() {
		// Translations are not held, so a NI-flavoured set of CD is built on each call.
		return factory.newDSET(IsoNullFlavor.NI, new CDNullFactory(factory));
	}
	
  @Override
  public Type datatype() {
    return new Type(factory, TypeId.CS);
  }
  
  @Override
  public BL equal(ANY x) {
    return CSHelper.equal(factory, this, x);
  }

  /*
   * extended
   */
  
  @Override
  public DSET<CS> codingRationale() {
    return factory.newDSET(IsoNullFlavor.NI, new CSNullFactory(factory));
  }

  @Override
  public CD source() {
    return factory.newCS(IsoNullFlavor.NI);
  }

  @Override
  public UID valueSet() {
    return factory.newUID(IsoNullFlavor.NI);
  }

  @Override
  public TS valueSetVersion() {
    return factory.newTS(IsoNullFlavor.NI);
  }

  @Override
  public BL isCompositional() {
    return CSHelper.isCompositional(factory, this);
  }

  @Override
  public LIST<CR> qualifier() {
    // The qualifier list takes this value's own null flavor.
    return factory.newLIST(nullFlavor, null);
  }
}
