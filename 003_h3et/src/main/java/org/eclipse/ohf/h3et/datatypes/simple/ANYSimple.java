package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.CS;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.II;
import org.eclipse.ohf.h3et.datatypes.abstrct.IVL;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.ST;
import org.eclipse.ohf.h3et.datatypes.abstrct.TS;
import org.eclipse.ohf.h3et.datatypes.helpers.ANYHelper;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

/**
 * This superclass of all value types impments as completely as possible all the common functions that must be provided by all implementations.
 * In particular, it implements: isnull, nullFlavor, and datatype
 * 
 *
 */
public class ANYSimple implements ANY {
  protected DTFactory factory;
	protected NullFlavor nullFlavor;
	private String nullFlavorReason;

	public ANYSimple(DTFactory factory, NullFlavor nullFlavor) {
	  this.factory = factory;
		// A null argument is replaced by the factory's not-null flavor, so a new instance starts
		// with a non-null nullFlavor field.
		if (nullFlavor == null)
			this.nullFlavor = factory.getNotNull();
		else
			this.nullFlavor = nullFlavor;
	}
	
	/**
	 * A missing flavor counts as "not null" here, matching the substitution the constructor makes.
	 */
	protected static boolean notnull(NullFlavor nullFlavor) {
		return nullFlavor == null || nullFlavor.isNotNull();
	}

	public boolean isnull() {
		// Defined through nonnull(), so subclasses that override nonnull() also change isnull().
		return !nonnull();
	}
	
	@Override
  public CS nullFlavor() {
		// A value that is present reports NI as its flavor code; otherwise the stored flavor's
		// code is wrapped in that code system.
		if (nullFlavor.isNotNull())
			return factory.newCS(factory.getNI());
		else
			return factory.newCS("2.16.840.1.113883.5.1008",nullFlavor.getCode());
	}
	
	@Override
	public Object implementationHandle() {
		return this;
	}

	@Override
	public BL equal(ANY x) {
		// well actually, this is a wildcard assumption but since it's true for so much of the set this is default
		return factory.newBL(factory.getNI());
	}
	
	// identical here means the very same instance
	@Override
  public BL identical(ANY x) {
	  // Reference comparison only: two distinct objects holding the same content are not
	  // identical.
	  return factory.newBL(this == x);
	}
	
	@Override
  public BL isNull() {
		return factory.newBL(this.isnull());
	}

	@Override
  public BL nonNull() {
		return factory.newBL(!this.isnull());
	}
	
	@Override
	public BL notApplicable() {
		// implies() is used rather than equality, so any flavor that implies NA also counts as not
		// applicable.
		return factory.newBL(nullFlavor.implies(factory.getNA()));
	}

	@Override
	public BL other() {
		return factory.newBL(nullFlavor.implies(factory.getOTH()));
	}

	@Override
	public BL unknown() {
		return factory.newBL(nullFlavor.implies(factory.getUNK()));
	}
	
	public String asLiteral() {
		// A null value prints as "NullFlavor." followed by its code, for example "NullFlavor.UNK".
		if (this.isnull())
			return "NullFlavor."+this.getNf().getCode();
		else
			return this.toString();						
	}

	public NullFlavor getNf() {
		return nullFlavor;
	}
	
	/**
	 * The reason is kept only for nullFlavorText(); it is replaced on every call, even with null.
	 */
	public void setNullFlavor(NullFlavor nullFlavor, String reason) {
		this.nullFlavor = nullFlavor;
		this.nullFlavorReason = reason;
	}

	@Override
	public boolean nonnull() {
		return nullFlavor.isNotNull();
	}

	@Override
	public String nullFlavorText() {
		return nullFlavorReason;
	}

	@Override
	public DSET<ST> flavorId() {
		// by default, we don't know what the null flavor ids are
		return null;
	}

	@Override
	public boolean hasFlavor(String flavor) {
		// Only the datatype is given to the helper; both other arguments are always null here.
		return ANYHelper.hasFlavor(flavor, datatype(), null, null);
	}

	@Override
	public CS updateMode() {
		return factory.newCS(IsoNullFlavor.NI);
	}

	@Override
	public II controlActIdRef() {
		return factory.newII(IsoNullFlavor.NI);
	}

	@Override
	public IVL<? extends TS> validTime() {
		return factory.newIVL_TS(IsoNullFlavor.NI);
	}

	@Override
  public Type datatype() {
		return new Type(TypeId.ANY);
	}
	
}
