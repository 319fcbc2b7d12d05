package org.eclipse.ohf.h3et.mif.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObject;
import org.eclipse.ohf.h3et.mif.core.base.MIFBaseObjectXML;
import org.eclipse.ohf.h3et.mif.core.base.ParsingInformation;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.XMLWriter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Loads and saves MIF files. The root element must be in the MIF 2 namespace, and its name picks
 * the document kind; the parser and composer of the kind's root object come from MIFTypeRegistry.
 */
public class MIFManager {

  public static final String MIF_NAMESPACE = "urn:hl7-org:v3/mif2";
  public static final String XSI_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";

  /**
   * The root element name of each kind. kindForRoot is its inverse, so the two cannot drift apart.
   * UNKNOWN has no root element.
   */
  public static String getRootName(MIFDocumentKind kind) {
    switch (kind) {
    case VOCABULARY_MODEL: return "vocabularyModel";
    case STRUCTURED_DOCUMENT: return "structuredDocument";
    case MIF_CHANGES: return "mifChanges";
    case DERIVED_STATIC_MODELS: return "derivedStaticModels";
    case DERIVED_STATIC_MODEL: return "derivedStaticModel";
    case SERIALIZED_STATIC_MODELS: return "serializedStaticModels";
    case SERIALIZED_STATIC_MODEL: return "serializedStaticModel";
    case FREEHAND_DOCUMENT: return "freehandDocument";
    case INTERACTION_PROFILE: return "interactionProfile";
    case CODE_SYSTEM: return "codeSystem";
    case ANNOTATION_LIBRARY: return "annotationLibrary";
    case VALUE_SET: return "valueSet";
    case STATIC_MODELS: return "staticModels";
    case STATIC_MODEL: return "staticModel";
    case STORYBOARD: return "storyboard";
    case CONFORMANCE_PROFILE: return "conformanceProfile";
    case DOMAIN_INSTANCE_EXAMPLE: return "domainInstanceExample";
    case STATIC_MODEL_INTERFACE_PACKAGE: return "staticModelInterfacePackage";
    case PUBLICATION: return "publication";
    case APPLICATION_ROLE: return "applicationRole";
    case DATATYPE_MODEL_LIBRARY: return "datatypeModelLibrary";
    case TRIGGER_EVENT: return "triggerEvent";
    case CODE_SYSTEM_SUPPLEMENT: return "codeSystemSupplement";
    case DOMAIN_ANALYSIS_MODEL: return "domainAnalysisModel";
    case INTERACTION: return "interaction";
    case GLOSSARY: return "glossary";
    case ARTIFACT_XREF_SUMMARY: return "artifactXRefSummary";
    case TEST_SCENARIO: return "testScenario";
    case PACKAGE__: return "package";
    default: return null;
    }
  }

  /**
   * null when no kind has this root element.
   */
  private static MIFDocumentKind kindForRoot(String name) {
    for (MIFDocumentKind kind : MIFDocumentKind.values())
      if (name.equals(getRootName(kind)))
        return kind;
    return null;
  }

  // pull parser

  /**
   * Expects the parser on the root start tag. The root object is set as the document's content
   * before it is filled, so an IDENTITY load that stops after the package location still returns
   * the document read so far.
   */
  private void parse(XmlPullParser xpp, MIFDocument result, MIFLoadScope scope) throws XmlPullParserException, H3ETException, IOException, OHFException {
    result.setKind(determineType(xpp));
    MIFBaseObjectXML p = MIFTypeRegistry.getPullParser(result.getContent().elementType(), null, null, new ParsingInformation(scope), null);
    result.setContent(p.item());
    try {
      p.parse(xpp, xpp.getName());
    } catch (H3ETException e) {
      throw e;
    } catch (OHFException e) {
      // MIFPackageXML stops an IDENTITY load with "abort" once packageLocation is read
      if (scope != MIFLoadScope.IDENTITY || !"abort".equals(e.getMessage()))
        throw e;
    }
  }

