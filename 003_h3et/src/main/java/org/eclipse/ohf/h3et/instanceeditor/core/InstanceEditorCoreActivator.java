package org.eclipse.ohf.h3et.instanceeditor.core;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The plug-in class of the instance editor core.
 */
public class InstanceEditorCoreActivator extends Plugin {

  public static final String PLUGIN_ID = "org.eclipse.ohf.h3et.instanceeditor.core";

  private static InstanceEditorCoreActivator plugin;

  public InstanceEditorCoreActivator() {
    plugin = this;
  }

  public void stop(BundleContext context) throws Exception {
    plugin = null;
    super.stop(context);
  }

  public static InstanceEditorCoreActivator getDefault() {
    return plugin;
  }

  /**
   * Logs to the plug-in's log with an IStatus severity (1 info, 2 warning, 4 error). Where no
   * plug-in is running, the message goes to standard error.
   */
  public static void logMessage(int severity, String message) {
    if (plugin != null && plugin.getBundle() != null)
      plugin.getLog().log(new Status(severity, PLUGIN_ID, message));
    else
      System.err.println(PLUGIN_ID + ": " + message);
  }
}
