/*
 * Loads extended services, DOM builders, datatype extensions and wizard extensions from the plugin
 * extension registry, putting each configuration element into one of four lists by its element
 * name. Each load rebuilds all four lists together and leaves them read-only.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import java.util.ArrayList;
import java.util.Collections;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;

public class ServiceManagerDynamic extends AbstractServiceManager
{
	public static final String EXTENSION_LASTNAME = "extendedServices";
	public static final String SERVICE_CONFIG = "service";
	public static final String BUILDER_CONFIG = "builder";
	public static final String DATATYPES_CONFIG = "datatypes";
	public static final String WIZARD_CONFIG = "wizard";

	protected ServiceManagerDynamic(InstanceEditorContext context)
	{
		super(context);
	}

	public void loadExtendedServices()
	{
		this.services = new ArrayList<IExtendedService>();
		this.builders = new ArrayList<IExtendedDOMBuilder>();
		this.datatypes = new ArrayList<DatatypeServicesExtension>();
		this.wizards = new ArrayList<IWizardExtension>();

		// Without a running extension registry the four lists stay empty.
		if(Platform.getExtensionRegistry() != null)
		{
			IExtensionPoint ep = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.ohf.h3et.instanceeditor.core", EXTENSION_LASTNAME);

			for(IExtension ext: ep.getExtensions())
			{
				for(IConfigurationElement conf: ext.getConfigurationElements())
				{
					// A failure creating or casting one contributed class is printed and only that
					// entry is skipped; the rest still load.
					try
					{
						if(conf.getName().equals(SERVICE_CONFIG))
						{
							IExtendedService newService = (IExtendedService) conf.createExecutableExtension("class");

							// Only services get the editor context before use; builders, datatypes
							// and wizards are stored as created.
							newService.initService(context);
							services.add(newService);
						}
						else if(conf.getName().equals(BUILDER_CONFIG))
						{
							builders.add((IExtendedDOMBuilder) conf.createExecutableExtension("class"));
						}
						else if(conf.getName().equals(DATATYPES_CONFIG))
						{
							datatypes.add((DatatypeServicesExtension) conf.createExecutableExtension("class"));
						}
						else if(conf.getName().equals(WIZARD_CONFIG))
						{
							wizards.add((IWizardExtension) conf.createExecutableExtension("class"));
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		}

		// Wrapped as unmodifiable so callers of the getters cannot change what was loaded; element
		// names matching none of the four constants were ignored above.
		services = Collections.unmodifiableList(services);
		builders = Collections.unmodifiableList(builders);
		datatypes = Collections.unmodifiableList(datatypes);
		wizards = Collections.unmodifiableList(wizards);
	}
}
