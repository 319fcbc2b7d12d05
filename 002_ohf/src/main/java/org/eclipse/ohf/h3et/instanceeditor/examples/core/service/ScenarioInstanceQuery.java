/*
 * Answers the scenario editor's questions about what may be removed, inserted, typed or chosen at
 * a node. Each public method first checks the node's EXAMPLE_DOM user data. Example nodes are
 * answered by ScenarioExampleStructureHelper and the example model's enumerations; other nodes are
 * answered by the datatype services. Those services come from datatypes, which climbs to the
 * nearest example content element and has the context's parser mark it up. Each datatype call then
 * passes the markup attribute and info left on the node. Null from the list and map queries marks
 * a node this service has no rules for.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.core.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.helpers.ScenarioExampleStructureHelper;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDatePrecision;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleGenerateUtility;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModification;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleTimePrecision;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.utilities.PredefinedParameters;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.validator.Validator;
import org.eclipse.ohf.utilities.DOMUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The scenario editor's query service. Example elements follow the scenario structure rules; HL7
 * content inside an example element (the value of a parameter) is answered by the datatype services
 * once the context's parser has marked it up.
 */
public class ScenarioInstanceQuery implements IScenarioInstanceQuery {

  /**
   * The namespace of the example elements whose name attributes fill the fromQuery and dbName
   * choices.
   */
  private static final String NS = "urn:hl7-org/v3-example";
  /**
   * The user-data key under which nodes carry their example model object. Its presence separates
   * example nodes from HL7 content in every method.
   */
  private static final String EXAMPLE_DOM = "EXAMPLE_DOM";
  private final IScenarioEditorContext context;

  public ScenarioInstanceQuery(IScenarioEditorContext context) {
    this.context = context;
  }

  /**
   * False as soon as one node is required: an example element or attribute by the structure rules,
   * HL7 content by its datatype.
   */
  public boolean canRemove(List<? extends Node> nodes) throws H3ETException {
    // An empty list gives true. Nodes are checked in order, and the first required one ends the
    // loop.
    for (Node node : nodes) {
      Object obj = node.getUserData(EXAMPLE_DOM);
      if (obj != null) {
        if (node instanceof Attr ? ScenarioExampleStructureHelper.isAttributeRequired(node, obj) : ScenarioExampleStructureHelper.isElementRequired(node, obj))
          return false;
      } else {
        InstanceDatatypeServices services = datatypes(node);
        // A node with no markup info counts as removable. Otherwise the datatype services decide,
        // using the node's markup attribute and info.
        if (services != null && services.getMarkupInfo(node, false) != null && !services.canRemove(node, services.getMarkupAttribute(node, true), services.getMarkupInfo(node, true)))
          return false;
      }
    }
    return true;
  }

  public List<QName> queryBeforeElementNames(Node currentChild) throws H3ETException {
    if (currentChild.getUserData(EXAMPLE_DOM) != null)
      return ScenarioExampleStructureHelper.getBeforeElementNames(currentChild);
    // HL7 content may sit next to anything its parent may hold, so the before and after queries
    // give the same list.
    return siblingNames(currentChild);
  }

  public List<QName> queryAfterElementNames(Node currentChild) throws H3ETException {
    if (currentChild.getUserData(EXAMPLE_DOM) != null)
      return ScenarioExampleStructureHelper.getAfterElementNames(currentChild);
    return siblingNames(currentChild);
  }

  /**
   * Next to HL7 content anything its parent may hold can go.
   */
  private List<QName> siblingNames(Node node) throws H3ETException {
    Map<QName, Integer> children = node.getParentNode() instanceof Element ? getPossibleChildElements((Element) node.getParentNode()) : null;
    // Null when the parent is not an element or getPossibleChildElements has no answer for it.
    // Only the names are kept; the counts are dropped.
    return children == null ? null : new ArrayList<QName>(children.keySet());
  }

  public Map<QName, Integer> getPossibleChildElements(Element parent) throws H3ETException {
    Map<QName, Integer> result = new HashMap<QName, Integer>();
    if (parent.getUserData(EXAMPLE_DOM) != null)
      ScenarioExampleStructureHelper.addPossibleElementForScenarioInstance(result, parent);
    InstanceDatatypeServices services = datatypes(parent);
    // An example element that also holds marked-up content gets both sets of children. The
    // datatype names are placed in the HL7 v3 namespace. A parent that is neither an example
    // element nor marked-up content gives null, while an example parent with no allowed children
    // gives an empty map.
    if (services != null && services.getMarkupInfo(parent, false) != null) {
      for (Map.Entry<String, Integer> e : services.getPossibleChildElements(parent, services.getMarkupAttribute(parent, true), services.getMarkupInfo(parent, true)).entrySet())
        result.put(new QName("urn:hl7-org:v3", e.getKey()), e.getValue());
    } else if (parent.getUserData(EXAMPLE_DOM) == null)
      return null;
    return result;
  }

