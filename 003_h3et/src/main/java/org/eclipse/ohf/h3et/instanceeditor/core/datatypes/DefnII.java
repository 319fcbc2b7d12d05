/*
 * Describes instance identifiers to the instance editor, with all six XML properties as
 * attributes. populateProperties registers them, parse and validateElement hand NAMES to
 * DefnProps, and validateElement then checks how root relates to the null flavor and to extension.
 * createChildElements puts a root on each new element, and the special actions offered for any
 * node are those of the root property. The xsi type is always II.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;
import java.util.Set;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.actions.SpecialAction;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Instance identifier: root (an OID or UUID), extension, assigning authority name, displayable,
 * reliability and scope. A value that is not null needs a root; a new one gets a generated root.
 */
public class DefnII extends DefnXmlProperties {

  /**
   * All six are attributes; DefnProps.parse and validate look each one up among the properties
   * added in populateProperties.
   */
  private static final String[] NAMES = { "root", "extension", "assigningAuthorityName", "displayable", "reliability", "scope" };

  public DefnII(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("root", TypeId.UID, PropertyId.piII_root, info.getProperty("root"));
    properties.addAttr("extension", TypeId.ST, PropertyId.piII_extension, info.getProperty("extension"));
    properties.addAttr("assigningAuthorityName", TypeId.ST, PropertyId.piII_assigningAuthorityName, info.getProperty("assigningAuthorityName"));
    properties.addAttr("displayable", TypeId.BL, PropertyId.piII_displayable, info.getProperty("displayable"));
    properties.addAttr("reliability", TypeId.CS, PropertyId.piII_reliability, info.getProperty("reliability"));
    properties.addAttr("scope", TypeId.CS, PropertyId.piII_scope, info.getProperty("scope"));
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, NAMES);
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, NAMES);
    Attr root = getAttrByName(element, "root");
    // A root provided by extensions counts as present, so neither rule below fires when extensions
    // supply it in place of a root attribute.
    boolean hasRoot = root != null || extensionsProvideAttribute(element, "root");
    ruleImplies(4, element, problems, 5, "root is required when not null", !hasNf(nf, element), hasRoot);
    // This rule does not depend on the null flavor: extension="123" with no root is reported even
    // on a null identifier.
    ruleImplies(4, element, problems, 2, "extension requires a root", getAttrByName(element, "extension") != null, hasRoot);
    return nf;
  }

  /**
   * The root is the model's fixed value or a new UUID.
   */
  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    for (Element element : result)
      addAttributeUsingAttributeProperty(element, type == null ? null : type.getPropertyByName("root"), "root", PropertyId.piII_root.generate());
    return result;
  }

  @Override
  public void getSpecialActions(boolean isElement, Node node, Set<SpecialAction> result) {
    // Ignores isElement and node: whatever is selected, the actions offered are those piII_root
    // adds to result.
    PropertyId.piII_root.getSpecialActions(result);
  }

  @Override
  protected String getXsiType() {
    return "II";
  }
}
