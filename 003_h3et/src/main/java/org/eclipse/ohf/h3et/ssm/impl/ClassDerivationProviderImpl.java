/*
 * Adapts a MIF class derivation to DerivationProvider, turning fields not flagged as present into
 * null and comparing instances by class name and static model derivation id.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import java.util.Objects;

import org.eclipse.ohf.h3et.mif.core.model.MIFClassDerivation;
import org.eclipse.ohf.h3et.ssm.DerivationProvider;

public class ClassDerivationProviderImpl implements DerivationProvider {
	protected MIFClassDerivation mifDerivation;
	public ClassDerivationProviderImpl(MIFClassDerivation derivation) {
		mifDerivation = derivation;
	}
	/**
	 * Null unless the MIF derivation flags the id as present; getClassName follows the same rule.
	 */
	@Override
	public String getStaticModelDerivationId() {
		String result = null;
		if (mifDerivation.hasStaticModelDerivationId()) {
			result = mifDerivation.getStaticModelDerivationId();
		}
		return result;
	}
	@Override
	public String getClassName() {
		String result = null;
		if (mifDerivation.hasClassName()) {
			result = mifDerivation.getClassName();
		}
		return result;
	}
	/**
	 * Formats as name, then id in parentheses; missing values print as the text null, e.g. "null
	 * (null)".
	 */
	@Override
	public String toString() {
		return new String(new StringBuilder(String.valueOf(this.getClassName())).append(" (").append(this.getStaticModelDerivationId()).append(")").toString());
	}
	/**
	 * Hashes the same two values that equals compares; a null wrapped derivation gives 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((mifDerivation == null) ? 0 : Objects.hash(this.getClassName(), this.getStaticModelDerivationId()));
		return result;
	}
	/**
	 * Equal when class name and derivation id both match, with null matching null, even across
	 * different MIF objects.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ClassDerivationProviderImpl other = (ClassDerivationProviderImpl) obj;
		if (mifDerivation == null) {
			if (other.mifDerivation != null)
				return false;
		} else if (!Objects.equals(this.getClassName(), other.getClassName())  || !Objects.equals(this.getStaticModelDerivationId(), other.getStaticModelDerivationId())) 
			return false;
		return true;
	}

	

}
