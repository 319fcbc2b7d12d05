/*
 * Orders MIF attributes by comparing their sort keys; the static model passed to the constructor
 * plays no part in the comparison.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.Comparator;

import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFStaticModel;

public class AttrSorter implements Comparator<MIFAttribute> {

	MIFStaticModel rim;
	
	public AttrSorter(MIFStaticModel rim) {
		this.rim = rim;
	}

	public int compare(MIFAttribute o1, MIFAttribute o2) {
			return o1.getSortKey().compareTo(o2.getSortKey());
	}
}
