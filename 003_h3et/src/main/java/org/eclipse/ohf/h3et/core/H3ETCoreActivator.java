/*
 * Keeps the running plug-in instance reachable statically: the constructor records it and stop
 * clears it, so getDefault returns null after stopping.
 */
package org.eclipse.ohf.h3et.core;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the modelling core.
 */
public class H3ETCoreActivator extends Plugin {

  private static H3ETCoreActivator plugin;

  public H3ETCoreActivator() {
    plugin = this;
  }

  public void stop(BundleContext context) throws Exception {
    plugin = null;
    super.stop(context);
  }

  public static H3ETCoreActivator getDefault() {
    return plugin;
  }
}
