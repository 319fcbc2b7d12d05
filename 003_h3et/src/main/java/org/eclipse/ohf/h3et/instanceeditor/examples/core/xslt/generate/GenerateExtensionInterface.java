package org.eclipse.ohf.h3et.instanceeditor.examples.core.xslt.generate;

import java.util.List;

/**
 * A generate function: called with the parameters written in the call, gives the generated text.
 * Errors are reported in the text itself, as "### message ###".
 */
public interface GenerateExtensionInterface {

  public String execute(List<String> params);
}
