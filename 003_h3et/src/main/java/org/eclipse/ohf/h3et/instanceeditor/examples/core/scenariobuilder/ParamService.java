/*
 * Turns the values of one generated fragment into parameters defined through its
 * ScenarioBuilderFragmentParams, leaving an ex:content element in the DOM that points each element
 * at its parameter. newFragmentReference names a parameter after the element's path in the
 * generation stack, and the element's whole content comes from the fragment at the relative path.
 * parameteriseDocumentAttributes walks the document and moves each eligible plain attribute value
 * into a parameter. Both draw names from newName and share one set of names, so names stay unique
 * across all calls on one instance.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.scenariobuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The parameter service of one fragment: its values become parameters of the fragment's parameter
 * file, named after the model class and attribute they belong to ("Patient.id.root"), with a count
 * added where a name is taken ("Patient.id.root.1").
 */
public class ParamService implements IParamService {

  private static final String NS = "urn:hl7-org/v3-example";
  private final ScenarioBuilderFragmentParams fragmentParams;
  private final InstanceEditorContext context;
  /**
   * Every name handed out so far; a repeated base gets a numbered suffix instead of reusing the
   * name.
   */
  private final Set<String> names = new HashSet<String>();

  public ParamService(ScenarioBuilderFragmentParams fragmentParams, InstanceEditorContext context) {
    this.fragmentParams = fragmentParams;
    this.context = context;
  }

  public ScenarioBuilderFragmentParams getFragmentParams() {
    return fragmentParams;
  }

  public ExampleParameterType newFragmentReference(Stack<Element> generationStack, Element element, String typeName, String relativePath) throws H3ETException {
    // Joins the stack's element names bottom first, then the element's own, with dots: a stack
    // ClinicalDocument, recordTarget and element patient gives
    // "ClinicalDocument.recordTarget.patient".
    StringBuilder path = new StringBuilder();
    for (Element e : generationStack)
      path.append(e.getLocalName() == null ? e.getNodeName() : e.getLocalName()).append('.');
    String name = newName(path.append(element.getNodeName()).toString());
    ExampleParameterType param = fragmentParams.define(name, null, typeName);
    param.setFragmentLocation(relativePath);
    // With no attribute name the ex:content element stands for the element's whole content.
    addContent(element, null, name);
    return param;
  }

  public void parameteriseDocumentAttributes(Document doc) throws H3ETException {
    Element root = doc.getDocumentElement();
    // Binds the ex prefix on the root so the ex:content elements inserted below carry a declared
    // namespace; an existing binding is kept.
    if (!root.hasAttribute("xmlns:ex"))
      root.setAttribute("xmlns:ex", NS);
    parameterise(root);
  }

  /**
   * Datatype elements whose content the builder left to the generator (no ex:content yet) and
   * whose attribute has no fixed value get their plain attributes replaced; nullFlavor stays.
   */
  private void parameterise(Element element) throws H3ETException {
    // Skips elements that already hold an element of the example namespace, which includes content
    // inserted by an earlier pass.
    if (element.getUserData("MIF_ATTR") instanceof Attribute && !hasExampleContent(element)) {
      Attribute attribute = (Attribute) element.getUserData("MIF_ATTR");
      if (attribute.getFixedValue() == null) {
        Information info = (Information) element.getUserData("MIF_DATATYPE");
        String base = attribute.getParent().getName() + "." + attribute.getName();
        NamedNodeMap attrs = element.getAttributes();
        // Attributes are collected before any is removed, because removing from the live
        // NamedNodeMap while indexing it would shift positions and skip entries.
        List<Attr> values = new ArrayList<Attr>();
        for (int i = 0; i < attrs.getLength(); i++) {
          Attr attr = (Attr) attrs.item(i);
          if (attr.getNamespaceURI() == null && !attr.getName().startsWith("xmlns") && !"nullFlavor".equals(attr.getName()))
            values.add(attr);
        }
        for (Attr attr : values) {
          // For an attribute root under Patient.id this gives "Patient.id.root", and
          // "Patient.id.root.1" the next time.
          String name = newName(base + "." + attr.getName());
          fragmentParams.define(name, attr.getValue(), typeOf(element, attribute, info, attr.getName()), attr.getName(), attribute.getParent().getName(), attribute.getSourceModelRef().asFilename());
          element.removeAttributeNode(attr);
          addContent(element, attr.getName(), name);
        }
      }
    }
    // Children in the example namespace are not walked, so the ex:content elements just inserted
    // are never parameterised.
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && !NS.equals(n.getNamespaceURI()))
        parameterise((Element) n);
  }

  private String typeOf(Element element, Attribute attribute, Information info, String property) {
    try {
      return context.getDataTypeService().getTypeForProperty(element, attribute, info, property);
    } catch (Exception e) {
      // Any failure of the type lookup falls back to ST.
      return "ST";
    }
  }

  private boolean hasExampleContent(Element element) {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && NS.equals(n.getNamespaceURI()))
        return true;
    return false;
  }

  private void addContent(Element element, String attributeName, String parameter) {
    Element content = element.getOwnerDocument().createElementNS(NS, "ex:content");
    if (attributeName != null)
      content.setAttribute("attributeName", attributeName);
    content.setAttribute("fromParameter", parameter);
    // Placed first so it precedes the element's existing children.
    element.insertBefore(content, element.getFirstChild());
  }

  private String newName(String base) {
    String name = base;
    // Tries suffixes 1, 2 and on until one is free: with "a" and "a.1" taken, "a" yields "a.2".
    for (int i = 1; names.contains(name); i++)
      name = base + "." + i;
    names.add(name);
    return name;
  }
}
