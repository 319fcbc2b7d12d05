/*
 * Holds four lists of editor extensions and loads them lazily: each getter calls the subclass's
 * loadExtendedServices while its own list is still null. The static factory picks between loading
 * from the plugin registry and loading from a configuration stream.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import java.io.InputStream;
import java.util.List;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;

public abstract class AbstractServiceManager
{
	protected List<IExtendedService> services;
	protected List<IExtendedDOMBuilder> builders;
	protected List<DatatypeServicesExtension> datatypes;
	protected List<IWizardExtension> wizards;
	protected InstanceEditorContext context;

	protected AbstractServiceManager(InstanceEditorContext context)
	{
		this.context = context;
	}

	public List<IExtendedService> getServices()
	{
		if(this.services == null)
		{
			this.loadExtendedServices();
		}

		return this.services;
	}

	public List<IExtendedDOMBuilder> getBuilders()
	{
		if(this.builders == null)
		{
			this.loadExtendedServices();
		}

		return this.builders;
	}

	public List<DatatypeServicesExtension> getDatatypes()
	{
		if(this.datatypes == null)
		{
			this.loadExtendedServices();
		}

		return this.datatypes;
	}

	public List<IWizardExtension> getWizards()
	{
		if(this.wizards == null)
		{
			this.loadExtendedServices();
		}

		return this.wizards;
	}

	public abstract void loadExtendedServices();

	/**
	 * With no configuration stream and no forced static mode the plugin registry is used;
	 * otherwise the stream, which may be null, goes to the static manager, and any exception from
	 * building it is rethrown unchecked.
	 */
	public static AbstractServiceManager getExtendedServiceManager(InstanceEditorContext context, InputStream config, boolean forceStatic)
	{
		if (config == null && !forceStatic)
		{
			return new ServiceManagerDynamic(context);
		}
		else
		{
			try
			{
				return new ServiceManagerStatic(context, config);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		}
	}
}
