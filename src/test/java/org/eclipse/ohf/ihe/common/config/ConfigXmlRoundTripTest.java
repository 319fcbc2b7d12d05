/*
 * Builds an EMF model of RHIO configurations: an RHIO naming its registry, repositories and XCA
 * gateway, plus the registry, repository and gateway records. It saves the model to XML with
 * extended metadata, loads it back, and checks that the two trees are equal and the XdsVersion
 * enumeration survives. A second test checks that an XdsVersion other than a or b is refused both
 * by the factory and by the XML loader. Save and load use the same OPTIONS map, so both sides map
 * features to the same XML names.
 */
package org.eclipse.ohf.ihe.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.junit.Test;

public class ConfigXmlRoundTripTest {
  /**
   * Extended metadata makes the resource use the XML names declared by the package, for example
   * the xdsVersion attribute on registry.
   */
  private static final Map OPTIONS = Collections.singletonMap(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);

  /**
   * An IheUri that carries only its unsecured address.
   */
  private static IheUri uri(String unsecured) {
    IheUri uri = ConfigFactory.eINSTANCE.createIheUri();
    uri.setUnsecured(unsecured);
    return uri;
  }

  /**
   * A fresh resource for every load, so the loaded objects are separate from the ones that were
   * saved.
   */
  private static XMLResource load(byte[] xml) throws Exception {
    XMLResource in = new XMLResourceImpl(URI.createURI("conf.xml"));
    in.load(new ByteArrayInputStream(xml), OPTIONS);
    return in;
  }

  @Test
  public void rhioWithXdsRegistryRepositoryAndGatewayIsSavedAsXmlAndLoadedBack() throws Exception {
    ConfigFactory f = ConfigFactory.eINSTANCE;
    Rhio rhio = f.createRhio();
    rhio.setName("north");
    rhio.setDefaultRepository("rep1");
    ConfigType config = f.createConfigType();
    config.setRegistryId("reg1");
    config.getRepositoryId().addAll(Arrays.asList("rep1", "rep2"));
    config.setXcaGatewayId("gw1");
    rhio.setConfig(config);
    Registry registry = f.createRegistry();
    registry.setId("reg1");
    registry.setStoredQueryUrl(uri("http://reg.example.org/sq"));
    // The registry's version is set explicitly, while the repository's is left unset so the
    // default can be checked after loading.
    registry.setXdsVersion(XdsVersion.B_LITERAL);
    Repository repository = f.createRepository();
    repository.setId("rep1");
    repository.setRepositoryUniqueId("1.2.3");
    repository.setRetrieveDocumentUrl(uri("http://rep.example.org/ret"));
    repository.setProvideRegisterUrl(uri("http://rep.example.org/pr"));
    XcaGateway gateway = f.createXcaGateway();
    gateway.setId("gw1");
    gateway.setStoredQueryUrl(uri("http://gw.example.org/sq"));
    RhioConfigurationsType conf = f.createRhioConfigurationsType();
    conf.getRhio().add(rhio);
    conf.getRegistry().add(registry);
    conf.getRepository().add(repository);
    conf.getXcaGateway().add(gateway);
    DocumentRoot root = f.createDocumentRoot();
    root.setRhioConfigurations(conf);

    XMLResource out = new XMLResourceImpl(URI.createURI("conf.xml"));
    out.getContents().add(root);
    ByteArrayOutputStream xml = new ByteArrayOutputStream();
    out.save(xml, OPTIONS);

    // The enumeration is written as an attribute with its literal "b"; the whole XML serves as the
    // failure message.
    assertTrue(xml.toString("UTF-8"), xml.toString("UTF-8").contains("<registry xdsVersion=\"b\">"));
    RhioConfigurationsType loaded = ((DocumentRoot)load(xml.toByteArray()).getContents().get(0)).getRhioConfigurations();
    // EcoreUtil.equals compares the saved and loaded trees structurally, feature by feature, not
    // by identity.
    assertTrue(EcoreUtil.equals(conf, loaded));
    assertEquals(Arrays.asList("rep1", "rep2"), ((Rhio)loaded.getRhio().get(0)).getConfig().getRepositoryId());
    assertSame(XdsVersion.B_LITERAL, ((Registry)loaded.getRegistry().get(0)).getXdsVersion());
    Repository loadedRepository = (Repository)loaded.getRepository().get(0);
    // The unset repository version stays unset after the round trip, yet reading it gives the
    // default A_LITERAL.
    assertFalse(loadedRepository.isSetXdsVersion());
    assertSame(XdsVersion.A_LITERAL, loadedRepository.getXdsVersion());
  }

  @Test
  public void xdsVersionOtherThanAOrBIsRefused() throws Exception {
    try {
      // Converting the literal "c" through the factory throws IllegalArgumentException.
      ConfigFactory.eINSTANCE.createFromString(ConfigPackage.Literals.XDS_VERSION, "c");
      fail("c accepted");
    }
    catch (IllegalArgumentException expected) {
      assertTrue(expected.getMessage().contains("'c' is not a valid enumerator"));
    }
    String xml = "<config:rhioConfigurations xmlns:config=\"" + ConfigPackage.eNS_URI + "\">"
      + "<registry xdsVersion=\"c\"><id>reg1</id></registry></config:rhioConfigurations>";
    try {
      load(xml.getBytes("UTF-8"));
      fail("document with xdsVersion c loaded");
    }
    catch (Exception expected) {
      // The loader's exception may wrap the conversion error several levels deep, so the chain is
      // followed down to its root cause.
      Throwable cause = expected;
      while (cause.getCause() != null) cause = cause.getCause();
      assertTrue(String.valueOf(cause), cause instanceof IllegalArgumentException && cause.getMessage().contains("'c' is not a valid enumerator"));
    }
  }
}
