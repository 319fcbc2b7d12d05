package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DataTypeVocabServices;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.utilities.TypeParser;
import org.eclipse.ohf.h3et.instanceeditor.core.TemplateParsingException;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.services.extended.DatatypeServicesExtension;
import org.eclipse.ohf.h3et.instanceeditor.core.util.EditorTemplateUtility;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabInfoSimpleDomain;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabularyServices;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The datatype layer of the instance editor: builds, marks up, queries and validates the nodes
 * that hold the values of model attributes. Each datatype node carries the model attribute
 * ("MIF_ATTR") and what is known about its datatype ("MIF_DATATYPE", an Information); the work is
 * done by the definition (DefnANY and subclasses) that Factory makes for its type. Datatype
 * extensions of the context are asked first where they can take part.
 */
public class InstanceDatatypeServices {

  private final InstanceEditorContext context;

  public InstanceDatatypeServices(InstanceEditorContext context) {
    this.context = context;
  }

  public InstanceEditorContext getContext() {
    return context;
  }

  /**
   * The vocabulary services of the context, or null when there are none.
   */
  public DataTypeVocabServices getVocabServices() throws H3ETException {
    return context != null && context.hasVocabServices() ? context.getVocabServices() : null;
  }

  public boolean isCDA() {
    return context != null && context.getModelServices() != null && context.getModelServices().isCDA();
  }

  private List<DatatypeServicesExtension> extensions() {
    if (context == null || context.getExtendedServiceManager() == null)
      return Collections.emptyList();
    return context.getExtendedServiceManager().getDatatypes();
  }

  private DefnANY defn(Information info) throws H3ETException {
    return Factory.getDefn(this, info);
  }

  // ---------------------------------------------------------------- markup

  public Attribute getMarkupAttribute(Node node, boolean mustExist) throws H3ETException {
    Attribute result = (Attribute) node.getUserData("MIF_ATTR");
    if (result == null && mustExist)
      throw new H3ETException("Node " + node.getNodeName() + " is not marked up with a model attribute");
    return result;
  }

  public Information getMarkupInfo(Node node, boolean mustExist) throws H3ETException {
    Information result = (Information) node.getUserData("MIF_DATATYPE");
    if (result == null && mustExist)
      throw new H3ETException("Node " + node.getNodeName() + " is not marked up with datatype information");
    return result;
  }

  /**
   * The datatype property the node holds; null when it is not marked up.
   */
  public PropertyId getPropertyId(Node node) throws H3ETException {
    Information info = getMarkupInfo(node, false);
    return info == null ? null : info.getId();
  }

  /**
   * Marks up the value of a model attribute (an element, or an attribute for a structural one).
   */
  public void parse(Node node, Attribute attribute) throws H3ETException {
    parse(node, attribute, new Information(attribute));
  }

  /**
   * Marks up the node and, for an element, the properties inside it, as far down as the
   * definitions know them. An xsi:type on the element that may stand for the declared type picks
   * the definition.
   */
  public void parse(Node node, Attribute attribute, Information info) throws H3ETException {
    parseTemplate(node, attribute, info, null);
  }

  /**
   * As parse, also recording for each node which entry of the template (rootEntry, when not null)
   * it falls under.
   */
  public void parseTemplate(Node node, Attribute attribute, Information info, TemplateEntry rootEntry) throws H3ETException {
    node.setUserData("MIF_ATTR", attribute, null);
    node.setUserData("MIF_DATATYPE", info, null);
    if (node.getNodeType() == Node.ELEMENT_NODE)
      defn(substitute((Element) node, info)).parse((Element) node, attribute, rootEntry);
    else if (rootEntry != null)
      EditorTemplateUtility.setTemplateTag(node, rootEntry, attribute, info);
  }

  private Information substitute(Element element, Information info) {
    if (info.getType() == null || !element.hasAttributeNS(TypeParser.XSI_NS, "type"))
      return info;
    try {
      Type xsiType = new TypeParser(null).setElement(element).build();
      if (info.getType().isNotAcceptableSubstitutionReason(xsiType, false) == null)
        return new Information(xsiType, info.getDataType(), info);
    } catch (H3ETException e) {
      // the validation reports an xsi:type it cannot read
    }
    return info;
  }

