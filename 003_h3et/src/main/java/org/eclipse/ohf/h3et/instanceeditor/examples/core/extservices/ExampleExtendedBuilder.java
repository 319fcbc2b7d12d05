package org.eclipse.ohf.h3et.instanceeditor.examples.core.extservices;

import java.util.Set;
import java.util.Stack;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildOptions;
import org.eclipse.ohf.h3et.instanceeditor.core.services.BuildPolicy;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.DatatypeServicesExtension;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedDOMBuilder;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.helpers.ScenarioExampleStructureHelper;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.IParamService;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder.ScenarioBuilderBase;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The builder and datatype extension of the example tools. Elements of the example namespace are
 * built by the scenario structure rules, and an instance built for a scenario builder (the
 * artifact builder's carrier) gets its associations and attributes written by that builder. In a
 * built instance, ex:content children stand for the values of their parent: for one attribute
 * when they name it (attributeName), else for the whole content.
 */
public class ExampleExtendedBuilder implements IExtendedDOMBuilder, DatatypeServicesExtension {

  private static final String NS = "urn:hl7-org/v3-example";

  // the parameter services of the fragments being built, innermost on top
  private final Stack<IParamService> paramServices = new Stack<IParamService>();
  private boolean paramSimpleDatatype;

  public void pushParamServiceStack(IParamService service) {
    paramServices.push(service);
  }

  /**
   * Null when no fragment is being parameterised.
   */
  public IParamService peekParamService() {
    return paramServices.isEmpty() ? null : paramServices.peek();
  }

  public IParamService popParamServiceStack() {
    return paramServices.pop();
  }

  public boolean isParamSimpleDatatype() {
    return paramSimpleDatatype;
  }

  public void setParamSimpleDatatype(boolean paramSimpleDatatype) {
    this.paramSimpleDatatype = paramSimpleDatatype;
  }

  // builder

  public boolean isApplicable(Element parentNode, QName elementName, BuildPolicy buildBased) {
    return NS.equals(elementName.getNamespaceURI());
  }

  public Node[] build(Element parentNode, QName elementName, BuildPolicy buildBased) {
    return ScenarioExampleStructureHelper.buildScenarioNodes(parentNode, elementName);
  }

  public boolean checkWriteContent(InstanceEditorContext context, Object source, Association attribute, CloneClass parent) {
    return !(source instanceof ScenarioBuilderBase) || ((ScenarioBuilderBase) source).checkWriteAssociation(attribute, parent);
  }

  public void writeContent(InstanceEditorContext context, Object source, Association attribute, CloneClass parent, Stack<Element> elementList, Element e) throws H3ETException {
    if (source instanceof ScenarioBuilderBase)
      ((ScenarioBuilderBase) source).writeAssociation(context, attribute, parent, elementList, e);
  }

  /**
   * The root needs nothing: the carrier declares the example namespace where it writes content.
   */
  public void checkRoot(InstanceEditorContext context, Object source, BuildOptions buildBased, Element element) {
  }

  // datatypes

  public int checkWriteAttribute(Object source, Attribute attribute, Information contents) throws H3ETException {
    return source instanceof ScenarioBuilderBase ? ((ScenarioBuilderBase) source).checkWriteAttribute(attribute) : 0;
  }

  public Element[] writeAttribute(Object source, Attribute attribute, Information contents, Element messageDoc, Element location, int mode) throws DOMException, H3ETException {
    return ((ScenarioBuilderBase) source).writeAttribute(attribute, location, messageDoc, mode);
  }

  public int providesAttribute(Element parent, String attribute) {
    if (getContent(parent, attribute) != null)
      return ATTR_PRESENT;
    return getContent(parent, null) != null ? ATTR_KNOWN : ATTR_NOT_KNOWN;
  }

  public boolean providesElementContent(Element parent) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && NS.equals(n.getNamespaceURI()) && "contentElement".equals(n.getLocalName()))
        return true;
    return getContent(parent, null) != null;
  }

  /**
   * The value or fromParameter attribute of the ex:content giving the attribute.
   */
  public Attr getProvidedValueAttribute(Element parent, String attribute) {
    Element content = getContent(parent, attribute);
    if (content == null)
      return null;
    return content.hasAttribute("value") ? content.getAttributeNode("value") : content.getAttributeNode("fromParameter");
  }

  /**
   * The redirect to a fragment is offered by the example service, not per datatype.
   */
  public void getSpecialActions(Node element, Information contents, Set<SpecialAction> provided) {
  }

  public boolean ownsElement(Element e) {
    return NS.equals(e.getNamespaceURI());
  }

  /**
   * The ex:content child naming the attribute, or for null the one without attributeName.
   */
  private Element getContent(Element parent, String attribute) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && NS.equals(n.getNamespaceURI()) && "content".equals(n.getLocalName())) {
        Element e = (Element) n;
        if (attribute == null ? !e.hasAttribute("attributeName") : attribute.equals(e.getAttribute("attributeName")))
          return e;
      }
    return null;
  }
}
