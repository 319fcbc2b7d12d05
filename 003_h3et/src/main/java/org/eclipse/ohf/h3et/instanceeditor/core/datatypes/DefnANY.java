/*
 * Defines the base datatype definition used by the instance editor to parse, validate and generate
 * DOM content for an HL7 datatype. The constructor runs initialise, which builds the DTFactory and
 * fills the lazily created Properties table; most later work looks names up in that table.
 * validateElement runs a fixed sequence of checks over one element: unknown attributes and
 * children, text, xsi:type, flavorId, updateMode, child order, per-property constraints and
 * nullFlavor. checkFlavor may replace the datatype held in the shared Information, which changes
 * what validateByProperties checks afterwards. Many protected methods return fixed defaults here
 * and act as hooks, and a Node-keyed cache reuses the ANY wrapper built for each node.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETConstants;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.DTFactory;
import org.eclipse.ohf.h3et.datatypes.DataTypeVocabServices;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.VocabularyConstraints;
import org.eclipse.ohf.h3et.datatypes.VocabularyValidationMessage;
import org.eclipse.ohf.h3et.datatypes.VocabularyValidationMessageType;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.abstrct.BIN;
import org.eclipse.ohf.h3et.datatypes.abstrct.CD;
import org.eclipse.ohf.h3et.datatypes.abstrct.COLL;
import org.eclipse.ohf.h3et.datatypes.abstrct.ED;
import org.eclipse.ohf.h3et.datatypes.dom.DomANY;
import org.eclipse.ohf.h3et.datatypes.dom.DomCD;
import org.eclipse.ohf.h3et.datatypes.iso.IsoNullFlavor;
import org.eclipse.ohf.h3et.datatypes.simple.OIDSimple;
import org.eclipse.ohf.h3et.datatypes.simple.STSimple;
import org.eclipse.ohf.h3et.datatypes.utilities.TypeParser;
import org.eclipse.ohf.h3et.instanceeditor.core.InstanceConstants;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.ProblemImpl;
import org.eclipse.ohf.h3et.instanceeditor.core.util.EditorTemplateUtility;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.mif.core.utilities.MIFDOMUtils;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Conformance;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabInfoSimpleDomain;
import org.eclipse.ohf.h3et.vocab.service.definitions.VocabularyServices;
import org.eclipse.ohf.utilities.DOMUtils;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.xml.IXMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Implements the two constant interfaces so their constants can be used unqualified; every
 * instance is bound to one Type and one Information at construction.
 */
public class DefnANY implements InstanceConstants, H3ETConstants {

  /**
   * Shared services object that receives parsing, template and validation calls for attributes and
   * child nodes, answers extension lookups, and decides whether the CDA-only ID attribute applies.
   */
  protected InstanceDatatypeServices services;
  
  /**
   * Information for the datatype being handled; parse reads its properties, checkFlavor may
   * replace its datatype, and addElement and addAttribute attach it to the nodes they create.
   */
  protected Information info;
  protected Type thisType;
  protected String typeParameters;
  /**
   * Starts as true, and the field initializer runs before the constructor body, so
   * populateProperties adds nullFlavor during construction unless canBeNull() is overridden; a
   * later setCanBeNull(false) does not remove that property.
   */
  private boolean canBeNull = true;
  private String noNullReason = null;
  /**
   * When true, checkUnknownAttributes accepts an unprefixed attribute named operator without
   * reporting it.
   */
  private boolean canHaveOperator;
  /**
   * Created in initialise from the services' vocabulary services; it is null until then.
   */
  protected DTFactory factory;
  
  /**
   * Cache of ANY wrappers keyed by DOM node and filled by getDatatype; no shown code removes
   * entries, so a node gets the same wrapper for the life of this definition.
   */
  private Map<Node, ANY> datatypes = new HashMap<Node, ANY>();
  
  public final InstanceDatatypeServices getServices() {
    return services;
  }

  /**
   * Drops the first four characters of the runtime class's simple name, so DefnANY gives ANY; a
   * subclass named DefnCD would give CD.
   */
  protected final  String typeName() {
    return getClass().getSimpleName().substring(4);
  }
  
  /**
   * Full name comes from the Type given at construction, not from the class name, so it can
   * include detail that typeName does not.
   */
  protected final String typeFullName() {
    return thisType.getFullName();
  }
  
  /**
   * Because initialise is called here, any subclass override of initialise or populateProperties
   * runs before the subclass's own field initializers have run.
   */
  public DefnANY(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super();
    this.services = services;
    this.info = dataTypeInfo;
    this.thisType = thisType;
    initialise();
  }

  protected void initialise() throws H3ETException {
    // The factory must exist before populateProperties, since later property lookups and example
    // generation use it.
    factory = new DTFactory(services.getVocabServices());
    populateProperties(getProperties());
  }

  /**
   * Goes through the services' context, so callers should check hasVocabServices first when the
   * context may be null.
   */
  protected final VocabularyServices getVocabServices() throws H3ETException {
    return services.getContext().getVocabServices();
  }
  /**
   * Returns false when there is no context rather than failing, which lets validateNullFlavor skip
   * vocabulary checks.
   */
  protected final boolean hasVocabServices() {
    if (services.getContext() == null) {
      return false;
    } else {
      return services.getContext().hasVocabServices();
    }
  }
  
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    // When a template root entry is given, the element is tagged with it first, so template-aware
    // parsing of the attributes below can rely on that tag.
    if (rootEntry != null)
      EditorTemplateUtility.setTemplateTag(element, rootEntry, attr, info);
    