  /**
   * The attributes not yet on the element that may be added to it; created, not attached.
   */
  public List<Attr> getPossibleAttributes(Element elem) throws H3ETException {
    List<Attr> result = new ArrayList<Attr>();
    if (elem.getUserData(EXAMPLE_DOM) instanceof ExampleBaseObject) {
      ExampleBaseObject tag = (ExampleBaseObject) elem.getUserData(EXAMPLE_DOM);
      List<Integer> properties = new ArrayList<Integer>();
      tag.listProperties(properties);
      // Only properties written as XML attributes that checkCooccurence accepts for this element
      // are offered, each created without a namespace.
      for (Integer id : properties)
        if (tag.getPropertyIsXMLAttr(id) && ScenarioExampleStructureHelper.checkCooccurence(elem, tag, id))
          result.add(elem.getOwnerDocument().createAttributeNS(null, tag.getXMLName(id)));
      return result;
    }
    // An element that is neither an example element nor marked-up content gives null. Datatype
    // attribute names already on the element are skipped.
    InstanceDatatypeServices services = datatypes(elem);
    if (services == null || services.getMarkupInfo(elem, false) == null)
      return null;
    for (String name : services.getPossibleAttributes(elem, services.getMarkupAttribute(elem, true), services.getMarkupInfo(elem, true)))
      if (!elem.hasAttribute(name))
        result.add(elem.getOwnerDocument().createAttributeNS(null, name));
    return result;
  }

  /**
   * The values an attribute may take; null where any text goes.
   */
  public List<String> getContentChoice(Attr attr) throws H3ETException {
    // Attributes without example data belong to HL7 content and are answered through their
    // datatype.
    if (attr.getUserData(EXAMPLE_DOM) == null) {
      InstanceDatatypeServices services = datatypes(attr);
      if (services == null || services.getMarkupInfo(attr, false) == null)
        return null;
      return services.getContentChoice(attr, services.getMarkupAttribute(attr, true), services.getMarkupInfo(attr, true));
    }
    String name = DOMUtils.getNodeLocalName(attr);
    List<String> result = new ArrayList<String>();
    // Enumeration values are offered only where isValid holds, each in its attribute form.
    if ("modification".equals(name)) {
      for (ExampleModification m : ExampleModification.values())
        if (m.isValid())
          result.add(m.asAttributeContent());
    } else if ("datePrecision".equals(name)) {
      for (ExampleDatePrecision p : ExampleDatePrecision.values())
        if (p.isValid())
          result.add(p.asAttributeContent());
    } else if ("timePrecision".equals(name)) {
      for (ExampleTimePrecision p : ExampleTimePrecision.values())
        if (p.isValid())
          result.add(p.asAttributeContent());
    } else if ("generate".equals(name))
      result.addAll(ExampleGenerateUtility.getValidValues());
    else if ("fromQuery".equals(name))
      names(attr, "dataQuery", result);
    else if ("dbName".equals(name))
      names(attr, "database", result);
    else if ("type".equals(name)) {
      // Every TypeId is offered, in its toString form.
      for (TypeId t : TypeId.values())
        result.add(t.toString());
    } else if ("fromParameter".equals(name)) {
      // A new validator from the context loads the parameters visible at the attribute's element.
      // The set joins them with the predefined parameters, so a name in both is offered once, and
      // the order follows the HashSet.
      Validator validator = context.getValidator();
      validator.loadContext(attr.getOwnerElement());
      HashSet<String> params = new HashSet<String>(validator.getParameterNames());
      PredefinedParameters.addToSet(params);
      result.addAll(params);
    } else
      return null;
    // Any other example attribute returned null above, meaning free text. An enumerated attribute
    // with no valid values still returns an empty list.
    return result;
  }

  /**
   * The names of the document's elements of the kind.
   */
  private void names(Attr attr, String element, List<String> result) {
    // Only elements in the example namespace count. Those without a name are skipped and repeated
    // names are kept out, so first occurrences fix the order. Example: two dataQuery elements
    // named q1 plus one unnamed give [q1].
    NodeList list = attr.getOwnerDocument().getElementsByTagNameNS(NS, element);
    for (int i = 0; i < list.getLength(); i++)
      if (((Element) list.item(i)).hasAttribute("name") && !result.contains(((Element) list.item(i)).getAttribute("name")))
        result.add(((Element) list.item(i)).getAttribute("name"));
  }

  public boolean isAllowedText(Element elem) throws H3ETException {
    if (elem.getUserData(EXAMPLE_DOM) != null)
      return ScenarioExampleStructureHelper.elementCanHaveTextContent(elem);
    InstanceDatatypeServices services = datatypes(elem);
    // Marked-up content allows text only where its datatype says so; content that is not marked up
    // never does.
    return services != null && services.getMarkupInfo(elem, false) != null && services.allowsText(elem, services.getMarkupAttribute(elem, true), services.getMarkupInfo(elem, true));
  }

  /**
   * For HL7 content, the datatype services; null for example nodes and content of no known type.
   */
  public Object getHL7Context(Node parent) throws H3ETException {
    // Example nodes never get an HL7 context.
    return parent.getUserData(EXAMPLE_DOM) == null ? datatypes(parent) : null;
  }

  /**
   * The datatype services when the example element holding the node (or the node itself) is a
   * parameter or content whose type the context's parser knows; it marks up the content.
   */
  private InstanceDatatypeServices datatypes(Node node) throws H3ETException {
    // An attribute starts the climb from its owner element, because DOM attributes have no parent
    // node.
    Node n = node instanceof Attr ? ((Attr) node).getOwnerElement() : node;
    // The climb stops at the first ExampleContentType element, which may be the node itself. If
    // the parser returns null for a parameter of no known datatype, the result is null. The climb
    // ends at the document, so content outside any example content gives null.
    for (; n instanceof Element; n = n.getParentNode())
      if (n.getUserData(EXAMPLE_DOM) instanceof ExampleContentType)
        return context.getH3etParser().getParameterAttributeArtefact((Element) n) != null ? context.getDatatypeService() : null;
    return null;
  }
}
