package org.eclipse.ohf.h3et.instanceeditor.core.datatypes;

import java.util.List;

import org.eclipse.ohf.h3et.core.H3ETException;
import org.eclipse.ohf.h3et.datatypes.abstrct.ANY;
import org.eclipse.ohf.h3et.datatypes.dom.DomANY;
import org.eclipse.ohf.h3et.instanceeditor.core.problems.Problem;
import org.eclipse.ohf.h3et.instanceeditor.core.validator.ValidationOptions;
import org.eclipse.ohf.h3et.ssm.Attribute;
import org.eclipse.ohf.h3et.ssm.Property;
import org.eclipse.ohf.h3et.ssm.TemplateEntry;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads a model property of a datatype from the XML property of the same name: its status, the
 * node that holds it and its value (the text of an attribute as a string, an element as itself).
 * Properties that the definition has no XML property for, and the null-flavor ones, are left to
 * the answer the definition's parent gave.
 */
final class DefnProps {

  private DefnProps() {
  }

  private static PropertyDefinition find(DefnANY defn, Property property) throws H3ETException {
    String name = property.getName();
    return "nullFlavor".equals(name) ? null : defn.getProperties().getByName(name);
  }

  static PropertyStatus status(DefnANY defn, Property property, Node node, PropertyStatus inherited) throws H3ETException {
    PropertyDefinition xml = find(defn, property);
    if (xml == null)
      return inherited;
    return xml.isAttribute() ? defn.getPropertyStatusFromAttr(xml.getName(), node) : defn.getPropertyStatusFromElement(xml.getName(), node);
  }

  static Node node(DefnANY defn, Property property, Node node, Node inherited) throws H3ETException {
    PropertyDefinition xml = find(defn, property);
    if (xml == null)
      return inherited;
    return xml.isAttribute() ? defn.getAttrByName(xml.getName(), node) : defn.getElementByName(xml.getName(), node);
  }

  static ANY value(DefnANY defn, Property property, Node node, ANY inherited) throws H3ETException {
    PropertyDefinition xml = find(defn, property);
    if (xml == null)
      return inherited;
    Node n = xml.isAttribute() ? defn.getAttrByName(xml.getName(), node) : defn.getElementByName(xml.getName(), node);
    if (n == null)
      return defn.factory.newST(defn.factory.getNI());
    return n instanceof Attr ? defn.factory.newST(n.getNodeValue()) : new DomANY(defn.factory, n);
  }

  /**
   * Parses the named properties of the definition found in the element.
   */
  static void parse(DefnANY defn, Element element, Attribute attribute, TemplateEntry entry, String... names) throws H3ETException {
    for (String name : names) {
      PropertyDefinition xml = defn.getProperties().getByName(name);
      if (xml.isAttribute())
        defn.parseAttribute(element, attribute, name, xml.getInfo(), entry);
      else
        for (Element child : defn.getChildrenByName(element, name))
          defn.getServices().parseTemplate(child, attribute, xml.getInfo(), entry);
    }
  }

  /**
   * Validates the named properties found in the element, each node on its own and the elements
   * of a repeating property together.
   */
  static void validate(DefnANY defn, Element element, List<Problem> problems, ValidationOptions options, String templateId, String... names) throws H3ETException {
    for (String name : names) {
      if (defn.getProperties().getByName(name).isAttribute())
        defn.validate(defn.getAttrByName(element, name), problems, options, templateId);
      else
        defn.validate(defn.getChildrenByName(element, name), problems, options, templateId);
    }
  }

  /**
   * Adds an example of the named element property to the parent, built by the definition of its
   * type.
   */
  static Element[] create(DefnANY defn, Element root, Element parent, String name) throws H3ETException {
    Information info = defn.getInfoForProperty(name);
    return Factory.getDefn(defn.getServices(), info).createChildElements(root, parent, info.getProperty(), info.getDataType(), name, false);
  }
}
