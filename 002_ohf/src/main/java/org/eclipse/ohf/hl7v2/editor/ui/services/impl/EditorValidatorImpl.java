/*
 * Checks an HL7 v2 message, held either as an XML DOM document or as vertical-bar text, and
 * returns the problems it finds as a list. For XML, a DOMParser decode tags DOM nodes with model
 * items under the user-data key "org.eclipse.ohf.hl7v2.dom.item". validateXML then walks the tree,
 * checking each element's namespace and local name against its item and reporting stray attributes
 * and non-blank untagged content. Both paths end in validateByCore, which runs the core
 * DefinitionValidator and maps each finding back to a DOM element or a text offset. The text
 * methods also store the loaded message on the shared context, clearing it to null first.
 */
package org.eclipse.ohf.hl7v2.editor.ui.services.impl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.hl7v2.core.definitions.model.SegmentGroupDefn;
import org.eclipse.ohf.hl7v2.core.message.ParsingOptions;
import org.eclipse.ohf.hl7v2.core.message.formats.VerticalBarOffset;
import org.eclipse.ohf.hl7v2.core.message.model.Component;
import org.eclipse.ohf.hl7v2.core.message.model.Content;
import org.eclipse.ohf.hl7v2.core.message.model.ContentEscape;
import org.eclipse.ohf.hl7v2.core.message.model.Field;
import org.eclipse.ohf.hl7v2.core.message.model.Item;
import org.eclipse.ohf.hl7v2.core.message.model.Message;
import org.eclipse.ohf.hl7v2.core.message.model.Segment;
import org.eclipse.ohf.hl7v2.core.utilities.HL7V2Exception;
import org.eclipse.ohf.hl7v2.core.validators.DefinitionValidator;
import org.eclipse.ohf.hl7v2.core.validators.DefinitionValidatorOptions;
import org.eclipse.ohf.hl7v2.core.validators.ValidationItem;
import org.eclipse.ohf.hl7v2.editor.ui.services.EditorValidator;
import org.eclipse.ohf.hl7v2.editor.ui.services.Problem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EditorValidatorImpl extends EditorServices implements EditorValidator {


  /**
   * Supplies the manager that creates and loads messages, and holds the current message for the
   * vertical-bar path.
   */
  private EditorContextImpl context;

  public EditorValidatorImpl(EditorContextImpl context) {
    super();
    this.context = context;
  }

  @Override
  public void parse(Element document) {
    DOMParser p = new DOMParser(document);
    try {
      Message msg = context.getManager().createMessage();
      p.decode(msg);
    } catch (HL7V2Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A decode failure returns at once as a single severity-1 problem on the root, so none of the
   * structural or core checks run on a document that cannot be decoded.
   */
  public List<Problem> validate(Document document) {
    // decoding attaches the model items to the DOM nodes as user data
    try {
      Message decoded = context.getManager().createMessage();
      new DOMParser(document.getDocumentElement()).decode(decoded);
    } catch (HL7V2Exception e) {
      List<Problem> results = new ArrayList<Problem>();
      results.add(new ProblemImpl(document.getDocumentElement(), 1, e.getMessage()));
      return results;
    }
      
    Element root = document.getDocumentElement();
    Item root_item = (Item) root.getUserData("org.eclipse.ohf.hl7v2.dom.item");
    // A null item means the decoder did not tag the root, so nothing below it can be matched to
    // the model.
    if (root_item == null) {
      List<Problem> results = new ArrayList<Problem>();
      results.add(new ProblemImpl(root, 1, "HL7 V2: Unrecognized root node"));
      return results;
    }

    if (root_item instanceof Message) {
      return validateMessage(root, (Message)root_item);
    } else {
      List<Problem> results = new ArrayList<Problem>();
      results.add(new ProblemImpl(root, 1, "Unrecognized root node type " + root_item.getClass().toString()));
      return results;
    }
  }
  
  /**
   * Runs the root name check, the root attribute check, the descendant walk and the core
   * validation in that order. An exception in one stage is recorded on the root and the later
   * stages still run.
   */
  private List<Problem> validateMessage(Element root, Message msg) {
    List<Problem> results = new ArrayList<Problem>();
    try {
      validateXMLMessage(results, root, msg);
    } catch (HL7V2Exception e) {
      results.add(new ProblemImpl(root, 1, e.getMessage()));
    }
    // Passing null permits no extra names, so on the root only xmlns declarations and
    // xsi:schemaLocation pass.
    checkAttributes(results, root, null);
    validateXML(root, results);

    // now, do the validation by core
    try {
      validateByCore(msg, results, true);
    } catch (HL7V2Exception e) {
      results.add(new ProblemImpl(root, 1, e.getMessage()));
    }
    return results;
  }

  /**
   * Recursion only descends into elements that carry an item, so children of an untagged element
   * are not visited. An untagged node is reported unless it is a text node whose value is null or
   * whitespace, so comments and untagged elements are reported. A tagged node that is not an
   * element is skipped.
   */
  private void validateXML(Element node, List<Problem> results) {
    Node child = node.getFirstChild();
    while (child != null) {
      Object item = child.getUserData("org.eclipse.ohf.hl7v2.dom.item");
      if (item == null) {
        if (child.getNodeType() != Node.TEXT_NODE || ! (child.getNodeValue() == null || StringUtils.isWhitespace(child.getNodeValue())))
          results.add(new ProblemImpl(child, 1, "unrecognized content"));
      } else if (child.getNodeType() == Node.ELEMENT_NODE) {
        // Stays null for every item except escape content, where an attribute with local name "V"
        // is accepted.
        List<String> allowed = null;
        try {
          if (item instanceof Message) { 
            validateXMLMessage(results, (Element) child, (Message) item); 
          } else if (item instanceof SegmentGroupDefn) { 
            validateXMLSegmentGroup(results, (Element) child, (SegmentGroupDefn) item); 
          } else if (item instanceof Segment) { 
            validateXMLSegment(results, (Element) child, (Segment) item); 
          } else if (item instanceof Field) { 
            validateXMLField(results, (Element) child, (Field) item); 
          } else if (item instanceof Component) { 
            validateXMLComponent(results, (Element) child, (Component) item); 
          } else if (item instanceof Content) { 
            validateXMLContent(results, (Element) child, (Content) item);
            if (item instanceof ContentEscape) {
              allowed = new ArrayList<String>();
              allowed.add("V");
            }
          } else { 
            results.add(new ProblemImpl(child, 1, "unknown class "+item.getClass().toString())); 
          }
        } catch (HL7V2Exception e) {
          results.add(new ProblemImpl(child, 1, e.getMessage()));
        }
        // Attributes are still checked and children still walked when the name check threw, so one
        // bad element does not hide problems beneath it.
        checkAttributes(results, (Element) child, allowed);
        validateXML((Element) child, results);
      }
      child = child.getNextSibling();
    }
    
  }
      
  private void validateXMLContent(List<Problem> results, Element node, Content content) {
    if (!node.getNamespaceURI().equals("urn:hl7-org:v2xml"))
      results.add(new ProblemImpl(node, 1, "Field namespace must be \"urn:hl7-org:v2xml\""));
    else if (!node.getLocalName().equals("escape"))
      results.add(new ProblemImpl(node, 1, "Field name must be \"escape\""));
  }

  private void validateXMLComponent(List<Problem> results, Element node, Component component) {
    // A component directly under a field takes the field's data element structure code; a
    // sub-component takes its parent component's data type code. For example, type "CE" and index
    // 2 give the expected name "CE.2".
    String type = component.getField() != null ? 
        component.getField().getDefinition().getDataElement().getStructureCode() :
        component.getComponent().getDefinition().getDataTypeCode();
    String fn = type+"."+Integer.toString(component.getIndex());
    if (!node.getNamespaceURI().equals("urn:hl7-org:v2xml"))
      results.add(new ProblemImpl(node, 1, "Field namespace must be \"urn:hl7-org:v2xml\""));
    else if (!node.getLocalName().equals(fn))
      results.add(new ProblemImpl(node, 1, "Field name must be \""+fn+"\""));
  }

  private void validateXMLField(List<Problem> results, Element node, Field field) {
    // The expected name joins segment code and field index, e.g. segment "PID" and index 5 give
    // "PID.5".
    String fn = field.getSegment().getCode()+"."+Integer.toString(field.getIndex());
    if (!node.getNamespaceURI().equals("urn:hl7-org:v2xml"))
      results.add(new ProblemImpl(node, 1, "Field namespace must be \"urn:hl7-org:v2xml\""));
    else if (!node.getLocalName().equals(fn))
      results.add(new ProblemImpl(node, 1, "Field name must be \""+fn+"\""));
  }

  private void validateXMLSegment(List<Problem> results, Element node, Segment structure) {
    if (!node.getNamespaceURI().equals("urn:hl7-org:v2xml"))
      results.add(new ProblemImpl(node, 1, "Segment namespace must be \"urn:hl7-org:v2xml\""));
    else if (!node.getLocalName().equals(structure.getCode()))
      results.add(new ProblemImpl(node, 1, "Segment name must be \""+structure.getCode()+"\""));
  }

  private void validateXMLSegmentGroup(List<Problem> results, Element node, SegmentGroupDefn group) {
    if (!node.getNamespaceURI().equals("urn:hl7-org:v2xml"))
      results.add(new ProblemImpl(node, 1, "Group namespace must be \"urn:hl7-org:v2xml\""));
    else if (!node.getLocalName().equals(group.getName()))
      results.add(new ProblemImpl(node, 1, "Group name must be \""+group.getName()+"\""));
  }

  private void validateXMLMessage(List<Problem> results, Element root, Message msg) throws HL7V2Exception {
    // Comparing the constant first means a root with no namespace is reported as a problem instead
    // of raising an exception.
    if (!"urn:hl7-org:v2xml".equals(root.getNamespaceURI()))
      results.add(new ProblemImpl(root, 1, "Message namespace must be \"urn:hl7-org:v2xml\""));
    else if (!root.getLocalName().equals(msg.getStructId()))
      results.add(new ProblemImpl(root, 1, "Message name must be \""+msg.getStructId()+"\""));
  }

  /**
   * Reports each attribute that is neither in the allowed list, matched by local name, nor one of
   * the approved schema attributes.
   */
  private void checkAttributes(List<Problem> results, Element node, List<String> allowed) {
    for (int i = 0; i < node.getAttributes().getLength(); i++) {
      Node a = node.getAttributes().item(i);
      if (!allowed(a, allowed) && !approved(a))
        results.add(new ProblemImpl(a, 1, "Attribute not recognised"));
    }
    
  }

  
  private boolean allowed(Node a, List<String> allowed) {
    if (allowed == null)
      return false;
    else if (allowed.contains(a.getLocalName())) 
      return true;
    else
      return false;
  }

  private boolean approved(Node a) {
    // Namespace declarations are matched by node name. schemaLocation is matched by namespace and
    // local name, so any prefix bound to the XML Schema instance namespace is accepted.
    if ("xmlns".equals(a.getNodeName()) || a.getNodeName().startsWith("xmlns:")) {
      return true;
    } else if ("http://www.w3.org/2001/XMLSchema-instance".equals(a.getNamespaceURI()) && "schemaLocation".equals(a.getLocalName())) {
      return true;
    } else
      return false;
  }

  private void validateByCore(Message msg, List<Problem> results, boolean xml) throws HL7V2Exception {
    // Turns on the required-element and segment-order checks before running the core validator
    // over the whole message.
    DefinitionValidator val = new DefinitionValidator();
    val.setOptions(new DefinitionValidatorOptions());
    val.getOptions().setRequired(true);
    val.getOptions().setSegmentOrder(true);
    val.validate(msg);
    for (int i = 0; i < val.getItems().size(); i++) {
      ValidationItem vi = val.getItems().item(i);
      // walk up to the nearest item that carries a source location
      Item focus = vi.getNode();
      while (focus != null && focus.getUserData() == null) {
        focus = focus.getOwner();
      }
      // Findings with no located ancestor are dropped. The xml flag decides whether the found user
      // data is treated as a DOM Element or as a VerticalBarOffset, so it must match how the
      // message was built.
      if (focus != null) {
      if (xml)
        results.add(new ProblemImpl((Element) focus.getUserData(), getProblemSeverityForItemType(vi.getType()), vi.getMessage()));
      else
        results.add(new VerticalBarProblemImpl((VerticalBarOffset) focus.getUserData(), getProblemSeverityForItemType(vi.getType()), vi.getMessage()));
      }
    }
    
  }

  private int getProblemSeverityForItemType(int type) {
    // Maps validator item type to problem severity: type 1 gives 4, type 2 gives 2, and any other
    // type gives 1, the same severity used for the structural problems in this class.
    switch (type) {
    case 1 : return 4;
    case 2: return 2;
    default: return 1;
    }
    
  }

  public List<Problem> validate(String content) {
    List<Problem> results = new ArrayList<Problem>();
    // getBytes() with no argument encodes with the platform default charset before loading.
    InputStream stream = new ByteArrayInputStream(content.getBytes());

    ParsingOptions options = new ParsingOptions();
    // Offset tracking must be on because validateByCore casts each located item's user data to
    // VerticalBarOffset.
    options.setTrackOffsets(true);
    // Cleared first so a failed load leaves the context without a message rather than with the
    // previous one.
    context.setMessage(null);
    try {
      context.setMessage(context.getManager().load(stream, options));
      validateByCore(context.getMessage(), results, false);
    } catch (HL7V2Exception e) {
      // A load or validation failure is reported as one severity-1 problem at a fixed position;
      // problems already added by validateByCore are kept.
      results.add(new VerticalBarProblemImpl(new VerticalBarOffset(0, 3, 0), 1, e.getMessage()));
    }
    return results;
  }

  @Override
  public void parse(String content) {
    InputStream stream = new ByteArrayInputStream(content.getBytes());

    ParsingOptions options = new ParsingOptions();
    options.setTrackOffsets(true);
    context.setMessage(null);
    try {
      context.setMessage(context.getManager().load(stream, options));
    } catch (HL7V2Exception e) {
      e.printStackTrace();
    }
    
  }
  
}
