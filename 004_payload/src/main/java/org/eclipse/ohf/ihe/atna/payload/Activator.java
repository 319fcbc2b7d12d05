package org.eclipse.ohf.ihe.atna.payload;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends Plugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "Payload";

	// The shared instance
	private static Activator plugin;
	private PayloadImpl payload = null;

	public static BundleContext bc = null;

	/**
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		bc = context;
		payload = new PayloadImpl();
		context.registerService(org.eclipse.ohf.ihe.atna.payload.service.payload.PayloadService.class, payload, null);
	}

	/**
	 * Clears the shared bundle context.
	 * @param context
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {		
		// bc is static, so this clears it for every class reading Activator.bc, not just this
		// instance.
		this.bc=null;		
		super.stop(context);
	}

	/**
	 * Get the one-and-only instance of this {@link Activator}
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	public Activator() {
		// Sets the shared instance when the framework constructs the plug-in, so getDefault
		// returns null before then.
		Activator.plugin = this;
	}

}
