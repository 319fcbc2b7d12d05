package org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfiguration;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfigurationFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfigurationInterface;
import org.xml.sax.SAXException;

public class InstanceEditorGenerateExtensionConfigurationFactory extends
		GenerateExtensionConfigurationFactory {
	// Singleton wrapper class that declares synchronization
	// for getConfiguration.
	
	private static  InstanceEditorGenerateExtensionConfigurationFactory factory = null;
	private GenerateExtensionConfigurationInterface config = null;
	private long fileMod = 0;
	
	/**
	 * Return instance of the Generate Config Factory/Object
	 * Create an instance if it doesn't exist
	 * @return Singleton Instance of GenerateExtensionConfigurationFactory
	 */	
	public static synchronized InstanceEditorGenerateExtensionConfigurationFactory getInstance() {
		if (factory == null)
			factory = new InstanceEditorGenerateExtensionConfigurationFactory();
		return factory;
	}
	
	private InstanceEditorGenerateExtensionConfigurationFactory() {
		super();
	}
	
	/**
	 * Get Singleton GeneratExtensionConfiguration instance, re-
	 * reading from the config file (in Eclipse), if it has been
	 * modified.  Outside Eclipse, an IOException is thrown.
	 */
	@Override
	public synchronized GenerateExtensionConfigurationInterface getConfiguration()
		throws ParserConfigurationException, SAXException, IOException {
		try {
			Class.forName("org.eclipse.core.runtime.Platform");
			URL url = Platform.getInstallLocation().getURL();

			String configFile = url.getPath()+File.separator+"plugins"+File.separator+"org.eclipse.ohf.h3et.instanceeditor.examples-config.xml";
			File theFile = new File(configFile);
			if (config == null || fileMod < theFile.lastModified()) {
				System.out.println("Looking for config at: "+configFile);
				config = new GenerateExtensionConfiguration(theFile);
				fileMod = theFile.lastModified();
			}
		} catch (ClassNotFoundException c) {
			// Running outside Eclipse
			throw new IOException("Attempt to use the InstanceEditor GenerateExtensionConfigFactory outside of Eclipse");
		}
		return config;
	}
}
