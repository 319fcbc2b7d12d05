/*
 * Serves as the single OSGi activator and passes the lifecycle on to the activator of each bundled
 * part, all sharing one bundle context. start calls them in array order and stop walks the array
 * backwards, so the last part started is the first one stopped.
 */
package org.eclipse.ohf.h3et.ui;

import org.eclipse.ohf.h3et.core.H3ETCoreActivator;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceEditorCoreActivator;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleCoreActivator;
import org.eclipse.ohf.h3et.instanceeditor.ui.InstanceEditorUIActivator;
import org.eclipse.ohf.h3et.mif.ui.MIFUIActivator;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * The Bundle-Activator of the one jar: it starts the plug-in class of every part with the bundle's
 * context, and stops them in reverse order.
 */
public class PluginActivators implements BundleActivator {

	/**
	 * Array order is start order and its reverse is stop order. An exception from one activator
	 * ends the loop, so the activators after it are never started (or stopped).
	 */
	private final BundleActivator[] plugins = { new H3ETCoreActivator(), new InstanceEditorCoreActivator(),
			new ExampleCoreActivator(), new org.eclipse.ohf.h3et.mif.validators.Activator(),
			new org.eclipse.ohf.ihe.atna.payload.Activator(), new H3ETUIActivator(), new MIFUIActivator(),
			new InstanceEditorUIActivator(), new org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator(),
			new org.eclipse.ohf.hl7v2.ui.Activator() };

	public void start(BundleContext context) throws Exception {
		for (BundleActivator plugin : plugins)
			plugin.start(context);
	}

	public void stop(BundleContext context) throws Exception {
		for (int i = plugins.length - 1; i >= 0; i--)
			plugins[i].stop(context);
	}
}
