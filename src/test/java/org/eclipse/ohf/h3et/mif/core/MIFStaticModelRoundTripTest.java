/*
 * Drives the static model parsers and composers from MIFTypeRegistry directly, without MIFManager,
 * on a hand-written static model fragment. pullParse puts an XmlPullParser on the root element and
 * runs the registry's pull parser for the global static model; compose writes a model back through
 * the registry's composer into a UTF-8 string. Tests parse, check fields, compose, reparse and
 * compose again to compare the text, then clone and change the copy. pullParse stores whatever was
 * built in lastParsed even when parsing throws, and the identity-scope test reads that field after
 * the abort.
 */
package org.eclipse.ohf.h3et.mif.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.h3et.mif.core.model.MIFArtifactKind;
import org.eclipse.ohf.h3et.mif.core.model.MIFAssociationEnd;
import org.eclipse.ohf.h3et.mif.core.model.MIFAttribute;
import org.eclipse.ohf.h3et.mif.core.model.MIFBusinessName;
import org.eclipse.ohf.h3et.mif.core.model.MIFElementType;
import org.eclipse.ohf.h3et.mif.core.model.MIFFlatClass;
import org.eclipse.ohf.h3et.mif.core.model.MIFGlobalStaticModel;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageOrArtifactRef;
import org.eclipse.ohf.h3et.mif.core.model.MIFPackageRef;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads a hand-written static model fragment through the type registry's parsers and writes it
 * back through its composers.
 */
public class MIFStaticModelRoundTripTest {

  private static final String FRAGMENT = "/mif/static-model-fragment.xml";

  private MIFGlobalStaticModel pullParse(InputStream in, MIFLoadScope scope) throws Exception {
    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
    factory.setNamespaceAware(true);
    XmlPullParser xpp = factory.newPullParser();
    // A null encoding leaves the parser to detect the encoding from the stream.
    xpp.setInput(in, null);
    // A single next() moves from START_DOCUMENT to the first start tag, the root element that
    // parse is then given.
    xpp.next();
    // The ParsingInformation carries the load scope, which decides how far the parser reads.
    MIFBaseObjectXML parser = MIFTypeRegistry.getPullParser(MIFElementType.MIFGLOBAL_STATIC_MODEL, null, null, new ParsingInformation(scope), null);
    try {
      parser.parse(xpp, "staticModel");
    } finally {
      // This runs in finally so lastParsed holds the partly built model even when parse throws, as
      // the IDENTITY scope does.
      lastParsed = (MIFGlobalStaticModel) parser.item();
    }
    return lastParsed;
  }

  private MIFGlobalStaticModel lastParsed;

