/*
 * Starts an embedded Felix OSGi framework with a temporary storage directory and a payload URL
 * property, then runs Activator.start on its bundle context. It checks that a PayloadImpl is
 * registered as the PayloadService, that the activator keeps the context in its static bc field,
 * and that the service reports the URL from the framework property.
 */
package org.eclipse.ohf.ihe.atna.payload;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.eclipse.ohf.ihe.atna.payload.service.payload.PayloadService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.launch.Framework;

public class ActivatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void startRegistersThePayloadService() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, tmp.getRoot().getPath());
		// The service's getUrl returns this framework property, as the last assertion shows.
		config.put(PayloadImpl.URL_PROPERTY, "http://audit.example.org/payload");
		Framework framework = new FrameworkFactory().newFramework(config);
		framework.start();
		try {
			BundleContext context = framework.getBundleContext();
			new Activator().start(context);
			ServiceReference<PayloadService> ref = context.getServiceReference(PayloadService.class);
			PayloadService service = context.getService(ref);
			assertTrue(service instanceof PayloadImpl);
			assertSame(context, Activator.bc);
			assertEquals("http://audit.example.org/payload", service.getUrl());
		} finally {
			// Waits up to ten seconds for the framework to stop, then clears the static bc so the
			// stopped context is not left behind.
			framework.stop();
			framework.waitForStop(10000);
			Activator.bc = null;
		}
	}
}
