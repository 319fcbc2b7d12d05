package org.eclipse.ohf.h3et.core.tests;

import java.io.File;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;
import org.junit.Assert;

/**
 * Base of the tests that run in a workbench: they wait for the jobs they start while the UI
 * thread goes on handling events (a job may need it, e.g. to refresh a view).
 */
public abstract class BasePluginUITest {

	/**
	 * Waits until no job is running, waiting or sleeping.
	 */
	protected void waitForJobs() throws InterruptedException {
		while (!Job.getJobManager().isIdle())
			delay(100);
	}

	/**
	 * Waits until no job of the given class is left.
	 */
	protected void waitForJobs(Class<?> jobClass) throws InterruptedException {
		boolean found = true;
		while (found) {
			found = false;
			for (Job job : Job.getJobManager().find(null))
				found |= jobClass.isInstance(job);
			if (found)
				delay(100);
		}
	}

	/**
	 * Lets the time pass, handling the UI events meanwhile when called on the UI thread.
	 */
	protected void delay(long millis) throws InterruptedException {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (display == null || !display.readAndDispatch())
				Thread.sleep(10);
		}
	}

	/**
	 * Deletes a file or a folder with all it holds, failing the test where a file can't be deleted.
	 */
	protected static void deleteRecursively(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		Assert.assertTrue("Could not delete " + file, file.delete());
	}
}
