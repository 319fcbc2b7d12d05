package org.eclipse.ohf.h3et.instanceeditor.core.editor.extended;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.AbstractValidatorManager;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.IExtendedParser;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.IExtendedValidator;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.extended.StaticValidatorManager;

/**
 * Keeps the validator manager the instance validators use. Until initManager is called it is the
 * StaticValidatorManager of the default configuration; initManager replaces it by one that holds
 * the named extensions, each a list of classes implementing IExtendedValidator or IExtendedParser.
 */
public class ExtendedEditorManager extends AbstractValidatorManager {

  private static AbstractValidatorManager manager;

  private final Map<String, String[]> extensions;

  private ExtendedEditorManager(Map<String, String[]> extensions) {
    this.extensions = new HashMap<String, String[]>(extensions);
  }

  public static synchronized void initManager(Map<String, String[]> extensions) {
    manager = new ExtendedEditorManager(extensions);
  }

  public static synchronized AbstractValidatorManager getManager() throws H3ETException {
    if (manager == null)
      try {
        manager = new StaticValidatorManager(null);
      } catch (Exception e) {
        throw new H3ETException("Unable to read the default validator configuration", e);
      }
    return manager;
  }

  /**
   * A class that cannot be made is printed and skipped, as StaticValidatorManager does.
   */
  @Override
  protected synchronized void loadExtendedValidators() {
    List<IExtendedValidator> validators = new ArrayList<IExtendedValidator>();
    List<IExtendedParser> parsers = new ArrayList<IExtendedParser>();
    for (String[] classes : extensions.values())
      for (String name : classes)
        try {
          Object o = Class.forName(name).getDeclaredConstructor().newInstance();
          if (o instanceof IExtendedValidator)
            validators.add((IExtendedValidator) o);
          if (o instanceof IExtendedParser)
            parsers.add((IExtendedParser) o);
        } catch (Exception e) {
          e.printStackTrace();
        }
    extendedValidators = Collections.unmodifiableList(validators);
    extendedParsers = Collections.unmodifiableList(parsers);
  }
}
