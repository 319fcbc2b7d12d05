package org.eclipse.ohf.h3et.instanceeditor.core.services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.namespace.QName;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceConstants;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceEditorCoreActivator;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.Information;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.IExtendedService;
import org.eclipse.ohf.h3et.instanceeditor.core.util.EditorTemplateUtility;
import org.eclipse.ohf.h3et.instanceeditor.core.util.MessageInstanceUtil;
import org.eclipse.ohf.h3et.repository.definitions.Fragment;
import org.eclipse.ohf.h3et.ssm.Association;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.CloneClass;
import org.eclipse.ohf.h3et.ssm.Feature;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ModelQueryService extends V3QueryService implements InstanceConstants {
  public static IInstanceModelQuery.OrderType orderType = IInstanceModelQuery.OrderType.ALPHABETICAL;

  public ModelQueryService(InstanceEditorContext context) {
    super.initService(context);
  }

  public boolean isRemoveable(List<? extends org.w3c.dom.Node> nodes) throws H3ETException {
    String namespace;
    boolean result = true;
    for (int i = 0; i < nodes.size(); i++) {
      org.w3c.dom.Node node = nodes.get(i);
      // Unprefixed attributes have no namespace of their own, so the owner element's namespace
      // decides.
      if (node instanceof Attr)
        namespace = ((Attr) node).getOwnerElement().getNamespaceURI();
      else
        namespace = node.getNamespaceURI();
      if ((namespace == null || namespace.equals("urn:hl7-org:v3")) //$NON-NLS-1$
          && (node instanceof Attr || node instanceof Element || node.getNodeType() == Node.DOCUMENT_NODE)) {
        // Because of short-circuit evaluation, nodes after the first non-removable one are not
        // checked. Nodes in other namespaces are skipped, so an empty or foreign-only list yields
        // true.
        result = result && isRemoveable(node);
      }
    }
    return result;
  }

  /**
   * A node marked as an association is removable only if it is not mandatory and more siblings
   * than the minimum share its feature. A node marked as an attribute defers to the datatype
   * service. A class-typed node with neither marker is never removable.
   */
  private boolean isRemoveable(Node node) throws H3ETException {
    boolean result = true;
    Feature feature = (Feature) node.getUserData("MIF_ASSOC"); //$NON-NLS-1$
    if (feature != null) {
      result = result && !feature.isMandatory();
      if (feature.getCardinality() != null && feature.getCardinality().getMin() > 0) {
        int count = countSiblingsWithSameFeatures(node, feature);
        // The count includes the node itself. With min 1, two siblings allow removal and one does
        // not.
        if (count <= feature.getCardinality().getMin())
          result = false;
      }
    }
    else {
      feature = (Feature) node.getUserData("MIF_ATTR"); //$NON-NLS-1$
      if (feature == null) {
        if (node.getUserData("MIF_TYPE") != null) { //$NON-NLS-1$
          result = false;
        }
      }
      else {
        Attribute attribute = dataTypeServices().getMarkupAttribute(node, false);
        Information info = dataTypeServices().getMarkupInfo(node, false);
        result = dataTypeServices().canRemove(node, attribute, info);
      }
    }
    return result;
  }

  /*
   * Count the siblings sharing the same feature.
   */
  private int countSiblingsWithSameFeatures(Node node, Feature feature) {
    NodeList siblings = node.getParentNode().getChildNodes();
    int count = 0;
    for (int i = 0; i < siblings.getLength(); i++) {
      // Compares by identity, so siblings count only if they carry the same Feature object. The
      // node must have a parent.
      if (siblings.item(i).getUserData("MIF_ASSOC") == feature) { //$NON-NLS-1$
        count++;
      }
    }
    return count;
  }

  /*
   * Query the list of valid values for the content type of the given node.
   */
  public List<String> getContentChoice(Node node) throws H3ETException {
    if (dataTypeServices().getContext().isForCfH()) {
      EditorTemplateUtility editorTemplateUtility = new EditorTemplateUtility(context);
      if (editorTemplateUtility.isTemplateNode(node)) {
        List<String> results = new ArrayList<String>();
        // A template node is cast to Attr, so it must be an attribute.
        Element parentElement = editorTemplateUtility.getTemplateClassNode((Attr) node);
        List<String> modelNames = context.getQueryService().getTemplateIds(parentElement);
        for (String modelName : modelNames) {
          // Find the entry point for the imported class
          CloneClass entryClass = context.getModelServices().getTemplateEntryPoint(parentElement.getAttribute("root"), //$NON-NLS-1$
              modelName, null, false);
          // Extract the template ids and class names and add them to the list
          results.addAll(EditorTemplateUtility.getTemplateIdAndClassName(modelName, entryClass));
        }
        return results;
      }
    }

    Information info = (Information) node.getUserData("MIF_DATATYPE"); //$NON-NLS-1$
    Attribute attr = (Attribute) node.getUserData("MIF_ATTR"); //$NON-NLS-1$

    if (attr != null && info != null) {
      List<String> result = dataTypeServices().getContentChoice(node, attr, info);
      // A null from the service is passed through. Otherwise duplicates are removed and the
      // original order is lost.
      if (result == null)
        return result;
      else
        return new ArrayList<String>(new HashSet<String>(result));
    }
    else if ((node instanceof Attr && "urn:eclipse-org:ohf".equals(((Attr) node).getOwnerElement().getNamespaceURI())) || //$NON-NLS-1$
        (node instanceof Element && node.getUserData("MIF_TYPE") != null && "urn:eclipse-org:ohf".equals(node.getNamespaceURI()))) { //$NON-NLS-1$ //$NON-NLS-2$
      // Only nodes in the ohf namespace are logged. Other unmarked nodes get an empty list
      // silently.
      InstanceEditorCoreActivator.logMessage(4, "Node " + node.getLocalName() //$NON-NLS-1$
          + " is not marked up with data type info."); //$NON-NLS-1$
    }
    return new ArrayList<String>();
  }

  /*
   * Return a list of all valid attributes for the given node in the given context.
   */
  public List<Attr> getPossibleAttributes(Element element) throws H3ETException {
    CloneClass markup = (CloneClass) element.getUserData("MIF_TYPE"); //$NON-NLS-1$
    if (markup == null) {
      Information info = (Information) element.getUserData("MIF_DATATYPE"); //$NON-NLS-1$
      Attribute attribute = (Attribute) element.getUserData("MIF_ATTR"); //$NON-NLS-1$

      if (info == null) {
        if ("urn:eclipse-org:ohf".equals(element.getNamespaceURI())) { // Disambiguate the logs //$NON-NLS-1$
          InstanceEditorCoreActivator.logMessage(4, "Node " + element.getLocalName() //$NON-NLS-1$
              + " is not a MIF node, or not marked-up"); //$NON-NLS-1$
        }
        return new ArrayList<Attr>();
      }
      else {
        List<String> attrNames = dataTypeServices().getPossibleAttributes(element, attribute, info);
        List<Attr> result = new ArrayList<Attr>();
        for (String name : attrNames) {
          // Attributes already set are skipped. The created Attr is not attached to the element;
          // it carries MIF_ATTR so later datatype queries treat it as marked up.
          if (!element.hasAttribute(name)) {
            Attr attr = element.getOwnerDocument().createAttributeNS(element.getNamespaceURI(), name);
            attr.setUserData("MIF_ATTR", attribute, null); //$NON-NLS-1$
            dataTypeServices().parse(attr, attribute);
            result.add(attr);
          }
        }
        return result;
      }
    }
    else {
      List<Attr> result = new ArrayList<Attr>();
      List<Feature> features = markup.getFeatures();
      for (Feature feature : features) {
        if (feature instanceof Attribute) {
          Attribute attribute = (Attribute) feature;
          // Only structural attributes are offered as XML attributes. Non-structural ones are
          // offered as child elements instead.
          if (attribute.isStructural() && !element.hasAttribute(attribute.getInstanceName())) {
            Attr attr = element.getOwnerDocument().createAttributeNS(element.getNamespaceURI(), attribute.getInstanceName());
            attr.setUserData("MIF_ATTR", attribute, null); //$NON-NLS-1$
            dataTypeServices().parse(attr, attribute);
            if (attribute.getPossibleValues() != null) {
              // The first possible value becomes the default.
              attr.setNodeValue(attribute.getPossibleValues().get(0));
            }
            result.add(attr);
          }
        }
      }
      return result;
    }
  }

  /*
   * Return a list of all possible child element instance names for the specified container element. The list of possible names have
   * an order between them based on the declared possible associations.
   */
  protected Map<QName, Integer> getValidElementNamesInRange(Element parent, String prevName, String afterName, boolean ignoreOrder,
      EditorConstraint constraint) throws H3ETException {
    List<String> existingNames = getExistingElementNames(parent);
    CloneClass markup = (CloneClass) parent.getUserData("MIF_TYPE"); //$NON-NLS-1$
    Map<QName, Integer> result;
    if (markup != null) // UML Elements
      result = getValidElementNamesInRange(parent, prevName, afterName, existingNames, ignoreOrder, constraint, markup);
    else {
      Information info = (Information) parent.getUserData("MIF_DATATYPE"); //$NON-NLS-1$
      result = getValidDatatypeElementNamesInRange(parent, prevName, afterName, existingNames, ignoreOrder, info);
    }
    return result;
  }

  /*
   * Enumerate the list of fragment that can be inserted as children of the current node.
   */
  public Map<Fragment, Integer> getValidChildFragments(org.w3c.dom.Node parentElement, ArrayList<Fragment> fragments,
      EditorConstraint constraint) throws H3ETException {
    Map<Fragment, Integer> results = new HashMap<Fragment, Integer>();
    if (parentElement.getNodeType() != Node.ELEMENT_NODE)
      return results;
    else {
      // Empty bounds and ignoreOrder cover the whole child range regardless of position.
      Map<QName, Integer> validNames = getValidElementNamesInRange((Element) parentElement, "", "", true, constraint); //$NON-NLS-1$ //$NON-NLS-2$
      for (Fragment fragment : fragments) {
        // QName(String) puts the whole node name, including any prefix, into the local part with
        // an empty namespace. The second test therefore matches by local name in any namespace.
        QName fragmentName = new QName(fragment.getRootElement().getNodeName());
        for (QName q : validNames.keySet()) {
          if (q.equals(fragmentName) || "".equals(fragmentName.getNamespaceURI()) && q.getLocalPart().equals(fragmentName.getLocalPart())) //$NON-NLS-1$
            results.put(fragment, validNames.get(q));
        }
      }
    }
    return results;
  }

  /*
   * Return a formatted string containing the documentation and relevant information on the association or attribute applicable to the
   * input node.
   */
  public String getNodeDoco(Node node) throws H3ETException {
    String result = "Doco: "; //$NON-NLS-1$
    StringBuilder components = new StringBuilder(""); //$NON-NLS-1$
    Association assoc = (Association) node.getUserData("MIF_ASSOC"); //$NON-NLS-1$
    if (assoc != null) {
      result = result + assoc.getAnnotations().toString();
      for (Feature feature : assoc.getTarget().getFeatures()) {
        if (feature.isMandatory()) {
          if (components.length() == 0) {
            components.append("\nComponents: (").append(feature.getName()); //$NON-NLS-1$
          }
          else
            components.append(" | ").append(feature.getName()); //$NON-NLS-1$
        }
      }
      if (components.length() > 0)
        components.append(')');
    }
    else if (node.getUserData("MIF_ATTR") != null) { //$NON-NLS-1$
      Attribute attr = dataTypeServices().getMarkupAttribute(node, false);
      Information info = dataTypeServices().getMarkupInfo(node, false);
      result = result + dataTypeServices().getDoco(node, attr, info);
      components.append("Datatype: ").append(attr.getDataTypeName()); //$NON-NLS-1$
    }
    return result + components.toString();
  }

  /*
   * Return the possible instance names that can be inserted in the container node between the preceding element sibling (if any)
   * and the given node.
   */
  public List<QName> queryBeforeElementNames(Node node, EditorConstraint constraint) throws H3ETException {
    Element parent = (Element) node.getParentNode();
    List<QName> results = new ArrayList<QName>();
    Node previousNode = node.getPreviousSibling();
    // Text and comment siblings are skipped, so the range is bounded by element siblings only.
    while (previousNode != null && previousNode.getNodeType() != Node.ELEMENT_NODE)
      previousNode = previousNode.getPreviousSibling();
    Map<QName, Integer> partialResult;
    if (previousNode != null) {
      partialResult = getValidElementNamesInRange(parent, previousNode.getLocalName(), node.getLocalName(), true, constraint);
    }
    else {
      partialResult = getValidElementNamesInRange(parent, "", node.getLocalName(), true, constraint); //$NON-NLS-1$
    }
    results.addAll(partialResult.keySet());
    return results;
  }

  /*
   * Return the possible instance names that can be inserted in the container node between the given node and the following element
   * sibling (if any).
   */
  public List<QName> queryAfterElementNames(Node node, EditorConstraint constraint) throws H3ETException {
    Element parent = (Element) node.getParentNode();
    List<QName> results = new ArrayList<QName>();
    Node nextNode = node.getNextSibling();
    while (nextNode != null && nextNode.getNodeType() != Node.ELEMENT_NODE)
      nextNode = nextNode.getNextSibling();
    Map<QName, Integer> partialResult;
    if (nextNode != null)
      partialResult = getValidElementNamesInRange(parent, node.getLocalName(), nextNode.getLocalName(), true, constraint);
    else
      partialResult = getValidElementNamesInRange(parent, node.getLocalName(), "", true, constraint); //$NON-NLS-1$
    results.addAll(partialResult.keySet());
    return results;
  }

  /*
   * Return a list of all possible child element instance names for the specified container element. The list of possible names have an
   * order between them based on the declared possible associations. The nodes are inserted between the two specified names.
   * 
   * Unless the constraint is disabled, features whose existing occurrences already reach their maximum cardinality are left out.
   */
  protected Map<QName, Integer> getValidElementNamesInRange(Element parent, String prevName, String afterName, List<String> existingNames,
      boolean ignoreOrder, EditorConstraint constraint, CloneClass markup) throws H3ETException {
    // Walks the class features in declared order. Names are offered only after the feature named
    // prevName is reached, or from the first feature when prevName is empty. The walk stops at the
    // feature named afterName. Each value is choiceIndex, the position in existingNames just past
    // the last child already matched for an earlier feature.
    Map<QName, Integer> result = new HashMap<QName, Integer>();
    boolean startRange = prevName.equals(""); //$NON-NLS-1$
    Feature startFeature = markup.getFeatureByName(prevName);
    Feature endFeature = markup.getFeatureByName(afterName);
    int startMax = -1;
    int endMax = -1;
    if (startFeature != null)
      startMax = startFeature.getCardinality().getMax();
    if (endFeature != null)
      endMax = endFeature.getCardinality().getMax();
    int startCount = 0;
    int endCount = 0;
    int choiceIndex = 0;
    for (Feature feature : markup.getFeatures()) {
      if (feature.equals(startFeature)) {
        startCount++;
        startRange = true;
      }
      else if (feature.equals(endFeature)) {
        endCount++;
        // endCount is 1 here, so the end feature itself is offered only when its maximum is at
        // least 2. The break ends the range there.
        if (endMax > 0 && endCount < endMax) {
          addFeatureAsValidNameInRange(result, endFeature, choiceIndex);
        }
        break;
      }
      else if (startRange) {
        // The start feature is offered once, at the first feature after it, and only if its
        // maximum allows a second occurrence. Setting startCount to startMax stops it being added
        // again.
        if (startMax > 0 && startCount < startMax) {
          addFeatureAsValidNameInRange(result, startFeature, choiceIndex);
          startCount = startMax;
        }
        Set<String> featureNames = getFeaturePossibleNames(feature);
        // Matching starts at choiceIndex, so children consumed by earlier features are not counted
        // again. With existing [a, b, b, c], names {b} and choiceIndex 0, lastIndex is 2 and
        // choiceIndex becomes 3.
        int lastIndex = findLastMatchedPos(featureNames, choiceIndex, existingNames);
        if (lastIndex >= 0)
          choiceIndex = lastIndex + 1;
        // Unless the constraint is off, a feature is left out once it is already present and its
        // occurrences reach its maximum. "Present" means matched from choiceIndex on, or anywhere
        // when ignoreOrder is set. With max 1 and one existing child, the feature is not offered
        // again.
        if ((constraint.isNoConstraint()
            || !((lastIndex >= 0 || (ignoreOrder && featureOccurrence(featureNames, existingNames) > 0)) && 
                (featureOccurrence(featureNames, existingNames) >= feature.getCardinality().getMax())))) {
          addFeatureAsValidNameInRange(result, feature, choiceIndex);
        }
      }
    }
    return result;
  }

  /*
   * Return a list of all possible child element instance names for the specified container element. The list of possible names have an
   * order between them based on the declared possible associations.
   */
  protected Map<QName, Integer> getValidDatatypeElementNamesInRange(Element parent, String prevName, String afterName, List<String> existingNames,
      boolean ignoreOrder, Information info) throws H3ETException {
    if (info != null) {
      List<List<String>> orderedNames = getDatatypeNameOrdered(parent);

      Map<QName, Integer> result = new HashMap<QName, Integer>();

      int choiceIndex = 0;
      boolean startRange = "".equals(prevName); //$NON-NLS-1$
      for (List<String> nameGroup : orderedNames) {
        if (startRange) {
          int nameIndex = findLastIndexOfNameGroup(nameGroup, existingNames);
          if (nameIndex >= choiceIndex)
            choiceIndex = nameIndex + 1;
          for (String name : nameGroup) {
            // With ignoreOrder false, the last clause holds for every group already present,
            // because choiceIndex was just moved past nameIndex. So every name in range is
            // offered. With ignoreOrder true, a present group is offered only if canRepeat allows
            // it.
            if (nameIndex == -1 || dataTypeServices().canRepeat(parent, name)
                || !ignoreOrder && nameIndex < choiceIndex)
              result.put(new QName("urn:hl7-org:v3", name), new Integer(choiceIndex)); //$NON-NLS-1$
          }
        }
        else {
          // This is an assignment, so the group that contains prevName is not offered itself.
          // Offering starts with the next group.
          startRange = nameGroup.contains(prevName);
        }
        // The group containing afterName has already been processed above, so it is included
        // before the loop stops.
        if (nameGroup.contains(afterName))
          break;
      }

      return result;
    }
    else {
      if ("urn:eclipse-org:ohf".equals(parent.getNamespaceURI())) { // Disambiguate the logs //$NON-NLS-1$
        InstanceEditorCoreActivator.logMessage(4, "Node " + parent.getLocalName() + " is not a MIF node, or not marked-up"); //$NON-NLS-1$ //$NON-NLS-2$
      }
      return new HashMap<QName, Integer>();
    }
  }

  private int findLastIndexOfNameGroup(List<String> nameGroup, List<String> existingNames) {
    int result = -1;
    for (int i = 0; i < existingNames.size(); i++) {
      // Position of the last existing child belonging to the group, or -1 if none does.
      if (nameGroup.contains(existingNames.get(i)))
        result = i;
    }
    return result;
  }

  /**
   * Inverts the name-to-index map into groups of names that share an index, sorted by ascending
   * index. For {value:0, low:1, high:1} this gives [[value], [low, high]]. Order within a group
   * follows the map's iteration.
   */
  private List<List<String>> getDatatypeNameOrdered(Element parent) throws H3ETException {
    Information info = dataTypeServices().getMarkupInfo(parent, false);
    Attribute attr = dataTypeServices().getMarkupAttribute(parent, false);

    Map<String, Integer> childNames = dataTypeServices().getPossibleChildElements(parent, attr, info);
    // To produce the orderedNames we need a dual mapping. Start with a small treemap to produce the inverse mapping and then a simple list
    TreeMap<Integer, List<String>> nameGroup = new TreeMap<Integer, List<String>>();
    for (Map.Entry<String, Integer> entry : childNames.entrySet()) {
      Integer index = entry.getValue();
      if (!nameGroup.containsKey(index))
        nameGroup.put(index, new ArrayList<String>());
      nameGroup.get(index).add(entry.getKey());
    }

    List<List<String>> result = new ArrayList<List<String>>(nameGroup.size());
    for (Integer key : nameGroup.keySet()) {
      result.add(nameGroup.get(key));
    }
    return result;
  }

  /*
   * Shortcut for datatype access
   */
  private InstanceDatatypeServices dataTypeServices() {
    return context.getDataTypeService();
  }

  /*
   * Count occurrence of featureNames within the elements vector
   */
  private int featureOccurrence(Set<String> featureNames, List<String> elements) {
    int result = 0;
    for (String s : elements) {
      if (featureNames.contains(s))
        result++;
    }
    return result;
  }

  /*
   * Get a feature and add the valid name(s) in the hashmap
   */
  private void addFeatureAsValidNameInRange(Map<QName, Integer> validNames, Feature validFeature, int featureIndex) throws H3ETException {
    Set<String> names;
    if (validFeature instanceof Association) {
      CloneClass child = ((Association) validFeature).getTarget();
      names = new HashSet<String>();
      MessageInstanceUtil.buildCloneClassNameSet(names, child);
      for (String name : names) {
        // Every name the target clone class can take is offered. A later put for the same QName
        // replaces its index.
        validNames.put(new QName("urn:hl7-org:v3", name), new Integer(featureIndex)); //$NON-NLS-1$
      }
    }
    else if (validFeature instanceof Attribute && !((Attribute) validFeature).isStructural())
      validNames.put(new QName("urn:hl7-org:v3", validFeature.getInstanceName()), new Integer(featureIndex)); //$NON-NLS-1$
  }

  /*
   * Find the position of that last matched instance name of a feature starting from a specified index
   */
  private int findLastMatchedPos(Set<String> searchedNames, int currentIndex, List<String> elements) throws H3ETException {
    // Returns -1 when nothing matches at or after currentIndex.
    int result = -1;
    for (int index = currentIndex; index < elements.size(); index++) {
      if (searchedNames.contains(elements.get(index)))
        result = index;
    }
    return result;
  }

  /*
   * Find all possible association / attribute name(s) of a feature.
   */
  private Set<String> getFeaturePossibleNames(Feature feature) throws H3ETException {
    Set<String> searchedNames = new HashSet<String>();
    if (feature instanceof Association) {
      CloneClass child = ((Association) feature).getTarget();
      MessageInstanceUtil.buildCloneClassNameSet(searchedNames, child);
    }
    else if (!((Attribute) feature).isStructural())
      searchedNames.add(((Attribute) feature).getInstanceName());
    return searchedNames;
  }

  /*
   * Return the list of existing element instance names in the given parent element.
   */
  protected List<String> getExistingElementNames(Element parent) {
    List<String> elements = new ArrayList<String>();
    NodeList nodes = parent.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      if (nodes.item(i) instanceof Element) {
        // Only local names are recorded, so namespaces are ignored when matching against feature
        // names.
        elements.add(nodes.item(i).getLocalName());
      }
    }
    return elements;
  }

  public Set<SpecialAction> getSpecialActions(Element element) throws H3ETException {
    // UML Element cannot handle any special action
    if ((element.getUserData("MIF_TYPE") instanceof CloneClass) || !(element.getUserData("MIF_DATATYPE") instanceof Information)) { //$NON-NLS-1$ //$NON-NLS-2$
      return null;
    }
    return dataTypeServices().getSpecialActions(element);
  }

  /*
   * Check whether the given node can have text content
   */
  public int isAllowedText(Element element) throws H3ETException {
    CloneClass markup = (CloneClass) element.getUserData("MIF_TYPE"); //$NON-NLS-1$
    // Class-typed elements and elements carrying nullFlavor get 2. Datatype elements that allow
    // text get 1. Unmarked elements get 0.
    if (markup != null)
      return IExtendedService.TEXT_DISALLOWED;
    else {
      Information info = (Information) element.getUserData("MIF_DATATYPE"); //$NON-NLS-1$
      Attribute attr = (Attribute) element.getUserData("MIF_ATTR"); //$NON-NLS-1$
      if (info != null) {
        if (element.hasAttribute("nullFlavor")) //$NON-NLS-1$
          return IExtendedService.TEXT_DISALLOWED;
        return (dataTypeServices().allowsText(element, attr, info) ? IExtendedService.TEXT_ALLOWED : IExtendedService.TEXT_DISALLOWED);
      }
    }
    return IExtendedService.TEXT_NO_COMMENT;
  }

}