  private DefnANY markedDefn(Node node) throws H3ETException {
    Information info = getMarkupInfo(node, true);
    return node.getNodeType() == Node.ELEMENT_NODE ? defn(substitute((Element) node, info)) : defn(info);
  }

  // ---------------------------------------------------------------- creation

  /**
   * The structural (XML attribute) form of a model attribute, marked up, with the example value
   * its definition gives. An extension attribute (prefixed name) goes into its extensibility
   * namespace.
   */
  public Attr createAttribute(Element parent, Attribute attribute, String name) throws H3ETException {
    Information info = new Information(attribute);
    String value = defn(info).createAttribute(parent, attribute);
    String namespace = name.indexOf(':') > 0 ? attribute.getExtensibilityNamespace() : null;
    Attr result = parent.getOwnerDocument().createAttributeNS(namespace, name);
    if (value != null)
      result.setValue(value);
    result.setUserData("MIF_ATTR", attribute, null);
    result.setUserData("MIF_DATATYPE", info, null);
    return result;
  }

  /**
   * The element form of a model attribute under parent, filled with example content and marked
   * up. A datatype extension that claims the attribute (checkWriteAttribute above 0) writes it
   * instead, and one that answers below 0 drops it.
   */
  public Element[] createElements(Element root, Element parent, Attribute attribute, String name, Object carrier) throws H3ETException {
    Information info = new Information(attribute);
    for (DatatypeServicesExtension extension : extensions()) {
      int mode = extension.checkWriteAttribute(carrier, attribute, info);
      if (mode < 0)
        return new Element[0];
      if (mode > 0)
        return extension.writeAttribute(carrier, attribute, info, root, parent, mode);
    }
    Element[] result = defn(info).createChildElements(root, parent, attribute, attribute.getDataType(), name, true);
    for (Element element : result)
      parse(element, attribute, info);
    return result;
  }

  /**
   * A new property element of the datatype element parent, filled with example content and marked
   * up; for the editor's "add child".
   */
  public Element[] createChildElements(Object carrier, Element root, Element parent, String name) throws H3ETException {
    Attribute attribute = getMarkupAttribute(parent, true);
    Information info = markedDefn(parent).getInfoForProperty(name);
    Element[] result = defn(info).createChildElements(root, parent, info.getProperty(), info.getDataType(), name, false);
    for (Element element : result)
      parse(element, attribute, info);
    return result;
  }

  // ---------------------------------------------------------------- queries

  public List<String> getPossibleAttributes(Element element, Attribute attribute, Information info) throws H3ETException {
    List<String> result = new ArrayList<String>();
    defn(substitute(element, info)).getPossibleAttributes(attribute, info, result);
    return result;
  }

  /**
   * Property element names with their position in the element order.
   */
  public Map<String, Integer> getPossibleChildElements(Element element, Attribute attribute, Information info) throws H3ETException {
    Map<String, Integer> result = new LinkedHashMap<String, Integer>();
    defn(substitute(element, info)).getPossibleElements(result);
    return result;
  }

  public boolean canRepeat(Element parent, String name) throws H3ETException {
    return markedDefn(parent).getPropertyRepeats(name);
  }

  public boolean allowsText(Element element, Attribute attribute, Information info) throws H3ETException {
    return defn(substitute(element, info)).canHaveText();
  }

  /**
   * The value of a model attribute may go when the model does not require it, or when more
   * siblings hold the attribute than its minimum; a property inside a datatype may go unless the
   * model makes it mandatory.
   */
  public boolean canRemove(Node node, Attribute attribute, Information info) throws H3ETException {
    if (!info.isRoot())
      return !info.hasProperty() || !info.getProperty().isMandatory();
    if (attribute.isMandatory() && node.getNodeType() != Node.ELEMENT_NODE)
      return false;
    int min = attribute.getCardinality() == null ? 0 : attribute.getCardinality().getMin();
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return min <= 0;
    int count = 0;
    for (Node n = node.getParentNode().getFirstChild(); n != null; n = n.getNextSibling())
      if (n.getUserData("MIF_ATTR") == attribute && n.getUserData("MIF_DATATYPE") instanceof Information && ((Information) n.getUserData("MIF_DATATYPE")).isRoot())
        count++;
    return count > Math.max(min, attribute.isMandatory() ? 1 : 0);
  }

