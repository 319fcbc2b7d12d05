/*
 * Shared base for query services that holds the editor context, which stays null from construction
 * until initService is called; subclasses guard their work with validateServiceState.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceConstants;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;

/**
 * Abstract base class for query services.
 * Subclasses overriding initService need to call super.initService(context) first.
 */
public abstract class V3QueryService implements InstanceConstants
{

	protected InstanceEditorContext context;
	
	public V3QueryService()
	{
		this.context = null;
	}

	public void initService(InstanceEditorContext context)
	{
		this.context = context;
	}

	/**
	 * Throws H3ETException while no context is set, so a service used before initService fails
	 * early.
	 */
	protected void validateServiceState() throws H3ETException
	{
		if(context == null)
		{
			throw new H3ETException("Service is not initialized correctly. Context is missing.");
		}
	}
}
