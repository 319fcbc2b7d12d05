/*
 * Generates five Java source files for the example document model from one ordered list of
 * CodeGenGlobalModel entries: a document parser for pull and DOM input, a fragment parser, an XML
 * composer, a document-kind enum and the document holder class. Callers add every global element
 * first and then call finish, which writes each file in turn. Each commit method calls
 * start(path), passes one source line at a time to the inherited code(...), line() and
 * javadoc(...), then calls finish(). Every file is built by walking the same list with the same
 * name expressions, so the enum constants, switch cases and typed getters stay in step across the
 * generated classes.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CodeGenFactoryGenerator extends CodeGenJavaGenerator {

  /**
   * Top-level elements in add order. Every commit method reads this list, so all additions must
   * come before finish, and the first entry decides which branch opens each generated if/else-if
   * chain.
   */
  private List<CodeGenGlobalModel> elements = new ArrayList<CodeGenGlobalModel>();

  public void add(CodeGenGlobalModel element) {
    elements.add(element);

  }

  /**
   * Writes the parser, composer, kind enum, document class and fragment parser, in that order.
   * includes is used only by the fragment parser, whose branches and offered choices come from it
   * rather than from the added elements.
   */
  public void finish(String dest, List<CodeGenXMLElement> includes) throws Exception {
    commitDocumentParser(dest);
    commitDocumentComposer(dest);
    commitDocumentKind(dest);
    commitDocument(dest);
    commitFragmentParser(dest, includes);
  }

  public void commitDocumentParser(String dest) throws IOException {
    // Output goes under a formats subdirectory of dest, joined with CodeGenController.separator.
    start(dest + CodeGenController.separator+"formats" + CodeGenController.separator+"ExampleDocumentParser.java");

    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;");
    line();
    code("// generated code");
    line();
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.*;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.*;");
    code("import org.eclipse.ohf.h3et.core.H3ETException;");
    code("import java.io.BufferedInputStream;");
    code("import java.io.IOException;");
    code("import java.io.InputStream;");
    code("import org.eclipse.ohf.utilities.OHFException;");
    code("import org.xmlpull.v1.XmlPullParser;");
    code("import org.xmlpull.v1.XmlPullParserException;");
    code("import org.xmlpull.v1.XmlPullParserFactory;");
    code("import java.util.Map;");
    code("import org.w3c.dom.Document;");
    code("import org.w3c.dom.Element;");

    line();
    line();
    javadoc("Base parser for Example Documents");
    code("public class ExampleDocumentParser {");
    line();

    code("\tprivate void parse(XmlPullParser xpp, ExampleDocument document) throws XmlPullParserException, H3ETException, IOException, OHFException {");
    code("    ExampleBaseObjectXML parser = null;");
    line();
    // The generated code rejects a root whose namespace is absent or differs from the example URN
    // before it looks at the root's name.
    code("\t  if (xpp.getNamespace() == null || !xpp.getNamespace().equals(\"urn:hl7-org/v3-example\"))");
    code("\t\tthrow new XmlPullParserException(\"Example Document error: Wrong namespace \"+xpp.getNamespace());");
    line();
    code("    String name = xpp.getName();");
    line();
    // Builds one if/else-if chain over the root element name. The first list entry, found by
    // identity with elements.get(0), opens with if; later entries open with } else if; the
    // trailing } else throws for any name that is not matched. For elements A then B this yields
    // if A {...} else if B {...} else throw.
    for (CodeGenGlobalModel element : elements) {
      if (element == elements.get(0))
        code("    if (name.equals(\"" + element.getXmlName() + "\")) {");
      else
        code("    } else if (name.equals(\"" + element.getXmlName() + "\")) {");
      code("      parser = new " + element.getJavaType() + "XML();");
      // In the generated method the document's content, and so its kind, is set from the new
      // parser's element before parser.parse fills that element from the stream.
      code("      document.setContent(parser.getElement());");
    }
    code("    } else");
    code("      throw new XmlPullParserException(\"unknown Example element \"+name);");
    line();
    code("\t\t  parser.parse(xpp, name);");
    code("\t}");
    line();

    // The DOM variant reads getNamespaceURI and getLocalName, so the DOM must be built
    // namespace-aware. Otherwise the URI is null and the generated namespace check throws
    // ExampleDOMParserException.
    code("\tpublic ExampleDocument parse(Document dom, Map<ExampleBaseObject, Element> map) throws H3ETException, XmlPullParserException {");
    code("\t  ExampleBaseObjectXML parser = null;");
    code("\t  ExampleDocument document = new ExampleDocument();");
    line();
    code("\t  Element root = dom.getDocumentElement();");
    code("\t  if (!\"urn:hl7-org/v3-example\".equals(root.getNamespaceURI()))");
    code("\t\tthrow new ExampleDOMParserException(\"Example Document error: Wrong namespace \"+root.getNamespaceURI(), root);");
    line();
    code("\t  String name = root.getLocalName();");
    line();

    for (CodeGenGlobalModel element : elements) {
      if (element == elements.get(0))
        code("\t  if (name.equals(\"" + element.getXmlName() + "\")) {");
      else
        code("\t  } else if (name.equals(\"" + element.getXmlName() + "\")) {");
      code("\t    parser = new " + element.getJavaType() + "XML();");
      code("\t    document.setContent(parser.getElement());");
    }
    code("\t  } else");
    code("\t    throw new ExampleDOMParserException(\"unknown Example element \"+name, root);");
    line();
    code("\t  parser.parseContent(root, map);");
    code("\t  return document;");
    code("\t}");

    line();
    code("\tprivate ExampleDocumentKind determineType(XmlPullParser xpp) throws XmlPullParserException, H3ETException, IOException, OHFException {");
    code("\t  if (xpp.getNamespace() == null || !xpp.getNamespace().equals(\"urn:hl7-org/v3-example\"))");
    code("\t\tthrow new XmlPullParserException(\"Example Document error: Wrong namespace \"+xpp.getNamespace());");
    code("    String name = xpp.getName();");
    line();
    for (CodeGenGlobalModel element : elements) {
      if (element == elements.get(0))
        code("    if (name.equals(\"" + element.getXmlName() + "\")) {");
      else
        code("    } else if (name.equals(\"" + element.getXmlName() + "\")) {");
      // The generated determineType returns the enum constant for the root name without building
      // any model object. The constant is produced by the same makeConstName call that the enum
      // generator uses, so the two always agree.
      code("      return ExampleDocumentKind." + makeConstName(element.getElementName()) + ";");
    }
    code("    } else");
    code("      throw new XmlPullParserException(\"unknown Example element \"+name);");
    code("\t}");
    line();
    code("\tpublic ExampleDocument parse(InputStream stream) throws XmlPullParserException, IOException, H3ETException, OHFException {");
    code("\t\tBufferedInputStream input = new BufferedInputStream(stream);");
    code("\t\tExampleDocument result = new ExampleDocument();");
    // Passing the PROPERTY_NAME system property lets the XmlPull factory implementation be chosen
    // at run time. Namespace awareness is switched on so that the getNamespace checks in the
    // private methods see real URIs.
    code("\t\tXmlPullParserFactory factory = XmlPullParserFactory.newInstance(");
    code("\t\t\t\tSystem.getProperty(XmlPullParserFactory.PROPERTY_NAME), null);");
    code("\t\tfactory.setNamespaceAware(true);");
    code("\t\tXmlPullParser xpp = factory.newPullParser();");
    line();
    code("\t\tinput.mark(10000);");
    code("\t\txpp.setInput(input, null);");
    line();
    // The first next() must land on the root start tag. Any other event makes the generated method
    // throw before parse is reached.
    code("\t\tint eventType = xpp.next();");
    code("\t\tif (eventType != XmlPullParser.START_TAG)");
    code("\t\t\tthrow new XmlPullParserException(\"Unable to process XML document\");");
    line();
    code("\t\tparse(xpp, result);");
    code("\t\treturn result;");
    code("\t}");
    code("\tpublic ExampleDocumentKind determineType(InputStream stream) throws XmlPullParserException, IOException, H3ETException, OHFException {");
    code("\t\tXmlPullParserFactory factory = XmlPullParserFactory.newInstance(");
    code("\t\t\t\tSystem.getProperty(XmlPullParserFactory.PROPERTY_NAME), null);");
    code("\t\tfactory.setNamespaceAware(true);");
    code("\t\tXmlPullParser xpp = factory.newPullParser();");
    line();
    // Unlike parse, this method hands the raw stream to the parser without buffering or marking,
    // and it reads only as far as the root start tag.
    code("\t\txpp.setInput(stream, null);");
    line();
    code("\t\tint eventType = xpp.next();");
    code("\t\tif (eventType != XmlPullParser.START_TAG)");
    code("\t\t\tthrow new XmlPullParserException(\"Unable to process XML document\");");
    line();
    code("\t\treturn determineType(xpp);");
    code("\t}");

    line();
    code("}");

    finish();
  }

  public void commitFragmentParser(String dest, List<CodeGenXMLElement> includes) throws Exception {
    start(dest + CodeGenController.separator+"formats" + CodeGenController.separator+"ExampleFragmentParser.java");

    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;");
    line();
    code("// generated code");
    line();
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;");
    code("import java.util.List;");
    code("import java.util.Map;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.Constants;");
    code("import javax.xml.namespace.QName;");
    code("import org.w3c.dom.Element;");

    line();
    line();

    javadoc("Base parser for Example Instance Fragments");
    code("public class ExampleFragmentParser {");
    line();
    code("\tpublic void parse(Element element) {");
    code("    try {");
    code("      if (ExampleBaseObjectXML.NS_EXAMPLE.equals(element.getNamespaceURI())) {");
    
    // Each include produces its own if on the local name, not an else-if chain, all nested inside
    // the single namespace test. A name that matches no include is silently ignored, and any
    // exception is printed rather than thrown.
    for (CodeGenXMLElement elem : includes) {
      code("\t\t\tif (\"" + elem.getXmlName() + "\".equals(element.getLocalName())) {");
      code("\t\t\t\t" + elem.javaType() + "XML xml = new " + elem.javaType() + "XML(null, null);");
      code("\t\t\t\txml.parse(element, null);");
      code("\t\t\t}");
  }

    code("      } ");
    code("    }");
    code("    catch(Exception e) {");
    code("      e.printStackTrace();");
    code("    }");
    line();
    code("  }");

    line();
    code("  public static void listAvailable(Map<QName, Integer> currentChoices, List<String> existingProps, String prefix, int stubCount) {");
    for (CodeGenXMLElement elem : includes) {
      // contentElement is limited by stubCount: the generated code counts its occurrences in
      // existingProps and offers it only while that count is below stubCount. With stubCount 2 and
      // one existing occurrence, c is 1 and the choice is added; with two occurrences it is not.
      // Every other include is always offered, with value 0.
      if ("contentElement".equals(elem.getXmlName())) {
        code("\tint c = 0;");
        code("\tfor (String n : existingProps) {");
        code("\t\tif (\"contentElement\".equals(n))");
        code("\t\t\tc++;");
        code("\t}");
        code("\tif (c < stubCount)");
        code("\t    currentChoices.put(new QName(Constants.EXAMPLE_GENERATOR_NAMESPACE, \"contentElement\", prefix), 0);");
      } else
        code("  currentChoices.put(new QName(Constants.EXAMPLE_GENERATOR_NAMESPACE, \""+elem.getXmlName()+"\", prefix), 0);");
    }
    code("  }");


    line();
    line();
    code("}");

    finish();
  }

  public void commitDocumentComposer(String dest) throws IOException {
    start(dest + CodeGenController.separator+"formats" + CodeGenController.separator+"ExampleDocumentComposer.java");

    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.formats;");
    line();
    code("// generated code");
    line();
    code("import java.io.OutputStream;");
    code("import java.util.Map;");
    code("import org.eclipse.ohf.h3et.core.H3ETException;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.ExampleDocument;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObjectXML;");
    code("import org.eclipse.ohf.utilities.xml.XMLWriter;");
    line();
    code("public class ExampleDocumentComposer {");
    line();
    // Namespaces from definedNamespaces are declared before the root element. The xsi prefix is
    // added only when a schema location is given and the caller has not already defined xsi.
    code("  public void saveDocument(OutputStream stream, ExampleDocument document, boolean isPretty, String schemaLocation, Map<String, String> definedNamespaces) throws H3ETException {");
    code("  \ttry {");
    code("  \t\tXMLWriter xml = new XMLWriter(stream, \"UTF-8\");");
    code("  \t\txml.setPretty(isPretty);");
    code("  \t\txml.setLineType(XMLWriter.LINE_WINDOWS); // for convenience, change later");
    code("  \t\txml.start();");
    code("  \t\txml.setDefaultNamespace(ExampleBaseObjectXML.NS_EXAMPLE);");
    code("  \t\tfor (String prefix: definedNamespaces.keySet())");
    code("  \t\t    xml.namespace(definedNamespaces.get(prefix), prefix);");
    code("  \t\tif (schemaLocation != null) {");
    code("  \t\t\tif (!definedNamespaces.containsKey(\"xsi\"))");
    code("  \t\t    \txml.namespace(ExampleBaseObjectXML.NS_XSI, \"xsi\");");
    code("  \t\t    xml.attribute(ExampleBaseObjectXML.NS_XSI, \"schemaLocation\", schemaLocation);");
    code("  \t\t}");
    // One case per added element composes the typed content under that element's XML name. UNKNOWN
    // falls to default, whose Error is not an Exception and so escapes the catch unwrapped; every
    // other failure is wrapped in H3ETException.
    code("  \t\tswitch (document.getKind()) {");
    for (CodeGenGlobalModel element : elements) {
      code("  \t\tcase "+makeConstName(element.getElementName())+" :");
      code("  \t\t\tnew "+element.getJavaType()+"XML(xml).compose(\""+element.getXmlName()+"\", document.get"+firstUpper(element.getElementName())+"());");
      code("  \t\t\tbreak;");
    }
    code("  \t\tdefault:");
    code("  \t\t\tthrow new Error(\"unhandled Example Document Kind\");");
    code("  \t\t}");
    code("  \t\txml.flush();");
    code("  \t} catch (Exception e) {");
    code("  \t\tthrow new H3ETException(e);");
    code("  \t}");
    code("  }");
    line();
    code("}");

    finish();
  }

  public void commitDocumentKind(String dest) throws IOException {
    // Unlike the formats files, this name and ExampleDocument.java are appended to dest with no
    // separator added.
    start(dest + "ExampleDocumentKind" + ".java");

    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core;");
    line();
    code("// generated code");
    line();
    javadoc("Types of Example Documents");
    code("public enum ExampleDocumentKind {");
    // UNKNOWN is always the first constant, and it is the kind a new generated document starts
    // with.
    code("  UNKNOWN,    // internal - the type of the document is unknown");
    // Every constant but the last ends with a comma and the last ends with a semicolon, because
    // the getName method follows the constant list. Each constant carries the element's doco as a
    // trailing comment.
    for (int i = 0; i < elements.size(); i++) {
      if (i < elements.size() - 1)
        code("  " + makeConstName(elements.get(i).getElementName()) + ", // " + elements.get(i).getDoco());
      else
        code("  " + makeConstName(elements.get(i).getElementName()) + "; // " + elements.get(i).getDoco());
    }

    line();
    code("  public String getName() {");
    code("    switch (this) {");
    code("    case UNKNOWN: return \"unknown\";");
    for (CodeGenGlobalModel element : elements) {
      code("    case "+makeConstName(element.getElementName())+": return \""+makeDesc(element.getElementName())+"\";");
    }
    code("    default: throw new Error(\"undescribed Example Document Kind\");");
    line();
    code("    }");
    code("  }");
    
    code("}");
    finish();
  }

  public void commitDocument(String dest) throws IOException {
    start(dest + "ExampleDocument" + ".java");

    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core;");
    line();
    code("// generated code");
    line();
    code("import org.eclipse.ohf.h3et.core.H3ETException;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.*;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.*;");
    line();
    javadoc("Base Example Document - holds a model of a document, along with which type of Example Document this is");
    code("public class ExampleDocument {");
    line();
    javadoc("the kind of the document; must not be unknown when trying to save the document");
    code("private ExampleDocumentKind kind = ExampleDocumentKind.UNKNOWN;");
    line();
    javadoc("the actual content of the document. Class of Object will be dictated by kind");
    code("private ExampleBaseObject content;");
    line();
    code("public ExampleDocument() {");
    code("\tsuper();");
    code("}");
    line();
    
    code("\tpublic ExampleDocumentKind getKind() {");
    code("\t\treturn kind;");
    code("\t}");
    line();
    code("\tpublic void setContent(ExampleBaseObject content) throws H3ETException {");
    // The kind is derived before the content is stored, so when the content type has no matching
    // document kind, the H3ETException leaves both fields unchanged.
    code("\t\tthis.kind = getDocumentKindForContent(content);");
    code("\t\tthis.content = content;");
    code("\t}");
    line();
    code("\tprivate ExampleDocumentKind getDocumentKindForContent(ExampleBaseObject content) throws H3ETException {");
    code("\t  switch (content.elementType()) {");
    // Switch labels use getEnumName, the content's element-type constant, while the results use
    // the document-kind constant. Each model entry therefore maps one element type to one document
    // kind.
    for (CodeGenGlobalModel element : elements) {
      code("\t  case "+element.getEnumName()+": return ExampleDocumentKind."+makeConstName(element.getElementName())+";");
    }
    code("\t  default : throw new H3ETException(\"The content type \"+content.elementType().toString()+\" is not a valid document type\");");
    code("\t  }");
    code("\t}");
    line();
    code("\tpublic boolean equals(ExampleDocument other) {");
    code("\t\treturn kind == other.kind && (content == null ? other.content == null : content.equals(other.content));");
    code("\t}");
    line();
    code("\tpublic void setKind(ExampleDocumentKind kind) {");
    // The generated setKind discards any existing content and builds a fresh instance of the
    // element's Java type with a null argument. For UNKNOWN, the Error is thrown before kind
    // changes.
    code("\t\tthis.content = createContentByKind(kind);");
    code("\t\tthis.kind = kind;");
    code("\t}");
    line();
    code("\tprivate ExampleBaseObject createContentByKind(ExampleDocumentKind kind) {");
    code("\t  switch (kind) {");
    for (CodeGenGlobalModel element : elements) {
      code("\t  case "+makeConstName(element.getElementName())+": return new "+element.getJavaType()+"(null);");
    }
    code("\t  default : throw new Error(\"No Example Object mapping for the document type\"+kind.toString());");
    code("\t  }");
    code("\t}");
    line();
    // One typed getter is generated per element. It checks that the current kind matches before
    // casting content, so asking for the wrong type throws H3ETException instead of
    // ClassCastException.
    for (CodeGenGlobalModel element : elements) {
      code("\tpublic "+element.getJavaType()+" get"+firstUpper(element.getElementName())+"() throws H3ETException {");
      code("\t\tif (kind != ExampleDocumentKind."+makeConstName(element.getElementName())+")");
      code("\t\t\tthrow new H3ETException(\"Document contains \"+kind.toString()+\" accessing \"+ExampleDocumentKind."+makeConstName(element.getElementName())+".toString());");
      code("\t\treturn ("+element.getJavaType()+") content;");
      code("\t}");
      line();
    }
    code("  public ExampleBaseObject getContent(){");
    code("    return content;");
    code("  }");
    code("}");
    finish();
  }
}
