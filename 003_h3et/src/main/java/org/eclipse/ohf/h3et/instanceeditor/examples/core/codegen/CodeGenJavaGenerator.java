package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.lang.model.SourceVersion;

/**
 * Writes one Java source file at a time (start, code and line, finish) and names things the way
 * the generated code does.
 */
public class CodeGenJavaGenerator {

  private Writer writer;

  /**
   * Opens the file for writing, replacing it, and creates its folder if needed.
   */
  public void start(String filename) throws IOException {
    File file = new File(filename);
    if (file.getParentFile() != null)
      file.getParentFile().mkdirs();
    writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
  }

  public void finish() throws IOException {
    writer.close();
    writer = null;
  }

  /**
   * Writes s as a line.
   */
  public void code(String s) throws IOException {
    writer.write(s);
    writer.write(System.getProperty("line.separator"));
  }

  public void line() throws IOException {
    code("");
  }

  /**
   * Writes a javadoc comment with each text (null ones left out) on lines of its own.
   */
  public void javadoc(String... texts) throws IOException {
    code("  /**");
    for (String text : texts)
      if (text != null)
        for (String s : text.split("\r?\n"))
          code("   * " + s.trim());
    code("   */");
  }

  public String firstUpper(String s) {
    if (s == null || s.length() == 0)
      return s;
    return s.substring(0, 1).toUpperCase() + s.substring(1);
  }

  public String firstLower(String s) {
    if (s == null || s.length() == 0)
      return s;
    return s.substring(0, 1).toLowerCase() + s.substring(1);
  }

  /**
   * Camel case to constant case: "fragmentLocation" gives "FRAGMENT_LOCATION", "ExampleXmlContent"
   * gives "EXAMPLE_XML_CONTENT". Characters not allowed in a name become '_'.
   */
  public String makeConstName(String s) {
    return s.replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("[^A-Za-z0-9_]", "_").toUpperCase();
  }

  /**
   * Camel case to words: "fragmentLocation" gives "Fragment Location".
   */
  public String makeDesc(String s) {
    return firstUpper(s.replaceAll("([a-z0-9])([A-Z])", "$1 $2"));
  }

  /**
   * "ExampleInclude" gives "Include"; other names are returned as they are.
   */
  public String dropExample(String s) {
    if (s.startsWith("Example"))
      return s.substring("Example".length());
    return s;
  }

  /**
   * The name of a local variable for a value of the schema type: "ContentType" gives
   * "contentType"; a Java keyword gets a trailing '_'.
   */
  public String getJavaVarName(String s) {
    String result = firstLower(s);
    if (SourceVersion.isKeyword(result))
      result = result + "_";
    return result;
  }

  /**
   * "Include" gives "Includes".
   */
  public String plural(String s) {
    return s + "s";
  }
}
