/*
 * Collects one entry per generated class and writes the two model files that tie schema type
 * names, ExampleElementType constants and the generated reader and writer classes together. Each
 * add call appends to three parallel lists at the same index, and commit reads them back by that
 * shared index. commit must run after every add, because the lists are read only then. Both files
 * are written through the single writer inherited from CodeGenJavaGenerator, so each start is
 * paired with its finish before the next file opens.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the generated classes (schema type name, Java name, ExampleElementType constant) and
 * writes model/ExampleElementType.java and model/ExampleTypeRegistry.java for them.
 */
public class CodeGenTypeRegistry extends CodeGenJavaGenerator {

  /**
   * Parallel lists: the same index in all three describes one class, in the order add was called.
   */
  private List<String> schemaNames = new ArrayList<String>();
  private List<String> javaNames = new ArrayList<String>();
  private List<String> enumNames = new ArrayList<String>();

  /**
   * @return the ExampleElementType constant of the class: "ExampleInclude" gives
   *         "EXAMPLE_INCLUDE"
   */
  public String add(String schemaName, String javaName) {
    // "ExampleInclude" becomes "EXAMPLE_INCLUDE" because the regex puts '_' between a lower-case
    // letter or digit and the upper-case letter after it, then upper-cases all.
    String enumName = makeConstName(javaName);
    schemaNames.add(schemaName);
    javaNames.add(javaName);
    enumNames.add(enumName);
    return enumName;
  }

  /**
   * The enum is written first, then the registry; each call opens, fills and closes its own file.
   */
  public void commit(String rootFolder) throws Exception {
    commitElementType(rootFolder);
    commitTypeRegistry(rootFolder);
  }

  private void commitElementType(String rootFolder) throws Exception {
    // rootFolder is joined without a separator, so it must already end with one; start replaces
    // any existing file.
    start(rootFolder+"model"+CodeGenController.separator+"ExampleElementType.java");
    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;");
    line();
    code("// generated code");
    line();
    javadoc("One constant per model class.");
    code("public enum ExampleElementType {");
    // These two constants are written ahead of the collected ones and are not in the lists, so the
    // generated switches below have no case for them and reach their default branch.
    code("  EXAMPLE_XML_CONTENT,");
    code("  EXAMPLE_XHTML_CONTENT,");
    // Only the last collected constant gets no comma. With no entries, the list ends after
    // "EXAMPLE_XHTML_CONTENT,", and a trailing comma is legal in a Java enum.
    for (int i = 0; i < enumNames.size(); i++)
      code("  "+enumNames.get(i)+(i < enumNames.size() - 1 ? "," : ""));
    code("}");
    finish();
  }

  private void commitTypeRegistry(String rootFolder) throws Exception {
    start(rootFolder+"model"+CodeGenController.separator+"ExampleTypeRegistry.java");
    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;");
    line();
    code("// generated code");
    line();
    code("import java.util.Map;");
    code("import org.eclipse.ohf.h3et.core.H3ETException;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.*;");
    code("import org.eclipse.ohf.h3et.instanceeditor.examples.core.formats.*;");
    code("import org.eclipse.ohf.utilities.xml.XMLWriter;");
    code("import org.w3c.dom.Element;");
    code("import org.xmlpull.v1.XmlPullParserException;");
    line();
    javadoc("Maps between schema type names, element type constants and the XML reader and writer classes.");
    code("public class ExampleTypeRegistry {");
    line();
    code("  public static ExampleElementType getBySchemaType(String schemaType) throws XmlPullParserException {");
    code("    if (schemaType == null || schemaType.equals(\"\"))");
    code("      throw new XmlPullParserException(\"schema type is empty\");");
    // The generated method tests each schema name in add order and returns the first match.
    for (int i = 0; i < enumNames.size(); i++) {
      code("    if (schemaType.equals(\""+schemaNames.get(i)+"\"))");
      code("      return ExampleElementType."+enumNames.get(i)+";");
    }
    code("    throw new XmlPullParserException(\"unknown schema type\"+schemaType);");
    code("  }");
    line();
    code("  public static String asSchemaType(ExampleElementType elementType) {");
    code("    switch (elementType) {");
    for (int i = 0; i < enumNames.size(); i++)
      code("    case "+enumNames.get(i)+": return \""+schemaNames.get(i)+"\";");
    code("    default: throw new Error(\"unknown element type \"+elementType.toString());");
    code("    }");
    code("  }");
    line();
    // The DOM route reuses the pull-parser lookup and wraps its exception together with the source
    // element.
    code("  public static ExampleBaseObjectXML getDomParser(ExampleElementType elementType, String schemaType, ExampleBaseObject parent, Map<String, ExampleBaseObject> xmlIdRegistry, Element src) throws ExampleDOMParserException {");
    code("    try {");
    code("      return getPullParser(elementType, schemaType, parent, xmlIdRegistry);");
    code("    } catch (XmlPullParserException e) {");
    code("      throw new ExampleDOMParserException(e, src);");
    code("    }");
    code("  }");
    line();
    code("  public static ExampleBaseObjectXML getPullParser(ExampleElementType elementType, String schemaType, ExampleBaseObject parent, Map<String, ExampleBaseObject> xmlIdRegistry) throws XmlPullParserException {");
    // A non-empty schemaType (the xsi:type read from the instance) overrides the elementType
    // passed in.
    code("    if (schemaType != null && !schemaType.equals(\"\"))");
    code("      elementType = getBySchemaType(schemaType);");
    code("    switch (elementType) {");
    for (int i = 0; i < enumNames.size(); i++)
      code("    case "+enumNames.get(i)+": return new "+javaNames.get(i)+"XML(parent, xmlIdRegistry);");
    code("    default: throw new XmlPullParserException(\"Unknown enumeration value\"+ elementType.toString());");
    code("    }");
    code("  }");
    line();
    javadoc("The writer class is chosen from the element's own type; when it differs from the expected one, its schema name is written as the xsi:type.");
    code("  public static ExampleBaseObjectXML getComposer(ExampleElementType elementType, ExampleBaseObject element, XMLWriter xml) throws H3ETException {");
    code("    ExampleBaseObjectXML xc = null;");
    code("    switch (element.elementType()) {");
    for (int i = 0; i < enumNames.size(); i++)
      code("    case "+enumNames.get(i)+": xc = new "+javaNames.get(i)+"XML(xml); break;");
    code("    default: throw new Error(\"unknown element type \"+element.elementType().toString());");
    code("    }");
    // The generated check compares the element's own type with the expected one; only a mismatch
    // makes the writer emit an xsi:type.
    code("    if (element.elementType() != elementType)");
    code("      xc.setXsiType(ExampleTypeRegistry.asSchemaType(element.elementType()));");
    code("    return xc;");
    code("  }");
    code("}");
    finish();
  }
}
