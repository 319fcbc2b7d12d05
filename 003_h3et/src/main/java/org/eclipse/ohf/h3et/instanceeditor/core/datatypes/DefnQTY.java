/*
 * Base class for quantity datatypes in the instance editor, built on DefnANY. A subclass turns on
 * the value attribute by returning non-null from getValueInfo; when it returns null, creation,
 * declaration, parsing and attribute validation leave out the value and defer to DefnANY.
 * Subclasses supply example values through getDefaultValue and share the real-number check in
 * validateRealValue. Element validation ties the presence of a value to whether the base
 * validation reported a null reason.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.io.IOException;
import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.datatypes.abstrct.QTY;
import org.eclipse.ohf.h3et.datatypes.utilities.QTYCollectionFactory;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.eclipse.ohf.utilities.OHFException;
import org.eclipse.ohf.utilities.numbers.NumberFormatUtilities;
import org.eclipse.ohf.utilities.numbers.OHFNumberFormatException;
import org.eclipse.ohf.utilities.numbers.RealFormatOptions;
import org.eclipse.ohf.utilities.xml.IXMLWriter;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DefnQTY extends DefnANY {

  public DefnQTY(InstanceDatatypeServices factory, Information info, Type thisType) throws H3ETException {
    super(factory, info, thisType);
  }

  /**
   * A null default means no built-in example unless a subclass overrides this.
   */
  protected String getDefaultValue(boolean low, Property attribute) {
    return null;
  }

  @Override
  public String createAttribute(Element parent, Attribute attribute) throws H3ETException {
    // The low flag is true only when this definition's id is piIVL_low; the resulting default is
    // handed to getExampleValueForProperty as the fallback example.
    return getExampleValueForProperty(attribute, getDefaultValue(this.info.getId() == PropertyId.piIVL_low, attribute));
  }

  @Override
  public Element[] createChildElements(Element parent, Element body, Property selectedProperty, DataType target, String prefix, boolean isAbstract) throws DOMException, H3ETException {
    Element[] results = super.createChildElements(parent, body, selectedProperty, target, prefix, isAbstract);
    for (Element result : results) {
      // getValueInfo is asked again for each element. When target is null, a null property is
      // passed. For REAL in a low bound the default is "1.01".
      if (getValueInfo() != null)
        addAttributeUsingAttributeProperty(result, target == null ? null : target.getPropertyByName("value"), "value", getDefaultValue(this.info.getId() == PropertyId.piIVL_low, selectedProperty));
    }
    return results;
  }

  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    // The value attribute takes its type and id from getValueInfo and is constrained by this
    // definition's "value" property.
    if (getValueInfo() != null)
      properties.addAttr("value", getValueInfo().getType(), getValueInfo().getId(), this.info.getProperty("value"));
  }

  public void parse(Element element, Attribute owningAttribute, TemplateEntry entry) throws H3ETException {
    super.parse(element, owningAttribute, entry);
    if (getValueInfo() != null)
      parseAttribute(element, owningAttribute, "value", getValueInfo(), entry);
  }

  //-- type properties
  protected Information getValueInfo() throws H3ETException {
    return null;
  }

  protected boolean validateRealValue(List<Problem> vector, Node node, String value, Boolean isElement) {
    // isElement has three states. TRUE skips the check entirely. FALSE and null both parse the
    // string but treat failures differently below.
    if (isElement != null && isElement) {
      // not usual in QTY, but we allow for it
      // nothing to check
      return true;
    } else {
      // value is a real number 
      try {
        // Parsing allows the extended forms enabled by allowComplex; a successful parse is all
        // that is checked.
        NumberFormatUtilities.parseReal(value, RealFormatOptions.allowComplex());
        return true;
      } catch (OHFNumberFormatException e) {
        // Only null can reach this branch, since TRUE returned earlier, so with null every parse
        // failure is an error.
        if (isElement == null || isElement) {
          error(2, node, vector, 4, value + ": " + e.getMessage());
          return false;
        } else {
          // With FALSE, failures of kind 2, 3 or 4 produce only a warning to use a nullFlavor and
          // still count as valid; any other kind is an error.
          switch (e.getKind()) {
            case 2:
            case 4:
            case 3:
              warning(4, node, vector, 4, value + ": should use a nullFlavor with this kind of value");
              return true;
            default :
              error(2, node, vector, 4, value + ": " + e.getMessage());
              return false;
          }
        }
      }
    }
  }

  public boolean validateAttribute(List<Problem> vector, ValidationOptions options, Attr node, Attribute inscope, Information info) throws H3ETException, DOMException {
    if (getValueInfo() == null)
      return super.validateAttribute(vector, options, node, inscope, info);
    else {
      boolean allOK = true;
      // Content is checked only if the non-empty rule returns true, so a missing or "" value stops
      // validation here.
      allOK = allOK && rule(4, node, vector, 4, thisType.getFullName() + " cannot be empty", node.getNodeValue() != null && !node.getNodeValue().equals(""));
      if (allOK)
        allOK = validateAttributeContent(vector, options, node, inscope, info, node.getNodeValue(), false, null);
      return allOK;
    }
  }

  protected String getValueDescription() {
    return null;
  }

  public String validateElement(List<Problem> vector, ValidationOptions options, Element xml, Attribute owningAttribute, Information info, String profile) throws H3ETException {
    String nullReason = super.validateElement(vector, options, xml, owningAttribute, info, profile);
    Attr value = getAttrByName(xml, "value");
    // A value counts as present when the attribute exists or when extensions supply it.
    boolean valued = value != null || extensionsProvideAttribute(xml, "value");

    // Both rules apply together: a null element must not carry a value, and a non-null element
    // must carry one.
    ruleImplies(4, xml, vector, 2, typeName() + " must not have a value if null", nullReason != null, !valued);
    ruleImplies(4, xml, vector, 5, typeName() + " must have a value if not null", nullReason == null, valued);

    // isElement is set from the null reason. For a non-null element it is FALSE, so failures of
    // kind 2 to 4 only warn; for a null element it is TRUE, so the content check is skipped.
    if (value != null)
      validateAttributeContent(vector, options, value, owningAttribute, info, value.getNodeValue(), false, nullReason != null);
    return nullReason;
  }

  @Override
  protected void publishUMLITSAttributes(IXMLWriter xml, Attribute owningAttribute, String value, String path, ExampleValues examples) throws OHFException, IOException {
    super.publishUMLITSAttributes(xml, owningAttribute, value, path, examples);
    // xsi:type is written only when this definition's own type id is QTY itself, not a subtype.
    if (thisType.getId() == TypeId.QTY)
      xml.attribute("http://www.w3.org/2001/XMLSchema-instance", "type", typeName());
  }

  /**
   * Subclasses return their own collection factory; with assertions enabled, reaching this base
   * version fails.
   */
  public QTYCollectionFactory<? extends QTY> getCollectionFactory() {
    assert false : "Needs to be overriden in children";
    return null;
  }
  
}
