/*
 * Runs the UI plug-in's lifecycle: start registers this instance as the shared singleton and makes
 * RIM colours on by default; stop clears the singleton.
 */
package org.eclipse.ohf.h3et.ui;

import org.eclipse.ohf.h3et.ui.preferences.PreferenceConstants;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The shared UI plug-in: holds the preferences of the editors (RIM colours).
 */
public class H3ETUIActivator extends AbstractUIPlugin {

	private static H3ETUIActivator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		getPreferenceStore().setDefault(PreferenceConstants.ENABLE_RIM_COLORS_KEY, true);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so a caller of getDefault() sees null rather than a plug-in
		// that is shutting down.
		plugin = null;
		super.stop(context);
	}

	public static H3ETUIActivator getDefault() {
		return plugin;
	}
}
