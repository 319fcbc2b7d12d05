/*
 * Handles character strings, either as element text or as an XML attribute value. Elements get a
 * language attribute and may hold text. Element validation reports text that appears together with
 * a null flavor, and new elements are filled with example text. parse and validateElement both
 * read names(), so that list must name exactly the properties registered in populateProperties.
 */
package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.Type;
import org.eclipse.ohf.h3et.datatypes.TypeId;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.DataType;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Character string: plain text content with its language, or an attribute's value. Text and a
 * null flavor exclude each other.
 */
public class DefnST extends DefnXmlProperties {

  public DefnST(InstanceDatatypeServices services, Information dataTypeInfo, Type thisType) throws H3ETException {
    super(services, dataTypeInfo, thisType);
  }

  /**
   * The XML properties this definition adds; subclasses extend the list.
   */
  protected String[] names() {
    // Returns a new array on each call, so changing the result does not affect later calls.
    return new String[] { "language" };
  }

  @Override
  protected void populateProperties(Properties properties) throws H3ETException {
    super.populateProperties(properties);
    properties.addAttr("language", TypeId.CS, PropertyId.piED_language, info.getProperty("language"));
  }

  @Override
  public void parse(Element element, Attribute attr, TemplateEntry rootEntry) throws H3ETException {
    super.parse(element, attr, rootEntry);
    DefnProps.parse(this, element, attr, rootEntry, names());
  }

  @Override
  public boolean canHaveText() {
    // Always true, so string elements accept text content.
    return true;
  }

  @Override
  public String createAttribute(Element parent, Attribute attribute) throws H3ETException {
    // The structural form of a string has no checks on creation; its value comes from
    // getExampleValueForProperty with the "text" argument.
    return getExampleValueForProperty(attribute, "text");
  }

  @Override
  public boolean validateAttribute(List<Problem> problems, ValidationOptions options, Attr attr, Attribute attribute, Information info) throws H3ETException {
    // Any attribute value is accepted, so a string held in an XML attribute never yields a problem
    // here.
    return true;
  }

  @Override
  public String validateElement(List<Problem> problems, ValidationOptions options, Element element, Attribute attr, Information info, String templateId) throws H3ETException {
    String nf = super.validateElement(problems, options, element, attr, info, templateId);
    DefnProps.validate(this, element, problems, options, templateId, names());
    // Whitespace-only text counts as no text. Content supplied by a datatype extension counts as
    // text even when the element itself is empty.
    boolean hasText = StringUtils.isNotBlank(element.getTextContent()) || extensionsProvideElementContent(element);
    // Reported when hasNf holds and there is text. A null-flavored element containing "abc" fails;
    // one containing only spaces passes.
    ruleImplies(4, element, problems, 2, "No content is allowed when null", hasNf(nf, element), !hasText);
    return nf;
  }

  @Override
  public Element[] createChildElements(Element root, Element parent, Property property, DataType type, String name, boolean useFlavors) throws DOMException, H3ETException {
    Element[] result = super.createChildElements(root, parent, property, type, name, useFlavors);
    String text = getExampleValueForProperty(property, "text");
    // When there is no example text, the elements are returned without text.
    for (Element element : result)
      if (text != null)
        addText(element, text);
    return result;
  }

  @Override
  protected String getXsiType() {
    return "ST";
  }
}