    // Each known attribute is passed on with an Information that gives its expected type (CS or
    // ST) and property id; the xsi:type entry has no property definition, so it is given null.
    parseAttribute(element, attr, "nullFlavor", new Information(new Type(null, TypeId.CS), PropertyId.piANY_nullFlavor, info.getProperty("nullFlavor")), rootEntry);
    parseAttribute(element, attr, "http://www.w3.org/2001/XMLSchema-instance", "type", new Information(new Type(null, TypeId.CS), PropertyId.piANY_type, null), rootEntry);
    parseAttribute(element, attr, "updateMode", new Information(new Type(null, TypeId.CS), PropertyId.piANY_updateMode, info.getProperty("updateMode")), rootEntry);
    parseAttribute(element, attr, "flavorId", new Information(new Type(null, TypeId.ST), PropertyId.piANY_flavorId, info.getProperty("flavorId")), rootEntry);
    // The ID attribute is parsed only for CDA documents, which matches populateProperties adding
    // the ID property only in that case.
    if (services.isCDA())
      parseAttribute(element, attr, "ID", new Information(new Type(null, TypeId.ST), PropertyId.piANY_ID, info.getProperty("ID")), rootEntry);
  }

  protected final void parseAttribute(Element elem, Attribute attr, String name, Information info, TemplateEntry rootEntry) throws H3ETException {
    // An absent attribute is skipped; a present one goes to template parsing when rootEntry is set
    // and to ordinary parsing otherwise.
    Attr at = getAttrByName(elem, name);
    if (at != null) 
      if (rootEntry == null)
        services.parse(at, attr, info);
      else
        services.parseTemplate(at, attr, info, rootEntry);
  }
  
  protected final void parseAttribute(Element elem, Attribute attr, String namespace, String name, Information info, TemplateEntry rootEntry) throws H3ETException {
    // Looks the attribute up by namespace URI and local name, so any prefix the document uses is
    // matched; elem must not be null here, unlike the unqualified variant.
    Attr at = elem.getAttributeNodeNS(namespace, name);
    if (at != null) 
      if (rootEntry == null)
        services.parse(at, attr, info);
      else
        services.parseTemplate(at, attr, info, rootEntry);
  }
  
  // methods for accessor functions
  
  protected final Attr getAttrByName(Element elem, String name) {
    // A null element gives null, and hasAttribute is checked before getAttributeNode so a missing
    // attribute also gives null.
    if (elem == null)
      return null;
    else if (elem.hasAttribute(name))
      return elem.getAttributeNode(name);
    else
      return null;
  }

  protected final void parseElement(Element elem, Attribute attribute, String name, Information info, TemplateEntry rootEntry) throws H3ETException {
    // Only HL7 children with the given local name are passed to services.parse, one call per
    // matching child in document order.
    for (Element child : MIFDOMUtils.getHL7ChildrenByName(elem, name)) 
      services.parse(child, attribute, info);
  }
  // internal methods
  
  protected final List<Text> getTextNodes(Element element) {
    // Only direct children of type TEXT_NODE are collected; CDATA sections and text inside nested
    // elements are not included.
    List<Text> result = new ArrayList<Text>();
		NodeList children= element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node node= children.item(i);
			if (node.getNodeType() == Node.TEXT_NODE) 
			  result.add((Text) node);
		}
    return result;
  }

  /**
   * Returns every attribute that is namespaced, plus every unnamespaced attribute whose local name
   * is not in names; callers classify the returned attributes further.
   */
  private List<Attr> getOtherAttributes(Element element, List<String> names) {
    List<Attr> result = new ArrayList<Attr>();
      
    NamedNodeMap children= element.getAttributes();
    for (int i = 0; i < children.getLength(); i++) {
      Node node = children.item(i);
      if (node.getNodeType() == Node.ATTRIBUTE_NODE) {
        Attr child = (Attr) node;
        if (child.getNamespaceURI() != null || !names.contains(child.getLocalName()))
          result.add(child);
      }
    }
    return result;
  }

  /**
   * A child element counts as other if it is outside the HL7 namespace, if names is null, or if
   * its local name is not a key; the order values in the map are not used here.
   */
  protected final List<Element> getOtherChildren(Element element, Map<String, Integer> names) {
    List<Element> result = new ArrayList<Element>();
      
    NodeList children= element.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      Node node= children.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE) {
        Element child = (Element) node;
        if (!"urn:hl7-org:v3".equals(DOMUtils.lookupNamespaceForElement(child)) || names == null || !names.containsKey(child.getLocalName()))
          result.add(child);
      }
    }
    return result;
  }

  private void checkUnknownAttributes(Element element, List<Problem> problems, Attribute attribute, Information info) throws H3ETException {
    // The allowed names come from this type's attribute properties, plus updateMode when it
    // applies to the attribute definition.
    List<String> names = new ArrayList<String>();
    getPossibleAttributes(attribute, info, names);
    // updateMode and flavorId are added unconditionally so getOtherAttributes does not return
    // them; validateUpdateMode and checkFlavor check those two attributes separately.
    if (!names.contains("updateMode"))
      names.add("updateMode");
    if (!names.contains("flavorId"))
      names.add("flavorId");
    // The lowercase copy catches near-misses: NullFlavor lowercases to nullflavor, which matches
    // nullFlavor, so the report suggests a case error instead of listing valid names.
    List<String> lower = new ArrayList<String>();
    for (String string : names)
      lower.add(StringUtils.lowerCase(string));
    
    List<Attr> others = getOtherAttributes(element, names);
    
    // Each leftover attribute falls into the first matching case: unnamespaced, HL7 namespace,
    // marked as extended, a namespace declaration, a foreign namespace, or an attribute
    // MIFDOMUtils treats as special.
    for (Attr other : others) {
      if (other.getNamespaceURI() == null) {
        if (lower.contains(StringUtils.lowerCase(other.getLocalName())))
          problems.add(new ProblemImpl(4, "Unrecognised attribute "+other.getLocalName()+" on type "+typeFullName()+" - check case is wrong", 1, other, 1));
        else if ("operator".equals(other.getLocalName())  && canHaveOperator) {
          // nothing
        } else
          problems.add(new ProblemImpl(4, "Unrecognised attribute "+other.getLocalName()+" on type "+typeFullName()+" - valid names: "+names.toString(), 1, other, 1));
      } else if ("urn:hl7-org:v3".equals(DOMUtils.lookupNamespaceForNode(other))) {
        // Attributes must be unqualified, so any attribute in the HL7 namespace is an error even
        // if its local name is valid.
        problems.add(new ProblemImpl(4, "There can be no attributes in the HL7 namespace", 1, other, 1));
      } else if (other.getUserData("MIF_TYPE_EXTENDED") != null) {
        // we don't care
      }
      else if ("http://www.w3.org/2000/xmlns/".equals(DOMUtils.lookupNamespaceForNode(other))) {
        // we don't care
      } else if (!MIFDOMUtils.isSpecialXMLAttribute(other)) {
        // Foreign-namespace attributes are reported with severity 2, a warning, rather than as
        // errors.
        problems.add(new ProblemImpl(4, "Foreign Namespace Attribute "+other.getLocalName(), 2, other, 1));        
      } else {
        // Among the special attributes only xsi:type is accepted silently, since checkXsiType
        // validates it; any other is reported with severity 4, a hint.
        if (!other.getLocalName().equals("type"))
          problems.add(new ProblemImpl(4, "XSI Namespace Attribute '"+other.getLocalName()+"' should not be used", 4, other, 1));        
      }
    } 
  }

  private final void checkUnknownElements(Element element, List<Problem> problems) throws H3ETException {
    // Gives getOtherChildren the element names this type defines, so only children outside that
    // set are checked below.
    Map<String, Integer> names = new HashMap<String, Integer>();
    getPossibleElements(names);
    List<Element> others = getOtherChildren(element, names);
    for (Element other : others) {
      // An HL7 child that no property defines is an error unless approveElementName, a hook that
      // returns false here, accepts its name.
      if (MIFDOMUtils.isHL7Element(other) && !approveElementName(DOMUtils.getNodeLocalName(other)))
        problems.add(new ProblemImpl(4, "Unrecognised Element "+other.getLocalName(), 1, other, 1));
      else if (other.getUserData("MIF_TYPE_EXTENDED") != null) {
        // we don't care
      }
      else if (!handleForeignNamespaceManually() && !isTestingElement(other)) {
        // A child with no namespace at all produces no problem here, because the report needs a
        // non-null namespace.
        String ns = DOMUtils.lookupNamespaceForElement(other);
        if (ns != null)
          problems.add(new ProblemImpl(4, "Foreign Namespace Content: "+other.getNodeName()+" in '"+ns+"' namespace" , 2, other, 1));
      }
    }
  }

  /**
   * Hook that returns false here, so every unknown HL7 child element is reported.
   */
  protected boolean approveElementName(String localName) {
    return false;
  }

  protected boolean isTestingElement(Element node) {
    // Accepts only an element named testing in the HL7 testing namespace; such elements are not
    // reported as foreign content.
    if ("urn:hl7-org/v3-testing".equals(DOMUtils.lookupNamespaceForElement(node)) && "testing".equals(DOMUtils.getNodeLocalName(node)))
      return true;
    else
      return false;
  }

  /**
   * Returning true lets the definition validate foreign-namespace children itself, and turns off
   * the generic foreign-content warning above.
   */
  protected boolean handleForeignNamespaceManually() {
    return false;
  }

  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attrDefn, Information info, String templateId) throws H3ETException {
    // The order matters: checkFlavor can change the datatype held in the field info, and
    // validateByProperties then reads that datatype to decide which property constraints to apply.
    checkUnknownAttributes(element, problems, attrDefn, info);
    checkUnknownElements(element, problems);
    checkForText(element, problems);
    checkXsiType(problems, element, attrDefn);
    checkFlavor(problems, element, attrDefn);
    validateUpdateMode(problems, element, attrDefn, info);
    validateElementOrder(problems, element, info);
    validateByProperties(problems, element);
    // The result is the nullFlavor code on the element, or the type's implicit nullFlavor when the
    // attribute is absent, which may be null.
    return validateNullFlavor(problems, element, attrDefn, info);
  }

  private void checkForText(Element element, List<Problem> problems) {
    // Whitespace-only text is ignored, so indentation passes; each text node with other characters
    // gets its own problem.
    if (!canHaveText()) {
      Node node = element.getFirstChild();
      while (node != null) {
        if (node.getNodeType() == Node.TEXT_NODE && !StringUtils.isWhitespace(node.getNodeValue()))
          problems.add(new ProblemImpl(4, "No text allowed at this point", 1, node, 1));
        node = node.getNextSibling();
      }
    }
  }

  private void validateElementOrder(List<Problem> problems, Element element, Information info) {
    // index keeps the highest property order seen so far; a later child with a lower order is out
    // of sequence. With orders 1, 3, 2, the third child is reported, and equal orders are allowed
    // so repeated elements pass.
    int index = 0;
    Node node = element.getFirstChild();
    while (node != null) {
      if (node.getNodeType() == Node.ELEMENT_NODE && MIFDOMUtils.isHL7Element((Element) node)) {
        String name = node.getLocalName();
        PropertyDefinition p = getProperties().getByName(name);
        if (p != null) {
          int i = p.getOrder();
          // An order of -1 means no position is enforced, and children whose names no property
          // defines are ignored by this check.
          if (i > -1) {
            if (i < index)
              error(4, node, problems, 4, "Element "+name+" is out of sequence");
            else if (i > index)
              index = i;
          }
        }
      }
      node = node.getNextSibling();
    }
  }

  private void validateUpdateMode(List<Problem> problems, Element element, Attribute attribute, Information dataInfo) throws H3ETException {
    Attr at = getAttrByName(element, "updateMode");
    if (at != null) {
      // Whether updateMode applies is decided from the field info and the attribute definition;
      // the dataInfo parameter is not used.
      if (updateModeApplies(info, attribute)) {
        String content = at.getNodeValue();
        boolean ok = false;
        // updateModeApplies has already checked that getUpdateModes is non-null, so this loop can
        // iterate it directly; the value must match one allowed mode exactly, case included.
        for (String allow : attribute.getUpdateModes())
          ok = ok || allow.equals(content);
        if (!ok)
          problems.add(new ProblemImpl(3, "Update mode is not valid (allowable values are "+attribute.getUpdateModesAsText(), 1, at, 4));
        // A valid updateMode still produces a second problem when nullFlavor is also present on
        // the same element.
        Attr nf = getAttrByName(element, "nullFlavor");
        if (nf != null)
          problems.add(new ProblemImpl(2, "Update mode and nullFlavor cannot co-exist", 1, at, 4));
      } else
        problems.add(new ProblemImpl(3, "Update mode is not allowed on this element", 1, at, 2));
    }
  }

  private String validateNullFlavor(List<Problem> problems, Element element, Attribute attr, Information info) throws H3ETException {
    Attr at = getAttrByName(element, "nullFlavor");
    if (at == null)
      return getTypeImplicitNullFlavor();
    else {
      // rule returns true only when its test passes, so the mandatory-attribute check runs only
      // when the type allows null, and the same attribute is not reported twice.
      if (rule(2, at, problems, 2, "This element cannot be null because "+noNullReason(), canBeNull()))       
        rule(3, at, problems, 2, "This element cannot be null because the attribute is mandatory", !attr.isMandatory() || !info.isRoot());       
  
      String content = at.getNodeValue();
  
      // The nullFlavor code is checked against the NullFlavor domain only when vocabulary services
      // exist; without them the code is returned unchecked.
      if (hasVocabServices())
        checkVocabValidation(problems, getVocabServices().validateCS(new VocabInfoSimpleDomain("NullFlavor"), content), at, content);
      return content;
    }
  }

  private void checkFlavor(List<Problem> problems, Element element, Attribute attribute) throws H3ETException {
    // Starts from the property's declared datatype, narrows it by any xsi:type, then resolves
    // flavorId against the result; failures in the xsi:type step are ignored because checkXsiType
    // reports them.
    if (element.hasAttribute("flavorId") && info.hasProperty()) {
      DataType t = info.getProperty().getDataType();
      try {
        if (element.hasAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"))
          t = info.getProperty().getSchemaDataType(element.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type"), t);
      } catch (H3ETException e) {
        // we don't care
      }
      Attr fi = element.getAttributeNode("flavorId");
      try {
        t = info.getProperty().getDataType(fi.getNodeValue(), t);
        // The datatype is replaced only when resolution gives a different object, so later
        // property validation uses the flavor's constraints.
        if (t != null && t != info.getDataType())
          info.setDatatype(t);
      } catch (H3ETException e) {
        error(3, fi, problems, 4, "flavor error: "+e.getMessage());
      }
    } else {
      // With no flavorId, a warning is given when the attribute's declared datatype is an abstract
      // flavor of a non-abstract type, since its constraints cannot be fully applied.
      if (attribute.hasDataType()) {
        if (!attribute.getDataType().getType().isAbstract() && attribute.getDataType().isAbstract())
          warning(3, element, problems, 5, "Unable to properly validate flavor "+attribute.getDataType().getFullName()+" as it is abstract and no concrete flavor has been specified");
      }
    }
  }

  private void checkXsiType(List<Problem> problems, Element element, Attribute attribute) {
    if (element.hasAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "type")) {
      Attr xt = element.getAttributeNodeNS("http://www.w3.org/2001/XMLSchema-instance", "type");
      boolean nsOk = true;
      String name = xt.getNodeValue();
      // A prefixed value must split into exactly two parts: hl7:CD gives prefix hl7 and type CD,
      // while a:b:c gives three parts and is an error.
      if (StringUtils.contains(name, ':')) {
        String[] parts = StringUtils.split(name, ":");
        if (parts.length != 2) {
          nsOk = false;
          error(4, xt, problems, 4, "value could not be understood");
        } else {
          // The prefix is resolved through the element's namespace declarations and must map to
          // the HL7 namespace; an unbound prefix and a foreign namespace get different messages.
          String ns = DOMUtils.lookupNamespaceForPrefix(element, parts[0]);
          nsOk = "urn:hl7-org:v3".equals(ns);
          if (!nsOk) {
            if (ns == null)
              error(4, xt, problems, 4, "The namespace "+parts[0]+" is not defined");
            else
              error(4, xt, problems, 4, "The type "+xt.getNodeValue()+" is in the namespace "+ns+" and is not known");
          }
        }
      } else {
        // An unprefixed value takes the default namespace found by walking up the ancestors, and
        // it must also be the HL7 namespace.
        String ns = getDefaultNamespace(element);
        nsOk = "urn:hl7-org:v3".equals(ns);
        if (!nsOk) {
          if (ns == null)
            error(4, xt, problems, 4, "There is no default namespace and the xsi:type is not identified (must be in the HL7 namespace)");
          else
            error(4, xt, problems, 4, "The type "+xt.getNodeValue()+" is in the namespace "+ns+" and is not known");
        }
      }
      // The type checks below run whether or not the namespace checks passed, so a bad prefix can
      // produce more than one problem.
      try {
        Type xsiType = new TypeParser(null).setElement(element).build();

        // A non-null message means the parsed xsi:type cannot stand in for the expected type; the
        // GTS flag from info.checkInGTS is passed in to that decision.
        String msg = info.getType().isNotAcceptableSubstitutionReason(xsiType, info.checkInGTS(attribute));
        if (msg != null)
          error(4, xt, problems, 4, msg);
        else if (thisType.getId().isAbstract())
          error(4, xt, problems, 4, "The type "+xt.getNodeValue()+" is an abstract type");
        else {
          try {
            // The second parse uses the stricter mode; if it fails while the plain parse
            // succeeded, the value carries more than the base type, so a warning suggests moving
            // flavors to flavorId.
            xsiType = new TypeParser(null, true).setElement(element).build();
          } catch (H3ETException e) {
            warning(4, xt, problems, 4, "xsi:type should only contain the UV type. Flavors should be in flavorId");
          }
          
          try {
            // Only the exception matters here: the returned datatype is discarded, and a failure
            // is reported against the xsi:type attribute.
            attribute.getSchemaDataType(name, info.getDataType());
          } catch (H3ETException e) {
            error(4, xt, problems, 4, e.getMessage());
          }
        }
      } catch (H3ETException e) {
        error(4, xt, problems, 4, e.getMessage());
      }
    } else if (thisType.getId().isAbstract()) {
      // An abstract type with no xsi:type gives an error on the element itself, because no
      // concrete type was named.
      error(4, element, problems, 4, "The type "+info.getType().getFullName()+" is an abstract type, an xsi:type is needed to provide the specific type");
    }
  }

  // utility routines
  protected final void checkVocabValidation(List<Problem> problems, List<VocabularyValidationMessage> outcome, Node node, String content) {
    // Each message returned by the vocabulary service becomes its own problem; an empty outcome
    // adds nothing.
    for (VocabularyValidationMessage item : outcome)
      checkVocabValidationMessage(problems, item, node, content);
  }

  private final void checkVocabValidationMessage(List<Problem> problems, VocabularyValidationMessage outcome, Node node, String content) {
    // When a message comes from a DomCD, the problem is attached to that value's underlying node,
    // so it points at the attribute instead of the owning element.
    if (outcome.getSrc() != null && outcome.getSrc() instanceof DomCD)
      node = (Node) ((DomCD) outcome.getSrc()).implementationHandle(); // fix up implementation to point an attribute, not the element
    // Message types map to the severity numbers the helpers below use: 1 for errors, 2 for
    // warnings and 4 for hints.
    int severity = 1;
    if (outcome.getType() == VocabularyValidationMessageType.WARNING)
      severity = 2;
    else if (outcome.getType() == VocabularyValidationMessageType.HINT)
      severity = 4;
    problems.add(new ProblemImpl(1, "value \"" + content + "\": " + outcome.getMessage(), severity, node, 4));
  }

  public boolean validateAttribute(List<Problem> problems, ValidationOptions options, Attr attr, Attribute attribute, Information info) throws H3ETException, DOMException {
    // In this base definition a datatype cannot appear as an XML attribute, so any attribute use
    // is an error and false is returned.
    problems.add(new ProblemImpl(4, getWorkingDataType()+" must be an element", 1, attr, 3));
    return false;
  }

  private String getWorkingDataType() {
    return thisType.getFullName();
  }

  protected final void validate(Node node, List<Problem> problems, ValidationOptions options, String templateId) throws H3ETException {
    // A null node is skipped; with a template id the node is validated against that template,
    // otherwise it gets ordinary validation.
    if (node != null)
      if (templateId != null)
        services.validateTemplate(node, problems, options, templateId);
      else
        services.validate(node, problems, options);
  }
  protected final void validate(List<Element> elements, List<Problem> problems, ValidationOptions options, String templateId) throws H3ETException {
    // An empty list is skipped; without a template the list goes to internal validation with true
    // as the final argument.
    if (elements.size() > 0) 
      if (templateId == null)
        services.validateInternal(elements, problems, options, true);
      else
        services.validateTemplate(elements, problems, options, templateId);
  }

  protected final void error(int source, Node node, List<Problem> problems, int state, String message) {
    problems.add(new ProblemImpl(source, message, 1, node, state));
  }

  protected final void hint(int source, Node node, List<Problem> problems, int state, String message) {
    problems.add(new ProblemImpl(source, message, 4, node, state));
  }

  /**
   * Returns the test result, so callers can chain rules and run a dependent check only when an
   * earlier one passed.
   */
  protected final boolean rule(int source, Node node, List<Problem> problems, int state, String message, boolean test) {
    boolean result = true;
    if (!test) {
      result = false;
      problems.add(new ProblemImpl(source, message, 1, node, state));
    }
    return result;
  }

  protected final void warning(int source, Node node, List<Problem> problems, int state, String message) {
    problems.add(new ProblemImpl(source, message, 2, node, state));
  }

  /**
   * Same as rule but records a warning (severity 2) when the test fails.
   */
  protected final boolean warning(int source, Node node, List<Problem> problems, int state, String message, boolean test) {
    boolean result = true;
    if (!test) {
      result = false;
      problems.add(new ProblemImpl(source, message, 2, node, state));
    }
    return result;
  }

  protected final boolean ruleImplies(int source, Node node, List<Problem> problems, int state, String message, boolean test1, boolean test2) {
    // Fails only when test1 is true and test2 is false; with test1 false the rule passes whatever
    // test2 is.
    boolean result = true;
    if (test1 && !test2) {
      result = false;
      problems.add(new ProblemImpl(source, message, 1, node, state));
    }
    return result;
  }

  protected final boolean ruleRegex(int source, Node node, List<Problem> problems, int state, String message, String content, String[] regex) {
    // Pattern.matches needs the whole content to match, and one matching pattern is enough; an
    // empty pattern array always fails, and content must not be null.
    boolean result = false;
    for (String patt : regex)
      result = result || Pattern.matches(patt, content);
    if (!result)
      problems.add(new ProblemImpl(source, message, 1, node, state));
    return result;
  }

  protected final boolean notNull(List<Element> elements) {
    // True if at least one element is non-null; an empty list gives false.
    boolean result = false;
    for (Element element : elements) 
      if (notNull(element))
        result = true;
    return result;
  }

  protected final boolean notNull(Element element) {
    // An element counts as null when it is missing, has a nullFlavor attribute, or an extension
    // supplies nullFlavor; getTypeImplicitNullFlavor is not consulted here, unlike isNull.
    if (element == null || getAttrByName(element, "nullFlavor") != null || extensionsProvideAttribute(element, "nullFlavor"))
      return false;
    else
      return true;
  }

  protected final boolean ruleEmpty(int source, List<Element> elements, List<Problem> problems, int state, String message, boolean condition) {
    boolean result = true;
    // When condition is false, each element in the list gets its own problem; an empty list passes
    // whatever the condition is.
    if (!condition && elements.size() > 0) {
      result = false;
      for (Element element : elements)
        problems.add(new ProblemImpl(source, message, 1, element, state));
    }
    return result;
  }

  protected final void rulePresentOrNull(int source, Element owner, List<Element> elements, List<Problem> problems, int state, String name, boolean isNull) {
    // When null, each present element is reported; when not null, an empty list is reported once
    // against the owner.
    if (isNull) {
      for (Element element : elements)
        problems.add(new ProblemImpl(source, name + " is not allowed when null", 1, element, state));
    } else {
      if (elements.size() == 0) 
          problems.add(new ProblemImpl(source, name + " is required when not null", 1, owner, state));
    }
  }

  protected final boolean ruleCardinality(int source, List<Problem> problems, List<Element> elements, Element parent, String name, int min, int max) {
    boolean result = true;
    // Too few elements gives one problem on the parent; min 1 gives the shorter wording.
    if (elements.size() < min) {
      if (min == 1) 
        problems.add(new ProblemImpl(source, name + " is required", 1, parent, 6));
      else
        problems.add(new ProblemImpl(source, Integer.toString(min) + " "+name + " elements are required", 1, parent, 6));
      result = false;
    }
    if (elements.size() > max) {
      result = false;
      // Each element past max is reported on its own node: with max 1 and three elements, those at
      // indexes 1 and 2 are reported.
      for (int i = max; i< elements.size(); i++) {
        if (max == 1)
          problems.add(new ProblemImpl(source, "Element "+name + " may only occur once", 1, elements.get(i), 6));
        else
          problems.add(new ProblemImpl(source, "Element "+name + " may only occur "+Integer.toString(max)+" times", 1, elements.get(i), 6));
      }
    }
    return result;
  }

  /**
   * Hook that supplies the text for the cannot-be-null message in validateNullFlavor.
   */
  protected String noNullReason() {
    return noNullReason;
  }

  /**
   * Hook read both during construction, by populateProperties, and during validation.
   */
  protected boolean canBeNull() {
    return canBeNull;
  }

  // ------------------------------------------------------------------------------------

  /**
   * Properties of this type - element or attribute
   */
  private Properties myProperties;
  
  /**
   * Created on first use because initialise calls this from the constructor; the field has no
   * initializer, so nothing resets it after construction.
   */
  protected Properties getProperties() {
    if (myProperties == null)
      myProperties = new Properties();
    return myProperties;
  }

  protected void populateProperties(Properties properties) throws H3ETException {
    // nullFlavor is added only if the type can be null and no property of that name exists, so a
    // subclass that defines it first keeps its own definition.
    if (canBeNull() && !getProperties().exists("nullFlavor"))
      properties.addAttr("nullFlavor", TypeId.CS, PropertyId.piANY_nullFlavor, info.getProperty("nullFlavor"));
    if (services.isCDA() && !getProperties().exists("ID"))
      properties.addAttr("ID", TypeId.ST, PropertyId.piANY_ID, null);
  }

  final public Information getInfoForProperty(String name) throws H3ETException {
    // An unknown name throws rather than returning null, naming the type by its class-derived
    // short name.
    PropertyDefinition prop = getProperties().getByName(name);
    if (prop != null)
      return prop.getInfo();
    else
      throw new H3ETException("Unrecognised Property "+name+" on "+typeName());
  }
    
  final public void getPossibleAttributes(Attribute attribute, Information info, List<String> list) throws H3ETException {
    // Adds each attribute property not already in the list, so callers can pass a list that
    // already has entries.
    for (PropertyDefinition prop : getProperties()) {
      if (prop.isAttribute() && !list.contains(prop.getName()))
        list.add(prop.getName());
    }
    // updateMode is appended without a duplicate check; checkUnknownAttributes checks for it
    // before adding its own copy.
    if (updateModeApplies(info, attribute))
      list.add("updateMode");
  }

  private boolean updateModeApplies(Information info, Attribute attribute) {
    // Requires both a non-null list of update modes on the attribute and a root-level Information.
    return attribute.getUpdateModes() != null && info.isRoot();
  }

  final public void getPossibleElements(Map<String, Integer> map) throws H3ETException {
    // Maps each element property name to its order; if a name is already a key, the existing entry
    // is kept.
    for (PropertyDefinition prop : getProperties()) {
      if (!prop.isAttribute() && !map.containsKey(prop.getName()))
        map.put(prop.getName(), prop.getOrder());
    }
  }

  final public boolean getPropertyRepeats(String childName) {
    // False for unknown names as well as for properties that do not repeat.
    PropertyDefinition prop = getProperties().getByName(childName);
    if (prop != null && prop.doesRepeat())
      return true;
    else
      return false;
  }
  /**
   * Adds no actions in this base definition.
   */
  public void getSpecialActions(boolean isElement, Node node, Set<SpecialAction> result) {
  }

  public String createAttribute(Element parent, Attribute attribute) throws H3ETException {
    throw new H3ETException("Unable to create an instance of a datatype "+thisType.getFullName()+" as an attribute");
  }

  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    // The element is created in the attribute's extensibility namespace when it has one, and in
    // the HL7 namespace otherwise.
    String ns = null;
    if (property instanceof Attribute)
      ns = ((Attribute) property).getExtensibilityNamespace();
    Element element = addElement(root, parent, ns == null ? "urn:hl7-org:v3" : ns, name, true, info);
    // Only an ANY-typed slot needs an xsi:type; the base class writes INT with value="2", while a
    // subclass uses its getXsiType result and adds no value.
    if (thisType.getFullName().equals("ANY")) {
      String t = "INT";
      if (!getClass().getSimpleName().equals("DefnANY")) {
        t = getXsiType();
      } else
        addAttribute(element, "value", "2", null);
      // Reuses an existing prefix for the HL7 namespace, or declares hl7 when there is none; an
      // empty prefix means HL7 is the default namespace, so the type name is written unprefixed.
      ns = DOMUtils.lookupPrefixForNamespace(parent, element, "urn:hl7-org:v3");
      if (ns == null)
        ns = DOMUtils.addNamespacePrefix(element, "urn:hl7-org:v3", "hl7");
      if (ns.equals(""))
        addAttribute(parent, element, "http://www.w3.org/2001/XMLSchema-instance", "type", t, null);
      else
        addAttribute(parent, element, "http://www.w3.org/2001/XMLSchema-instance", "type", ns+":"+t, null);
    }
    // flavorId is written only when flavors are requested and the datatype is a flavor.
    if (useFlavors && type != null && type.isFlavor())
      addAttribute(element, "flavorId", type.getFullName(), null);
    return new Element[] {element};
  }

  /**
   * Type name written into xsi:type by createChildElements when a subclass fills an ANY slot.
   */
  protected String getXsiType() {
    return "ANY";
  }

  /**
   * Returns null here, meaning no value is produced as a set attribute.
   */
  public String createSetAttribute(Element parent, Attribute attribute) throws H3ETException {
    return null;
  }
  
  public final void publishUMLITS(IXMLWriter writer, Attribute attribute, String tns, String value, String path, ExampleValues values) throws OHFException, IOException {
    // Attributes are emitted before the element is opened in the hom namespace; text and child
    // elements follow, then the element is closed.
    publishUMLITSAttributes(writer, attribute, value, path, values);
    writer.open("uri:hl7.org/hom/R1", tns);
    publishUMLITSText(writer, value, path, values);
    publishUMLITSElements(writer, attribute, value, path, values);
    writer.close();
  }

  protected void publishUMLITSText(IXMLWriter writer, String value, String path, ExampleValues values) throws OHFException {
  }

  protected void publishUMLITSElements(IXMLWriter writer, Attribute attribute, String value, String path, ExampleValues values) throws OHFException, IOException {
  }

  protected void publishUMLITSAttributes(IXMLWriter writer, Attribute attribute, String value, String path, ExampleValues values) throws OHFException, IOException {
    // xsi:type is written only when the declared type is ANY, using the short name derived from
    // the class.
    if (info.getType().getId() == TypeId.ANY) 
      writer.attribute("http://www.w3.org/2001/XMLSchema-instance", "type", typeName());
  }

  public boolean validateAttributeContent(List<Problem> problems, ValidationOptions options, Node node, Attribute attribute, Information info, String part, boolean canIncludeNull, Boolean isNull) throws H3ETException {
    // Accepts all attribute content in this base definition.
    return true; 
    }


  public void validateElements(List<Problem> problems, ValidationOptions options, List<Element> elements, Attribute attr, String templateId) throws H3ETException {
    // With Java assertions enabled, this fails for non-collection types; otherwise the method does
    // nothing.
    assert thisType.getId().isCollection();
  }

  public final boolean getCanBeNull() {
    return canBeNull;
  }

  /**
   * Changes only later checks: the nullFlavor property added during construction stays in place.
   */
  public void setCanBeNull(boolean canBeNull, String noNullReason) {
    this.canBeNull = canBeNull;
    this.noNullReason = noNullReason;
  }

  public final String getNoNullReason() {
    return noNullReason;
  }
  
  // ------------------------------ model helpers -------------------------------------
  
  protected final Information getInfo(Node node) throws H3ETException {
    // Reads the Information that addElement, addAttribute or parsing attached as MIF_DATATYPE user
    // data; a node without it throws.
    Information result = (Information) node.getUserData("MIF_DATATYPE");
    if (result == null)
      throw new H3ETException("unable to find data type markup");
    return result;
  }

  protected final Attribute getAttribute(Node node) throws H3ETException {
    // Reads the Attribute definition stored as MIF_ATTR user data, and throws when it is absent.
    Attribute result = (Attribute) node.getUserData("MIF_ATTR");
    if (result == null)
      throw new H3ETException("unable to find attribute markup");
    return result;
  }

  // ------------------------------ other public stuff --------------------------------
  
  protected final boolean isNull(Node node) {
    // A null node and any node that is not an element, such as an attribute, count as null.
    if (node == null || node.getNodeType() != Node.ELEMENT_NODE || isNull((Element) node))
      return true;
    else
      return false;
  }

  protected final boolean isNull(Element element) {
    // A type with an implicit nullFlavor makes every element count as null, before the attribute
    // or extensions are checked.
    if (getTypeImplicitNullFlavor() != null || getAttrByName(element, "nullFlavor") != null || extensionsProvideAttribute(element, "nullFlavor"))
      return true;
    else
      return false;
  }

  /**
   * Hook returning null here; validateNullFlavor returns its value when no nullFlavor attribute is
   * present.
   */
  protected String getTypeImplicitNullFlavor() {
    return null;
  }

  // ---------------------------- helper methods -------------------------------------------
  protected final void addAttribute(Element element, String name, String value, Information info) {
    // An unprefixed name is set with no namespace; a prefixed name goes through setAttribute, so
    // it has a qualified name but no namespace URI.
    if (name.indexOf(':') < 0)
      element.setAttributeNS(null, name, value);
    else
      element.setAttribute(name, value);
    // The node is looked up by the same name just used, and the Information is attached even when
    // it is null.
    Attr attr = element.getAttributeNode(name);
    attr.setUserData("MIF_DATATYPE", info, null);
  }
  
  protected final void addAttribute(Element parent, Element element, String namespace, String name, String value, Information info) {
    // An attribute in the element's default namespace is written unprefixed; otherwise an existing
    // prefix is reused or nsl is declared.
    if (isDefaultNamespace(element, namespace))
      addAttribute(element, name, value, info);
    else {
      String prefix = DOMUtils.lookupPrefixForNamespace(parent, element, namespace);
      if (prefix == null)
        prefix = DOMUtils.addNamespacePrefix(element, namespace, "nsl");
      addAttribute(element, prefix+":"+name, value, info);
    }
  }
  
  public String getDefaultNamespace(Element element) {
    // Checks the element first and then each ancestor element in turn, returning null when none
    // declares a default namespace.
    String result = getDefaultNamespaceOnElement(element);
    if (result == null && element.getParentNode() != null && element.getParentNode() instanceof Element)
      result = getDefaultNamespace((Element) element.getParentNode()); 
    return result;
  }
  
  private String getDefaultNamespaceOnElement(Element element) {
    // An explicit xmlns attribute on the element wins; otherwise DOMUtils resolves the element's
    // own namespace.
    for ( int i = 0; i < element.getAttributes().getLength(); i++ ) {
      Attr attr = (Attr) element.getAttributes().item(i);
      String name = attr.getNodeName();
      if( name.equals("xmlns") )
        return attr.getNodeValue();
    }
    return DOMUtils.lookupNamespaceForElement(element);
  }
  
  public boolean isDefaultNamespace(Element element, String namespace) {
    // A null namespace never matches, so callers that pass null go down the prefixed path.
    if (namespace != null && namespace.equals(getDefaultNamespace(element)))
      return true;
    else
      return false;
  }
  
  protected final Element addElement(Element root, Element parent, String namespace, String name, boolean addChildNow, Information info) {
    Element result = null;
    // When the namespace is the default on the parent or the root, the element is created
    // unprefixed.
    if (isDefaultNamespace(parent, namespace))
      result = parent.getOwnerDocument().createElementNS(namespace, name);
    else if(isDefaultNamespace(root, namespace)) {
      result = parent.getOwnerDocument().createElementNS(namespace, name);
    } else {
      // Otherwise a prefix is looked up on the parent and then on the root; when none is found the
      // local name gets an _unk suffix.
      String prefix = DOMUtils.lookupPrefixForNamespace(parent, namespace);
      if (prefix == null)
        prefix = DOMUtils.lookupPrefixForNamespace(root, namespace);
      if (prefix == null)
        result = parent.getOwnerDocument().createElementNS(namespace, name+"_unk");
      else
        result = parent.getOwnerDocument().createElementNS(namespace, prefix+":"+name);
    }
    // The Information is attached before the element is optionally appended, so getInfo works on
    // it whether or not it is in the tree yet.
    result.setUserData("MIF_DATATYPE", info, null);
    if (addChildNow)
      parent.appendChild(result);
    return result;
  }
  

  protected final void addComment(Element element, String comment) {
    // Appends the comment as the element's last child.
    Comment c = element.getOwnerDocument().createComment(comment);
    element.appendChild(c);
  }

  /**
   * Hook that returns false here.
   */
  protected boolean hasValidTime() {
    return false;
  }

  protected final void addText(Element element, String text) {
    // Leading and trailing whitespace is trimmed before the text node is appended.
    Text t = element.getOwnerDocument().createTextNode(text.trim());
    element.appendChild(t);
  }

  protected final List<Element> getChildrenByName(Element parent, String name) {
    // Matches HL7-namespace children only, by local name.
    return MIFDOMUtils.getHL7ChildrenByName(parent, name);
  }

  protected boolean checkFixedValue(String value, List<String> values) {
    // A null list or a null value passes; otherwise the value must equal one entry exactly.
    if (values == null)
      return true;
    else if (value == null)
      return true;
    else {
      for (int i = 0; i < values.size(); i++)
        if (value.equals(values.get(i)))
          return true;
      return false;
    }
  }

  protected boolean extensionsProvideAttribute(Element element, String name) {
    // The three extension lookups here are answered entirely by the services object.
    return services.extensionsProvideAttribute(element, name);
  }
  
  protected boolean extensionsProvideElementContent(Element element) {
    return services.extensionsProvideElementContent(element);
  }
  
  protected Attr getExtensionsValueAttribute(Element element, String name) {
    return services.getExtensionsValueAttribute(element, name);
  }


  public String asLiteral(Node node) {
    // Uses the DOM implementation's toString, so the text depends on the parser in use.
    return node.toString();
  }

  protected boolean noExtensionOwns(Element other) {
    // Delegates the ownership decision for a foreign element to the services object.
    return services.noExtensionOwns(other);
  }

  public boolean canHaveText() {
    // Returns false here, so checkForText reports any non-whitespace text.
    return false;
  }

  protected boolean hasNf(String nf, Element element) {
    // True when a nullFlavor value was found or an extension supplies one.
    if (nf != null || extensionsProvideAttribute(element, "nullFlavor"))
      return true;
    else
      return false;
  }

  protected boolean hasProp(Attr attr, Element element, String name) {
    // Same test as hasNf but for any attribute name, using the attribute node instead of a string.
    if (attr != null || extensionsProvideAttribute(element, name))
      return true;
    else
      return false;
  }

  public boolean isCanHaveOperator() {
    // Read-only view of the flag checkUnknownAttributes uses for the operator attribute.
    return canHaveOperator;
  }

  public void setCanHaveOperator(boolean canHaveOperator) {
    this.canHaveOperator = canHaveOperator;
  }

  private void validateByProperties(List<Problem> problems, Node node) throws H3ETException {
    // Without a datatype on the Information, no property checks run.
    if (info.hasDataType()) {
      DataType dt = info.getDataType();
      if (dt.getType() == null)
        problems.add(new ProblemImpl(6, "Incomplete Type", 1, node, 4));
      else {
        // For a collection, the first type parameter's datatype supplies the properties to check;
        // GTS may be unbound without a problem.
        if (dt.getType().getId().isCollection()) {
          if (dt.hasParameters()) 
            dt = dt.getParameters().get(0).getDataType(); 
          else if (dt.getType().getId() != TypeId.GTS) // special case
            problems.add(new ProblemImpl(5, "Collection "+dt.getType().getId().toString()+" with unbound type "+dt.getPath(), 1, node, 4));
        }
        // Properties that take parameters are skipped; a failure in one property is printed and
        // recorded as a problem so the remaining properties are still checked.
        for (Property prop : dt.getProperties()) {
          try {
            if (prop.getParameters().size() == 0)
              validateProperty(problems, dt, prop, node);
          } catch (H3ETException e) {
            e.printStackTrace();
            problems.add(new ProblemImpl(6, "Fatal: "+e.getMessage(), 1, node, 4));
          }
        }
      }
    }
  }

  private void validateProperty(List<Problem> problems, DataType dt, Property prop, Node node) throws H3ETException {
    // The status decides everything below: only present, derived, defaulted or pending properties
    // have a value to check.
    PropertyStatus status = getPropertyStatus(prop, node);
    ANY value = null;
    boolean markedNP = false;
    if (status == PropertyStatus.PRESENT || status == PropertyStatus.DERIVED || status == PropertyStatus.FROM_DEFAULT )
      value = getProperty(prop, node);
    // For a pending value the extension's attribute becomes the value, and node is redirected to
    // it so later problems point at that attribute.
    if (status == PropertyStatus.VALUE_PENDING && node instanceof Element) {
      value = getProperty(prop, node);
      Attr extNode = getExtensionsValueAttribute((Element) node, prop.getName());
      if (extNode != null && value instanceof DomANY) {
        ((DomANY) value).setValue(extNode);
        node = extNode; 
      }
    }

    // A reshaping property with a fixed value must not appear, unless its status is not present,
    // not defined, derived or from a default.
    if (prop.isReshaping() && prop.hasFixedValue()) {
      if (status != PropertyStatus.NOT_PRESENT) {
        if (status != PropertyStatus.NOT_DEFINED && status != PropertyStatus.DERIVED && status != PropertyStatus.FROM_DEFAULT)
          problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " has a fixed value for the type " + dt.getFullName() + " and cannot be present.", 1, getValueNode(value, prop, node), 2));
      }
    }
    // Mandatory checks are skipped for null elements and for fixed reshaping properties; a present
    // but null or invalid value fails unless extensions supply the element content.
    if (prop.isMandatory() && !isNull(node)) {
      if (!prop.isReshaping() || !prop.hasFixedValue())
        if (status == PropertyStatus.NOT_PRESENT || status == PropertyStatus.NOT_DEFINED)
          problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " is mandatory for the type " + dt.getFullName(), 1, node, 2));
        else if (status == PropertyStatus.PRESENT) {
          value = getProperty(prop, node);
          if (value.isnull() && !(node instanceof Element && extensionsProvideElementContent((Element) node)))
            problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " is mandatory for the type " + dt.getFullName() + " and cannot be null, or invalid." , 1, getValueNode(value, prop, node), 5));
        }
    }
    // A not-permitted property is reported only when it has content; an empty collection passes,
    // and derived values pass when allowDerivedForNP allows them.
    if ((status == PropertyStatus.PRESENT || status == PropertyStatus.DERIVED || status == PropertyStatus.VALUE_PENDING) && prop.getConformance() == Conformance.NP) {
      if ((value.nonnull() || status == PropertyStatus.PRESENT) && (!(value instanceof COLL) || ((COLL) value).count().isZero().isFalse())) {
        Node p = getNodeForProperty(prop, node);
        // markedNP makes checkValues skip its NullFlavor-only check, so the same property is not
        // reported twice.
        markedNP = true;
        if (status == PropertyStatus.DERIVED) {
          if (!allowDerivedForNP(prop))
            problems.add(new ProblemImpl(3, "Derived "+prop.getName()+" is not permitted by the type "+dt.getFullName(), 1, (p == null ? node : p), 2));
        } else
          problems.add(new ProblemImpl(3, prop.getName()+" is not permitted by the type "+dt.getFullName(), 1, (p == null ? node : p), 2));
      }        
    }
    if (status == PropertyStatus.PRESENT || status == PropertyStatus.FROM_DEFAULT || status == PropertyStatus.DERIVED || status == PropertyStatus.VALUE_PENDING) {
      // Value constraints run only on non-null values; possible values are not checked on
      // collections.
      if (value.nonnull()) {
        if (prop.hasPossibleValues() && !(value instanceof COLL)) 
          checkValues(problems, dt, prop, value, node, prop.getPossibleValues(), markedNP, status);
        if (prop.hasMaxLength() || prop.hasMinLength())
          checkLength(problems, dt, prop, value, node, prop.getMinLength(), prop.getMaxLength());
        // The unit of PQ is left out of vocabulary checks here.
        if (!isPQUnit(prop) && prop.hasVocabInfo() && prop.getVocabInfo().hasRestrictions()) 
          checkVocab(problems, dt, prop, value, node, prop.getVocabInfo());
        if (prop.hasMinMultiplicity() || prop.hasMaxMultiplicity())
          checkMultiplicity(problems, dt, prop, value, node, prop.getMinMultiplicity(), prop.getMaxMultiplicity());
      }
    } else {
      // An optional property with a minimum multiplicity above zero must still be present on a
      // non-null element, unless a default value covers it.
      if (!prop.isMandatory() && !isNull(node) && prop.hasMinMultiplicity() && prop.getMinMultiplicity() > 0) {
        if (!prop.hasDefaultValue())
          problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " must be present for the type " + dt.getFullName(), 1, getValueNode(value, prop, node), 2));
      }
    }
  }

  private boolean isPQUnit(Property prop) throws H3ETException {
    // Matches only the unit property on a PQ-typed definition.
    if (thisType.getId() == TypeId.PQ && prop.getName().equals("unit") ) 
      return true;
    else
      return false;
  }

  
  protected Node getValueNode(ANY value, Property prop, Node node) throws H3ETException {
    // The value's own DOM node is preferred, then the node mapped to the property, then the owning
    // node.
    if (value != null && value.implementationHandle() != null && value.implementationHandle() instanceof Node)
      return (Node) value.implementationHandle();
    else {
      Node n = null;
      if (prop != null)
        n = getNodeForProperty(prop, node);
      if (n != null) 
        return n;
      else
        return node;
    } 
  }
  private Node getValueNode(ANY value1, ANY value2, Node node) {
    // Uses the member's node first, then the collection's node, then the owning node.
    if (value1 != null && value1.implementationHandle() != null && value1.implementationHandle() instanceof Node)
      return (Node) value1.implementationHandle();
    else if (value2 != null && value2.implementationHandle() != null && value2.implementationHandle() instanceof Node)
      return (Node) value2.implementationHandle();
    else
      return node;
  }

  private void checkValues(List<Problem> problems, DataType dt, Property prop, ANY value, Node node, List<String> possibleValues, boolean markedNP, PropertyStatus status) throws H3ETException {
    // A not-permitted property whose only allowed value is a NullFlavor was already reported, so
    // nothing more is checked.
    if (markedNP && possibleValues.size() == 1 && possibleValues.get(0).startsWith("NullFlavor."))
      return;

    boolean nl = value.isnull();
    String val = null;
    // The literal is read only when some allowed value is not a NullFlavor entry, since a
    // NullFlavor entry only matches a null value.
    if (!nl && (possibleValues.size() > 1 || !possibleValues.get(0).startsWith("NullFlavor.")))
      val = getSimpleValue(problems, dt, prop, value, node);
    boolean found = false;
    boolean first = true;
    StringBuilder bldr = new StringBuilder();
    for (String v : possibleValues) {
      if (first)
        first = false;
      else
        bldr.append(", ");
      bldr.append(v);
      // A null value matches any NullFlavor. entry, and a non-null value must equal a
      // non-NullFlavor entry exactly; with allowed values A and B and value C, the message says
      // expected one of A, B.
      found = found || (nl && v.startsWith("NullFlavor.")) || (!nl && !v.startsWith("NullFlavor.") && v.equals(val));
    }
    if (!found) {
      boolean derived = status == PropertyStatus.DERIVED;
      if (possibleValues.size() == 1)
        problems.add(new ProblemImpl(3, "The" + (derived ? " derived " : " ") + "property " + prop.getName()+ " is not valid for the type " + dt.getFullName()+ ": expected " + bldr.toString(), 1, getValueNode(value, prop, node), 4));
      else 
        problems.add(new ProblemImpl(3, "The" + (derived ? " derived " : " ") + "property " + prop.getName()+ " is not valid for the type " + dt.getFullName()+ ": expected one of " + bldr.toString(), 1, getValueNode(value, prop, node), 4));
    }
  }

  private String getSimpleValue(List<Problem> problems, DataType dt, Property prop, ANY value, Node node) throws H3ETException {
    // Simple types give their literal; a plain-text ED gives its raw text, or null when it has no
    // data; anything else is reported and gives null.
    if (value.datatype().getId().isSimple())
      return value.asLiteral();
    else if (value.datatype().getId() == TypeId.ED) {
      ED ed = (ED) value;
      if (ed.mediaType().implies(factory.mediaType_PlainText()).isTrue()) {
        try {
          if (ed.data() == null || ed.data().toBytes() == null)
            return null;
          else  
            return ed.data().toRawString();
        } catch (IOException e) {
          return null;
        }
      } else
        problems.add(new ProblemImpl(5, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" is being treated as a simple type (fixed values or limited length), but it is not a plain text ED", 1, getValueNode(value, prop, node), 4));
    } else 
      problems.add(new ProblemImpl(5, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" is being treated as a simple type (fixed values or limited length), but it is not of a simple type " + value.datatype().getFullName(), 1, getValueNode(value, prop, node), 4));
    return null;
  }

  private void checkLength(List<Problem> problems, DataType dt, Property prop, ANY value, Node node, int minLength, int maxLength) throws H3ETException {
    // A null simple value skips both checks, and a limit of -1 turns that bound off; with
    // maxLength 3, the value abcd is reported as length 4.
    String val = getSimpleValue(problems, dt, prop, value, node);
    if (val != null) {
      if (minLength > -1 && val.length() < minLength)
        problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" is too short (length = "+Integer.toString(val.length())+", minlength = "+Integer.toString(minLength)+")", 1, getValueNode(value, prop, node), 4));
      if (maxLength > -1 && val.length() > maxLength)
        problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" is too long (length = "+Integer.toString(val.length())+", maxlength = "+Integer.toString(maxLength)+")", 1, getValueNode(value, prop, node), 4));
    }
  }

  private void checkMultiplicity(List<Problem> problems, DataType dt, Property prop, ANY value, Node node, int minMultiplicity, int maxMultiplicity) throws H3ETException {
    // BIN is a collection but is not counted here; a non-collection is reported only when a limit
    // above 1 is asked for.
    if (value instanceof COLL && !(value instanceof BIN)) {
      COLL<ANY> coll = (COLL<ANY>) value;
      if (minMultiplicity > -1 && coll.count().asInt() < minMultiplicity)
        problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" does not have enough members (Multiplicity = "+Integer.toString(coll.count().asInt())+", minMultiplicity = "+Integer.toString(minMultiplicity)+")", 1, getValueNode(value, prop, node), 4));
      if (maxMultiplicity > -1 && coll.count().asInt() > maxMultiplicity)
        problems.add(new ProblemImpl(3, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" has too many members (Multiplicity = "+Integer.toString(coll.count().asInt())+", maxMultiplicity = "+Integer.toString(maxMultiplicity)+")", 1, getValueNode(value, prop, node), 4));
    } else if (minMultiplicity > 1 || maxMultiplicity > 1)
      problems.add(new ProblemImpl(5, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" is not a collection, so multiplicity cannot be enforced.", 1, getValueNode(value, prop, node), 4));
  }

  private void checkVocab(List<Problem> problems, DataType dt, Property prop, ANY value, Node node, VocabularyConstraints vocabInfo) throws H3ETException {
    // A single coded value is validated directly, and any failure is rethrown as H3ETException;
    // each member of a coded collection is validated and reported on its own node.
    if (!value.datatype().isCollection() && value.datatype().isCoded()) 
      try {
        checkVocabValidation(problems, factory.getVocab().validateCD(vocabInfo, (CD) value), getValueNode(value, prop, node), value.asLiteral());
      } catch (Exception e) {
        throw new H3ETException(e);
      }
    else if (value.datatype().isCollection() && value.datatype().isCoded()) {
      for (ANY a : (COLL<ANY>) value)
        checkVocabValidation(problems, factory.getVocab().validateCD(vocabInfo, (CD) a), getValueNode(a, value, node), a.asLiteral());
    } else
      problems.add(new ProblemImpl(5, "The property " + prop.getName()+ " of the type " + dt.getFullName() +" is not a coded datatype, so vocabulary constraints cannot be enforced" +")", 1, getValueNode(value, prop, node), 4));
  }

  // ----------------- property helpers
  
  protected PropertyStatus getPropertyStatusAsAttr(Node node) {
    // Null means not present; any node other than an attribute means the property is not defined
    // for it.
    if (node == null)
      return PropertyStatus.NOT_PRESENT;
    else if (node.getNodeType() != Node.ATTRIBUTE_NODE)
      return PropertyStatus.NOT_DEFINED;
    else
      return PropertyStatus.PRESENT;
  }
  
  protected PropertyStatus getPropertyStatusFromAttr(String name, Node node) {
    // Uses NOT_PRESENT when the attribute is neither on the element nor supplied by an extension.
    return getPropertyStatusFromAttr(name, node, PropertyStatus.NOT_PRESENT);
  }

  protected PropertyStatus getPropertyStatusFromAttr(String name, Node node, PropertyStatus defaultStatus) {
    // An extension-supplied attribute gives VALUE_PENDING, so validateProperty reads its value
    // from the extension's attribute.
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return PropertyStatus.NOT_DEFINED;
    else if (getAttrByName((Element) node, name) != null)
      return PropertyStatus.PRESENT;
    else if (extensionsProvideAttribute((Element) node, name))
      return PropertyStatus.VALUE_PENDING;
    else
      return defaultStatus;
  }

  protected PropertyStatus getPropertyStatusFromElement(String name, Node node) {
    // Uses NOT_PRESENT when the named HL7 child is absent.
    return getPropertyStatusFromElement(name, node, PropertyStatus.NOT_PRESENT);
  }

  protected PropertyStatus getPropertyStatusFromElement(String name, Node node, PropertyStatus defaultStatus) {
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return PropertyStatus.NOT_DEFINED;
    else if (MIFDOMUtils.getHL7ChildByName((Element) node, name) != null)
      return PropertyStatus.PRESENT;
    else
      return defaultStatus;
  }
  protected PropertyStatus getPropertyStatusFromElementAttr(String elemName, String attrName, Node node, PropertyStatus defaultStatus) {
    // Present only when the child element exists and also carries the named attribute.
    if (node.getNodeType() != Node.ELEMENT_NODE)
      return PropertyStatus.NOT_DEFINED;
    else {
      Element child = MIFDOMUtils.getHL7ChildByName((Element) node, elemName);
      if (child != null && getAttrByName(child, attrName) != null)
        return PropertyStatus.PRESENT;
      else
        return defaultStatus;
    }
  }
    
  
  protected DomainContext makeContext(String oid, String name) {
    // Builds the domain context from an OID and a display name, and tags the name with the
    // language code en.
    return new DomainContext(new OIDSimple(factory, null, oid), new STSimple(factory, null, name, "en"));
  }
  
  protected Node getAttrByName(String name, Node node) {
    // Unlike the other getAttrByName, this takes the name first and accepts any node, giving null
    // for non-elements.
    if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
      return null;
    else
      return ((Element) node).getAttributeNode(name);
  }
  
  protected Node getElementByName(String name, Node node) {
    // Gives null for null or non-element nodes, otherwise the first HL7 child with that name.
    if (node == null || node.getNodeType() != Node.ELEMENT_NODE)
      return null;
    else
      return MIFDOMUtils.getHL7ChildByName((Element) node, name);
  }
    
  protected Node getNodeForProperty(Property property, Node node) throws H3ETException {
    // Every null-related property of ANY maps to the nullFlavor attribute; other names give null
    // here.
    if (property.getName().equals("nullFlavor"))
      return getAttrByName("nullFlavor", node);
    if (property.getName().equals("nonNull"))
      return getAttrByName("nullFlavor", node);
    if (property.getName().equals("isNull"))
      return getAttrByName("nullFlavor", node);
    if (property.getName().equals("notApplicable"))
      return getAttrByName("nullFlavor", node);
    if (property.getName().equals("unknown"))
      return getAttrByName("nullFlavor", node);
    if (property.getName().equals("other"))
      return getAttrByName("nullFlavor", node);
    return null;
  }  
  
  protected PropertyStatus getPropertyStatus(Property property, Node node) throws H3ETException {
    if (property.getName().equals("nullFlavor"))
      return getPropertyStatusFromAttr("nullFlavor", node);
    // nonNull and isNull are computed rather than written, so they are always derived; the other
    // null properties depend on the nullFlavor attribute.
    if (property.getName().equals("nonNull"))
      return PropertyStatus.DERIVED;
    if (property.getName().equals("isNull"))
      return PropertyStatus.DERIVED;
    if (property.getName().equals("notApplicable"))
      return getPropertyStatusFromAttr("nullFlavor", node);
    if (property.getName().equals("unknown"))
      return getPropertyStatusFromAttr("nullFlavor", node);
    if (property.getName().equals("other"))
      return getPropertyStatusFromAttr("nullFlavor", node);
    else
      return PropertyStatus.NOT_DEFINED;
  }
  
  protected ANY getProperty(Property property, Node node) throws H3ETException {
    // Reads each null-related property from the cached wrapper for the node; unknown names get a
    // wrapper with the NI null flavor.
    if (property.getName().equals("nullFlavor"))
      return dt(node).nullFlavor();
    if (property.getName().equals("nonNull"))
      return dt(node).nonNull();
    if (property.getName().equals("isNull"))
      return dt(node).isNull();
    if (property.getName().equals("notApplicable"))
      return dt(node).notApplicable();
    if (property.getName().equals("unknown"))
      return dt(node).unknown();
    if (property.getName().equals("other"))
      return dt(node).other();
  
    return factory.newANY(IsoNullFlavor.NI);
  }
  
  
 
  private ANY dt(Node node) throws H3ETException {
    return getDatatype(node);
  }

  protected ANY getDatatype(Node node) throws H3ETException {
    // Builds the wrapper once per node, so repeated property reads share one ANY.
    if (!datatypes.containsKey(node))
      datatypes.put(node, makeDatatype(node));
    return datatypes.get(node);
  }
  
  protected ANY makeDatatype(Node node) throws H3ETException {
    // Hook that wraps the node as a plain DomANY in this base definition.
    return new DomANY(factory, node);
  }

  
  
  
  
  // ---------------------- example generation ---------------------------
  protected String getExampleValueForProperty(Property property, String defaultValue) throws H3ETException {
    // Precedence: prohibited or not permitted gives null, then the fixed value, the vocabulary
    // code, the default, the first vocabulary fixed value or looked-up code, and the first
    // possible value.
    String result = defaultValue;
    if (property != null) {
      if (property.isProhibited() || property.getConformance() == Conformance.NP) 
        result = null;
      else if (property.hasFixedValue()) {
        // A fixed value without a datatype, or with a CV datatype, throws instead of returning an
        // example.
        if (property.getDataType() == null)
          throw new H3ETException("Error loading datatype for property"+property.getName());
        else if (property.getDataType().getType().getId() == TypeId.CV)
          throw new H3ETException("CV can't be attribute");
        else
          result = property.getFixedValue();
      } else if (property.hasVocabInfo() && property.getVocabInfo().hasCode())
        result = property.getVocabInfo().getCode().getCode();
      else if (property.hasDefaultValue())
        result = property.getDefaultValue();
      else if (property.hasVocabInfo()) {
        VocabularyConstraints vocabInfo = property.getVocabInfo();
        if (vocabInfo.getFixedValues() != null && vocabInfo.getFixedValues().size() > 0)
          result = vocabInfo.getFixedValues().get(0);
        else {
          DataTypeVocabServices vocab = factory.getVocab();
          if (vocab instanceof VocabularyServices)
            try {
              // Failures while looking up codes are ignored, so the result stays at the passed
              // default.
              List<String> possibleValues = ((VocabularyServices) vocab).lookupCodes(vocabInfo);
              if (possibleValues != null && possibleValues.size() > 0)
                result = possibleValues.get(0);
            } catch (H3ETException e) {
              // suppress this, since we don't really care at this point
            }
        }
      } else if (property.hasPossibleValues())
        result = property.getPossibleValues().get(0);
      else if (property.isMandatory() && defaultValue == null)
        result = "?";
    }
    return result;
  }

  protected void addAttributeUsingAttributeProperty(Element element, Property property, String propName, String defaultValue) throws H3ETException {
    // With no property the default is written as it is; prohibited or not-permitted properties add
    // nothing.
    if (property == null) {
      String value = (getExampleValueForProperty(null, defaultValue));
      if (value != null)
        addAttribute(element, propName, value, info);
    } else {
      if (!property.isProhibited() && property.getConformance() != Conformance.NP) {
        String value = (getExampleValueForProperty(property, defaultValue));
        if (value != null)
          addAttribute(element, propName, value, info);
      }
    }      
  }
  protected Element addElementUsingAttributeProperty(Element root, Element element, Property property, String propName, String defaultContent) throws H3ETException {
    // No element is created when the example content is null; otherwise the element gets the
    // property's Information and trimmed text.
    String content = getExampleValueForProperty(property, defaultContent);
    Element result = null;
    if (content != null) {
      Information info = getInfoForProperty(propName);
      result = addElement(root, element, "urn:hl7-org:v3", propName, true, info);
      addText(result, content);
    }
    return result;    
  }

  protected DataType getParamType(DataType type) throws H3ETException {
    // Takes the datatype of the first parameter; a null type gives null, and a type with no
    // parameters will fail.
    return type == null ? null : type.getParameters().get(0).getDataType();
  }

  protected DataType getInnerType() throws H3ETException {
    // Hook that returns the datatype from the current Information.
    return info.getDataType();
  }

  protected boolean allowDerivedForNP(Property property) throws H3ETException {
    // Returning false means any derived value of a not-permitted property is reported.
    return false;
  }

  public boolean isGTS() {
    // Returns false here.
    return false;
  }

 
}
