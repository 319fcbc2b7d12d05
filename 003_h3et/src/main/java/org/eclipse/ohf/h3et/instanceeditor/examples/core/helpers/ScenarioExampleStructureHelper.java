package org.eclipse.ohf.h3et.instanceeditor.examples.core.helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleAbstractParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentElementDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleContentType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDataQueryType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleDatabaseType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleExampleDefinition;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleInclude;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyDateType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyTimeType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleModifyTimestampType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterFileType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleParameterType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.model.ExampleScenarioFile;
import org.eclipse.ohf.utilities.DOMUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ScenarioExampleStructureHelper {

  /**
   * Check to see if the given element in a scenario file can have text
   * content, or only has attributes.
   * 
   * @param element the element to be tested.
   * @return true if this element expects text content (by the schema). False, if not.
   */
  static public boolean elementCanHaveTextContent(Element element) {
    // The model object is read from the user-data key "EXAMPLE_DOM". An element without one is
    // treated as plain XML and never gets text content.
    ExampleBaseObject elTag = (ExampleBaseObject) element.getUserData("EXAMPLE_DOM");
    if (elTag != null) {
      if (elTag instanceof ExampleAbstractParameterType) {
        return true; // Parameter or Instance element
      } else if (elTag instanceof ExampleContentType) {
        return true; // Content element
      } else if (elTag instanceof ExampleParameterType) {
        return true; // Parameter or Instance element
      } else if (elTag instanceof ExampleExampleDefinition) {
        return true; // Example definition element
      } else if (elTag instanceof ExampleContentElementDefinition) {
        return true; // contentElement element
      } else {
        return false;			// All others have attributes only.
      }
    } else {
      return false;				// Not an XObject tag
    }
  }
  
  /**
   * Builds the element to insert for a QName. Only the example and testing namespaces yield a
   * node. Any other namespace gives an empty array, never null, so callers can loop over the
   * result without a check.
   */
  static public Node[] buildScenarioNodes(Element parent, QName nodeToInsert) {
    String ns = nodeToInsert.getNamespaceURI();
    if ((!"urn:hl7-org/v3-example".equals(ns)) && (!"urn:hl7-org/v3-testing".equals(ns)))
      return new Node[0]; // Not a scenario namespace
    
    String prefix = nodeToInsert.getPrefix();
    // With no prefix given, the prefix ns has in scope at parent is used ("" where it is the
    // default namespace); without one, a prefix for ns is declared on parent, suggesting "ex".
    if (prefix.isEmpty()) {
      prefix = DOMUtils.lookupPrefixForNamespace(parent, ns);
      if (prefix == null)
        prefix = DOMUtils.addNamespacePrefix(parent, ns, "ex");
    } else { // Does this prefix exist?
      // A given prefix is declared on parent only when it resolves to no namespace there. A prefix
      // that is already bound is used as it is.
      String prexistingUri = DOMUtils.lookupNamespaceForPrefix(parent, prefix);
      if (prexistingUri == null)
        prefix = DOMUtils.addNamespacePrefix(parent, ns, prefix);
    }
    
    // The element is created in parent's document but not attached; the caller decides where it
    // goes; under the default namespace, unprefixed.
    Element newNode = parent.getOwnerDocument().createElementNS(ns, prefix.isEmpty() ? nodeToInsert.getLocalPart() : prefix + ':' + nodeToInsert.getLocalPart());
    // Set up any appropriate default values for new elements
    if ("urn:hl7-org/v3-example".equals(ns)) {
      String localName = nodeToInsert.getLocalPart();
      if ("contentElement".equals(localName))
        newNode.setAttribute("stubElementName", "");
      else if ("modifyDate".equals(localName) || "modifyTime".equals(localName) || "modifyTimestamp".equals(localName))
        newNode.setAttribute("modification", "");
      else if ("include".equals(localName))
        newNode.setAttribute("fileName", "");
      else if ("parameter".equals(localName) || "externalParameter".equals(localName)) {
        newNode.setAttribute("name", "");
        newNode.setAttribute("type", "");
      } else if ("v3Instance".equals(localName))
        newNode.setAttribute("outputFile", "");
    }
    return new Node[] {newNode};
  }
  
  /**
   * Add names to the provided map with a flag value of 0 to indicate which
   * elements are valid in a scenario instance given a particular node
   * structure to work with. This routine understands the intricate structure
   * of the scenario file and does multiple level analysis to determine the
   * proper context.
   * 
   * @param result the map where the QNames are being placed.
   * @param parent the element before, after, or containing the location of the new element.
   */
  static public void addPossibleElementForScenarioInstance(Map<QName, Integer> result, Element parent) {
    // Map values are always 0 and act only as a flag. Using QName keys means an element offered by
    // two branches appears once.
    Object nodeObject = parent.getUserData("EXAMPLE_DOM");
    if (nodeObject instanceof ExampleContentType) {	// Include elements inside the <content> element
      result.put(new QName("urn:hl7-org/v3-example", "include"), 0);
      result.put(new QName("urn:hl7-org/v3-example", "parameter"), 0);
      // Only direct child elements are counted, so an appendTo nested deeper does not stop another
      // one being offered.
      List<String> childNodeNames = getChildElementNodeNames(parent);
      if (!childNodeNames.contains("appendTo"))
        result.put(new QName("urn:hl7-org/v3-example", "appendTo"), 0);
      // appendTo is offered at most once per content. modifyDate, modifyTime and modifyTimestamp
      // exclude each other: once any one is present, none of them is offered again.
      if (childNodeNames.contains("modifyDate") || childNodeNames.contains("modifyTime") || childNodeNames.contains("modifyTimestamp"))
        ; // Nothing more to add
      else {
	      result.put(new QName("urn:hl7-org/v3-example", "modifyDate"), 0);
	      result.put(new QName("urn:hl7-org/v3-example", "modifyTime"), 0);
	      result.put(new QName("urn:hl7-org/v3-example", "modifyTimestamp"), 0);
	    }
    } else if (nodeObject instanceof ExampleScenarioFile) {	// The root element inside a partial example instance (content & version elements excluded)
      // database and dataQuery are offered only when parent is the document element. The database
      // search covers all descendants by namespace and local name, so one database anywhere blocks
      // a second.
      if (parent.getParentNode() == parent.getOwnerDocument()) { // Only at the document root; database only if there ISN'T one already...
        NodeList list = parent.getElementsByTagNameNS("urn:hl7-org/v3-example", "database");
        if ((list == null) || (list.getLength() == 0))
          result.put(new QName("urn:hl7-org/v3-example", "database"), 0);
        result.put(new QName("urn:hl7-org/v3-example", "dataQuery"), 0);
      }
      populateWithStandardScenarioElements(result);
    } else if (nodeObject instanceof ExampleParameterFileType) {	// Include elements inside the <parameterFile> element
      result.put(new QName("urn:hl7-org/v3-example", "include"), 0);
      result.put(new QName("urn:hl7-org/v3-example", "parameter"), 0);
      result.put(new QName("urn:hl7-org/v3-example", "externalParameter"), 0);
    }
    
    // testing is added in every case, including when parent matched none of the model types above.
    addTestingElementChoice(parent, result);
  }
  
  /**
   * Add a <testing> tag to the list of tags to choose from, if this seems to be
   * a possible location. At this writing, we always accept this possibility.
   * 
   * @param parent the element that is either a parent of or a peer of the document to be created relative to.
   * @param choices the Collection that will be the holder of the choice.
   * 
   * @return the resulting Collection with the selection added (for convenience).
   */
  static public Map<QName, Integer> addTestingElementChoice(Element parent, Map<QName, Integer> choices) {
    // Always allow a <testing> element
    String testingPrefix = DOMUtils.suggestNamespacePrefix(parent, "urn:hl7-org/v3-testing", "test");
    // A null map is accepted, and a new one is created and returned. A caller passing null must
    // use the return value.
    if (choices == null)
      choices = new HashMap<QName, Integer>();
    // The suggested prefix travels in the QName. buildScenarioNodes declares it on the parent if
    // it is not yet bound.
    choices.put(new QName("urn:hl7-org/v3-testing", "testing", testingPrefix), 0);
    return choices;
  }
  
  /**
   * Text, comment and other non-element children are skipped; only local names are kept, without
   * prefixes.
   */
  private static List<String> getChildElementNodeNames(Element parent) {
    NodeList children = parent.getChildNodes();
    List<String> result = new ArrayList<String>();
    for(int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element)
        result.add(DOMUtils.getNodeLocalName(children.item(i)));
    }
    return result;
  }
  
  /**
   * Simply add the standard elements that are always available for any given
   * scenario file instance.
   */
  private static void populateWithStandardScenarioElements(Map<QName, Integer> results) {
    // These four are offered in every scenario-file context, both before and after a sibling.
    results.put(new QName("urn:hl7-org/v3-example", "include"), 0);
    results.put(new QName("urn:hl7-org/v3-example", "parameter"), 0);
    results.put(new QName("urn:hl7-org/v3-example", "v3Instance"), 0);
    results.put(new QName("urn:hl7-org/v3-example", "group"), 0);
  }
  
  /**
   * Return a collection of QNames that may be inserted before the supplied node,
   * given a particular node structure. The returned collection does not divide
   * QNames into sets based on which particular node insertion point invoked the
   * query, so the user of this information must assume that <b>any</b> option
   * is available to be mixed in as appropriate, even though that is not always
   * technically correct (e.g., you can reverse two groups that should be in sequence!).
   * 
   * @param node the node before or near the new location.
   * @return a collection of QName objects representing the possible nodes that can be created.
   */
  static public List<QName> getBeforeElementNames(Node node)
  {
    List<QName> result = new ArrayList<QName>();
    // node must sit under an element, because the parent is cast to Element.
    Element parent = (Element) node.getParentNode();
    Object nodeObject = node.getUserData("EXAMPLE_DOM");
    Object parentObject = parent.getUserData("EXAMPLE_DOM");
    // Returns null, not an empty list, when either node has no model object, so callers must check
    // for null.
    if ((nodeObject == null) || (parentObject == null))
      return null;		// This shouldn't happen!
    else if (parentObject instanceof ExampleScenarioFile) {	// The root element inside a partial example instance (content & version elements excluded)
      // Before an example definition or a nested scenario file, everything valid under the
      // scenario file is offered.
      if ((nodeObject instanceof ExampleExampleDefinition) || (nodeObject instanceof ExampleScenarioFile)) {
	      Map<QName, Integer> elements = new HashMap<QName, Integer>();
	      addPossibleElementForScenarioInstance(elements,  parent);
	      result.addAll(elements.keySet());
      } else if (nodeObject instanceof ExampleDatabaseType)	// insert just before the database element...
        ;	// don't return anything in this position
      else if (nodeObject instanceof ExampleDataQueryType) {
	      // Before a dataQuery, a database is offered only if none exists yet. Another dataQuery
	      // is always offered.
	      NodeList list = parent.getElementsByTagNameNS("urn:hl7-org/v3-example", "database");
	      if ((list == null) || (list.getLength() == 0))
	        result.add(new QName("urn:hl7-org/v3-example", "database"));
	      result.add(new QName("urn:hl7-org/v3-example", "dataQuery"));
  	  } else {			// Parameter, include, or anything else...
  	    // Before parameters, includes and anything else, only include and parameter are offered.
  	    result.add(new QName("urn:hl7-org/v3-example", "include"));
        result.add(new QName("urn:hl7-org/v3-example", "parameter"));
      }
    } else {	// Any content element...
	    Map<QName, Integer> elements = new HashMap<QName, Integer>();
	    addPossibleElementForScenarioInstance(elements,  parent);
	    result.addAll(elements.keySet());
    }
    
    return result;
  }
  
  /**
   * Return a collection of QNames that may be inserted after the supplied node,
   * given a particular node structure. The returned collection does not divide
   * QNames into sets based on which particular node insertion point invoked the
   * query, so the user of this information must assume that <b>any</b> option
   * is available to be mixed in as appropriate, even though that is not always
   * technically correct (e.g., you can reverse two groups that should be in sequence!).
   * 
   * @param node the node after or near the new location.
   * @return a collection of QName objects representing the possible nodes that can be created.
   */
  static public List<QName> getAfterElementNames(Node node)
  {
    List<QName> result = new ArrayList<QName>();
    Element parent = (Element) node.getParentNode();
    Object nodeObject = node.getUserData("EXAMPLE_DOM");
    Object parentObject = parent.getUserData("EXAMPLE_DOM");
    // Same null rule as getBeforeElementNames.
    if ((nodeObject == null) || (parentObject == null))
      return null;		// This shouldn't happen!
    if (parentObject instanceof ExampleScenarioFile) {	// The root element inside a partial example instance (content & version elements excluded)
      if ((nodeObject instanceof ExampleExampleDefinition) || (nodeObject instanceof ExampleScenarioFile)) {
        // After an example definition only v3Instance and group are offered, so include and
        // parameter cannot follow one.
        result.add(new QName("urn:hl7-org/v3-example", "v3Instance"));
        result.add(new QName("urn:hl7-org/v3-example", "group"));
      } else if (nodeObject instanceof ExampleDatabaseType) {	// insert right after the database element...
        // After a database or dataQuery, more queries plus the standard set are offered. A second
        // database is never offered in this position.
        result.add(new QName("urn:hl7-org/v3-example", "dataQuery"));
        // The order of the standard names follows HashMap key iteration, not insertion order.
        Map<QName, Integer> elements = new HashMap<QName, Integer>();
        populateWithStandardScenarioElements(elements);
        result.addAll(elements.keySet());
      } else if (nodeObject instanceof ExampleDataQueryType) {
        result.add(new QName("urn:hl7-org/v3-example", "dataQuery"));
        Map<QName, Integer> elements = new HashMap<QName, Integer>();
        populateWithStandardScenarioElements(elements);
        result.addAll(elements.keySet());
      } else {			// Parameter, include, or anything else...
        Map<QName, Integer> elements = new HashMap<QName, Integer>();
        populateWithStandardScenarioElements(elements);
        result.addAll(elements.keySet());
      }
    } else {	// Any content element...
      Map<QName, Integer> elements = new HashMap<QName, Integer>();
      addPossibleElementForScenarioInstance(elements,  parent);
      result.addAll(elements.keySet());
    }
    
    return result;
  }
  
  /**
   * Determine the required-ness of the given node and object.
   * @param node the Node being considered.
   * @param obj the XYZTYPE Java object that "models" the attribute or element.
   * @return true if the element is required, false if not.
   */
  static public boolean isElementRequired(Node node, Object obj) {
    // A parameterFile is always required, whatever its position.
    if (obj instanceof ExampleParameterFileType)
      return true;
    
    Node parent = node.getParentNode();
    Node olderSister = getPreviousElementSibling(node);
    Node youngerSister = getNextElementSibling(node);
    // A scenario file or example definition is required only directly under a scenario file, or at
    // the root, or when the parent has no model object. Under a scenario file it stops being
    // required once an adjacent element sibling is also one of these two types, so one of the pair
    // may be removed.
    if ((obj instanceof ExampleScenarioFile) || (obj instanceof ExampleExampleDefinition)) {
      if (parent == null)
        return true;			// We're the root element, so...
      Object parentObj = parent.getUserData("EXAMPLE_DOM");
      if (parentObj == null)
        return true;			// No further checking possible
      if (parentObj instanceof ExampleScenarioFile)
        return !requiredElementHasRequiredSibling(olderSister, youngerSister);	// Disqualify if it is a sibling of a scenarioFile object OR exampleDefinition object
      else
        return false;
    } else if (obj instanceof ExampleDatabaseType) {
      // A database is required while some dataQuery under the same parent, at any depth, names it
      // in dbName. For example, database name="db1" is required while dataQuery dbName="db1"
      // exists. A dataQuery is required likewise while a parameter names it in fromQuery.
      return isReferenceFound(parent, "dataQuery", "dbName", ((ExampleDatabaseType) obj).getName());
    } else if (obj instanceof ExampleDataQueryType) {
      return isReferenceFound(parent, "parameter", "fromQuery", ((ExampleDataQueryType) obj).getName());
    } else
      return false;
  }
  
  /**
   * Skips text and comment nodes. Returns null when no element precedes node; the next-sibling
   * version below behaves the same way.
   */
  private static Node getPreviousElementSibling(Node node) {
    Node previousElement = node.getPreviousSibling();
    while (previousElement != null) {
      if (previousElement instanceof Element)
        break;
      previousElement = previousElement.getPreviousSibling();
    }
    return previousElement;
  }
  
  private static Node getNextElementSibling(Node node) {
    Node nextElement = node.getNextSibling();
    while (nextElement != null) {
      if (nextElement instanceof Element)
        break;
      nextElement = nextElement.getNextSibling();
    }
    return nextElement;
  }
  
  /**
   * Only the nearest element sibling on each side is examined, not every child of the parent.
   */
  private static boolean requiredElementHasRequiredSibling(Node olderSib, Node youngerSib) {
    boolean result = false;
    Object obj = null;
    if (olderSib != null) {
      obj = olderSib.getUserData("EXAMPLE_DOM");
      if ((obj instanceof ExampleScenarioFile) || (obj instanceof ExampleExampleDefinition))
        result = true;
    }
    if ((youngerSib != null) && !result) {
      obj = youngerSib.getUserData("EXAMPLE_DOM");
      if ((obj instanceof ExampleScenarioFile) || (obj instanceof ExampleExampleDefinition))
        result = true;
    }
    return result;
  }
  
  private static boolean isReferenceFound(Node parent, String element, String attribute, String value) {
    // A non-element parent, such as the document itself, never holds a reference.
    if (!(parent instanceof Element))
      return false;
    
    NodeList list = ((Element) parent).getElementsByTagNameNS("urn:hl7-org/v3-example", element);
    for (int i = 0; i < list.getLength(); i++) {
      Node foundNode = list.item(i);
      if (foundNode instanceof Element) {
        Attr foundAttr = (Attr) foundNode.getAttributes().getNamedItem(attribute);
        // Values must match exactly. A null value never matches, so an unnamed database or query
        // is not required.
        if ((foundAttr != null) && foundAttr.getNodeValue().equals(value))
          return true;
      }
    }
    return false;
  }
  
  /**
   * Determine the required-ness of the given node's attribute and object.
   * @param node the attribute node being considered.
   * @param obj the XYZTYPE Java object that "models" the attribute or element.
   * @return true if the attribute is required, false if not.
   */
  static public boolean isAttributeRequired(Node node, Object obj) {
    String attrName = DOMUtils.getNodeLocalName(node);
    // Only the attributes listed per model type are required; every other attribute name, and
    // every other type, returns false.
    if ((obj instanceof ExampleModifyDateType) || (obj instanceof ExampleModifyTimeType) || (obj instanceof ExampleModifyTimestampType)) {
      return "modification".equals(attrName);
    } else if (obj instanceof ExampleInclude) {
      return "fileName".equals(attrName);
    } else if (obj instanceof ExampleContentElementDefinition) {
      return "stubElementName".equals(attrName);
    } else if (obj instanceof ExampleExampleDefinition) {
      return "outputFile".equals(attrName);
    } else if (obj instanceof ExampleAbstractParameterType) {
      if (("name".equals(attrName)) || ("type".equals(attrName)))
        return true;
      else
        return false;
    } else if (obj instanceof ExampleParameterType) {
      if (("name".equals(attrName)) || ("type".equals(attrName)))
        return true;
      else
        return false;
    } else if (obj instanceof ExampleDatabaseType) {
      if (("name".equals(attrName)) || ("dsn".equals(attrName)))
        return true;
      else
        return false;
    } else if (obj instanceof ExampleDataQueryType) {
      if (("name".equals(attrName)) || ("dbName".equals(attrName)) || ("select".equals(attrName)))
        return true;
      else
        return false;
    } else
      return false;
  }

  public static boolean checkCooccurence(Element element,
  		ExampleBaseObject simpleTag, Integer optionId) {
  	// An attribute already present on the element is never offered again, whatever the option id.
  	if (element.hasAttribute(simpleTag.getXMLName(optionId)))
  		return false;
  	
  	// For example definitions only option ids 6 and 7 are offered; every other id returns false.
  	if (simpleTag instanceof ExampleExampleDefinition) {
  		if ((7 == optionId.intValue()) || (6 == optionId.intValue()))
  			return true;
  		else
  			return false;
  	} else if (simpleTag instanceof ExampleParameterType) {
  		// For parameters, ids 2, 6 and 7 are always offered. Ids 11 and 12 only when
  		// fromParameter, fragmentLocation, generate and value are all absent. Ids 1, 3, 4 and 5
  		// need dataColumn and fromQuery absent too. For example, a parameter with value="x" gets
  		// false for 1, 3, 4, 5, 11 and 12.
  		if ((7 == optionId.intValue()) || (6 == optionId.intValue()) || (2 == optionId.intValue()))
  			return true;
  		else if (optionId.intValue() == 12) // This can be either after a Value or before it, but not both!
  			return !element.hasAttribute("fromParameter") && !element.hasAttribute("fragmentLocation") && !element.hasAttribute("generate") && !element.hasAttribute("value");
  		else if (optionId.intValue() == 11) // This can be either after a Value or before it, but not both!
  			return !element.hasAttribute("fromParameter") && !element.hasAttribute("fragmentLocation") && !element.hasAttribute("generate") && !element.hasAttribute("value");
      else if ((optionId.intValue() == 4) || (optionId.intValue() == 3) || (optionId.intValue() == 1) || (optionId.intValue() == 5)) // Choice between all of these
  			return !element.hasAttribute("fromParameter") && !element.hasAttribute("fragmentLocation") && !element.hasAttribute("generate") && !element.hasAttribute("value") && !element.hasAttribute("dataColumn") && !element.hasAttribute("fromQuery");
  	}
  	
  	// Other tag types, and parameter ids not listed above, are always offered.
  	return true;
  }

}
