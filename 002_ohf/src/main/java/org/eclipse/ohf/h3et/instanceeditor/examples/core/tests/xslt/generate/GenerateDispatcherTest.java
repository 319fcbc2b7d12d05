package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate.support.HelloWorld;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateDispatcher;
import org.junit.Assert;
import org.junit.Test;

/**
 * Test dispatching of preprocessor methods based upon their name.
 * 
 */
public class GenerateDispatcherTest {

  /**
   * Test that the generate methodology can route a call to the RandomString
   * generator.  This also validates the default configuration file.
   * @throws Exception
   */
  @Test
  public void shouldFindRandomGenerator() throws Exception {
    // A call is a function name with an optional parenthesized, comma-separated argument list.
    // Both the one- and two-argument forms of random must resolve through the default
    // configuration file.
    String result = GenerateDispatcher.dispatch("random(10, 20)");
    Assert.assertTrue("Could not locate the random string generator",
        result!=null);
    result = GenerateDispatcher.dispatch("random(10)");
    Assert.assertTrue("Could not locate the random string generator",
        result!=null);
  }
  
  /**
   * Validate that a function can be located from the generator configuration
   * file.
   * @throws Exception
   */
  @Test
  public void shouldFindFunctionFromConfig() throws Exception {
    // The expected text comes from the class constant, so changing the HelloWorld response does
    // not break this test.
    String result = GenerateDispatcher.dispatch("HelloWorld");
    Assert.assertTrue("Did not locate config function error: " + result,
        result.equals(HelloWorld.RESPONSE));
  }
  
  /**
   * Validate that an appropriate error message is returned when a non-existent
   * generator function is specified.
   * @throws Exception
   */
  @Test
  public void shouldReportNoFunctionError() throws Exception {
    String generatorFunction = "noFunction";
    // An unknown function name is reported through the returned string, not an exception, and the
    // message embeds that name.
    String result = GenerateDispatcher.dispatch(generatorFunction);
    Assert.assertTrue("Did not return error for invalid generator function", 
        result.equals("### Function: " + generatorFunction + " does not exist in the config file ###"));
  }
  
  /**
   * Validate that an appropriate error message is returned when a generator
   * which does not implement the proper interface is requested.
   * @throws Exception
   */
  @Test
  public void shouldReportWrongInterfaceForFunction() throws Exception {
    String generatorFunction = "badFn";
    // Only the prefix is checked, because the rest of the message is not fixed by this test.
    String result = GenerateDispatcher.dispatch(generatorFunction);
    Assert.assertTrue("Did not return error for generator implementing wrong interface", 
        result.startsWith("### Function Implementor: "));
  }
  
  /**
   * Validate that an error message is returned when a class can't be found
   * for a defined function.
   * @throws Exception
   */
  @Test
  public void shouldReportNoClassFound() throws Exception {
    // Unlike the unknown-name and wrong-interface cases, a configured class that cannot be loaded
    // surfaces as ClassNotFoundException rather than an error string.
    try {
      String generatorFunction = "missingClass";
      GenerateDispatcher.dispatch(generatorFunction);
      Assert.fail("Did not return an error for Dispatcher unable to instantiate class");
    } catch (ClassNotFoundException e) {
    }
  }

  /**
   * Validate that a single parameter is parsed correctly if it contains
   * some whitespace characters before the closing parentheses.
   * @throws Exception
   */
  @Test
  public void shouldParseOneParamWithSpaces() throws Exception {
    // paramCount returns the number of parsed parameters as a decimal string. Whitespace before
    // the closing parenthesis must not add an empty parameter.
    String result = GenerateDispatcher.dispatch("paramCount(10  )");
    int cnt = Integer.parseInt(result);
    Assert.assertTrue("GenerateDispatcher retrieved an incorrect number of parameters: " + cnt,
        cnt == 1);
  }
  
  /**
   * Validate that two parameters can be properly parsed out of a string when
   * the string does not contain any whitespace.
   * @throws Exception
   */
  @Test
  public void shouldParseTwoParametersNoSpaces() throws Exception {
    String result = GenerateDispatcher.dispatch("paramCount(10,20)");
    int cnt = Integer.parseInt(result);
    Assert.assertTrue("GenerateDispatcher retrieved an incorrect number of parameters: " + cnt,
        cnt == 2);
  }
  
  /**
   * Validate that we can handle a single space character on either side of the
   * parameter separation characters.
   * @throws Exception
   */
  @Test
  public void shouldParseTwoParametersSpacesBeforeAfter() throws Exception {
    String result = GenerateDispatcher.dispatch("paramCount(10 , 20)");
    int cnt = Integer.parseInt(result);
    Assert.assertTrue("GenerateDispatcher retrieved an incorrect number of parameters: " + cnt,
        cnt == 2);
  }
  
  /**
   * Validate that there can be an arbitrary number of spaces as separators.
   * No hard decision is made as to whether this is a requirement or undefined
   * behaviour.
   * @throws Exception
   */
  @Test
  public void shouldParseTwoParamsMultipleSpaces() throws Exception {
    String result = GenerateDispatcher.dispatch("paramCount(10,    20)");
    int cnt = Integer.parseInt(result);
    Assert.assertTrue("GenerateDispatcher retrieved an incorrect number of parameters: " + cnt,
        cnt == 2);
  }
  
  /**
   * Validate that we can retrieve 3 parameters from the string.
   * The space for the 3rd value is not arbitrary.
   * @throws Exception
   */
  @Test
  public void shouldParseThreeParams() throws Exception {
    // Leading spaces before "alnum" must still yield exactly one third parameter.
    String result = GenerateDispatcher.dispatch("paramCount(10,20,  alnum)");
    int cnt = Integer.parseInt(result);
    Assert.assertTrue("GenerateDispatcher retrieved an incorrect number of parameters: " + cnt,
        cnt == 3);
  }
  
  /**
   * A generator function may not require any parameters, so ensure that we
   * also support this case.
   * @throws Exception
   */
  @Test
  public void shouldParseNoParametersAndParen() throws Exception {
    // Empty parentheses must give zero parameters, not one empty one.
    String result = GenerateDispatcher.dispatch("paramCount()");
    int cnt = Integer.parseInt(result);
    Assert.assertTrue("GenerateDispatcher retrieved an incorrect number of parameters: " + cnt,
        cnt == 0);
  }
  
  /**
   * A generator function may not require any parameters, so ensure that we
   * also support this case.
   * But this time, we won't have ANY parenetheses in the function call.
   * @throws Exception
   */
  @Test
  public void shouldParseNoParametersAndNoParen() throws Exception {
    String result = GenerateDispatcher.dispatch("paramCount");
    int cnt = Integer.parseInt(result);
    Assert.assertTrue("GenerateDispatcher retrieved an incorrect number of parameters: " + cnt,
        cnt == 0);
  }
  
}