  public MIFDocument parse(InputStream stream) throws XmlPullParserException, IOException, H3ETException, OHFException {
    return parse(stream, MIFLoadScope.EVERYTHING);
  }

  public MIFDocument parse(InputStream stream, MIFLoadScope scope) throws XmlPullParserException, IOException, H3ETException, OHFException {
    MIFDocument result = new MIFDocument();
    XmlPullParser xpp = startParser(new BufferedInputStream(stream));
    parse(xpp, result, scope);
    return result;
  }

  /**
   * Checks the namespace and the root name without reading past the root start tag.
   */
  private MIFDocumentKind determineType(XmlPullParser xpp) throws XmlPullParserException {
    if (xpp.getNamespace() == null || !xpp.getNamespace().equals(MIF_NAMESPACE))
      throw new XmlPullParserException("MIF Document error: Wrong namespace "+xpp.getNamespace());
    MIFDocumentKind kind = kindForRoot(xpp.getName());
    if (kind == null)
      throw new XmlPullParserException("unknown MIF element "+xpp.getName());
    return kind;
  }

  /**
   * Reads the stream only as far as the root start tag and does not close it.
   */
  public MIFDocumentKind determineType(InputStream stream) throws XmlPullParserException, IOException {
    return determineType(startParser(stream));
  }

  private XmlPullParser startParser(InputStream stream) throws XmlPullParserException, IOException {
    XmlPullParserFactory factory = XmlPullParserFactory.newInstance(System.getProperty(XmlPullParserFactory.PROPERTY_NAME), null);
    factory.setNamespaceAware(true);
    XmlPullParser xpp = factory.newPullParser();
    xpp.setInput(stream, null);
    if (xpp.next() != XmlPullParser.START_TAG)
      throw new XmlPullParserException("Unable to process XML document");
    return xpp;
  }

  // DOM parser

  public MIFDocument parse(Document doc, Map<MIFBaseObject, Element> map) throws H3ETException {
    return parse(doc.getDocumentElement(), map);
  }

  /**
   * Reads the whole tree; map (when given) receives the element each object was read from.
   */
  public MIFDocument parse(Element root, Map<MIFBaseObject, Element> map) throws H3ETException {
    if (!MIF_NAMESPACE.equals(root.getNamespaceURI()))
      throw new MIFDOMParserException("MIF Document error: Wrong namespace "+root.getNamespaceURI(), root);
    MIFDocumentKind kind = kindForRoot(root.getLocalName());
    if (kind == null)
      throw new MIFDOMParserException("unknown MIF element "+root.getLocalName(), root);
    MIFDocument result = new MIFDocument();
    result.setKind(kind);
    MIFBaseObjectXML parser = MIFTypeRegistry.getDomParser(result.getContent().elementType(), null, null, new ParsingInformation(MIFLoadScope.EVERYTHING), null, root);
    result.setContent(parser.item());
    parser.parseContent(root, map);
    return result;
  }

  // composer

  /**
   * Writes the document as UTF-8 with MIF 2 as the default namespace; failures come back wrapped
   * in H3ETException.
   */
  public void saveDocument(OutputStream stream, MIFDocument doc, boolean pretty) throws H3ETException {
    try {
      XMLWriter xml = new XMLWriter(stream, "UTF-8");
      xml.setPretty(pretty);
      xml.start();
      xml.setDefaultNamespace(MIF_NAMESPACE);
      xml.namespace(XSI_NAMESPACE, "xsi");
      MIFBaseObject content = doc.getContent();
      MIFTypeRegistry.getComposer(content.elementType(), content, xml).compose(getRootName(doc.getKind()), content);
      xml.flush();
    } catch (H3ETException e) {
      throw e;
    } catch (Exception e) {
      throw new H3ETException(e);
    }
  }
}
