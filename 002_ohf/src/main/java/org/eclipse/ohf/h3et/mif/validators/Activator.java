package org.eclipse.ohf.h3et.mif.validators;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the MIF validation rules.
 */
public class Activator extends Plugin {

  public static final String PLUGIN_ID = "org.eclipse.ohf.h3et.mif.validators";

  private static Activator plugin;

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
   * Logs the exception with the message in the plug-in's log; outside a running plug-in on the
   * error stream.
   */
  public static void handleException(Exception e, String message) {
    if (plugin != null)
      plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, e));
    else {
      System.err.println(message);
      if (e != null)
        e.printStackTrace();
    }
  }
}
