/*
 * Runs the code generator on the test schema folder, writing into a temporary directory, and
 * checks that a fixed set of expected source files exists. It then compiles every generated .java
 * file in-process with the system Java compiler, using the test's own classpath. Generation must
 * come first, because sources() walks whatever the generator wrote. Compiler diagnostics are
 * captured so that a failed build reports them as the assertion message.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodeGenControllerTest {

  /**
   * JUnit creates a fresh folder before each test and deletes it afterwards, so each run generates
   * into an empty tree.
   */
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  /**
   * The generator reads ExampleExtensions.xsd from the schema folder and writes the model, the
   * parsers and composers, the registry and the document classes, which compile against the
   * project's base classes.
   */
  @Test
  public void generatedSourcesCompile() throws Exception {
    File dest = temp.newFolder("core");
    new CodeGenController("src/test/resources/codegen", dest.getPath()).generate();

    // The paths are relative to dest, so a change in the generator's package layout fails here
    // before compilation is attempted.
    for (String name : new String[] {"model/ExampleParameterFileType.java", "model/ExampleParameterTypeList.java",
        "model/ExampleModification.java", "model/ExampleTypeRegistry.java", "formats/ExampleScenarioFileXML.java",
        "formats/ExampleDocumentParser.java", "ExampleDocument.java", "ExampleDocumentKind.java"})
      assertTrue(name, new File(dest, name).exists());

    List<String> args = new ArrayList<String>();
    args.add("-d");
    args.add(temp.newFolder("classes").getPath());
    args.add("-cp");
    // Passing the test's own classpath lets the generated code resolve the project's base classes.
    args.add(System.getProperty("java.class.path"));
    args.addAll(sources(dest.toPath()));
    // A JDK is needed here: ToolProvider returns null when no system compiler is available.
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    // The null streams use the tool's defaults and only errors are captured. run returns 0 only on
    // success, so the collected diagnostics become the failure message.
    int result = javac.run(null, null, errors, args.toArray(new String[args.size()]));
    assertEquals(errors.toString(), 0, result);
  }

  /**
   * Collects every path under root that ends in .java, in walk order. The stream is closed by
   * try-with-resources because Files.walk keeps directory handles open.
   */
  private List<String> sources(Path root) throws IOException {
    List<String> result = new ArrayList<String>();
    try (Stream<Path> files = Files.walk(root)) {
      files.filter(p -> p.toString().endsWith(".java")).forEach(p -> result.add(p.toString()));
    }
    return result;
  }
}
