/*
 * Keeps the started plug-in instance in a static field, which start sets after the superclass has
 * started and stop clears before the superclass stops.
 */
package org.eclipse.ohf.h3et.mif.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The MIF UI plug-in: the MIF editor and its diagram page.
 */
public class MIFUIActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.ohf.h3et.mif.ui";

	private static MIFUIActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Null outside the span from start to stop.
	 */
	public static MIFUIActivator getDefault() {
		return plugin;
	}
}
