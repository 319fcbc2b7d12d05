/*
 * Contract for extension validators, which StaticValidatorManager creates from configured class
 * names through no-argument constructors.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.validator.extended;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.w3c.dom.Element;

public interface IExtendedValidator 
{
	public boolean isValidatorApplicable(InstanceEditorContext context);
	/**
	 * HL7TemplateValidator adds to and returns the given problems list, and throws when the
	 * context is inapplicable, so call isValidatorApplicable first.
	 */
	public List<Problem> validate(
		Element element, InstanceEditorContext context, List<Problem> problems, ValidationOptions options) 
		throws H3ETException, UnsupportedOperationException;
}
