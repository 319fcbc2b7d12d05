/*
 * JUnit checks on GenerateExtensionConfiguration. Each test builds its own instance with the
 * no-argument constructor, so no state is shared between tests and they need no set-up or run
 * order.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.tests.xslt.generate;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfiguration;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfigurationInterface;
import org.junit.Assert;
import org.junit.Test;

public class GenerateExtensionConfigurationTest {

  /**
   * Test method for {@link org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfiguration#GenerateExtensionConfiguration()}.
   * @throws Exception 
   */
  @Test
  public void testGenerateExtensionConfiguration() throws Exception {
    // A new object is never null, so this passes whenever the constructor returns. If the
    // constructor throws, the test fails through its throws clause instead.
    Assert.assertTrue("Unable to create a valid extension configuration object",
        new GenerateExtensionConfiguration()!=null);
  }

  /**
   * Test method for {@link org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfiguration#hasFunction(java.lang.String)}.
   * @throws Exception 
   */
  @Test
  public void testHasFunction() throws Exception {
    // The object is held as the interface type, so the lookup below goes through the interface
    // method.
    GenerateExtensionConfigurationInterface obj = new GenerateExtensionConfiguration();
    Assert.assertTrue("Unable to create a config object",obj!=null);
    // This passes only if the configuration loaded by the no-argument constructor defines a
    // function named exactly HelloWorld.
    Assert.assertTrue("Unable to find configured test function HelloWorld", 
        obj.hasFunction("HelloWorld"));
  }

  /**
   * Test method for {@link org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate.GenerateExtensionConfiguration#getFunctionClass(java.lang.String)}.
   */
  @Test
  public void testGetFunctionClass() {
    Assert.fail("Not yet implemented");
  }

}
