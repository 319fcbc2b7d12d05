package org.eclipse.ohf.h3et.instanceeditor.examples.core;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the examples core. Outside a running platform there is none, and getDefault
 * gives null.
 */
public class ExampleCoreActivator extends Plugin {

  private static ExampleCoreActivator plugin;

  public ExampleCoreActivator() {
    plugin = this;
  }

  public void stop(BundleContext context) throws Exception {
    plugin = null;
    super.stop(context);
  }

  public static ExampleCoreActivator getDefault() {
    return plugin;
  }
}