  private String compose(MIFGlobalStaticModel model) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    XMLWriter xml = new XMLWriter(out, "UTF-8");
    xml.setPretty(true);
    xml.start();
    // The MIF namespace becomes the default before anything is composed, so elements are written
    // without a prefix.
    xml.setDefaultNamespace(MIFBaseObjectXML.NS_MIF);
    MIFTypeRegistry.getComposer(MIFElementType.MIFGLOBAL_STATIC_MODEL, model, xml).compose("staticModel", model);
    xml.flush();
    // The bytes are decoded with the same UTF-8 encoding the writer was given.
    return out.toString("UTF-8");
  }

  @Test
  public void parsesFragmentAndComposesItBack() throws Exception {
    MIFGlobalStaticModel model = pullParse(getClass().getResourceAsStream(FRAGMENT), MIFLoadScope.DATA);

    assertEquals("2.1.4", model.getSchemaVersion());
    assertTrue(model.getPackageLocation() instanceof MIFPackageOrArtifactRef);
    assertEquals("PRPA_RM101310UV", model.getIdentity().asId());
    assertEquals("Health Level Seven", model.getHeader().getLegalese().getCopyrightOwner());
    assertEquals("1", model.getRIMDerivationId());
    MIFFlatClass patient = model.getEntryPointClass();
    assertEquals("Patient", patient.getName());
    MIFAttribute time = patient.getAttributeList().getByName("effectiveTime");
    // A maximum multiplicity of "*" is read as -1, and compose writes -1 back as "*", which the
    // text check after composing confirms.
    assertEquals(Integer.valueOf(-1), time.getMaximumMultiplicity());
    assertEquals("TS", time.getType().getArgumentDatatypeList().get(0).getName());
    assertEquals("active", patient.getAttributeList().getByName("statusCode").getEnumerationValueList().get(0));
    // Looked up from Patient by the name patientPerson, getAssociationEnd returns the same object
    // as the first association; looked up from Person it returns null.
    assertSame(model.getAssociationList().get(0), model.getAssociationEnd(patient, "patientPerson"));
    assertNull(model.getAssociationEnd(model.getClassByName("Person"), "patientPerson"));

    String text = compose(model);
    // The package location's type is written as PackageOrArtifactRef, matching the instanceof
    // check after parsing.
    assertTrue(text.contains("type=\"PackageOrArtifactRef\""));
    assertTrue(text.contains("maximumMultiplicity=\"*\""));
    // The fragment contains an unknownElement, and composing must not write it back.
    assertFalse(text.contains("unknownElement"));
    MIFGlobalStaticModel again = pullParse(new ByteArrayInputStream(text.getBytes("UTF-8")), MIFLoadScope.DATA);
    assertTrue(again.equals(model));
    // Composing the reparsed model gives the same text, so the text stays the same after one full
    // round trip.
    assertEquals(text, compose(again));

    // a clone is equal but shares no part with the original
    MIFGlobalStaticModel copy = model.cloneGlobalStaticModel();
    assertTrue(copy.equals(model));
    assertTrue(copy.getClassByName("Patient").equals(patient));
    // Renaming the copy's statusCode makes the copy's Patient unequal to the original, while the
    // original attribute at index 0 keeps its name, so the clone does not share that attribute.
    copy.getClassByName("Patient").getAttributeList().getByName("statusCode").setName("changed");
    assertFalse(copy.getClassByName("Patient").equals(patient));
    assertEquals("statusCode", patient.getAttributeList().get(0).getName());
  }

  @Test
  public void anEndWithBusinessNamesDiffersFromOneWithNone() throws Exception {
    MIFGlobalStaticModel model = pullParse(getClass().getResourceAsStream(FRAGMENT), MIFLoadScope.DATA);
    MIFGlobalStaticModel copy = model.cloneGlobalStaticModel();
    MIFAssociationEnd end = copy.getAssociationList().get(0).getTraversableConnectionList().get(0);
    // One empty business name added to the clone's first end is enough to make the models unequal
    // in both directions.
    end.getBusinessNameList().add(new MIFBusinessName(end));
    assertFalse(copy.equals(model));
    assertFalse(model.equals(copy));
  }

  @Test
  public void domParseReadsTheSameModelAndMapsObjectsToElements() throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    Element root = factory.newDocumentBuilder().parse(getClass().getResourceAsStream(FRAGMENT)).getDocumentElement();
    Map<MIFBaseObject, Element> map = new IdentityHashMap<MIFBaseObject, Element>();
    // The DOM parser is built from the root element as well as the scope, and parseContent then
    // fills the map from each model object to its element.
    MIFBaseObjectXML parser = MIFTypeRegistry.getDomParser(MIFElementType.MIFGLOBAL_STATIC_MODEL, null, null, new ParsingInformation(MIFLoadScope.DATA), null, root);
    parser.parseContent(root, map);
    MIFGlobalStaticModel model = (MIFGlobalStaticModel) parser.item();

    // The DOM path and the pull path must give equal models from the same fragment.
    assertTrue(model.equals(pullParse(getClass().getResourceAsStream(FRAGMENT), MIFLoadScope.DATA)));
    Element classElement = map.get(model.getClassByName("Patient"));
    assertEquals("class", classElement.getLocalName());
    // Besides the map, the Patient object is attached as DOM user data under MIF_DOM on the class
    // element's name attribute.
    assertSame(model.getClassByName("Patient"), classElement.getAttributeNode("name").getUserData(MIFBaseObjectXML.MIF_DOM));
    // a child no parser knows stays untagged
    Element unknown = (Element) root.getElementsByTagNameNS(MIFBaseObjectXML.NS_MIF, "unknownElement").item(0);
    assertNull(unknown.getUserData(MIFBaseObjectXML.MIF_DOM));
  }

  @Test
  public void identityScopeStopsOnceThePackageLocationIsRead() throws Exception {
    try {
      // In IDENTITY scope the parse ends by throwing an OHFException with the message abort; the
      // finally in pullParse has still saved the partial model.
      pullParse(getClass().getResourceAsStream(FRAGMENT), MIFLoadScope.IDENTITY);
      fail("identity scope reads the whole file");
    } catch (OHFException e) {
      assertEquals("abort", e.getMessage());
    }
    assertEquals("PRPA_RM101310UV", lastParsed.getIdentity().asId());
    // Only the identity and package location were read before the abort, so there is no header and
    // there are no classes.
    assertFalse(lastParsed.hasHeader());
    assertFalse(lastParsed.hasContainedClasses());
  }

  @Test
  public void refusesUnknownSchemaTypesAndKindValues() throws Exception {
    try {
      // An xsi:type the registry does not know is refused as soon as the parser is requested.
      MIFTypeRegistry.getPullParser(MIFElementType.MIFPACKAGE_REF, "mif:NoSuchType", null, null, null);
      fail("unknown xsi:type accepted");
    } catch (XmlPullParserException e) {
      assertEquals("unknown schema type mif:NoSuchType", e.getMessage());
    }
    // The packageKind value nonsense lies outside the MIFPackageKind domain, so parsing the root
    // fails.
    String bad = "<staticModel xmlns='urn:hl7-org:v3/mif2' packageKind='nonsense'/>";
    try {
      pullParse(new ByteArrayInputStream(bad.getBytes("UTF-8")), MIFLoadScope.DATA);
      fail("unknown package kind accepted");
    } catch (XmlPullParserException e) {
      // startsWith is used because the message goes on after the domain name.
      assertTrue(e.getMessage().startsWith("no value matching 'nonsense' in the domain MIFPackageKind"));
    }
  }

  @Test
  public void packageRefsConvertBetweenIdsAndFileNames() {
    // For models/PRPA_MT101310UK02.mif the directory and extension are dropped, the artifact is MT
    // and the id 101310; asId and asFilename() leave out the trailing 02, and asFilename(true)
    // keeps it.
    MIFPackageRef ref = MIFPackageRef.fromFilename("models/PRPA_MT101310UK02.mif", true);
    assertEquals(MIFArtifactKind.MT, ref.getArtifact());
    assertEquals(Integer.valueOf(101310), ref.getId());
    assertEquals("PRPA_MT101310UK", ref.asId());
    assertEquals("PRPA_MT101310UK02", ref.asFilename(true));
    assertEquals("PRPA_MT101310UK", ref.asFilename());

    // A coremif name such as DEFN=UV=RIM=0219 is taken as the RIM artifact and keeps its full
    // name.
    MIFPackageRef rim = MIFPackageRef.fromFilename("DEFN=UV=RIM=0219.coremif", false);
    assertEquals(MIFArtifactKind.RIM, rim.getArtifact());
    assertEquals("DEFN=UV=RIM=0219", rim.asFilename());
    assertEquals("DEFN=UV=DT=1.0", MIFPackageRef.getDataTypeR1Package().asId());
    // A name that does not fit the artifact pattern keeps its base name as its id.
    assertEquals("readme", MIFPackageRef.fromFilename("readme.mif", false).asId());
  }
}
