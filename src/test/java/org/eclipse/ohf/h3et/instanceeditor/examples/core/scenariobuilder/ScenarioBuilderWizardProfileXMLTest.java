/*
 * Checks the XML form of scenario builder wizard profiles. The composer writes a list of profiles
 * to a stream, and the parser reads them back into profiles whose applications and interactions
 * are linked by object reference again. In the file, those links are keys such as senderRef and
 * receiverRef, and a key that matches no application is an error. The last test starts an embedded
 * Felix OSGi framework and the bundle's activator, so that loading also checks profiles against
 * the bundle's schema. It stops the activator and then the framework, even when an assertion
 * fails.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats.ScenarioBuilderWizardProfileXMLComposer;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.formats.ScenarioBuilderWizardProfileXMLParser;
import org.eclipse.ohf.h3et.ui.PluginActivators;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class ScenarioBuilderWizardProfileXMLTest {

  /**
   * Used as the Felix storage directory, so the framework's cache is removed after the test.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * Builds an interaction from a package file name. answers is null for an interaction that
   * answers none, and seconds is its delay.
   */
  private static InteractionModel interaction(String file, ApplicationModel from, ApplicationModel to, InteractionModel answers, long seconds) {
    InteractionModel result = new InteractionModel();
    result.setInteractionFileName(file);
    result.setSender(from);
    result.setReceiver(to);
    result.setInResponseTo(answers);
    result.setSeconds(seconds);
    return result;
  }

  /**
   * Two profiles are saved and loaded back: flags, policy, applications and the interactions with
   * their sender, receiver and the interaction they answer.
   */
  @Test
  public void twoProfilesAreSavedAndLoadedBack() throws Exception {
    DTFactory f = new DTFactory(null);
    ScenarioModel model = new ScenarioModel("Lab");
    model.setFolder("scenarios");
    model.setShareCMETS(true);
    // A non-default build policy, so the loaded value shows it was written and not defaulted.
    model.getBuildPolicy().setBuildAllChoices();
    ApplicationModel lab = new ApplicationModel("Lab", f.newII("1.2.3", "lab"), "http://lab");
    // Clinic has only a root id and no URL, to check that absent parts are still absent after
    // loading.
    ApplicationModel clinic = new ApplicationModel("Clinic", f.newII("1.2.4"), null);
    model.getApplications().addAll(Arrays.asList(lab, clinic));
    InteractionModel request = interaction("PORX_IN010380CA", clinic, lab, null, 0);
    model.getInteractions().add(request);
    // The answer refers to request as an object; saving must turn that into a key, and loading
    // must resolve it back to the loaded request.
    model.getInteractions().add(interaction("PORX_IN010390CA", lab, clinic, request, 60));

    ByteArrayOutputStream out = new ByteArrayOutputStream();
    new ScenarioBuilderWizardProfileXMLComposer().saveProfiles(out, Arrays.asList(
        new ScenarioBuilderWizardProfile("first", model, "projectA"), new ScenarioBuilderWizardProfile()));
    List<ScenarioBuilderWizardProfile> loaded = new ScenarioBuilderWizardProfileXMLParser().loadProfiles(new ByteArrayInputStream(out.toByteArray()));

    assertEquals(2, loaded.size());
    assertEquals(ScenarioBuilderWizardProfile.DEFAULT_PROFILE_NAME, loaded.get(1).getProfileName());
    ScenarioBuilderWizardProfile first = loaded.get(0);
    assertEquals("projectA", first.getProject());
    ScenarioModel m = first.getModel();
    assertEquals("Lab", m.getName());
    assertEquals("scenarios", m.getFolder());
    // shareCMETS was set and shareWrappers was left unset; both states must survive.
    assertTrue(m.isShareCMETS() && !m.isShareWrappers());
    assertTrue(m.getBuildPolicy().isBuildAllChoices());
    assertEquals("lab", m.getApplications().get(0).getId().extension().asString());
    assertTrue(m.getApplications().get(0).hasIdExtension() && m.getApplications().get(0).hasUrl());
    assertTrue(!m.getApplications().get(1).hasIdExtension() && !m.getApplications().get(1).hasUrl());
    InteractionModel answer = m.getInteractions().get(1);
    assertEquals("PORX_IN010390CA", answer.getInteractionFileName());
    assertEquals(60, answer.getSeconds());
    // assertSame proves that references resolve to the loaded objects themselves.
    assertSame(m.getApplications().get(0), answer.getSender());
    assertSame(m.getInteractions().get(0), answer.getInResponseTo());
    // A null inResponseTo must load as null.
    assertNull(m.getInteractions().get(0).getInResponseTo());
  }

  /**
   * A reference to an application the file does not define is refused with its key.
   */
  @Test
  public void unknownApplicationReferenceIsRefused() throws Exception {
    // No application is defined, so AppID_9 cannot be resolved.
    String xml = "<profiles><profile profileName='p' projectName=''><model><applications/><interactions>"
        + "<interaction interactionIdKey='I0' seconds='0' senderRef='AppID_9' receiverRef='AppID_9' packageRef='X'/>"
        + "</interactions></model></profile></profiles>";
    try {
      new ScenarioBuilderWizardProfileXMLParser().loadProfiles(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      fail("an unknown application was accepted");
    } catch (H3ETException e) {
      // The message names the unresolved key as written in the file.
      assertEquals("Invalid application reference key: AppID_9", e.getMessage());
    }
  }

  /**
   * With the bundle's activator started, as in the host, profiles are checked against the bundle's
   * schema: a profile the composer wrote loads, an unknown element or a missing attribute is refused.
   * The bundle is the built classes folder, installed in the framework but not resolved (the host
   * bundles it requires are not there), so the activator gets a context that names it.
   */
  @Test
  public void profilesAreCheckedAgainstTheBundleSchema() throws Exception {
    Map<String, String> config = new HashMap<String, String>();
    // The framework cache goes into the temporary folder.
    config.put(Constants.FRAMEWORK_STORAGE, tmp.getRoot().getPath());
    Framework framework = new FrameworkFactory().newFramework(config);
    framework.start();
    BundleContext system = framework.getBundleContext();
    // The reference: prefix installs the folder or jar holding PluginActivators in place, without
    // copying it; the bundle is never started.
    Bundle bundle = system.installBundle("reference:" + PluginActivators.class.getProtectionDomain().getCodeSource().getLocation());
    // A proxy over the system context. For getBundle() with no arguments, the proxy gets a null
    // argument array and returns the installed bundle, so the activator sees this bundle; every
    // other call goes to the system context.
    BundleContext context = (BundleContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { BundleContext.class },
        (p, m, a) -> m.getName().equals("getBundle") && a == null ? bundle : m.invoke(system, a));
    BundleActivator activator = new PluginActivators();
    // From here until stop, loadProfiles runs with the activator started.
    activator.start(context);
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      new ScenarioBuilderWizardProfileXMLComposer().saveProfiles(out, Arrays.asList(new ScenarioBuilderWizardProfile()));
      // The accepted case comes first, so the refusals below cannot come from a schema that
      // rejects everything.
      assertEquals(1, new ScenarioBuilderWizardProfileXMLParser().loadProfiles(new ByteArrayInputStream(out.toByteArray())).size());
      // The first profile has a notes element under model; the second has an application with only
      // appIDKey.
      for (String xml : new String[] { "<profiles><profile><model><applications/><interactions/><notes/></model></profile></profiles>",
          "<profiles><profile><model><applications><application appIDKey='A'/></applications><interactions/></model></profile></profiles>" })
        try {
          new ScenarioBuilderWizardProfileXMLParser().loadProfiles(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
          fail("accepted " + xml);
        } catch (H3ETException e) {
          // Schema failures surface as H3ETException with this message prefix.
          assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid builder profile"));
        }
    } finally {
      // Stops the activator first, while its context still works, then the framework; waitForStop
      // limits the wait to 10000 ms.
      activator.stop(context);
      framework.stop();
      framework.waitForStop(10000);
    }
  }
}
