/*
 * Set of ANY values kept in a java.util.Set, with its element type and the building of result sets
 * taken from a CollectionFactory. Set algebra, membership, equality and the literal form are
 * delegated to DSETHelper, which receives the factory and fact so that new sets share the element
 * factory. Size queries read the held set directly and carry this set's null flavor into their
 * results.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.COMP;
import org.eclipse.ohf.h3et.datatypes.abstrct.DSET;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.abstrct.SET;
import org.eclipse.ohf.h3et.datatypes.helpers.CEQHelper;
import org.eclipse.ohf.h3et.datatypes.helpers.DSETHelper;
import org.eclipse.ohf.h3et.datatypes.utilities.CollectionFactory;

public class DSETSimple<T extends ANY> extends ANYSimple implements DSET<T> {
	private Set<T> items;
	private CollectionFactory<T> fact;

	public DSETSimple(DTFactory factory, NullFlavor nullFlavor, Set<T> items, CollectionFactory<T> fact) {
		super(factory, nullFlavor);
		// The given set is kept as passed; a null set is swapped for an empty HashSet, so every
		// size query works on a real set.
		this.items = items;
		this.fact = fact;
		if (this.items == null)
			this.items = new HashSet<T>();
	}

  @Override
  public String asLiteral() {
    return DSETHelper.asLiteral(this);
  }

	@Override
	public BL contains(T element) {
		return DSETHelper.contains(factory, this, element);
	}

	@Override
	public BL isEmpty() {
		// The result carries this set's null flavor alongside the size test.
		return factory.newBL(items.size() == 0, nullFlavor);
	}

	@Override
	public BL notEmpty() {
		return factory.newBL(items.size() != 0, nullFlavor);
	}

  @Override
  public Type datatype() {
    // The element type id comes from fact, so the type reads as DSET over that element type.
    return new Type(factory, TypeId.DSET, new TypeId[] {fact.datatype()});
  }
	
	@Override
	public INT cardinality() {
		return factory.newINT(items.size(), nullFlavor);
	}

	@Override
	public BL contains(SET<T> subset) {
		return DSETHelper.containsSubset(factory, this, subset);
	}

	@Override
	public SET<T> except(T element) {
		return DSETHelper.except(factory, this, element, fact);
	}

	@Override
	public SET<T> except(SET<T> otherset) {
		return DSETHelper.except(factory, this, otherset, fact);
	}

	@Override
	public SET<T> intersection(SET<T> otherset) {
		return DSETHelper.intersection(factory, this, otherset, fact);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public SET<T> union(SET<T> otherset) {
	  // Only another DSET goes through DSETHelper; any other SET is asked to union with this one,
	  // so the result type follows that set's implementation.
	  if (otherset instanceof DSET)
	    return DSETHelper.union(factory, this, (DSET) otherset, fact);
	  else
	    return otherset.union(this);
	}

	@Override
	public SET<T> union(T element) {
		return DSETHelper.union(factory, this, element, fact);
	}

	@Override
	public Iterator<T> iterator() {
		return items.iterator();
	}

  @Override
  public BL equal(ANY x) {
    return DSETHelper.equal(factory, this, x);
  }

  @Override
  public BL containsNoType(ANY element) {
    return DSETHelper.containsNoType(factory, this, element);
  }

  @Override
  public COMP<T> comparator() {
    return new CEQHelper<T>();
  }

  @Override
  public INT count() {
    return factory.newINT(items.size(), nullFlavor);
  }

}
