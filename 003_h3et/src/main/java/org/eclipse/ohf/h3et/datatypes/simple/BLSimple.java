/*
 * Boolean value on top of ANYSimple, with the logic operators and equality handed to BLHelper
 * together with the factory, so results come back as new BL instances.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.helpers.BLHelper;

public class BLSimple extends ANYSimple implements BL {
	private boolean value;

	public BLSimple(DTFactory factory, NullFlavor nullFlavor, boolean value) {
		super(factory, nullFlavor);
		this.value = value;
	}

	@Override
	public BL and(BL x) {
		return BLHelper.and(factory, this, x);
	}

	@Override
	public String asLiteral() {
		// A null value prints its NullFlavor literal; otherwise it prints "true" or "false".
		return this.isnull() ? super.asLiteral() : Boolean.toString(value);
	}

	@Override
	public boolean isFalse() {
		// isTrue and isFalse are both false for a null value, so neither can stand in for the
		// negation of the other.
		return !this.isnull() && !value;
	}

	@Override
	public boolean isTrue() {
		return !this.isnull() && value;
	}

	@Override
	public BL or(BL x) {
		return BLHelper.or(factory, this, x);
	}

	@Override
	public BL xor(BL x) {
		return BLHelper.xor(factory, this, x);
	}

	@Override
	public BL implies(BL x) {
		return BLHelper.implies(factory, this, x);
	}
	
	@Override
	public BL not() {
		return BLHelper.not(factory, this);
	}

	@Override
  public Type datatype() {
		return new Type(factory, TypeId.BL);
	}

	@Override
	public BL equal(ANY x) {
		return BLHelper.equal(factory, this, x);
	}
	
	
}
