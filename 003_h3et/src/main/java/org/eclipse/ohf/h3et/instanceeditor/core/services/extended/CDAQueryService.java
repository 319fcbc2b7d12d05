/*
 * Extended service whose only change to the defaults is to govern exactly those constraints
 * flagged as CDA constraints.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import org.eclipse.ohf.h3et.instanceeditor.core.services.EditorConstraint;

/**
 * Extended service applied to CDA constraints
 *
 */
public class CDAQueryService extends BaseExtendedService implements IExtendedService
{

	@Override
	public boolean isApplied(EditorConstraint constraint)
	{
		return constraint.isCDAConstraint();
	}
}
