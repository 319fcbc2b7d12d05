package org.eclipse.ohf.h3et.instanceeditor.core.services.extended;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Loads the extended services from a configuration, for use without the plug-in registry. The
 * configuration names the classes in elements of the same names as the extension point's, in any
 * wrapping element:
 * <pre>
 * &lt;extendedServices&gt;
 *   &lt;service class="..."/&gt; &lt;builder class="..."/&gt; &lt;datatypes class="..."/&gt; &lt;wizard class="..."/&gt;
 * &lt;/extendedServices&gt;
 * </pre>
 * Entries load in file order; services receive initService(context). A class that cannot be
 * made is reported and skipped. Without a configuration all lists are empty.
 */
public class ServiceManagerStatic extends AbstractServiceManager {

  private static final String CLASS_ATTRIBUTE = "class";

  private Document doc;

  /**
   * The configuration is parsed here, so a malformed one fails construction.
   */
  public ServiceManagerStatic(InstanceEditorContext context, InputStream config) throws Exception {
    super(context);
    if (config != null) {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      factory.setExpandEntityReferences(false);
      DocumentBuilder builder = factory.newDocumentBuilder();
      doc = builder.parse(config);
    }
  }

  public synchronized void loadExtendedServices() {
    services = new ArrayList<IExtendedService>();
    builders = new ArrayList<IExtendedDOMBuilder>();
    datatypes = new ArrayList<DatatypeServicesExtension>();
    wizards = new ArrayList<IWizardExtension>();
    for (Object o : load(ServiceManagerDynamic.SERVICE_CONFIG)) {
      IExtendedService service = (IExtendedService) o;
      service.initService(context);
      services.add(service);
    }
    for (Object o : load(ServiceManagerDynamic.BUILDER_CONFIG))
      builders.add((IExtendedDOMBuilder) o);
    for (Object o : load(ServiceManagerDynamic.DATATYPES_CONFIG))
      datatypes.add((DatatypeServicesExtension) o);
    for (Object o : load(ServiceManagerDynamic.WIZARD_CONFIG))
      wizards.add((IWizardExtension) o);
    services = Collections.unmodifiableList(services);
    builders = Collections.unmodifiableList(builders);
    datatypes = Collections.unmodifiableList(datatypes);
    wizards = Collections.unmodifiableList(wizards);
  }

  private List<Object> load(String elementName) {
    List<Object> result = new ArrayList<Object>();
    if (doc == null)
      return result;
    NodeList nodes = doc.getElementsByTagName(elementName);
    for (int i = 0; i < nodes.getLength(); i++) {
      Element element = (Element) nodes.item(i);
      if (element.hasAttribute(CLASS_ATTRIBUTE)) {
        try {
          result.add(Class.forName(element.getAttribute(CLASS_ATTRIBUTE)).getDeclaredConstructor().newInstance());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }
}
