package org.eclipse.ohf.h3et.instanceeditor.examples.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderWizardProfile;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats.ScenarioBuilderWizardProfileXMLComposer;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats.ScenarioBuilderWizardProfileXMLParser;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The examples UI plug-in: the scenario builder wizard, the example generation action and the
 * scenario editor's menus and properties. It keeps the scenario builder wizard's profiles in its
 * state location.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "org.eclipse.ohf.h3et.instanceeditor.examples.ui";

	private static final String PROFILES_FILE = "ScenarioBuilderProfiles.xml";

	private static Activator plugin;

	private List<ScenarioBuilderWizardProfile> profiles;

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
	 * @return the saved profiles, read on first use; the list itself, so changes are kept (and
	 *         stored by saveScenarioBuilderProfiles)
	 */
	public synchronized List<ScenarioBuilderWizardProfile> getScenarioBuilderProfiles() {
		if (profiles == null) {
			profiles = new ArrayList<ScenarioBuilderWizardProfile>();
			File file = getProfilesFile();
			if (file.exists()) {
				try (InputStream stream = new FileInputStream(file)) {
					profiles.addAll(new ScenarioBuilderWizardProfileXMLParser().loadProfiles(stream));
				} catch (Exception e) {
					handleException(e, "Unable to read the scenario builder profiles from " + file);
				}
			}
		}
		return profiles;
	}

	public synchronized void saveScenarioBuilderProfiles() throws H3ETException {
		List<ScenarioBuilderWizardProfile> saved = getScenarioBuilderProfiles();
		try (OutputStream stream = new FileOutputStream(getProfilesFile())) {
			new ScenarioBuilderWizardProfileXMLComposer().saveProfiles(stream, saved);
		} catch (H3ETException e) {
			throw e;
		} catch (Exception e) {
			throw new H3ETException(e);
		}
	}

	private File getProfilesFile() {
		return getStateLocation().append(PROFILES_FILE).toFile();
	}
}
