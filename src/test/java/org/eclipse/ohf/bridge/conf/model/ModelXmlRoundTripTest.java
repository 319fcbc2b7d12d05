/*
 * Checks that a configuration model built through ModelFactory survives saving to an XML file and
 * loading back with extended metadata on. The one test builds a tree with one rhio, pix, registry
 * and repository whose ids match the rhio's config, saves it, reloads it into a second resource,
 * then checks both the file text and the reloaded objects.
 */
package org.eclipse.ohf.bridge.conf.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ModelXmlRoundTripTest {
	/**
	 * Gives each test a fresh directory that JUnit deletes afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Either side may be null; the repository below sets only the secured one and the pix only the
	 * unsecured one.
	 */
	private static IheUri uri(String unsecured, String secured) {
		IheUri uri = ModelFactory.eINSTANCE.createIheUri();
		uri.setUnsecured(unsecured);
		uri.setSecured(secured);
		return uri;
	}

	@Test
	public void rhioWithPixRegistryAndRepositoryIsSavedAsXmlAndLoadedBack() throws Exception {
		ModelFactory f = ModelFactory.eINSTANCE;
		Rhio rhio = f.createRhio();
		rhio.setName("north");
		rhio.setHidden(true);
		ConfigType config = f.createConfigType();
		config.setPixId("pix1");
		config.setRegistryId("reg1");
		config.setRepositoryId("rep1");
		rhio.setConfig(config);
		Pix pix = f.createPix();
		pix.setId("pix1");
		pix.setMllp(uri("mllp://pix.example.org:3600", null));
		pix.setPixServerPropertiesId("server");
		Registry registry = f.createRegistry();
		registry.setId("reg1");
		registry.setStoredQueriesUrl(uri("http://reg.example.org/sq", "https://reg.example.org/sq"));
		Repository repository = f.createRepository();
		repository.setId("rep1");
		repository.setUrl(uri(null, "https://rep.example.org/pr"));
		RhioConfigurationsType conf = f.createRhioConfigurationsType();
		conf.getRhio().add(rhio);
		conf.getPix().add(pix);
		conf.getRegistry().add(registry);
		conf.getRepository().add(repository);
		DocumentRoot root = f.createDocumentRoot();
		root.setRhioConfigurations(conf);

		File file = tmp.newFile("conf.xml");
		// The same options are used to save and to load, so element names come from the
		// extended-metadata annotations in both directions.
		Map options = Collections.singletonMap(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		XMLResource out = new XMLResourceImpl(URI.createFileURI(file.getPath()));
		out.getContents().add(root);
		out.save(options);
		XMLResource in = new XMLResourceImpl(URI.createFileURI(file.getPath()));
		in.load(options);

		String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// The whole document is the failure message, so a missing element shows what was actually
		// written.
		assertTrue(xml, xml.contains("<storedQueriesUrl>") && xml.contains("<hidden>true</hidden>"));
		RhioConfigurationsType loaded = ((DocumentRoot)in.getContents().get(0)).getRhioConfigurations();
		// EcoreUtil.equals compares the trees feature by feature, so any value lost or changed in
		// the file fails here.
		assertTrue(EcoreUtil.equals(conf, loaded));
		assertEquals("mllp://pix.example.org:3600", ((Pix)loaded.getPix().get(0)).getMllp().getUnsecured());
		Rhio loadedRhio = (Rhio)loaded.getRhio().get(0);
		assertEquals("rep1", loadedRhio.getConfig().getRepositoryId());
		// The affinity domain was never set, so it must still be unset after loading rather than
		// given a default.
		assertFalse(loadedRhio.isSetPublicHealthcareAffinityDomain());
	}
}
