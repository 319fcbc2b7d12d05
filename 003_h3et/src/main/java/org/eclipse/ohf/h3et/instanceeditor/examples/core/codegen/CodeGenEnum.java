/*
 * Generates the Java source of one enum from a schema enumeration: callers set its name and
 * documentation, add its values in order, then call commit, which writes the file under the model
 * folder of rootFolder. The added values are kept in three parallel lists, so index i names the
 * value, its documentation and its deprecation flag alike. The generated enum starts with INVALID,
 * then one constant per value in add order, followed by lookup methods that each test the values
 * in that same order.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the enum of a schema enumeration, model/&lt;name&gt;.java: INVALID, then one constant per
 * value (named by the value, upper case, or "v" and the value when it starts with a digit), with
 * the conversions from and to the attribute text.
 */
public class CodeGenEnum extends CodeGenJavaGenerator {

  private String name;
  private String doco;
  private List<String> values = new ArrayList<String>();
  private List<String> docos = new ArrayList<String>();
  /**
   * Filled only by add, together with values and docos, so all three lists keep the same length.
   */
  private List<Boolean> deprecated = new ArrayList<Boolean>();

  public void setName(String name) {
    this.name = name;
  }

  public void setDoco(String doco) {
    this.doco = doco;
  }

  public void add(String value, String doco, boolean isDeprecated) {
    values.add(value);
    // A null description is kept as empty text, so the generated getDocumentation returns "" and
    // escapeJava is always given a string.
    docos.add(doco == null ? "" : doco);
    deprecated.add(isDeprecated);
  }

  public void commit(String rootFolder) throws Exception {
    start(rootFolder+"model"+CodeGenController.separator+name+".java");
    code("package org.eclipse.ohf.h3et.instanceeditor.examples.core.model;");
    line();
    code("// generated code");
    line();
    code("import org.xmlpull.v1.XmlPullParserException;");
    line();
    if (doco != null && !doco.equals(""))
      javadoc(doco);
    code("public enum "+name+" {");
    code("  INVALID,");
    for (int i = 0; i < values.size(); i++)
      code("  "+constant(i)+(i < values.size() - 1 ? "," : ";"));
    line();
    code("  public boolean isDeprecated() {");
    code("    switch (this) {");
    for (int i = 0; i < values.size(); i++)
      if (deprecated.get(i))
        code("    case "+constant(i)+": return true;");
    code("    default: return false;");
    code("    }");
    code("  }");
    line();
    code("  public static "+name+" fromString(String source) {");
    code("    return fromString(source, null);");
    code("  }");
    line();
    // Unlike valueFromAttributeContent, text that matches no value maps to the first added value
    // here, not to INVALID or an exception.
    javadoc("Empty text gives defVal; text that is no value gives the first value.");
    code("  public static "+name+" fromString(String source, "+name+" defVal) {");
    code("    if (source == null || source.equals(\"\"))");
    code("      return defVal;");
    for (int i = 0; i < values.size(); i++) {
      code("    if (source.equals(\""+values.get(i)+"\"))");
      code("      return "+constant(i)+";");
    }
    code("    return "+constant(0)+";");
    code("  }");
    line();
    code("  public static "+name+" readStart(String source) {");
    code("    if (source == null || source.equals(\"\"))");
    code("      return null;");
    for (int i = 0; i < values.size(); i++) {
      // The first value in add order that is a prefix of the text wins: with values "A" then "AB",
      // the text "ABC" gives A's constant.
      code("    if (source.startsWith(\""+values.get(i)+"\"))");
      code("      return "+constant(i)+";");
    }
    code("    return null;");
    code("  }");
    line();
    code("  public static boolean isValid(String source) {");
    code("    if (source == null || source.equals(\"\"))");
    code("      return false;");
    for (int i = 0; i < values.size(); i++) {
      code("    if (source.equals(\""+values.get(i)+"\"))");
      code("      return true;");
    }
    code("    return false;");
    code("  }");
    line();
    javadoc("Null gives null; text that is no value gives INVALID.");
    code("  public static "+name+" valueFromAttributeContent(String content) throws XmlPullParserException {");
    code("    if (content == null)");
    code("      return null;");
    for (int i = 0; i < values.size(); i++) {
      code("    if (content.equals(\""+values.get(i)+"\"))");
      code("      return "+constant(i)+";");
    }
    code("    return INVALID;");
    code("  }");
    line();
    code("  public static "+name+" valueFromAttributeContent(String content, "+name+" defValue) throws XmlPullParserException {");
    code("    if (content == null || content.equals(\"\"))");
    code("      return defValue;");
    for (int i = 0; i < values.size(); i++) {
      code("    if (content.equals(\""+values.get(i)+"\"))");
      code("      return "+constant(i)+";");
    }
    // The valid values are joined with commas when the enum is generated, so the message lists
    // them as fixed text.
    code("    throw new XmlPullParserException(\"no value matching '\"+content+\"' in the domain "+name+", valid values "+String.join(",", values)+"\");");
    code("  }");
    line();
    code("  public String asAttributeContent() {");
    code("    switch (this) {");
    for (int i = 0; i < values.size(); i++)
      code("    case "+constant(i)+": return \""+values.get(i)+"\";");
    // INVALID has no case, so asking for its attribute text throws an Error.
    code("    default: throw new Error(\"internal error in the domain "+name+"\");");
    code("    }");
    code("  }");
    line();
    code("  public String getDocumentation() {");
    code("    switch (this) {");
    for (int i = 0; i < values.size(); i++)
      code("    case "+constant(i)+": return \""+org.apache.commons.lang.StringEscapeUtils.escapeJava(docos.get(i))+"\";");
    code("    default: throw new Error(\"internal error in the domain "+name+"\");");
    code("    }");
    code("  }");
    line();
    code("  public boolean isValid() {");
    code("    return this != INVALID;");
    code("  }");
    code("}");
    finish();
  }

  /**
   * Every generated method uses this one mapping, so switch cases and returned constants name the
   * same enum members.
   */
  private String constant(int i) {
    return CodeGenXMLAttribute.enumConstant(values.get(i));
  }
}