  /**
   * The values the node may take: the model's own values or vocabulary for the attribute and its
   * code, the update modes, the codes of the value set a property is bound to, or the values a
   * property allows. Empty when nothing is known.
   */
  public List<String> getContentChoice(Node node, Attribute attribute, Information info) throws H3ETException {
    List<String> result = new ArrayList<String>();
    Property property = info.isRoot() ? attribute : info.getProperty();
    PropertyId id = info.getId();
    if (info.isRoot() || id == PropertyId.piCD_code) {
      addValues(result, attribute);
    } else if (id == PropertyId.piANY_updateMode) {
      if (attribute.getUpdateModes() != null)
        result.addAll(attribute.getUpdateModes());
    } else if (id.getChoiceSource() == PropertyId.CHOICE_FROM_ATTRIBUTE_CODESYSTEM) {
      VocabularyConstraints vocab = attribute.hasVocabInfo() ? attribute.getVocabInfo() : null;
      if (vocab != null && vocab.hasCode() && id == PropertyId.piCD_codeSystem)
        result.add(vocab.getCode().getCodeSystem());
    } else if (id.getChoiceSource() == PropertyId.CHOICE_FROM_DATATYPE) {
      if (property != null && property.hasPossibleValues())
        result.addAll(property.getPossibleValues());
      else
        result.addAll(lookup(new VocabInfoSimpleDomain(id.getDomain())));
    } else if (property != null && property.hasPossibleValues()) {
      result.addAll(property.getPossibleValues());
    } else if (id == PropertyId.piBL_value || id == PropertyId.piCR_inverted || id == PropertyId.piIVXB_inclusive || id == PropertyId.piII_displayable) {
      result.add("true");
      result.add("false");
    } else if (id == PropertyId.piED_representation) {
      result.add("TXT");
      result.add("B64");
    } else if (id == PropertyId.piANY_flavorId && info.hasDataType()) {
      for (DataType alternative : info.getDataType().getAlternatives())
        if (alternative.isFlavor())
          result.add(alternative.getFullName());
    }
    return result;
  }

  private void addValues(List<String> result, Property property) throws H3ETException {
    if (property.hasPossibleValues())
      result.addAll(property.getPossibleValues());
    else if (property.hasVocabInfo() && property.getVocabInfo().hasRestrictions()) {
      VocabularyConstraints vocab = property.getVocabInfo();
      if (vocab.getFixedValues() != null && vocab.getFixedValues().size() > 0)
        result.addAll(vocab.getFixedValues());
      else if (vocab.hasCode())
        result.add(vocab.getCode().getCode());
      else
        result.addAll(lookup(vocab));
    }
  }

  private List<String> lookup(VocabularyConstraints vocab) throws H3ETException {
    DataTypeVocabServices services = getVocabServices();
    List<String> codes = services instanceof VocabularyServices ? ((VocabularyServices) services).lookupCodes(vocab) : null;
    return codes == null ? new ArrayList<String>() : codes;
  }

  /**
   * True when the node holds a set of values, written separated by spaces.
   */
  public boolean isContentChoiceASet(Node node) throws H3ETException {
    Information info = getMarkupInfo(node, true);
    return info.getType() != null && info.getType().isCollection();
  }

  public String getDoco(Node node, Attribute attribute, Information info) throws H3ETException {
    return info.isRoot() ? attribute.getDoco() : info.getId().getDoco();
  }

  /**
   * The special actions of the datatype element and its marked-up attributes, and those the
   * datatype extensions add.
   */
  public Set<SpecialAction> getSpecialActions(Element element) throws H3ETException {
    Set<SpecialAction> result = new HashSet<SpecialAction>();
    markedDefn(element).getSpecialActions(true, element, result);
    NamedNodeMap attributes = element.getAttributes();
    for (int i = 0; i < attributes.getLength(); i++) {
      Information info = getMarkupInfo(attributes.item(i), false);
      if (info != null)
        info.getId().getSpecialActions(result);
    }
    for (DatatypeServicesExtension extension : extensions())
      extension.getSpecialActions(element, getMarkupInfo(element, false), result);
    result.remove(null);
    return result;
  }

