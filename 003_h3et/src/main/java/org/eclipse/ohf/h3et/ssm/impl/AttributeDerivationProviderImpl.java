/*
 * Adapts a MIF attribute derivation to the attribute derivation provider interface. It reuses the
 * class-level derivation behaviour of its superclass and adds the name of the derived attribute.
 */
package org.eclipse.ohf.h3et.ssm.impl;

import org.eclipse.ohf.h3et.mif.core.model.MIFAttributeDerivation;
import org.eclipse.ohf.h3et.ssm.AttributeDerivationProvider;

public class AttributeDerivationProviderImpl extends ClassDerivationProviderImpl implements AttributeDerivationProvider {

	public AttributeDerivationProviderImpl(MIFAttributeDerivation derivation) {
		super(derivation);
	}

	public String getAttributeName() {
		
		// Stays null when the derivation names no attribute, and toString then prints the text
		// null.
		String result = null;

		if (getMIFDerivation().hasAttributeName()) {
			result = getMIFDerivation().getAttributeName();
		}
		return result;
	}

	protected MIFAttributeDerivation getMIFDerivation() {
		return  (MIFAttributeDerivation) mifDerivation;
	}
	
	public String toString() {
		return new String(getClassName()+" attribute name: " +getAttributeName() + " (" + getStaticModelDerivationId()+")");
	}

}
