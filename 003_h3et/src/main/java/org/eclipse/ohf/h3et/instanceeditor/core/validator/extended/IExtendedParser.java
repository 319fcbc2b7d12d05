/*
 * Contract for extension parsers that report problems found in an element; StaticValidatorManager
 * creates them from configured class names through no-argument constructors.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.validator.extended;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.w3c.dom.Element;

public interface IExtendedParser 
{
	public boolean isParserApplicable(InstanceEditorContext context);
	public List<Problem> parse(InstanceEditorContext context, Element element)
		throws H3ETException;
}