  /**
   * The full name of the type of the named property of a datatype.
   */
  public String getTypeForProperty(Element parent, Attribute attribute, Information info, String name) throws H3ETException {
    Type type = defn(info).getInfoForProperty(name).getType();
    return type == null ? null : type.getFullName();
  }

  public PropertyId getIdForProperty(Element parent, Attribute attribute, Information info, String name) throws H3ETException {
    return defn(info).getInfoForProperty(name).getId();
  }

  // ---------------------------------------------------------------- extensions

  /**
   * True when a datatype extension has a value for the attribute.
   */
  public boolean extensionsProvideAttribute(Element element, String name) {
    for (DatatypeServicesExtension extension : extensions())
      if (extension.providesAttribute(element, name) == DatatypeServicesExtension.ATTR_PRESENT)
        return true;
    return false;
  }

  public boolean extensionsProvideElementContent(Element element) {
    for (DatatypeServicesExtension extension : extensions())
      if (extension.providesElementContent(element))
        return true;
    return false;
  }

  public Attr getExtensionsValueAttribute(Element element, String name) {
    for (DatatypeServicesExtension extension : extensions()) {
      Attr result = extension.getProvidedValueAttribute(element, name);
      if (result != null)
        return result;
    }
    return null;
  }

  public boolean noExtensionOwns(Element element) {
    for (DatatypeServicesExtension extension : extensions())
      if (extension.ownsElement(element))
        return false;
    return true;
  }

  // ---------------------------------------------------------------- validation

  /**
   * Checks a marked-up datatype node against its definition; nodes without markup are left to the
   * instance validator.
   */
  public void validate(Node node, List<Problem> problems, ValidationOptions options) throws H3ETException {
    validateTemplate(node, problems, options, null);
  }

  public void validateTemplate(Node node, List<Problem> problems, ValidationOptions options, String templateId) throws H3ETException {
    Information info = getMarkupInfo(node, false);
    if (info == null)
      return;
    Attribute attribute = getMarkupAttribute(node, false);
    DefnANY defn = markedDefn(node);
    if (node.getNodeType() == Node.ELEMENT_NODE)
      defn.validateElement(problems, options, (Element) node, attribute, info, templateId);
    else if (node.getNodeType() == Node.ATTRIBUTE_NODE)
      defn.validateAttribute(problems, options, (Attr) node, attribute, info);
  }

  /**
   * Checks each element; with asCollection the elements are also checked together as the members
   * of one collection value (the elements of one repeating property or model attribute).
   */
  public void validateInternal(List<Element> elements, List<Problem> problems, ValidationOptions options, boolean asCollection) throws H3ETException {
    validateElements(elements, problems, options, null, asCollection);
  }

  public void validateTemplate(List<Element> elements, List<Problem> problems, ValidationOptions options, String templateId) throws H3ETException {
    validateElements(elements, problems, options, templateId, true);
  }

  private void validateElements(List<Element> elements, List<Problem> problems, ValidationOptions options, String templateId, boolean asCollection) throws H3ETException {
    for (Element element : elements)
      validateTemplate(element, problems, options, templateId);
    if (asCollection && elements.size() > 0 && getMarkupInfo(elements.get(0), false) != null) {
      Information info = getMarkupInfo(elements.get(0), false);
      if (info.getType() != null && info.getType().isCollection())
        defn(info).validateElements(problems, options, elements, getMarkupAttribute(elements.get(0), false), templateId);
    }
  }

  /**
   * Checks a node against the attribute of a template: the node is marked up under the template
   * entry and validated; an error means the node does not match the template, and is thrown as a
   * TemplateParsingException, while lesser problems are added to the list.
   */
  public void matchTemplateDatatypeToNode(Node node, Attribute attribute, TemplateEntry entry, List<Problem> problems, ValidationOptions options) throws H3ETException {
    parseTemplate(node, attribute, new Information(attribute), entry);
    List<Problem> found = new ArrayList<Problem>();
    validateTemplate(node, found, options, entry.getTemplateId());
    for (Problem problem : found)
      if (problem.getSeverity() == 1)
        throw new TemplateParsingException(node, "Node " + node.getNodeName() + " does not match " + attribute.getName() + ": " + problem.getMessage());
    problems.addAll(found);
  }
}
