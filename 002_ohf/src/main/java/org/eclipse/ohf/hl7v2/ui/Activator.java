package org.eclipse.ohf.hl7v2.ui;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.eclipse.ohf.hl7v2.editor.ui.services.EditorContext;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The HL7 v2 UI plug-in. It also keeps the context of the HL7 v2 editor that is active: the editor
 * sets it when it is activated and clears it when it is closed.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.ohf.hl7v2.ui";

	private static Activator plugin;

	private static EditorContext activeEditorContext;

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

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * @throws HL7V2Exception if no HL7 v2 editor is active
	 */
	public static EditorContext getActiveEditorContext() throws HL7V2Exception {
		if (activeEditorContext == null)
			throw new HL7V2Exception("No HL7 v2 editor is active");
		return activeEditorContext;
	}

	public static void setActiveEditorContext(EditorContext context) {
		activeEditorContext = context;
	}

	/**
	 * Logs the exception with the message in the plug-in's log.
	 */
	public static void handleException(Exception e, String message) {
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, e));
	}

	/**
	 * @return a status naming the failed exception and the state of the editor services, for
	 *         callers to add their own error status to and show
	 */
	public MultiStatus getServiceInfo(Exception e) {
		MultiStatus info = new MultiStatus(PLUGIN_ID, IStatus.ERROR, "HL7 v2 editor services failed: " + e.getClass().getName(), null);
		info.add(new Status(IStatus.INFO, PLUGIN_ID, activeEditorContext == null ? "No HL7 v2 editor is active" : "Active editor context: " + activeEditorContext.getClass().getName()));
		return info;
	}
}
