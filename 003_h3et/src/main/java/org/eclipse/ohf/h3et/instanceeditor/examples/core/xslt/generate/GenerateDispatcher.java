package org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.ohf.h3et.core.H3ETException;

/**
 * Runs a generate function call such as "random(3, 5)": the name is looked up in the
 * configuration, and the class configured for it is called with the parameters (trimmed, split
 * at commas; none for "f" and "f()").
 */
public class GenerateDispatcher {

  /**
   * A function call: group 1 is the function name, group 2 the text between the parentheses (null
   * when there are none).
   */
  public static final Pattern FUNCTION_PATTERN = Pattern.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)\\s*(?:\\((.*)\\))?");

  /**
   * An unknown function, or a class that is not a GenerateExtensionInterface, gives an error
   * text; a configured class that cannot be found throws.
   */
  public static String dispatch(String call) throws ClassNotFoundException, H3ETException {
    Matcher matcher = FUNCTION_PATTERN.matcher(call);
    if (!matcher.matches())
      return "### Function: " + call + " does not exist in the config file ###";
    String name = matcher.group(1);
    GenerateExtensionConfigurationInterface config;
    try {
      config = new GenerateExtensionConfigurationFactory().getConfiguration();
    } catch (Exception e) {
      throw new H3ETException("Error reading the generate configuration", e);
    }
    if (!config.hasFunction(name))
      return "### Function: " + name + " does not exist in the config file ###";

    Class<?> implementor = Class.forName(config.getFunctionClass(name));
    if (!GenerateExtensionInterface.class.isAssignableFrom(implementor))
      return "### Function Implementor: " + implementor.getName() + " for " + name + " does not implement " + GenerateExtensionInterface.class.getName() + " ###";
    GenerateExtensionInterface function;
    try {
      function = (GenerateExtensionInterface) implementor.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new H3ETException("Unable to create the implementor of "+name, e);
    }
    return function.execute(parameters(matcher.group(2)));
  }

  private static List<String> parameters(String text) {
    List<String> result = new ArrayList<String>();
    if (text != null && !text.trim().equals("")) {
      for (String param : text.split(","))
        result.add(param.trim());
    }
    return result;
  }
}
