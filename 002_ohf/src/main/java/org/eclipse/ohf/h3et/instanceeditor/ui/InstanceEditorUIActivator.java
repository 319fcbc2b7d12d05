package org.eclipse.ohf.h3et.instanceeditor.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceEditorCoreActivator;
import org.eclipse.ohf.h3et.instanceeditor.core.context.IEditorContextSource;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * The instance editor UI plug-in: the message instance editor, its wizards and validators.
 */
public class InstanceEditorUIActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.ohf.h3et.instanceeditor.ui";

	private static InstanceEditorUIActivator plugin;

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

	public static InstanceEditorUIActivator getDefault() {
		return plugin;
	}

	/**
	 * @return the context of the active editor when it has one (the message instance editor adapts
	 *         to its design view's IEditorContextSource), else null
	 */
	public static InstanceEditorContext getActiveEditorContext() throws H3ETException {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		IEditorPart editor = page == null ? null : page.getActiveEditor();
		IEditorContextSource source = editor == null ? null : editor.getAdapter(IEditorContextSource.class);
		return source == null ? null : source.getContext();
	}

	/**
	 * Logs the exception with the message in the plug-in's log; where no plug-in is running, on
	 * standard error.
	 */
	public static void handleException(Exception e, String message) {
		if (plugin != null)
			plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, e));
		else
			System.err.println(PLUGIN_ID + ": " + message + ": " + e);
	}

	/**
	 * @return a status naming the failure, its causes and the instance editor plug-ins installed,
	 *         for callers to add their own error status to and show
	 */
	public MultiStatus getServiceInfo(Exception e) {
		MultiStatus info = new MultiStatus(PLUGIN_ID, IStatus.ERROR, "Instance editor services failed: " + e, null);
		for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause())
			info.add(new Status(IStatus.INFO, PLUGIN_ID, "Caused by: " + cause));
		for (String id : new String[] { InstanceEditorCoreActivator.PLUGIN_ID, PLUGIN_ID }) {
			Bundle bundle = Platform.getBundle(id);
			info.add(new Status(IStatus.INFO, PLUGIN_ID, id + " " + (bundle == null ? "is not installed" : bundle.getVersion())));
		}
		return info;
	}
}
