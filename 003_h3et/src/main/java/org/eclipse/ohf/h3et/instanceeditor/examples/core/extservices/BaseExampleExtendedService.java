package org.eclipse.ohf.h3et.instanceeditor.examples.core.extservices;

import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.BaseExtendedService;
import org.eclipse.ohf.h3et.mif.core.RIMClassCategorization;
import org.eclipse.ohf.utilities.DOMUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the example tools' extended services: what they need to know of the example markup in
 * an instance.
 */
public abstract class BaseExampleExtendedService extends BaseExtendedService {

  protected static final String NS_EXAMPLE = "urn:hl7-org/v3-example";

  // the category ExampleExtendedService.getRIMAncestorType gives the example markup
  static {
    RIMClassCategorization.registerRIM("org.eclipse.ohf.h3et.instanceeditor.coreExampleExtension", new RIMClassCategorization("Example"));
  }

  /**
   * True when the example namespace is declared at the element, so example content may be added.
   */
  protected boolean isNamespaceDefined(Element element) {
    return DOMUtils.lookupPrefixForNamespace(element, NS_EXAMPLE) != null;
  }

  /**
   * True when no child of the element is example content.
   */
  protected boolean noExContent(Element element) {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && NS_EXAMPLE.equals(DOMUtils.lookupNamespaceForNode(n)))
        return false;
    return true;
  }
}
