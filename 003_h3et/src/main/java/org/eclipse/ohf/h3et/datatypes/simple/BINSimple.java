/*
 * Binary data value that keeps its bytes in one public array and answers the BIN operations from
 * it, with an array that is null or of zero length counting as empty. Null flavor handling comes
 * from ANYSimple, and equality goes through BINHelper. The list-of-BL view is only partly backed
 * by the bytes: head, item, tail and both subList calls return fixed unknown or empty results.
 */
package org.eclipse.ohf.h3et.datatypes.simple;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BIN;
import org.eclipse.ohf.h3et.datatypes.abstrct.BL;
import org.eclipse.ohf.h3et.datatypes.abstrct.INT;
import org.eclipse.ohf.h3et.datatypes.abstrct.LIST;
import org.eclipse.ohf.h3et.datatypes.abstrct.NullFlavor;
import org.eclipse.ohf.h3et.datatypes.helpers.BINHelper;
import org.eclipse.ohf.h3et.datatypes.helpers.BLNullFactory;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;

public class BINSimple extends ANYSimple implements BIN {
	public byte[] value;

	public BINSimple(DTFactory factory, NullFlavor nullFlavor, byte[] value) {
		super(factory, nullFlavor);
		this.value = value;
	}

	@Override
	public BL empty() {
		return factory.newBL(value == null || value.length == 0);
	}

	@Override
	public INT length() {
		// A missing array gives an INT flavoured NI, whereas an empty array gives a length of 0.
		if (this.value == null)
			return factory.newINT(factory.getNI());
		else
			return factory.newINT(value.length);
	}

	@Override
	public BL notEmpty() {
		return factory.newBL(value != null && value.length > 0);
	}

	@Override
	public byte[] toBytes() throws IOException {
		return value;
	}

	@Override
	public BL equal(ANY x) {
		return BINHelper.equal(factory, this, x);
	}

	@Override
	public Type datatype() {
		return new Type(factory, TypeId.BIN);
	}

	@Override
	public BL containsNoType(ANY item) {
		if (item instanceof BL)
			return contains((BL) item);
		else
			return factory.newBL(false);
	}

	@Override
	public BL isEmpty() {
		return factory.newBL(value == null || value.length == 0);
	}

	@Override
	public INT count() {
		return null;
	}

	@Override
	public BL contains(BL item) {
		if (item.isnull())
			return item;
		else {
			boolean ok = false;
			// A true item looks for any nonzero byte, and a false item looks for any byte with at
			// least one zero bit; the mask turns signed -1 into 255. For bytes {0xFF, 0x00}, true
			// matches the first byte and false matches the second, while a null array matches
			// nothing.
			for (byte b : value == null ? new byte[0] : value) {
				if (item.isTrue())
					ok = ok || b != 0;
				else
					ok = ok || (b & 0xFF) < 255;
			}
			return factory.newBL(ok);
		}
	}

	@Override
	public BL head() {
		return factory.newBL(IsoNullFlavor.UNK);
	}

	@Override
	public LIST<BL> tail() {
		return factory.newLIST(new ArrayList<BL>(), new BLNullFactory(factory));
	}

	@Override
	public BL item(INT index) {
		return factory.newBL(IsoNullFlavor.UNK);
	}

	@Override
	public Iterator<BL> iterator() {
		return null;
	}

	@Override
	public LIST<BL> subList(INT start, INT end) {
		return factory.newLIST(new ArrayList<BL>(), new BLNullFactory(factory));
	}

	@Override
	public LIST<BL> subList(INT start) {
		return factory.newLIST(new ArrayList<BL>(), new BLNullFactory(factory));
	}

	@Override
	public String toRawString() throws IOException {
		return new String(value);
	}

	
}
