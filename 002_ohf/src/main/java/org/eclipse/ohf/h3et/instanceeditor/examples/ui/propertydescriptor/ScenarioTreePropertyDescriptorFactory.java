/*
 * Maps a selected DOM node of the scenario tree to the property descriptor used to edit it. Text,
 * comment and CDATA nodes get plain text, and elements get text only when the query service allows
 * text content. Attributes owned by an example object are handled from its property type and
 * content choices. Attributes in the HL7 namespace are resolved through the HL7 editor context
 * returned by the query service, yielding an ID generator, an enumerated string or set, or plain
 * text. setContext must be called first, because the element and attribute paths go through that
 * context.
 */
package org.eclipse.ohf.h3et.instanceeditor.examples.ui.propertydescriptor;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.instanceeditor.core.context.InstanceEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.InstanceDatatypeServices;
import org.eclipse.ohf.h3et.instanceeditor.core.datatypes.PropertyId;
import org.eclipse.ohf.h3et.instanceeditor.core.services.IInstanceModelQuery;
import org.eclipse.ohf.h3et.instanceeditor.core.services.ModelQueryService;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExampleBaseObject;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.base.ExamplePropertyType;
import org.eclipse.ohf.h3et.instanceeditor.examples.core.context.IScenarioEditorContext;
import org.eclipse.ohf.h3et.instanceeditor.examples.ui.Activator;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.EnumeratedSetPropertyDescriptor;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.EnumeratedStringPropertyDescriptor;
import org.eclipse.ohf.h3et.instanceeditor.ui.propertydescriptors.IDGeneratorPropertyDescriptor;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.utilities.DOMUtils;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ScenarioTreePropertyDescriptorFactory {

  /**
   * Set by setContext; the element and attribute branches dereference it.
   */
  private IScenarioEditorContext context;

  public IPropertyDescriptor createPropertyDescriptor(Object object) {
    IPropertyDescriptor descriptor = null;
    if (object instanceof Node) {
      Node node = (Node) object;
      // Other node types, such as documents or processing instructions, leave the descriptor null.
      switch (node.getNodeType()) {
      case Node.TEXT_NODE:
      case Node.COMMENT_NODE:
      case Node.CDATA_SECTION_NODE:
        descriptor = new TextPropertyDescriptor("", "");
        break;
      case Node.ELEMENT_NODE:
        try {
          if (context.getQueryService().isAllowedText((Element) node))
            descriptor = new TextPropertyDescriptor("", "");
        } catch (H3ETException e) {
          Activator.handleException(e, "Error query the model");
        }
        break;
      case Node.ATTRIBUTE_NODE:
        descriptor = createDescriptorForAttr((Attr) node);
        break;
      }
    }

    return descriptor;
  }

  private IPropertyDescriptor createDescriptorForAttr(Attr attr) {
    { // example model based DOM support
      // is it managed by an ExampleBaseObject?
      Object o = attr.getUserData("EXAMPLE_DOM");
      if (o != null && o instanceof ExampleBaseObject) {
        ExampleBaseObject tag = (ExampleBaseObject) o;
        String attrName = attr.getNodeName();
        // Maps the XML attribute name to the example object's property index, which then yields
        // its declared type.
        int propId = tag.getPropForXMLName(attrName);
        try {
          ExamplePropertyType type = tag.getPropertyType(propId);
          List<String> values = context.getQueryService().getContentChoice(attr);
          // Content choices win over the declared type. Any non-null list, even an empty one,
          // becomes a drop-down in the order the query returns it, with the last flag false.
          if (values != null) {
            return new EnumeratedStringPropertyDescriptor(attrName, attrName, values.toArray(new String[0]), false);
          } else if (type == ExamplePropertyType.PROPERTY_TYPE_MNTOKEN) {
            return new NMTokenPropertyDescriptor(attrName, attrName);
          } else if (type == ExamplePropertyType.PROPERTY_TYPE_URI) {
            if ("fileName".equals(attrName))
              return new FileSelectionPropertyDescriptor("fileName", attr, "*.params");
            else if ("fragmentLocation".equals(attrName))
              return new FileSelectionPropertyDescriptor("fragmentLocation", attr, "*.xml");
          }
        } catch (H3ETException e) {
          // The exception is printed, and the attribute then falls back to plain text.
          e.printStackTrace();
        }
      } else {
        // HL7 based DOM support
        String namespace = DOMUtils.lookupNamespaceForElement(attr.getOwnerElement());
        // Only attributes whose owner element is in the HL7 v3 namespace get model-based
        // descriptors. Any exception there is logged, and plain text is used instead.
        if ("urn:hl7-org:v3".equals(namespace)) {
          try {
            return createDescriptorForHL7Attr(attr);
          } catch (Exception e) {
            Activator.handleException(e, "Error query the model");
          }
        }
      }
    }
    return new TextPropertyDescriptor("", "");
  }

  private IPropertyDescriptor createDescriptorForHL7Attr(final Attr attr) throws H3ETException {
    // Only an InstanceEditorContext supplies the model and datatype services needed below; any
    // other result gets plain text.
    Object hl7Context = context.getQueryService().getHL7Context(attr);
    if (hl7Context instanceof InstanceEditorContext) {
      return createDescriptorForHL7AttrUsingEditorContext((InstanceEditorContext) hl7Context, attr);
    } else
      return new TextPropertyDescriptor("", "");
  }

  private IPropertyDescriptor createDescriptorForHL7AttrUsingEditorContext(InstanceEditorContext hl7Context,
      Attr attr) throws H3ETException {
    // The local name, without prefix, serves as id and label for every descriptor built here.
    String attributeName = DOMUtils.getNodeLocalName(attr);

    final IInstanceModelQuery modelQueryService = hl7Context.getQueryService();
    InstanceDatatypeServices datatypeServices = hl7Context.getDataTypeService();
    PropertyId id = datatypeServices.getPropertyId(attr);
    // IDs that can be generated from a pattern take precedence over content choices.
    if(id != null && id.canGenerateByRegex()) {
      return new IDGeneratorPropertyDescriptor(attributeName, "id generator", attr, datatypeServices);
    }
      List<String> values = null;
      try {
        // The sort order comes from the shared ModelQueryService setting. A query failure leaves
        // values null and leads to the else branch.
        values = modelQueryService.sortAttributeNames(modelQueryService.getContentChoice(attr), 
            ModelQueryService.orderType);
      } catch (Exception e) {
        Activator.handleException(e, "Error query the model");
      }

      if (values != null && !values.isEmpty()) {
        String[] stringValues = values.toArray(new String[values.size()]);
        // The qualified node name is compared here. An extension attribute gets a single-value
        // drop-down even when the datatype service would treat its choices as a set. The last flag
        // is the editor constraint's no-constraint state.
        if (attr.getNodeName().equals("extension")) {
          return new EnumeratedStringPropertyDescriptor(attributeName, attributeName, stringValues, 
              hl7Context.getQueryService().getEditorConstraint().isNoConstraint());
        } else {
          try {
            // A failure while deciding whether the choices form a set is ignored, and a
            // single-value drop-down is used instead.
            if (hl7Context.getDataTypeService().isContentChoiceASet(attr)) {
              // The set descriptor takes the current attribute value and the list itself, rather
              // than the array.
              return new EnumeratedSetPropertyDescriptor(attributeName, attributeName, attr.getNodeValue(), values,
                  hl7Context.getQueryService().getEditorConstraint().isNoConstraint());
            }
          } catch (H3ETException e) {}
          return new EnumeratedStringPropertyDescriptor(attributeName, attributeName, stringValues, 
              hl7Context.getQueryService().getEditorConstraint().isNoConstraint());
        }
      } else {
        Attribute attribute = null;

        // With no choices, text editing is offered when the editor is unconstrained or the markup
        // attribute has no fixed value.
        attribute = hl7Context.getDataTypeService().getMarkupAttribute(attr, false);
        if (modelQueryService.getEditorConstraint() != null
            && modelQueryService.getEditorConstraint().isNoConstraint()) {
          return new TextPropertyDescriptor("", "");
        } else if (attribute.getFixedValue() == null) {
          return new TextPropertyDescriptor("", "");
        }
      }
    // Reached for a constrained editor and an attribute with a fixed value. The null is passed
    // straight back to createPropertyDescriptor's caller.
    return null;
  }

  /**
   * Must be called before createPropertyDescriptor is used for elements or attributes.
   */
  public void setContext(IScenarioEditorContext context) {
    this.context = context;
  }
}
