/*
 * Resolves the RIM class categorisation of an instance element from the model markup kept in its
 * DOM user data, and asks the registered extended services when the element carries none.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.Iterator;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.AbstractServiceManager;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedService;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.ClassArtefact;
import org.w3c.dom.Element;

public class RIMAncestorService implements IRimAncestorService
{
	private AbstractServiceManager extendedServiceManager;

	public RIMAncestorService(AbstractServiceManager extendedServiceManager)
	{
		this.extendedServiceManager = extendedServiceManager;
	}

	public RIMClassCategorization getRIMAncestorType(Element messageInstanceElement)
	{
		try
		{
			ClassArtefact markup = (ClassArtefact) messageInstanceElement.getUserData("MIF_TYPE");

			if(markup == null)
			{
				// Elements for an attribute keep it under a separate key; the class that owns the
				// attribute then supplies the categorisation.
				Attribute attr = (Attribute) messageInstanceElement.getUserData("MIF_ATTR");

				if(attr != null)
				{
					markup = attr.getParent();
				}
			}

			if(markup == null)
			{
				// give the extensions a chance
				RIMClassCategorization rim = null;
				// Services are asked in list order and the first non-null answer wins; with no
				// services, or none answering, null comes back.
				Iterator iterator = extendedServiceManager.getServices().iterator();
				while(iterator.hasNext())
				{
					IExtendedService service = (IExtendedService) iterator.next();

					rim = service.getRIMAncestorType(messageInstanceElement);

					if(rim != null )
					{
						return rim;
					}
				}

				return rim;
			}
			else
			{
				return markup.getRimClassCategorisation();
			}
		}
		catch (H3ETException e)
		{
			// An H3ETException from the markup or an extension yields null, the same as an unknown
			// type.
			return null;
		}
	}
}
